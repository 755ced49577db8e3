/*
 * Checks the launcher: clicking Enter on a fully set-up Welcome must start TiltRacingActivity.
 */
package com.brivefen.android.highwaymania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
	@Test
	public void enterStartsTheRace() {
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		// performClick runs the listener at once, so the intent is already recorded when the next
		// line reads it.
		welcome.findViewById(R.id.enterBtn).performClick();
		assertEquals(TiltRacingActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
