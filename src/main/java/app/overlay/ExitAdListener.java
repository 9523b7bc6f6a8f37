/*
 * Native ad listener for the exit dialog that fills the dialog once the ad loads; load errors are
 * ignored, so the dialog then stays unfilled.
 */
package app.overlay;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.quamevia.doneios.ios_MyStartActivity;

/**
 * Fills the exit dialog once its native ad has loaded.
 */
public final class ExitAdListener implements NativeAdListener {
    public final ios_MyStartActivity activity;

    public ExitAdListener(ios_MyStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Passes the static nativeAd rather than the callback's argument, so that field must hold
        // the ad that just loaded.
        ios_MyStartActivity.populateNativeAd(ios_MyStartActivity.nativeAd, activity);
    }
}
