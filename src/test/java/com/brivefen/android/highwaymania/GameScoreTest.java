/*
 * Checks the GameScore activity as it is launched from the intent the game sends at game over.
 * Points are metres plus ten per coin, the coin field floors negative counts at zero, distance
 * shows in km to one decimal, text size follows screen size, and the Retry, back and close
 * controls behave as the tests assert.
 */
package com.brivefen.android.highwaymania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameScoreTest {
	// The intent the game sends at game over, through ActionResolverAndroid.showActivity.
	private GameScore scoreFor(int metres, int coins) {
		Welcome host = Robolectric.buildActivity(Welcome.class).setup().get();
		// Kilometres are passed as metres / 1000, the same way the game computes them; for
		// example, 1540 metres gives 1.54.
		new ActionResolverAndroid(host).showActivity(metres, metres / 1000f, coins);
		Intent intent = shadowOf(host).getNextStartedActivity();
		// Checking the target class here means every test also exercises the extras the resolver
		// puts on the intent.
		assertEquals(GameScore.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GameScore.class, intent).setup().get();
	}

	private String text(GameScore score, int id) {
		return ((TextView) score.findViewById(id)).getText().toString();
	}

	@Test
	public void showsPointsCoinsAndKilometres() {
		GameScore score = scoreFor(1540, 7);
		// 1540 + 7 × 10 = 1610 points, and 1.54 km is shown as 1.5.
		assertEquals("1610 pts", text(score, R.id.pointsCount));
		assertEquals("7", text(score, R.id.coinsCount));
		assertEquals("1.5 km", text(score, R.id.milesCount));
	}

	@Test
	public void negativeCoinsShowAsZeroButCountInPoints() {
		GameScore score = scoreFor(1500, -2);
		// 1500 + (-2 × 10) = 1480: the negative count still lowers the points, while the coin
		// field shows 0.
		assertEquals("1480 pts", text(score, R.id.pointsCount));
		assertEquals("0", text(score, R.id.coinsCount));
	}

	@Test
	public void layoutFollowsDisplaySize() {
		String[] qualifiers = {"w320dp-h480dp-mdpi", "w480dp-h800dp-mdpi", "w360dp-h640dp-mdpi"};
		float[] textSizes = {18, 32, 24};
		for (int i = 0; i < qualifiers.length; i++) {
			// Only activities built after setQualifiers get the new screen; at mdpi one sp is one
			// pixel, so getTextSize compares directly with 18, 32 and 24.
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			GameScore score = Robolectric.buildActivity(GameScore.class).setup().get();
			assertEquals(qualifiers[i], textSizes[i], ((TextView) score.findViewById(R.id.pointsCount)).getTextSize(), 0.01f);
		}
	}

	@Test
	public void retryOpensWelcome() {
		GameScore score = scoreFor(1000, 1);
		score.findViewById(R.id.restartBtn).performClick();
		assertEquals(Welcome.class.getName(), shadowOf(score).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backIsIgnoredAndCloseFinishes() {
		GameScore score = scoreFor(1000, 1);
		// Back is swallowed, so the activity does not start finishing.
		score.onBackPressed();
		assertFalse(score.isFinishing());
		score.findViewById(R.id.closeApp).performClick();
		assertTrue(score.isFinishing());
	}

	@Test
	public void withoutExtrasTheLayoutTextsStay() {
		// Without extras the points and coin fields keep the empty text the layout gives them.
		GameScore score = Robolectric.buildActivity(GameScore.class).setup().get();
		assertEquals("", text(score, R.id.pointsCount));
		assertEquals("", text(score, R.id.coinsCount));
	}
}
