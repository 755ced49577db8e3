/*
 * Shows the main layout and starts TiltRacingActivity when its Enter button is clicked; the
 * activity is itself that button's click listener.
 */
package com.brivefen.android.highwaymania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Launcher screen: its Enter button starts the race.
 */
public class Welcome extends Activity implements OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.enterBtn).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Only enterBtn is registered with this listener, so every click that reaches here starts
		// a new race activity.
		startActivity(new Intent(this, TiltRacingActivity.class));
	}
}
