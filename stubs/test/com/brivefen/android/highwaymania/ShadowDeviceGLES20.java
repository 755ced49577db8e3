package com.brivefen.android.highwaymania;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the device's GL driver, which the Robolectric host lacks: Robolectric's GLES20
 * shadow answers only the int[] forms, libGDX asks through IntBuffer. Shaders compile and link,
 * and the driver names its version.
 */
@Implements(GLES20.class)
public class ShadowDeviceGLES20 extends ShadowGLES20 {
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}
}
