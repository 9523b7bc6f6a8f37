// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// the error a failed load would report.
package com.facebook.ads;

public class AdError {
}
