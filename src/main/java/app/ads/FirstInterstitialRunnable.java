/*
 * Runnable that closes the manager's loading dialog and shows the first interstitial, requested in
 * the manager's constructor.
 */
package app.ads;

public final class FirstInterstitialRunnable implements Runnable {
    public final InterstitialAdManager manager;

    public FirstInterstitialRunnable(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.show(manager.firstInterstitial);
    }
}
