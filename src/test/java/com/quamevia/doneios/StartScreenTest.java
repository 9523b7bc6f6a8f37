/*
 * Drives the app's start screen under Robolectric and checks what each tap and timer leads to: the
 * banner fetched from a local HTTP server, the Start button's interstitial chain, the native ad
 * and its fifteen-minute expiry, the offline dialog, the floating dialog and the exit dialog. Each
 * test launches the screen through the manifest's launcher intent, then advances the main looper
 * by exact amounts so delayed and posted work runs in a known order. Ad loads and dismissals
 * arrive as main-looper posts, so nothing is loaded until the looper is idled.
 */
package com.quamevia.doneios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdConfig;
import app.ads.AdHolder;
import app.ads.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * AdConfig's banner fields are static and outlive a test, so they are cleared before and after
     * each one; otherwise a URL set by one test would make the next screen try to fetch a banner.
     */
    @Before
    public void reset() {
        AdConfig.bannerUrl = "";
        AdConfig.bannerLink = "";
    }

    @After
    public void restore() {
        reset();
    }

    private static ios_MyStartActivity start() {
        return Launch.startScreen().get();
    }

    private static Intent nextStarted(ios_MyStartActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithStatusBarLayoutBlinkingButtonAndFab() {
        ios_MyStartActivity activity = start();
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        assertNotNull(activity.findViewById(R.id.bytesBanner));
        assertNotNull(activity.startAppButton.getAnimation());
        assertEquals(View.VISIBLE, activity.calculatorFab.getVisibility());
    }

    @Test
    public void bannerIsLoadedFromItsUrlAndOpensItsLink() throws Exception {
        // A real 4×4 red PNG is encoded so the screen has bytes it can decode into a drawable.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 makes the OS pick a free port, which is read back into the banner URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            AdConfig.bannerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
            AdConfig.bannerLink = "https://ads.example.com/offer";
            ios_MyStartActivity activity = start();
            ImageView banner = activity.findViewById(R.id.bytesBanner);
            // The download and decode finish off the main thread, so the looper is pumped until
            // the drawable appears, at most 500 rounds of about 10 ms.
            Launch.await(() -> banner.getDrawable() != null);
            assertNotNull(banner.getDrawable());
            banner.performClick();
            Intent open = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(AdConfig.bannerLink, open.getDataString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void noBannerForEmptyOrZeroUrl() {
        // Both an empty URL and "0" must leave the banner GONE.
        for (String url : new String[] {"", "0"}) {
            AdConfig.bannerUrl = url;
            assertEquals(View.GONE, start().findViewById(R.id.bytesBanner).getVisibility());
        }
    }

    /** Taps Start and returns the manager once the loading dialog has shown. */
    private static InterstitialAdManager tapStart(ios_MyStartActivity activity) {
        activity.startAppButton.performClick();
        InterstitialAdManager manager = activity.interstitialAdManager;
        // The loading dialog is already up on the click itself, and the intent it will hand on
        // targets the home activity.
        assertTrue(manager.loadingDialog.isShowing());
        assertEquals(ios_MainActivity.class.getName(), manager.pendingIntent.getComponent().getClassName());
        return manager;
    }

    @Test
    public void startShowsTheFirstLoadedInterstitialThenOpensHome() {
        ios_MyStartActivity activity = start();
        InterstitialAdManager manager = tapStart(activity);
        assertNotNull(activity.startAppButton.getAnimation());
        // Idling 1499 ms and then 1 ms pins the hand-off at exactly 1500 ms: the dialog is still
        // up at 1499 and gone at 1500.
        Launch.idleFor(1499);
        assertTrue(manager.loadingDialog.isShowing());
        Launch.idleFor(1);
        assertFalse(manager.loadingDialog.isShowing());
        // show() clears the loaded flag, so the first interstitial reading false while the second
        // is still loaded proves only the first was shown.
        assertFalse(manager.firstInterstitial.isAdLoaded());
        assertTrue(manager.secondInterstitial.isAdLoaded());
        assertEquals(manager.pendingIntent, nextStarted(activity));
    }

    @Test
    public void startShowsTheFallbackAdWhenNoInterstitialIsLoaded() {
        ios_MyStartActivity activity = start();
        InterstitialAdManager manager = activity.interstitialAdManager;
        assertNotNull(manager.fallbackAd);
        // With all three interstitials null, the chain has to fall through to the fallback ad,
        // whose loaded flag show() clears.
        manager.firstInterstitial = null;
        manager.secondInterstitial = null;
        manager.thirdInterstitial = null;
        tapStart(activity);
        Launch.idleFor(1500);
        assertFalse(manager.loadingDialog.isShowing());
        assertFalse(manager.fallbackAd.isAdLoaded());
        assertEquals(manager.pendingIntent, nextStarted(activity));
    }

    @Test
    public void startOpensHomeAtOnceWithoutAnyAd() {
        ios_MyStartActivity activity = start();
        InterstitialAdManager manager = activity.interstitialAdManager;
        // With every ad null, Start still waits the same 1500 ms and then opens home with nothing
        // shown.
        manager.firstInterstitial = null;
        manager.secondInterstitial = null;
        manager.thirdInterstitial = null;
        manager.fallbackAd = null;
        tapStart(activity);
        Launch.idleFor(1500);
        assertFalse(manager.loadingDialog.isShowing());
        assertEquals(manager.pendingIntent, nextStarted(activity));
    }

    @Test
    public void startNativeAdLoadsAndIsDroppedAfterFifteenMinutes() {
        // Clearing the log first makes the count cover only this launch: exactly one "StartAd"
        // entry.
        ShadowLog.clear();
        start();
        assertNotNull(AdHolder.nativeAd);
        assertEquals(1, ShadowLog.getLogsForTag("StartAd").size());
        // 15 × 60 × 1000 = 900,000 ms, the point by which the held native ad has to be dropped.
        Launch.idleFor(15 * 60 * 1000);
        assertNull(AdHolder.nativeAd);
    }

    @Test
    public void offlineDialogComesBackOnRetryUntilTheNetworkIsBack() {
        // The online NetworkInfo is kept so it can be restored; a null active network makes the
        // screen see itself as offline.
        ConnectivityManager connectivity = (ConnectivityManager) Launch.context().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View retry = dialog.findViewById(R.id.retry);
        // A retry while still offline must leave the dialog showing; only after the network is
        // restored does retry dismiss it.
        retry.performClick();
        assertTrue(dialog.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fabOpensTheFloatingDialogWithThePrivacyLink() {
        ios_MyStartActivity activity = start();
        activity.calculatorFab.performClick();
        assertTrue(activity.floatingDialog.isShowing());
        activity.floatingDialog.findViewById(R.id.privacy).performClick();
        Intent open = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), open.getDataString());
    }

    @Test
    public void backOpensTheExitDialogWithItsAd() {
        ios_MyStartActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling for zero time runs the native ad's load callback, which was posted to the main
        // looper, so the ad views are filled before they are read.
        Launch.idleFor(0);
        LinearLayout ad = ios_MyStartActivity.nativeAdView;
        assertEquals(AdConfig.placementId, ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.ad_choices_container)).getChildCount());
        // "No" only dismisses the dialog; the activity keeps running.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        Launch.idleFor(15 * 60 * 1000);
        assertNull(ios_MyStartActivity.nativeAd);

        // The second back press opens a fresh dialog, and its "yes" button finishes the activity.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
