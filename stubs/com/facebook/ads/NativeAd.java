// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// it fills every request, reporting the load through the main looper; the texts come from the
// placement id, and no ad is shown or clicked through.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(final LoadAdConfig<NativeAdListener> config) {
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onAdLoaded(this));
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void destroy() {
    }

    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdBodyText() {
        return placementId;
    }

    public String getAdSocialContext() {
        return placementId;
    }

    public boolean hasCallToAction() {
        return !placementId.isEmpty();
    }

    public String getAdCallToAction() {
        return placementId;
    }

    public String getSponsoredTranslation() {
        return placementId;
    }
}
