package com.brivefen.android.highwaymania;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Stand-in for the phone around the race, which the Robolectric host lacks: Android's GL thread
 * (surface created and changed, then one frame after another in real time), the accelerometer
 * and the touch screen, each handed to libGDX's own Android backend as the device hands them.
 */
public class Device {
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
	public final TiltRacingActivity activity;
	public final TiltRacingGame game;
	private final AndroidGraphics graphics;
	private final SensorManager sensors;

	/** Starts the TiltRacingActivity that the intent asks for, with an accelerometer, and creates its surface. */
	public Device(Intent intent) {
		Context context = RuntimeEnvironment.getApplication();
		sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		// The media player is told what the sound files hold: one second of audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(TiltRacingActivity.class, intent).setup().get();
		game = (TiltRacingGame) activity.getApplicationListener();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, graphics.getWidth(), graphics.getHeight());
	}

	/** The player opens the app and presses Enter on the Welcome screen. */
	public static Device launch() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		welcome.findViewById(R.id.enterBtn).performClick();
		return new Device(shadowOf(welcome).getNextStartedActivity());
	}

	/** Draws frames until the countdown is over, for 10 seconds at the most. */
	public void countdown() throws InterruptedException {
		for (int i = 0; i < 100 && !game.isGame_start(); i++) {
			play(100);
		}
	}

	/** Draws frames at about 60 a second for the given time, on the wall clock as the game's own. */
	public void play(long millis) throws InterruptedException {
		long end = new Date().getTime() + millis;
		while (new Date().getTime() < end) {
			graphics.onDrawFrame(GL);
			Thread.sleep(16);
		}
	}

	public void tilt(float x) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).build());
	}

	/** A finger down and up at screen pixel x, y. */
	public void tap(float x, float y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			long now = SystemClock.uptimeMillis();
			graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
	}
}
