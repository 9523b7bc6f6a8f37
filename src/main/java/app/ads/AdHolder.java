/*
 * Static slot for the start screen's native ad, cleared by AdTimeoutRunnable.
 */
package app.ads;

import com.facebook.ads.NativeAd;

public final class AdHolder {
    public static NativeAd nativeAd;
}
