package app.ads;

/**
 * Ad settings. An empty bannerUrl (or "0") means no banner.
 */
public final class AdConfig {
    public static String bannerUrl = "";
    public static String bannerLink = "";
    public static String placementId = "doneios_placement";
}
