/*
 * Starts the game on libGDX's Android backend: it creates an ActionResolverAndroid bound to this
 * activity, acquires a wake lock, and passes both into the TiltRacingGame that initialize runs.
 */
package com.brivefen.android.highwaymania;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class TiltRacingActivity extends AndroidApplication {
    private ActionResolverAndroid actionResolver;
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.actionResolver = new ActionResolverAndroid(this);
        // FULL_WAKE_LOCK keeps the screen fully on; the tag string only labels the lock for system
        // diagnostics.
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "libgdx wakelock");
        this.wakeLock.acquire();
        initialize(new TiltRacingGame(this.wakeLock, this.actionResolver));
    }
}
