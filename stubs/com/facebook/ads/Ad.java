// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// the ad that a load or a show is about.
package com.facebook.ads;

public interface Ad {
}
