/*
 * Runnable that closes the manager's loading dialog and shows the third interstitial, requested in
 * the manager's constructor.
 */
package app.ads;

public final class ThirdInterstitialRunnable implements Runnable {
    public final InterstitialAdManager manager;

    public ThirdInterstitialRunnable(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.show(manager.thirdInterstitial);
    }
}
