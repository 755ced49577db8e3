/*
 * Checks that ActionResolverAndroid, built on a live Welcome activity, turns openUri into an
 * ACTION_VIEW intent carrying the same URI, and shows alert dialogs and toasts with the texts it
 * is given. The dialog and toast tests idle the main looper before reading the shadows, so any
 * work the resolver posted to the main thread has run by then.
 */
package com.brivefen.android.highwaymania;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionResolverAndroidTest {
	private Welcome host;
	private ActionResolverAndroid resolver;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so the resolver has a
		// resumed host to start activities and show dialogs from.
		host = Robolectric.buildActivity(Welcome.class).setup().get();
		resolver = new ActionResolverAndroid(host);
	}

	@Test
	public void openUriStartsAViewIntent() {
		resolver.openUri("market://details?id=com.brivefen.android.highwaymania");
		// Robolectric records started intents instead of launching them; this takes the first one
		// queued on the host.
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.brivefen.android.highwaymania"), intent.getData());
	}

	@Test
	public void showAlertBoxShowsTitleMessageAndButton() {
		resolver.showAlertBox("Paused", "Tap to go on", "OK");
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Paused", shadowOf(dialog).getTitle().toString());
		assertEquals("Tap to go on", shadowOf(dialog).getMessage().toString());
		// The third argument of showAlertBox becomes the label of the neutral button.
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void showToastShowsTheText() {
		resolver.showToast("No coins left", Toast.LENGTH_LONG);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No coins left", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
