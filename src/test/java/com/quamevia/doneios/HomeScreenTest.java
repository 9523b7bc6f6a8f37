/*
 * Robolectric tests of ios_MainActivity as a home screen. They cover the offline alert, the emoji
 * index in EmojiManager, the app pages and their launch targets, the pager and its dot indicator,
 * search, the dock, the status bar, the news suggestions feed, the start of the overlay service,
 * and the ad request on resume. Most tests build the activity through home(), which waits for
 * loading to end. Static fields such as ios_MainActivity.apps and EmojiManager.instance are read
 * directly, and several tests build the activity twice to see how a second start differs.
 */
package com.quamevia.doneios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import ads.AdHelper;
import ads.AdListener;
import app.overlay.AppInfo;
import app.overlay.PageAdapter;
import app.overlay.PagesAdapter;
import app.overlay.SuggestionAdapter;
import emoji.EmojiManager;
import emojimodel.Emoji;
import emojimodel.EmojiCategory;
import indicatorview.ViewPagerIndicator;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Holds the last controller home() built, so eachResumeAsksForAnAd can pause and resume that
     * activity.
     */
    private ActivityController<ios_MainActivity> controller;

    @Before
    public void reset() {
        // The flag is static, so it is cleared before and after each test; a leftover true value
        // would stop the next activity from starting the service.
        widget.OverlayState.started = false;
    }

    @After
    public void restore() {
        reset();
    }

    private ios_MainActivity home() throws InterruptedException {
        controller = Robolectric.buildActivity(ios_MainActivity.class, Launch.homeIntent()).setup();
        ios_MainActivity activity = controller.get();
        // Waits until loadingPanel is GONE, so every test sees the activity after its loading step
        // has ended.
        Launch.await(() -> activity.loadingPanel.getVisibility() == View.GONE);
        return activity;
    }

    private static Intent nextStarted(ios_MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static NetworkInfo network(int type, NetworkInfo.State state) {
        // Only CONNECTED maps to a connected detailed state; any other state is built as
        // DISCONNECTED.
        NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        return ShadowNetworkInfo.newInstance(detail, type, 0, true, state);
    }

    private static void homeWith(NetworkInfo.State mobile, NetworkInfo.State wifi) {
        ConnectivityManager connectivity = Launch.context().getSystemService(ConnectivityManager.class);
        Intent intent = Launch.homeIntent();
        // A null mobile state installs no mobile NetworkInfo at all.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile == null ? null : network(ConnectivityManager.TYPE_MOBILE, mobile));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
        // setup takes the activity through create, start and resume, so any alert it raises is
        // already known to ShadowDialog.
        Robolectric.buildActivity(ios_MainActivity.class, intent).setup();
    }

    @Test
    public void offlineAlertOnlyWithoutMobileAndWifiAndItsButtonClosesIt() {
        // Wi-Fi alone, with mobile disconnected or absent, raises no alert; only both being down
        // does.
        homeWith(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.CONNECTED);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        homeWith(null, NetworkInfo.State.CONNECTED);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        homeWith(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Check Your Internet Connection", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The alert offers a single visible button; the negative one is GONE.
        assertEquals(View.GONE, alert.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launch.idleFor(0);
        assertFalse(alert.isShowing());
    }

    @Test
    public void emojiIndexHoldsEveryEmojiAndPrefersTheLongestMatch() throws Exception {
        home();
        EmojiManager manager = EmojiManager.instance;
        assertEquals(8, manager.categories.length);
        int variants = 0;
        for (EmojiCategory category : manager.categories) {
            for (Emoji emoji : category.getEmojis()) {
                // assertSame checks identity, so each base emoji and each variant must be the very
                // object stored under its own unicode key. A second Emoji with the same unicode
                // would fail here.
                assertSame(emoji, manager.emojiMap.get(emoji.unicode));
                for (Emoji variant : emoji.variants) {
                    assertSame(variant, manager.emojiMap.get(variant.unicode));
                    variants++;
                }
            }
        }
        // At least one variant must exist, or the inner loop would check nothing.
        assertTrue(variants > 0);
        // The match must be the whole four-char sequence between the letters, not a shorter prefix
        // of it.
        Matcher matcher = manager.emojiPattern.matcher("a \uD83D\uDC4D\uD83C\uDFFD b");
        assertTrue(matcher.find());
        assertEquals("\uD83D\uDC4D\uD83C\uDFFD", matcher.group());
    }

    /**
     * Builds a minimal installed package whose label is its package name, so labels can be told
     * apart in assertion messages.
     */
    private static PackageInfo installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName;
        return info;
    }

    @Test
    public void appPagesOpenTheirEntries() throws Exception {
        shadowOf(Launch.context().getPackageManager()).installPackage(installed("com.example.notes"));
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.Main";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.notes");
        // Registers a launcher entry for the notes package, so a launch intent for it resolves to
        // a named activity.
        shadowOf(Launch.context().getPackageManager()).addResolveInfoForIntent(launch, notes);
        ios_MainActivity activity = home();
        PageAdapter adapter = (PageAdapter) activity.appGrid.getAdapter();
        // Expects one adapter item per entry in the static appPages list.
        assertEquals(ios_MainActivity.appPages.size(), adapter.getItemCount());
        ViewGroup page = (ViewGroup) adapter.onCreateViewHolder(activity.appGrid, 0).itemView;
        adapter.onBindViewHolder(new PageAdapter.PageHolder(page), 0);
        // Page 0 holds the 13 built-in entries: child 1 is Camera, and child 12 starts
        // ios_FloatingWidgetService instead of an activity.
        assertEquals(13, page.getChildCount());
        View camera = page.getChildAt(1);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.app_label)).getText().toString());
        camera.performClick();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(Launch.context()).getNextStartedActivity().getAction());
        page.getChildAt(12).performClick();
        assertEquals(ios_FloatingWidgetService.class.getName(), shadowOf(Launch.context()).getNextStartedService().getComponent().getClassName());
        // Rebinding the same view to page 1 fills it with installed apps. These follow the 13
        // built-ins in apps, so child i maps to apps.get(13 + i).
        adapter.onBindViewHolder(new PageAdapter.PageHolder(page), 1);
        for (int i = 0; i < page.getChildCount(); i++) {
            page.getChildAt(i).performClick();
            assertEquals(ios_MainActivity.apps.get(13 + i).packageName, shadowOf(Launch.context()).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    @Test
    public void pagesBuiltOnTheTasksThreadReachTheViews() throws Exception {
        ios_MainActivity activity = home();
        Launch.idleFor(0);
        Object before = activity.suggestionList.getLayoutManager();
        // loadApps runs on a separate thread. After join and an idle step, suggestionList must
        // hold a different layout manager, showing that the background result reached the views.
        Thread worker = new Thread(activity::loadApps);
        worker.start();
        worker.join();
        Launch.idleFor(0);
        assertNotSame(before, activity.suggestionList.getLayoutManager());
    }

    @Test
    public void builtInsFillPageZeroAndInstalledAppsStartANewPageWhenOneIsFull() throws Exception {
        ios_MainActivity probe = home();
        // A page holds rowsPerPage rows of 4 entries; with 6 rows, that is 24.
        int perPage = probe.rowsPerPage * 4;
        int before = ios_MainActivity.apps.size() - 13;
        // before counts installed apps already present beyond the 13 built-ins, so the loop
        // installs perPage - before + 1 more. That brings installed apps to exactly perPage + 1;
        // with before 0 and perPage 24, it installs 25.
        for (int i = before; i <= perPage; i++) {
            shadowOf(Launch.context().getPackageManager()).installPackage(installed("com.example.app" + i));
        }
        // A fresh activity rebuilds apps with the new packages; probe only supplied rowsPerPage
        // and the starting count.
        ios_MainActivity activity = home();
        List<AppInfo> apps = ios_MainActivity.apps;
        assertEquals(13 + perPage + 1, apps.size());
        for (int i = 0; i < apps.size(); i++) {
            // With perPage 24, entries 0 to 12 are on page 0 and 13 to 36 fill page 1. Entry 37,
            // the one extra app, starts page 2.
            int expected = i < 13 ? 0 : i < 13 + perPage ? 1 : 2;
            assertEquals(apps.get(i).label, expected, apps.get(i).page);
            // Built-ins, and only they, carry the package name "system".
            assertEquals(i < 13, "system".equals(apps.get(i).packageName));
        }
        // The grid adapter must have three pages, matching page numbers 0 to 2.
        assertEquals(3, activity.appGrid.getAdapter().getItemCount());
    }

    private static int dotColour(ViewPagerIndicator indicator, int page) {
        // Dots are plain views whose backgrounds are ColorDrawables, as ViewPagerIndicator.select
        // sets them.
        return ((ColorDrawable) indicator.getChildAt(page).getBackground()).getColor();
    }

    @Test
    public void pagerOpensOnHomeWithAFollowingIndicator() throws Exception {
        ios_MainActivity activity = home();
        assertEquals(View.GONE, activity.loadingPanel.getVisibility());
        assertTrue(activity.pager.getAdapter() instanceof PagesAdapter);
        // The pager opens on item 1, not 0.
        assertEquals(1, activity.pager.getCurrentItem());
        ViewPagerIndicator indicator = null;
        for (int i = 0; i < activity.pager.getChildCount(); i++) {
            if (activity.pager.getChildAt(i) instanceof ViewPagerIndicator) {
                indicator = (ViewPagerIndicator) activity.pager.getChildAt(i);
            }
        }
        assertEquals(2, indicator.getChildCount());
        // The marked colour is read from the dot rather than assumed, and must move to dot 0 when
        // the pager changes page.
        int marked = dotColour(indicator, 1);
        assertNotEquals(marked, dotColour(indicator, 0));
        activity.pager.setCurrentItem(0);
        assertEquals(marked, dotColour(indicator, 0));
        assertNotEquals(marked, dotColour(indicator, 1));
    }

    @Test
    public void searchOpensTheBrowser() throws Exception {
        ios_MainActivity activity = home();
        activity.searchField.setText("rain today");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key.
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent open = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The space in the query becomes a plus sign in the URL's fragment.
        assertEquals("https://www.google.com/search?#q=rain+today", open.getDataString());
    }

    @Test
    public void dockOpensCallContactsMessagesAndSettings() throws Exception {
        ios_MainActivity activity = home();
        activity.callButton.performClick();
        assertEquals(Intent.ACTION_DIAL, nextStarted(activity).getAction());
        activity.contactButton.performClick();
        // The contacts intent carries the contacts content URI with a trailing slash.
        assertEquals(ContactsContract.Contacts.CONTENT_URI.toString() + "/", nextStarted(activity).getDataString());
        activity.messageButton.performClick();
        // Messages open through the MIME type, not an action or URI.
        assertEquals("vnd.android-dir/mms-sms", nextStarted(activity).getType());
        activity.settingsButton.performClick();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted(activity).getAction());
    }

    private static int progressColor(ios_MainActivity activity) {
        // The progress drawable is a LayerDrawable whose progress layer is a ClipDrawable around a
        // GradientDrawable; its tint is read from that inner shape.
        LayerDrawable layers = (LayerDrawable) activity.batteryBar.getProgressDrawable();
        ClipDrawable clip = (ClipDrawable) layers.findDrawableByLayerId(android.R.id.progress);
        return ((GradientDrawable) clip.getDrawable()).getColor().getDefaultColor();
    }

    private static void battery(int level, int status) {
        // Sends a sticky ACTION_BATTERY_CHANGED with level and status extras, then idles so the
        // activity's receiver runs.
        Launch.context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("status", status));
        Launch.idleFor(0);
    }

    @Test
    public void statusBarShowsBatteryOperatorNetworkAndRotation() throws Exception {
        TelephonyManager telephony = Launch.context().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setNetworkOperatorName("Carrier");
        ios_MainActivity activity = home();
        // Status 2 is BatteryManager's charging status, which shows the charge icon.
        battery(57, 2);
        // The text keeps a trailing space after the percent sign.
        assertEquals("57% ", activity.batteryText.getText().toString());
        assertEquals(57, activity.batteryBar.getProgress());
        assertEquals(View.VISIBLE, activity.chargeIcon.getVisibility());
        assertEquals(0xFF43A047, progressColor(activity));
        assertEquals("Carrier", activity.operatorText.getText().toString());

        activity.suggestionsLoaded = true;
        ConnectivityManager connectivity = Launch.context().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
        // accelerometer_rotation 0 means auto-rotate is off and the rotation icon shows. At 1 the
        // icon turns INVISIBLE and keeps its space.
        Settings.System.putInt(activity.getContentResolver(), "accelerometer_rotation", 0);
        // Calling onWindowFocusChanged directly makes the activity re-read the active network and
        // the rotation setting.
        activity.onWindowFocusChanged(true);
        assertEquals(View.VISIBLE, activity.wifiIcon.getVisibility());
        assertEquals(View.GONE, activity.cellText.getVisibility());
        assertEquals(View.VISIBLE, activity.rotationIcon.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED));
        Settings.System.putInt(activity.getContentResolver(), "accelerometer_rotation", 1);
        activity.onWindowFocusChanged(true);
        assertEquals(View.GONE, activity.wifiIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.cellText.getVisibility());
        assertEquals(View.INVISIBLE, activity.rotationIcon.getVisibility());
    }

    @Test
    public void batteryColoursChangeAtTheLevelEdges() throws Exception {
        ios_MainActivity activity = home();
        // Colour bands by level: 21 and above keep the first colour, 11 to 20 take the second, and
        // 10 and below the third. Each edge is tested from both sides.
        int[][] levelToColour = {{21, 0xFFFFFFFF}, {20, 0xFFFDD835}, {11, 0xFFFDD835}, {10, 0xFFE53935}};
        for (int[] row : levelToColour) {
            // Status 3 is BatteryManager's discharging status, so the charge icon must stay
            // hidden.
            battery(row[0], 3);
            assertEquals("level " + row[0], row[1], progressColor(activity));
            assertEquals(View.GONE, activity.chargeIcon.getVisibility());
        }
    }

    @Test
    public void antennaFollowsTheLteRsrp() throws Exception {
        ios_MainActivity activity = home();
        TelephonyManager telephony = Launch.context().getSystemService(TelephonyManager.class);
        int[][] rsrpToIcon = {{-95, R.drawable.antenna2}, {-75, R.drawable.antenna3}, {-55, R.drawable.antenna4}, {-44, R.drawable.antenna5}};
        for (int[] row : rsrpToIcon) {
            // Only the LTE entry varies, with its RSRP as the second argument, so the icon can
            // follow that value alone: -95 gives antenna2 and -44 antenna5.
            shadowOf(telephony).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(), new CellSignalStrengthGsm(), new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(),
                    new CellSignalStrengthLte(-60, row[0], -10, 10, 10, 0), new CellSignalStrengthNr()));
            Launch.idleFor(0);
            // getCreatedFromResId tells which drawable resource the icon was loaded from.
            assertEquals("rsrp " + row[0], row[1], shadowOf(ios_MainActivity.antennaIcon.getDrawable()).getCreatedFromResId());
        }
    }

    private static File sitemap(String body) throws Exception {
        File file = File.createTempFile("news", ".xml");
        file.deleteOnExit();
        // Wraps the body in a urlset that declares the news and image prefixes used by the item
        // elements.
        Files.write(file.toPath(), ("<urlset xmlns:news=\"n\" xmlns:image=\"i\">" + body + "</urlset>").getBytes("UTF-8"));
        return file;
    }

    private static void fetchNews(ios_MainActivity activity, String url) throws InterruptedException {
        // An inner task bound to this activity; newsUrl is set before execution so a local file
        // can serve as the feed.
        ios_MainActivity.NewsSuggestionsTask task = activity.new NewsSuggestionsTask();
        task.newsUrl = url;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // AsyncTask reports FINISHED only after onPostExecute has run, so the views are already
        // updated when the wait ends.
        Launch.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void newsFeedFillsTheWidgetAndItemsOpenTheirLinks() throws Exception {
        ios_MainActivity activity = home();
        String item = "<url><loc>https://news.example.com/%d</loc><news:news><news:title>Story %d</news:title></news:news><image:image><image:loc>https://news.example.com/%d.jpg</image:loc></image:image></url>";
        String incomplete = "<url><loc>https://news.example.com/3</loc><news:news><news:title></news:title></news:news></url>";
        // Three url elements, the middle one with an empty title and no image, must give 3 adapter
        // items: a header plus the two complete stories.
        File feed = sitemap(String.format(item, 1, 1, 1) + incomplete + String.format(item, 2, 2, 2));
        fetchNews(activity, feed.toURI().toString());
        assertTrue(activity.suggestionsLoaded);
        SuggestionAdapter adapter = (SuggestionAdapter) activity.suggestionList.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(activity.suggestionList, 0);
        adapter.onBindViewHolder((SuggestionAdapter.SuggestionHolder) header, 0);
        assertEquals("APP SUGGESTIONS", ((TextView) header.itemView.findViewById(R.id.suggestion_text)).getText().toString());
        RecyclerView.ViewHolder story = adapter.onCreateViewHolder(activity.suggestionList, 1);
        // Position 2 shows Story 2, so the incomplete element was dropped rather than shown blank.
        adapter.onBindViewHolder((SuggestionAdapter.SuggestionHolder) story, 2);
        assertEquals("Story 2", ((TextView) story.itemView.findViewById(R.id.suggestion_text)).getText().toString());
        story.itemView.performClick();
        assertEquals("https://news.example.com/2", shadowOf(Launch.context()).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedOrEmptyFeedLeavesTheWidgetToBeFetchedAgain() throws Exception {
        ios_MainActivity activity = home();
        // A missing file leaves the adapter empty and suggestionsLoaded false.
        fetchNews(activity, new File("missing-news.xml").toURI().toString());
        assertFalse(activity.suggestionsLoaded);
        assertEquals(0, activity.suggestionList.getAdapter().getItemCount());
        // An empty urlset yields only the header item, and still leaves suggestionsLoaded false.
        fetchNews(activity, sitemap("").toURI().toString());
        assertFalse(activity.suggestionsLoaded);
        assertEquals(1, activity.suggestionList.getAdapter().getItemCount());
    }

    @Test
    public void overlayServiceStartsOnceWithThePermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ios_MainActivity activity = home();
        assertTrue(widget.OverlayState.started);
        assertEquals(ios_FloatingWidgetService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ios_MainActivity again = home();
        // The second activity finds the static flag set and starts no service.
        assertEquals(null, shadowOf(again).getNextStartedService());
    }

    @Test
    public void overlayPermissionScreenOpensWithoutItAndTheGrantStartsTheService() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        ios_MainActivity activity = home();
        assertFalse(widget.OverlayState.started);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // 5469 is the request code for the permission screen.
        assertEquals(5469, request.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        // The result is RESULT_CANCELED, yet the service must start, so the outcome follows the
        // now-granted permission rather than the result code.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(widget.OverlayState.started);
        assertEquals(ios_FloatingWidgetService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachResumeAsksForAnAd() throws Exception {
        home();
        Object first = AdHelper.interstitialAd;
        assertNotNull(first);
        // Pausing and resuming must replace AdHelper.interstitialAd with a new object.
        controller.pause().resume();
        assertNotSame(first, AdHelper.interstitialAd);

        List<String> calls = new ArrayList<>();
        AdHelper.load(controller.get(), new AdListener() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
            }
        });
        Launch.idleFor(0);
        // After one idle step, the listener must have heard loaded and then closed, in that order.
        assertEquals(List.of("loaded", "closed"), calls);
    }
}
