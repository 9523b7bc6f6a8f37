package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads the start screen's interstitials. The fallback ad is only kept once it has loaded. When a
 * shown ad is closed, the activity starts pendingIntent.
 */
public final class InterstitialAdManager implements InterstitialAdListener {
    public final Activity activity;
    public Intent pendingIntent;
    public Dialog loadingDialog;
    public InterstitialAd firstInterstitial;
    public InterstitialAd secondInterstitial;
    public InterstitialAd thirdInterstitial;
    public InterstitialAd fallbackAd;
    private final InterstitialAd fallbackRequest;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        firstInterstitial = load();
        secondInterstitial = load();
        thirdInterstitial = load();
        fallbackRequest = load();
    }

    private InterstitialAd load() {
        InterstitialAd ad = new InterstitialAd(activity, AdConfig.placementId);
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this).build());
        return ad;
    }

    /**
     * Closes the loading dialog and shows the ad.
     */
    public final void show(InterstitialAd ad) {
        loadingDialog.dismiss();
        ad.show();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (ad == fallbackRequest) {
            fallbackAd = fallbackRequest;
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        activity.startActivity(pendingIntent);
    }
}
