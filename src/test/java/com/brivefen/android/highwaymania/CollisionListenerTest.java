/*
 * Exercises CollisionListener in a separate zero-gravity World that reports to the running game,
 * so coin and speed changes show on TiltRacingGame. Each test lays out overlapping pairs of
 * RaceTest.box bodies, steps the world once, and reads the outcome from user data, from the game's
 * coins and velocity, and from body velocities. Pairs sit 10 apart in x, while a box is only 0.6
 * wide, so only the two bodies of a pair can touch.
 */
package com.brivefen.android.highwaymania;

import static com.brivefen.android.highwaymania.RaceTest.box;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pairings, in a world of their own with the running game's listener; the body made first is fixture A. */
@RunWith(RobolectricTestRunner.class)
public class CollisionListenerTest {
	/**
	 * The user data the listener writes on a body it wants removed; the tests compare against it,
	 * since nothing in this world destroys marked bodies.
	 */
	private static final String GONE = "karo_destroy_mujhe";
	private TiltRacingGame game;
	private World world;

	@Before
	public void setUp() throws Exception {
		Device phone = Device.launch();
		// The countdown must finish first; the assertions build on the race's starting 5 coins and
		// velocity 20.
		phone.countdown();
		game = phone.game;
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(new CollisionListener(game, world));
	}

	@Test
	public void missileTakesACarWithItButOnlyItselfAgainstACoin() {
		// Each pairing is built in both orders, missile first and then target first, so both
		// fixture positions are checked.
		Body missile1 = box(world, 0, 0, "mymissile");
		Body car1 = box(world, 0, 0.5f, "opponentcar");
		Body car2 = box(world, 10, 0.5f, "opponentcar");
		Body missile2 = box(world, 10, 0, "mymissile");
		Body missile3 = box(world, 20, 0, "mymissile");
		Body coin3 = box(world, 20, 0.5f, "coin");
		Body coin4 = box(world, 30, 0.5f, "coin");
		Body missile4 = box(world, 30, 0, "mymissile");
		world.step(1 / 60f, 10, 10);
		for (Body gone : new Body[] {missile1, car1, car2, missile2, missile3, missile4}) {
			assertEquals(GONE, gone.getUserData());
		}
		assertEquals("coin", coin3.getUserData());
		assertEquals("coin", coin4.getUserData());
	}

	@Test
	public void thePlayerTakesACoinEitherWayRoundAndTrafficLeavesItLying() {
		Body coin = box(world, 0, 0.5f, "coin");
		Body player = box(world, 0, 0, "mycar");
		Body lying = box(world, 10, 0.5f, "coin");
		Body car = box(world, 10, 0, "opponentcar");
		world.step(1 / 60f, 10, 10);
		assertEquals(GONE, coin.getUserData());
		assertEquals("mycar", player.getUserData());
		// The 5 starting coins plus the one coin the player took give 6.
		assertEquals(6, game.getCoins());
		assertEquals("coin", lying.getUserData());
		assertEquals("opponentcar", car.getUserData());
	}

	@Test
	public void sideContactPushesTheCarAsideAndARearHitPastTheMarginCrashes() {
		Body player = box(world, 0, 0, "mycar");
		// Offsets of 0.5 in x and y overlap the player's box from the side; the listener is
		// expected to set the car's x velocity to +1 or -1 away from the player, with no crash and
		// no speed loss.
		Body right = box(world, 0.5f, 0.5f, "opponentcar");
		Body left = box(world, -0.5f, 0.5f, "opponentcar");
		world.step(1 / 60f, 10, 10);
		assertEquals(1f, right.getLinearVelocity().x, 0);
		assertEquals(-1f, left.getLinearVelocity().x, 0);
		assertEquals("opponentcar", right.getUserData());
		assertEquals(20, game.getVelocity());
		// Placed 0.6 straight ahead, this car is expected to crash: it gets the removal marker,
		// velocity drops from 20 to 0, and the player's body keeps its name.
		Body ahead = box(world, 0, 0.6f, "opponentcar");
		world.step(1 / 60f, 10, 10);
		assertEquals(GONE, ahead.getUserData());
		assertEquals(0, game.getVelocity());
		assertEquals("mycar", player.getUserData());
	}

	@Test
	public void theOtherWayRoundACarIsPushedAndCrashesAlike() {
		// Traffic is created before the player here, so the cars are fixture A; the second player
		// car at x -10 exists only to meet the car ahead.
		Body right = box(world, 0.5f, 0.5f, "opponentcar");
		Body ahead = box(world, -10, 0.6f, "opponentcar");
		box(world, 0, 0, "mycar");
		box(world, -10, 0, "mycar");
		world.step(1 / 60f, 10, 10);
		assertEquals(1f, right.getLinearVelocity().x, 0);
		assertEquals("opponentcar", right.getUserData());
		assertEquals(GONE, ahead.getUserData());
		assertEquals(0, game.getVelocity());
	}
}
