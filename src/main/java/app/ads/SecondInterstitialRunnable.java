/*
 * Runnable that closes the manager's loading dialog and shows the second interstitial, requested
 * in the manager's constructor.
 */
package app.ads;

public final class SecondInterstitialRunnable implements Runnable {
    public final InterstitialAdManager manager;

    public SecondInterstitialRunnable(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.show(manager.secondInterstitial);
    }
}
