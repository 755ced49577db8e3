package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL, which the Robolectric host lacks (its EGLImpl is native): it
 * shadows android-all's class of this name on the test class path. getEGL() answers as one
 * display with one config would: every call succeeds, eglChooseConfig finds one config.
 */
public abstract class EGLContext {
	private static final EGLDisplay DISPLAY = new EGLDisplay() {};
	private static final EGLSurface SURFACE = new EGLSurface() {};
	private static final EGLContext CONTEXT = new EGLContext() {
		@Override
		public GL getGL() {
			return null;
		}
	};
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL11.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					if (args[2] != null) {
						((EGLConfig[]) args[2])[0] = new EGLConfig() {};
					}
					((int[]) args[4])[0] = 1;
				} else if (method.getName().equals("eglGetConfigAttrib")) {
					((int[]) args[3])[0] = 8;
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) {
					return true;
				} else if (type == int.class) {
					return EGL10.EGL_SUCCESS;
				} else if (type == EGLDisplay.class) {
					return DISPLAY;
				} else if (type == EGLSurface.class) {
					return SURFACE;
				} else if (type == EGLContext.class) {
					return CONTEXT;
				}
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
