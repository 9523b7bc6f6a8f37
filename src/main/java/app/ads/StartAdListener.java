/*
 * Native ad listener for the start screen that only writes a debug log line under the tag StartAd
 * when the ad loads or fails.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.quamevia.doneios.ios_MyStartActivity;

/**
 * Listens to the start screen's native ad, which is kept in AdHolder.nativeAd.
 */
public final class StartAdListener implements NativeAdListener {
    /**
     * Stored at construction; neither callback reads it.
     */
    public final ios_MyStartActivity activity;

    public StartAdListener(ios_MyStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The AdError is not logged, so the failure's cause is not recorded.
        Log.d("StartAd", "error");
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d("StartAd", "loaded");
    }
}
