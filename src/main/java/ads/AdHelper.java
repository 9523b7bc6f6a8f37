package ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.AdConfig;

/**
 * Loads an interstitial, shows it once it has loaded, and tells the listener.
 */
public final class AdHelper {
    /**
     * The last requested ad, kept until it is done.
     */
    public static InterstitialAd interstitialAd;

    public static void load(Activity activity, final AdListener listener) {
        final InterstitialAd ad = new InterstitialAd(activity, AdConfig.placementId);
        interstitialAd = ad;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                listener.onAdLoaded();
                ad.show();
            }

            @Override
            public void onError(Ad failed, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad dismissed) {
                listener.onAdClosed();
            }
        }).build());
    }
}
