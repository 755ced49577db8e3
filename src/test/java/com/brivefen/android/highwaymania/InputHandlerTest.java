/*
 * Drives InputHandler through real touch and accelerometer events on a launched race. A tap is
 * split at a tenth of the screen width into a pause zone and a fire zone, and tilt steering is
 * checked against the car's x position near the road's edges.
 */
package com.brivefen.android.highwaymania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputHandlerTest {
	private Device phone;

	@Before
	public void setUp() throws Exception {
		phone = Device.launch();
		phone.countdown();
	}

	@Test
	public void thePauseZoneIsTheLeftTenthAndNoCoinsFireNoMissile() throws Exception {
		for (int i = 0; i < 5; i++) {
			// The test relies on five setFinalCoins calls spending the five coins a race starts
			// with, so the fire tap that follows has no coin to use.
			phone.game.setFinalCoins();
		}
		float edge = Gdx.graphics.getWidth() / 10f;
		// One pixel right of the edge is a fire tap, which must neither pause the game nor launch
		// a missile without coins.
		phone.tap(edge + 1, 200);
		phone.play(50);
		assertTrue(phone.game.isPlay());
		assertEquals(0, ((InputHandler) Gdx.input.getInputProcessor()).getMissiles().size());
		phone.tap(edge, 200);
		phone.play(50);
		assertFalse(phone.game.isPlay());
	}

	@Test
	public void tiltStopsAtTheRoadsEdgesButSteersBackIn() throws Exception {
		Body car = RaceTest.physics(phone.game).getMycarBody();
		// Each row holds x position, tilt and expected x velocity: at -1.6, tilting outward gives
		// 0 and tilting inward gives 1.5; at 1.7 the same holds with the signs swapped.
		float[][] cases = {{-1.6f, 1, 0}, {-1.6f, -1, 1.5f}, {1.7f, -1, 0}, {1.7f, 1, -1.5f}};
		for (float[] c : cases) {
			car.setTransform(c[0], car.getPosition().y, 0);
			phone.tilt(c[1]);
			phone.play(10);
			assertEquals("x " + c[0] + " tilt " + c[1], c[2], car.getLinearVelocity().x, 0.001f);
		}
	}
}
