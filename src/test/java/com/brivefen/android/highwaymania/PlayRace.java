/*
 * Runs a scripted race on Device. After the countdown it taps the pause zone twice; then, once per
 * second, it changes the tilt, fires every fourth second and prints distance, coins and missiles
 * in flight. This goes on until the game starts GameScore or 180 seconds pass, after which it
 * builds the score screen from that intent.
 */
package com.brivefen.android.highwaymania;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays one race as a phone would, from the launcher to the score screen, and prints
 * what the game shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRace {
	@Test
	public void play() throws Exception {
		Device phone = Device.launch();
		TiltRacingGame game = phone.game;
		phone.countdown();
		System.out.println("countdown over: " + game.isGame_start());
		// x = 1 lies inside the left tenth of the screen, so the first tap pauses the race and the
		// second resumes it.
		phone.tap(1, 200);
		phone.play(1000);
		System.out.println("left edge tapped: playing " + game.isPlay());
		phone.tap(1, 200);
		phone.play(1000);
		System.out.println("left edge tapped: playing " + game.isPlay());
		// The tilt is right, then left, then straight for two seconds, cycling by second % 4.
		float[] tilts = {1, -1, 0, 0};
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity further down
		// can still take it.
		for (int second = 0; second < 180 && shadowOf(phone.activity).peekNextStartedActivity() == null; second++) {
			phone.tilt(tilts[second % tilts.length]);
			if (second % 4 == 0) {
				phone.tap(160, 300);
				System.out.println("tap to fire a missile");
			}
			phone.play(1000);
			System.out.println("tilt " + tilts[second % tilts.length] + ": distance " + game.getDistance_travelled() + ", coins " + game.getCoins() + ", missiles flying "
					+ ((InputHandler) Gdx.input.getInputProcessor()).getMissiles().size());
		}
		Intent over = shadowOf(phone.activity).getNextStartedActivity();
		// The loop may end on the time limit alone, and then no intent is queued.
		assertNotNull("no game over in 3 minutes", over);
		System.out.println("game over: " + over.getExtras().getInt("distance_travelled_m") + " m, "
				+ over.getExtras().getFloat("distance_travelled_km") + " km, "
				+ over.getExtras().getInt("no_of_coins") + " coins");
		GameScore score = Robolectric.buildActivity(GameScore.class, over).setup().get();
		for (int id : new int[] {R.id.pointsCount, R.id.coinsCount, R.id.milesCount}) {
			System.out.println("score screen: " + ((TextView) score.findViewById(id)).getText());
		}
	}
}
