// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// the callbacks of a load.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
