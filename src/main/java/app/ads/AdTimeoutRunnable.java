package app.ads;

import android.app.Activity;

/**
 * Drops the start screen's native ad once it is stale.
 */
public final class AdTimeoutRunnable implements Runnable {
    public final Activity activity;

    public AdTimeoutRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (AdHolder.nativeAd != null) {
            AdHolder.nativeAd.destroy();
            AdHolder.nativeAd = null;
        }
    }
}
