package app.ads;

import android.content.Intent;

/**
 * With no ad to show, closes the loading dialog and starts the intent at once.
 */
public final class IntentFallbackRunnable implements Runnable {
    public final InterstitialAdManager manager;
    public final Intent intent;

    public IntentFallbackRunnable(InterstitialAdManager manager, Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public final void run() {
        manager.loadingDialog.dismiss();
        manager.activity.startActivity(intent);
    }
}
