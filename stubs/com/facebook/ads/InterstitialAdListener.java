// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// the callbacks of an interstitial's load and show.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
