/*
 * Plays the race through Device as a player would. Each test launches from Welcome, waits out the
 * countdown where it needs to, then draws real-time frames, tilts, taps or places bodies in the
 * game's own World. It reads the results from TiltRacingGame's getters, from its private fields
 * and from the intent sent at game over. field and physics reach private state by reflection, and
 * box builds bodies named like the game's so its collision handling applies to them.
 */
package com.brivefen.android.highwaymania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/** The race, launched from Welcome and played through the phone stand-in as a player would. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {
	static Object field(TiltRacingGame game, String name) throws Exception {
		// The name is looked up at run time, so a renamed field fails here with
		// NoSuchFieldException rather than at compile time.
		Field field = TiltRacingGame.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(game);
	}

	static PhysicsWorld physics(TiltRacingGame game) throws Exception {
		return (PhysicsWorld) field(game, "physicsworld");
	}

	/** A body of the given name, as the game names its cars, coins and missiles. */
	static Body box(World world, float x, float y, String name) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(x, y);
		Body body = world.createBody(def);
		// The collision handling tells bodies apart by this user data string.
		body.setUserData(name);
		PolygonShape shape = new PolygonShape();
		// A box 0.6 wide and 1.8 tall centred on (x, y); with density 0, Box2D gives the dynamic
		// body its default mass.
		shape.setAsBox(0.3f, 0.9f);
		body.createFixture(shape, 0);
		return body;
	}

	@Test
	public void raceStartHoldsTheWakeLockAndCreatesTheGame() {
		Device phone = Device.launch();
		// The race activity is expected to hold a wake lock while running; the 5 coins and
		// velocity 20 are the starting values the other tests build on.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(5, phone.game.getCoins());
		assertEquals(20, phone.game.getVelocity());
	}

	@Test
	public void everyAssetLoadsAndTheAnimationsHaveAllTheirFrames() throws Exception {
		Device.launch();
		TiltRacingAssetManager assets = new TiltRacingAssetManager("car1");
		// Loading runs in the background, so progress is still below 1 right after construction;
		// the loop then waits up to about 5 seconds (1000 × 5 ms).
		assertTrue(assets.getProgress() < 1);
		for (int i = 0; i < 1000 && assets.getProgress() < 1; i++) {
			Thread.sleep(5);
		}
		assets.loadall();
		assertEquals(2, assets.getOpponentCarSprites().size());
		assertEquals(0.6f, assets.getMyCar().getWidth(), 0.001f);
		assertEquals(25f, assets.getBackground().getHeight(), 0.001f);
		assertNotNull(assets.getMissile());
		assertNotNull(assets.getCoinSprite());
		assertNotNull(assets.getMileStoneSprite());
		assertNotNull(assets.getCoinSound());
		assertNotNull(assets.getExplosionSound());
		for (char c : "0123456789x.".toCharArray()) {
			assertNotNull(String.valueOf(c), assets.getFontSprite(String.valueOf(c)));
		}
		// The last frame of each sheet: explosion 5x3, speed 3x3, coin 1x7.
		assertEquals(400, assets.getBlastSrite(14, "blast").getRegionY());
		assertEquals(200, assets.getBlastSrite(14, "blast").getRegionX());
		assertEquals(192, assets.getBlastSrite(8, "speed").getRegionX());
		assertEquals(192, assets.getCoinSprite(6).getRegionX());
	}

	@Test
	public void countdownThenTheWorldMoves() throws Exception {
		Device phone = Device.launch();
		phone.play(2000);
		// Two seconds of frames before the countdown ends leave the race not started and the
		// distance at 0.
		assertFalse(phone.game.isGame_start());
		assertEquals(0, phone.game.getDistance_travelled());
		phone.countdown();
		assertTrue(phone.game.isGame_start());
		phone.play(500);
		assertTrue(phone.game.getDistance_travelled() > 0);
	}

	@Test
	public void tiltSteersTheCar() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		Body car = physics(phone.game).getMycarBody();
		phone.tilt(1);
		phone.play(200);
		// Tilt 1 gives an x velocity of -1.5 with y velocity 14; after 200 ms the car is left of
		// -0.275.
		assertEquals(new Vector2(-1.5f, 14), car.getLinearVelocity());
		assertTrue(car.getPosition().x < -0.275f);
	}

	@Test
	public void leftEdgeTapPausesAndResumesWhereItStopped() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		phone.play(300);
		// x = 1 pixel falls in the pause zone.
		phone.tap(1, 200);
		phone.play(100);
		assertFalse(phone.game.isPlay());
		int paused = phone.game.getDistance_travelled();
		phone.play(1000);
		// While paused, frames keep drawing but the distance does not change.
		assertEquals(paused, phone.game.getDistance_travelled());
		phone.tap(1, 200);
		phone.play(300);
		assertTrue(phone.game.isPlay());
		int resumed = phone.game.getDistance_travelled();
		// Resuming carries on from the paused distance instead of catching up on the paused
		// second: fewer than 10 metres are added in 300 ms.
		assertTrue(resumed + " after " + paused, resumed >= paused && resumed < paused + 10);
	}

	@Test
	public void releaseFiresAMissileThatCostsACoinWhenRemoved() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		phone.tap(160, 300);
		phone.play(50);
		// This is the handler's live list, so removing the marked missile shows up as the list
		// shrinking.
		ArrayList<Body> missiles = ((InputHandler) Gdx.input.getInputProcessor()).getMissiles();
		assertEquals(1, missiles.size());
		// Firing costs nothing yet; the coin goes, 5 to 4, only when the missile is removed.
		assertEquals(5, phone.game.getCoins());
		// This is the removal marker the collision listener writes; setting it by hand has the
		// same effect as a hit.
		missiles.get(0).setUserData("karo_destroy_mujhe");
		phone.play(50);
		assertEquals(0, missiles.size());
		assertEquals(4, phone.game.getCoins());
	}

	@Test
	public void trafficSpawnsAheadWithItsFixturesAndMarkedBodiesGo() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		World world = physics(phone.game).getWorld();
		Body car = physics(phone.game).getMycarBody();
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		Body traffic = null;
		for (Body body : bodies) {
			if (body != car) {
				traffic = body;
				// Every spawned body starts ahead of the player's car.
				assertTrue(body.getPosition().y > car.getPosition().y);
				// Traffic bodies are expected to carry a mass of about 1e9, within 1.
				assertEquals(1000000000f, body.getMass(), 1f);
				// Vertices must lie inside the sprite's box measured from its lower-left corner,
				// as FixtureAtlas scales its 0..1 polygons: 0..0.375 wide for coins and 0..0.95
				// for cars, with y never below 0.
				float width = body.getUserData().equals("coin") ? 0.375f : 0.95f;
				for (Fixture fixture : body.getFixtureList()) {
					PolygonShape shape = (PolygonShape) fixture.getShape();
					Vector2 vertex = new Vector2();
					for (int i = 0; i < shape.getVertexCount(); i++) {
						shape.getVertex(i, vertex);
						assertTrue(vertex.toString(), vertex.x >= 0 && vertex.x <= width && vertex.y >= 0);
					}
				}
			}
		}
		assertNotNull(traffic);
		traffic.setUserData("karo_destroy_mujhe");
		phone.play(100);
		// Destroyed: libGDX clears the user data of the body it pools, or hands it to a new spawn.
		assertNotEquals("karo_destroy_mujhe", traffic.getUserData());
	}

	@Test
	public void rearHitCostsSpeedAndTakenCoinCounts() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		World world = physics(phone.game).getWorld();
		Vector2 car = physics(phone.game).getMycarBody().getPosition();
		// The coin starts 0.3 ahead of the car and overlaps it, so the next frames' contact takes
		// it: 5 + 1 = 6.
		Body coin = box(world, car.x, car.y + 0.3f, "coin");
		phone.play(50);
		assertEquals(6, phone.game.getCoins());
		assertEquals("karo_destroy_mujhe", coin.getUserData());
		// The truck's box reaches down to car.y + 0.3, so it touches the car from the front; the
		// test expects this rear hit to drop velocity to 0 and mark the truck.
		Body truck = box(world, car.x, car.y + 1.2f, "opponentcar");
		phone.play(50);
		assertEquals(0, phone.game.getVelocity());
		assertEquals("karo_destroy_mujhe", truck.getUserData());
	}

	@Test
	public void milestoneEvery200FiresOnceEach() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		Field base = TiltRacingGame.class.getDeclaredField("previous_distance");
		base.setAccessible(true);
		// With previous_distance at 195, a few metres of driving cross 200, so the counter reads 2
		// and the speed animation flag is set.
		base.setInt(phone.game, 195);
		phone.play(100);
		assertEquals(2, field(phone.game, "kms_counter"));
		assertEquals(true, field(phone.game, "do_speed_animation"));
		int crossed = phone.game.getDistance_travelled();
		phone.play(300);
		// More frames past the same mark leave the counter at 2, so each multiple of 200 is
		// counted once.
		assertEquals(2, field(phone.game, "kms_counter"));
		assertTrue(phone.game.getDistance_travelled() >= crossed);
	}

	@Test
	public void gameOverOpensTheScoreWithDistanceAndCoins() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		phone.play(300);
		World world = physics(phone.game).getWorld();
		Vector2 car = physics(phone.game).getMycarBody().getPosition();
		for (int i = 0; i < 3; i++) {
			// Three trucks at x -0.2, 0 and 0.2 ahead of the car give three hits, which the test
			// expects to end the race.
			box(world, car.x - 0.2f + 0.2f * i, car.y + 1.2f, "opponentcar");
		}
		phone.play(200);
		Intent over = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(GameScore.class.getName(), over.getComponent().getClassName());
		int metres = over.getIntExtra("distance_travelled_m", -1);
		assertTrue(metres > 0);
		// The extras carry the final distance in metres, the same value / 1000 as km, and the coin
		// count.
		assertEquals(phone.game.getDistance_travelled(), metres);
		assertEquals(metres / 1000f, over.getFloatExtra("distance_travelled_km", -1), 0.0001f);
		assertEquals(phone.game.getCoins(), over.getIntExtra("no_of_coins", -1));
	}

	@Test
	public void livesStopAtZeroWhereTheDistanceIsFrozen() throws Exception {
		Device phone = Device.launch();
		phone.countdown();
		for (int i = 0; i < 3; i++) {
			phone.game.setLife();
		}
		phone.play(300);
		phone.game.setLife();
		// Read right after the fourth setLife; the distance still grows after this, but the game
		// over intent must report this value.
		int frozen = phone.game.getDistance_travelled();
		phone.play(300);
		assertTrue(phone.game.getDistance_travelled() > frozen);
		// The test expects this blast, tagged with the player's missile, to lead to the score
		// screen within the next frames.
		phone.game.blast(0, 0, "blast", "mymissile");
		phone.play(50);
		assertEquals(frozen, shadowOf(phone.activity).getNextStartedActivity().getIntExtra("distance_travelled_m", -1));
	}
}
