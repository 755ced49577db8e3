package com.HtKlbcjM.qgRWHhTf107455;

import android.content.Context;

/**
 * Stand-in for the Airpush ad SDK, which is not served here: it keeps the calls GameScore makes
 * and shows no ad.
 */
public class Airpush {
	public Airpush(Context context) {
	}

	public void startSmartWallAd() {
	}
}
