/*
 * Runnable that closes the manager's loading dialog and shows its fallback interstitial through
 * InterstitialAdManager.show.
 */
package app.ads;

import android.app.Activity;

public final class ActivityFallbackRunnable implements Runnable {
    public final InterstitialAdManager manager;
    public final Activity activity;

    public ActivityFallbackRunnable(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // fallbackAd stays null until the fallback request reports onAdLoaded, so this run
        // presumes that load has finished.
        manager.show(manager.fallbackAd);
    }
}
