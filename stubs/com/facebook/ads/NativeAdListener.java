// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// the callbacks of a native ad's load.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
