/*
 * The null check makes a second run, or a run after the ad was already cleared, do nothing.
 */
package app.overlay;

import android.app.Activity;

import com.quamevia.doneios.ios_MyStartActivity;

/**
 * Drops the exit dialog's native ad once it is stale.
 */
public final class ExitTimeoutRunnable implements Runnable {
    public final Activity activity;

    public ExitTimeoutRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ios_MyStartActivity.nativeAd != null) {
            ios_MyStartActivity.nativeAd.destroy();
            // Clearing the static field after destroy keeps later readers from using a destroyed
            // ad.
            ios_MyStartActivity.nativeAd = null;
        }
    }
}
