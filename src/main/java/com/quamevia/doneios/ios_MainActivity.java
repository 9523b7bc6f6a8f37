/*
 * Runs a launcher home screen with a status bar, pages of app icons, a search box, quick-action
 * buttons and a list of news suggestions. onCreate checks connectivity, builds the shared emoji
 * lookup pattern, wires the search field and buttons, and starts the signal and battery listeners.
 * It also either asks for the overlay permission or starts the floating widget service. onResume
 * works out how many icon rows fit on a page and, once per instance, starts LoadAppsTask; its
 * background loadApps fills the static apps and appPages lists and posts the grid and suggestion
 * list setup to the main thread. onWindowFocusChanged refreshes the status icons and keeps
 * launching NewsSuggestionsTask until suggestions are built, and showing them needs
 * suggestionList, which loadApps assigns.
 */
package com.quamevia.doneios;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import spans.EmojiSpanHandler;

import widget.OverlayState;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import emoji.EmojiManager;
import emoji.EmojiSpanCallback;

import emojimodel.Emoji;
import emojimodel.EmojiCategory;

import emojicategory.EmojiCategoryEighth;
import emojicategory.EmojiCategoryFifth;
import emojicategory.EmojiCategoryFirst;
import emojicategory.EmojiCategoryFourth;
import emojicategory.EmojiCategorySecond;
import emojicategory.EmojiCategorySeventh;
import emojicategory.EmojiCategorySixth;
import emojicategory.EmojiCategoryThird;

import indicator.ViewPagerIndicatorAttacher;

import indicatorview.ViewPagerIndicator;

import ads.AdHelper;
import ads.AdListener;

import app.overlay.AppEntryList;
import app.overlay.AppInfo;
import app.overlay.PageAdapter;
import app.overlay.PagesAdapter;
import app.overlay.SuggestionAdapter;
import app.overlay.SuggestionItem;

/**
 * The static fields are shared by every instance of the activity, and each onCreate or onResume
 * overwrites them.
 */
public class ios_MainActivity extends BaseActivity {
    /**
     * Full screen with the navigation bar hidden, laid out as if both bars were gone; a swipe
     * shows them for a moment.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Filled by loadApps: thirteen built-in entries tagged with page 0 on the first run, then each
     * user-installed app tagged with its page number. The list is replaced, not cleared, on each
     * run.
     */
    public static ArrayList<AppInfo> apps;
    /**
     * Replaced at the start of every NewsSuggestionsTask run; its first entry is always the header
     * row added before any article.
     */
    public static ArrayList<SuggestionItem> suggestions;

    /**
     * Status bar views are static because SignalStrengthListener updates antennaIcon through the
     * class, not through an activity reference.
     */
    public static ImageView antennaIcon = null;
    public static ProgressBar batteryBar = null;
    public static ImageView chargeIcon = null;
    public static ImageView rotationIcon = null;

    /**
     * True from onCreate or onResume until onPause.
     */
    public static boolean visible;
    public static ImageView wifiIcon = null;
    /**
     * Holds one AppEntryList per page number, so an index in this list matches the page value
     * stored on each AppInfo (see the trace at the end of loadApps).
     */
    public static ArrayList<AppEntryList> appPages;
    public String PREFS_NAME = "launcher";
    /**
     * Stays null until the first onResume; that null check is what limits app loading to once per
     * instance.
     */
    public ios_RecyclerViewPager appGrid = null;

    public TextView batteryText = null;
    public TextView cellText = null;
    /**
     * Computed in onResume before LoadAppsTask starts, and read by loadApps to decide when a page
     * is full.
     */
    public int rowsPerPage = 0;
    public AppInfo currentItem;
    public AppEntryList currentPage;
    public SuggestionItem currentSuggestion;
    public EditText searchField;
    public LinearLayout loadingPanel;
    public TextView operatorText = null;
    /**
     * Page number given to the next app added by loadApps. It is not reset there, so built-ins get
     * page 0 only on the first run.
     */
    public int pageCount = 0;
    public PagesAdapter pagesAdapter;
    public ViewPager pager;
    public TelephonyManager telephonyManager;
    public SharedPreferences prefs;
    public RecyclerView suggestionList;
    /**
     * Set only after an article is added, and cleared again if the adapter cannot be attached;
     * while false, every focus change starts a new fetch.
     */
    public boolean suggestionsLoaded = false;
    public ImageView callButton;
    public ImageView contactButton;
    public LinearLayout adPanel;
    public ImageView messageButton;
    public ImageView settingsButton;
    /**
     * Registered for signal strength updates in onCreate and removed in onDestroy.
     */
    public SignalStrengthListener signalListener = new SignalStrengthListener();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 5469 is the request code used when the overlay permission screen is opened in onCreate.
        // Once the permission is granted there, the floating widget service is started as in onCreate.
        if (requestCode == 5469 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this) && !OverlayState.started) {
            OverlayState.started = true;
            // The shared started flag is set before the service starts, so the other start paths
            // in onCreate and here do not launch it a second time.
            startService(new Intent(this, ios_FloatingWidgetService.class));
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Only hides the navigation bar for now; onResume replaces this with the full
        // IMMERSIVE_FLAGS.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.ios_activity_main_mobile);

        boolean connected;
        boolean mobile = false;
        boolean wifi = false;
        ConnectivityManager connec;
        connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without a mobile radio has no mobile network info.
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        mobile = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        // Wi-Fi is only queried when mobile data is not connected
        if (!mobile) {
            wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
        }


        // Connected when either network is up. The dialog below only informs the user, and setup
        // goes on whether or not it is shown.
        connected = mobile | wifi;
        if (!connected){
            AlertDialog.Builder builder = new AlertDialog.Builder((this));
            AlertDialog alert = builder.create();
            alert.setTitle("Alert");
            // Not cancelable, so only the OK button closes it.
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();

                }

            });
            alert.show();

        }

        adPanel = (LinearLayout) findViewById(R.id.panelAdvert);
        this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
        prefs = this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        prefs.getInt("ad1", 0);
        prefs.getInt("ad2", 0);
        prefs.getInt("ad3", 0);
        prefs.getInt("ad4", 0);
        // The ad panel starts hidden; nothing in this activity makes it visible again.
        adPanel.setVisibility(View.GONE);

        // Shown in onResume while apps load and hidden in LoadAppsTask.onPostExecute.
        loadingPanel = (LinearLayout) findViewById(R.id.startLoading);
        visible = true;

////EMOJIs
        EmojiSpanHandler handler = new EmojiSpanHandler();
        // Fills the shared EmojiManager with eight categories. The map is cleared first, so
        // running onCreate again does not leave stale entries.
        EmojiManager instance = EmojiManager.instance;
        instance.categories = (EmojiCategory[]) new EmojiCategory[]{new EmojiCategoryFirst(), new EmojiCategorySecond(), new EmojiCategoryThird(), new EmojiCategoryFourth(), new EmojiCategoryFifth(), new EmojiCategorySixth(), new EmojiCategorySeventh(), new EmojiCategoryEighth()};
        instance.emojiMap.clear();
        // The handler becomes the span callback only if it implements EmojiSpanCallback; otherwise
        // the manager's default callback is used.
        instance.spanCallback = (handler instanceof EmojiSpanCallback ? (EmojiSpanCallback) handler : EmojiManager.defaultSpanCallback);
        // 3000 is only the starting capacity; the list grows if there are more codes.
        ArrayList<String> emojiList = new ArrayList(3000);
        for (EmojiCategory emojiCategory : instance.categories) {

            Emoji[] emojies = emojiCategory.getEmojis();
            if (emojies == null) {
                throw new IllegalArgumentException("emojies == null");
            }
            for (Emoji emoji : emojies) {
                String unicode = emoji.unicode;
                // Variants are copied into a local list before they are iterated.
                ArrayList<Emoji> variants = new ArrayList<>(emoji.variants);
                // The base emoji and each variant are stored under their own code. A later
                // duplicate code replaces the earlier map entry.
                EmojiManager.instance.emojiMap.put(unicode, emoji);
                emojiList.add(unicode);
                for (int i = 0; i < variants.size(); i++) {
                    Emoji variant = variants.get(i);
                    String variantUnicode = variant.unicode;
                    EmojiManager.instance.emojiMap.put(variantUnicode, variant);
                    emojiList.add(variantUnicode);
                }
            }
        }
        // Needed so the deleteCharAt below has a character to remove; with an empty list the index
        // would be length − 1 = −1.
        if (emojiList.isEmpty()) {
            throw new IllegalArgumentException("Your EmojiProvider must at least have one category with at least one emoji.");
        }
        // Regex alternation tries alternatives from left to right, so the order set by
        // emojiComparator decides which of two overlapping codes matches first.
        Collections.sort(emojiList, EmojiManager.emojiComparator);
        StringBuilder sb = new StringBuilder(12000);
        int size = emojiList.size();
        for (int i = 0; i < size; i++) {
            // Each code is quoted so it matches literally. For the codes a and b the builder holds
            // \Qa\E|\Qb\E| before the last separator is removed.
            sb.append(Pattern.quote(emojiList.get(i)));
            sb.append('|');
        }
        // Drops the trailing '|' so the pattern does not end with an empty alternative that would
        // match everywhere.
        String alternation = sb.deleteCharAt(sb.length() - 1).toString();
        EmojiManager.instance.emojiPattern = Pattern.compile(alternation);
        Pattern.compile("(" + alternation + ")+");



        this.searchField = (EditText) findViewById(R.id.search);
        this.searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) ios_MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    String encodedUrl = null;
                    try {
                        // Form encoding turns spaces into plus signs, so "cat food" becomes
                        // cat+food, which is appended after #q= in the search URL.
                        encodedUrl = URLEncoder.encode(ios_MainActivity.this.searchField.getText().toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    ios_MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?#q=" + encodedUrl)));
                    return true;
                }
                return false;
            }
        });

        this.cellText = (TextView) findViewById(R.id.cell);
        this.batteryText = (TextView) findViewById(R.id.battery);
        this.wifiIcon = (ImageView) findViewById(R.id.wifi);
        this.rotationIcon = (ImageView) findViewById(R.id.rotationStatus);
        this.antennaIcon = (ImageView) findViewById(R.id.antenna);
        this.chargeIcon = (ImageView) findViewById(R.id.chargeStatus);
        this.batteryBar = (ProgressBar) findViewById(R.id.ProgressBar);
        this.operatorText = (TextView) findViewById(R.id.operator);

        this.callButton = (ImageView) findViewById(R.id.call);
        this.contactButton = (ImageView) findViewById(R.id.contact);
        this.messageButton = (ImageView) findViewById(R.id.msg);
        this.settingsButton = (ImageView) findViewById(R.id.setting);

        // Each quick-action button starts its intent inside a try block. Any exception, such as no
        // activity handling the intent, is swallowed, so the tap just does nothing.
        this.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    ios_MainActivity.this.startActivity(new Intent(Intent.ACTION_DIAL));
                } catch (Exception e) {
                }
            }
        });

        this.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent contactIntent = new Intent(Intent.ACTION_VIEW);
                    // Appending an empty segment leaves the contacts content URI as it is, so
                    // viewing it opens the contacts list.
                    contactIntent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, ""));
                    ios_MainActivity.this.startActivity(contactIntent);
                } catch (Exception e) {
                }
            }
        });

        this.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Setting the type also clears the intent's data, so only the MIME type picks
                    // the messaging app.
                    intent.setType("vnd.android-dir/mms-sms");
                    ios_MainActivity.this.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        this.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Request code 0 is ignored by onActivityResult, which only acts on 5469.
                    ios_MainActivity.this.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                } catch (Exception e) {
                }
            }
        });

        this.telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From now on, onSignalStrengthsChanged runs whenever the signal changes, until onDestroy
        // passes LISTEN_NONE.
        this.telephonyManager.listen(this.signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        try {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state at once and the indicator is filled without waiting. A failure to
            // register is swallowed, and the unregister in onDestroy is wrapped the same way.
            registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {
        }
        // The operator name is read once here and is not refreshed later.
        this.operatorText.setText(this.telephonyManager.getNetworkOperatorName());
        // Sets the first Wi-Fi icon state: hidden with no active network, shown on Wi-Fi, and left
        // as laid out for other types. onWindowFocusChanged repeats this check and also toggles
        // the cell text.
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo == null) {
            this.wifiIcon.setVisibility(View.GONE);
        } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            this.wifiIcon.setVisibility(View.VISIBLE);
        } else {
            netInfo.getType();
        }


        // From Android M the overlay permission is granted at runtime. Without it, the settings
        // screen is opened with request code 5469 and starting the service is left to
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 5469);
            } else {
                try {
                    if (!OverlayState.started) {
                        OverlayState.started = true;
                        startService(new Intent(this, ios_FloatingWidgetService.class));
                    }
                } catch (Exception e2) {
                }
            }
        } else {
            // Below M the overlay permission is granted at install, so the service is started
            // directly, unless the shared flag shows it was already started.
            try {
                if (!OverlayState.started) {
                    OverlayState.started = true;
                    startService(new Intent(this, ios_FloatingWidgetService.class));
                }
            } catch (Exception e3) {
            }
        }


    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared when the activity leaves the foreground; onResume sets it again.
        visible = false;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onResume() {
        super.onResume();
        // Reapplied on every resume (and in onWindowFocusChanged) so full screen comes back after
        // the activity was left or covered.
        getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        visible = true;
        // Grid setup and app loading run once per activity instance. Later resumes skip them, so
        // the app pages are not rebuilt while this instance lives.
        if (this.appGrid == null) {

            this.appGrid = (ios_RecyclerViewPager) findViewById(R.id.gridAppsHorizontal);

            this.appGrid.setHasFixedSize(true);
            // Keeps up to 200 off-screen page views so swiping back does not rebind them.
            this.appGrid.setItemViewCacheSize(200);
            this.appGrid.setDrawingCacheEnabled(true);
            this.appGrid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // Height in dp, e.g. 1600 px at density 2.0 gives 800 dp, the input to the row count
            // below.
            int screenHeight = Math.round(((float) displayMetrics.heightPixels) / displayMetrics.density);
            Log.d("height", screenHeight + "");
            // rowsPerPage is the number of four-icon rows per page: usable height in dp,
            // minus 125 dp of chrome, divided by an 85 dp row. When the activity's xdpi equals the
            // system xdpi, dpToPx and the division cancel out. For example, an 800 dp tall screen
            // at xdpi 320 gives dpToPx(125) = 250 and 250 / 2 = 125, so the result is (800 − 125)
            // / 85 = 7 rows, or 28 apps per page.
            this.rowsPerPage = (screenHeight - Math.round(((float) dpToPx(125)) / (Resources.getSystem().getDisplayMetrics().xdpi / 160.0f))) / Math.round(((float) dpToPx(85)) / (Resources.getSystem().getDisplayMetrics().xdpi / 160.0f));

            // One span laid out horizontally gives a single row of pages that scrolls sideways.
            LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.appGrid.setLayoutManager(layoutManager);
            this.loadingPanel.setVisibility(View.VISIBLE);
            // Runs on AsyncTask's default serial executor; the empty-string argument is not read
            // by doInBackground.
            new LoadAppsTask().execute(new String[]{""});
        }

        try {

            // An ad load is requested on every resume with a listener that overrides nothing; any
            // exception thrown here is swallowed.
            AdHelper.load(this, new AdListener(){


            } );
        }catch (Exception e){

        }




    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on, and then the rotation lock icon is
        // hidden. A missing setting counts as 0, so the icon shows.
        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            this.rotationIcon.setVisibility(View.INVISIBLE);
        } else {
            this.rotationIcon.setVisibility(View.VISIBLE);
        }
        // Wi-Fi shows the Wi-Fi icon and hides the cell text, mobile does the opposite, and any
        // other type leaves both as they were.
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netInfo == null) {
            this.wifiIcon.setVisibility(View.GONE);
        } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            this.wifiIcon.setVisibility(View.VISIBLE);
            this.cellText.setVisibility(View.GONE);
        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            this.cellText.setVisibility(View.VISIBLE);
            this.wifiIcon.setVisibility(View.GONE);
        }
        // Uses the thread pool so the fetch runs alongside LoadAppsTask instead of queuing behind
        // it on the serial executor. It is started again on each focus change while
        // suggestionsLoaded is false.
        if (!this.suggestionsLoaded) {

            (new NewsSuggestionsTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null});
        }
    }

    @SuppressLint("WrongConstant")
    public final void loadApps() {
        // Runs on the LoadAppsTask worker thread. Both static lists are replaced, and every
        // built-in entry below gets the package name "system" and the current pageCount.
        appPages = new ArrayList<>();
        apps = new ArrayList<>();
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.photos);
        this.currentItem.label = "Photos";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.camera);
        this.currentItem.label = "Camera";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.music);
        this.currentItem.label = "Music";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.map);
        this.currentItem.label = "Maps";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.clock);
        this.currentItem.label = "Clock";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.youtube);
        this.currentItem.label = "YouTube";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.mail);
        this.currentItem.label = "Mail";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.store);
        this.currentItem.label = "App Store";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.browser);
        this.currentItem.label = "Safari";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.facebook);
        this.currentItem.label = "Facebook";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.messenger);
        this.currentItem.label = "Messenger";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.instagram);
        this.currentItem.label = "Instagram";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        this.currentItem = new AppInfo();
        this.currentItem.icon = getDrawableById(R.drawable.assistive);
        this.currentItem.label = "Assistive";
        this.currentItem.packageName = "system";
        this.currentItem.page = this.pageCount;
        apps.add(this.currentItem);
        // Adds the list for the built-in page; pageCount then becomes 1, so user apps start on
        // page 1.
        this.currentPage = new AppEntryList();
        appPages.add(this.currentPage);
        this.pageCount = 1;
        List<PackageInfo> packageList = null;
        Drawable appIcon = null;
        int rowCount = 0;
        int appCount = 0;
        int packageIndex = 0;
        for (ApplicationInfo applicationInfo : getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            // Neither a system app nor an updated one, so only apps the user installed are listed.
            if ((applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                // For each user app the full package list is fetched and scanned for the entry
                // with the same name. The label comes from that PackageInfo and the package name
                // from the outer ApplicationInfo.
                packageList = getPackageManager().getInstalledPackages(0);
                for (packageIndex = 0; packageIndex < packageList.size(); packageIndex++) {
                    PackageInfo p = packageList.get(packageIndex);
                    if (p.packageName.equals(applicationInfo.packageName)) {
                        // A new page is opened once the current one holds rowsPerPage full rows.
                        // rowCount only advances after every fourth app, so a page fills as rows
                        // of 4.
                        if (rowCount == this.rowsPerPage) {
                            this.pageCount += 1;
                            this.currentPage = new AppEntryList();
                            appPages.add(this.currentPage);
                            rowCount = 0;
                        }
                        String appName = p.applicationInfo.loadLabel(getPackageManager()).toString();
                        String pkgName = applicationInfo.packageName;
                        this.currentItem = new AppInfo();
                        try {
                            // If loading the icon throws, the unknown drawable is used; the line
                            // after the catch assigns whichever icon was obtained.
                            appIcon = p.applicationInfo.loadIcon(getPackageManager());
                            this.currentItem.icon = appIcon;
                        } catch (Exception e) {
                            appIcon = getResources().getDrawable(R.drawable.unknown);
                        }
                        this.currentItem.icon = appIcon;
                        this.currentItem.label = appName;
                        this.currentItem.packageName = pkgName;
                        Log.d("items", "" + this.currentItem.packageName);
                        // The page number is stored on the app itself, and the page lists are only
                        // placeholders, one per page.
                        this.currentItem.page = this.pageCount;
                        apps.add(this.currentItem);
                        appCount++;
                        if (appCount == 4) {
                            appCount = 0;
                            rowCount++;
                        }
                    }
                }
            }
        }
        // Adds the list for the last page of user apps, because reaching page 1 added none.
        // Example with rowsPerPage 7 and 30 user apps: app 28 makes rowCount 7, app 29 moves to
        // page 2 and adds a list, and apps 29 and 30 leave appCount 2, so this adds a third list,
        // one for each page 0 to 2. With no user apps both counters are 0 and only page 0's list
        // exists.
        if (appCount != 0 || rowCount != 0) {
            this.currentPage = new AppEntryList();
            appPages.add(this.currentPage);
        }
        Log.d("item page", this.pageCount + "");
        Log.d("App Count", "0");
        // Views are only touched on the main thread; this method runs in LoadAppsTask.doInBackground.
        runOnUiThread(() -> {
            PageAdapter pa = new PageAdapter(this, appPages);
            this.appGrid.setAdapter(pa);
            // suggestionList is assigned only here. Until this runnable has run,
            // NewsSuggestionsTask.onPostExecute finds it null, and its catch clears
            // suggestionsLoaded so the next focus change fetches again.
            this.suggestionList = (RecyclerView) findViewById(R.id.recyclerViewWidget);
            this.suggestionList.setHasFixedSize(true);
            this.suggestionList.setNestedScrollingEnabled(false);
            this.suggestionList.setItemViewCacheSize(200);
            this.suggestionList.setDrawingCacheEnabled(true);
            this.suggestionList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Same single-span manager as the app grid, but vertical, so suggestions stack as one
            // column.
            LinearLayoutManager suggestionLayoutManager = new GridLayoutManager(this, 1);
            suggestionLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.suggestionList.setLayoutManager(suggestionLayoutManager);
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the signal updates started in onCreate.
        this.telephonyManager.listen(this.signalListener, PhoneStateListener.LISTEN_NONE);
        try {
            // Exceptions, such as the receiver never having been registered because registration
            // failed in onCreate, are swallowed.
            unregisterReceiver(this.batteryReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Scales by horizontal dpi over 160 rather than by display density: 10 dp at xdpi 480 gives 30
     * px.
     */
    public final int dpToPx(int dp) {
        return Math.round(((float) dp) * (getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    public final Drawable getDrawableById(int id) {
        // Resolves the drawable against the activity's current theme, so themed attributes inside
        // it apply.
        return getResources().getDrawable(id, getTheme());
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint("WrongConstant")
        public final void onReceive(Context context, Intent intent) {
            // A missing level reads as 0. A missing status reads as −1, which falls into the
            // not-charging branch.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            ios_MainActivity.this.batteryText.setText(String.valueOf(level) + "% ");
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Charging and full both show the charge icon with the green bar.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                ios_MainActivity.this.chargeIcon.setVisibility(View.VISIBLE);
                ios_MainActivity.this.batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.ios_green_progress));
            } else {
                ios_MainActivity.this.chargeIcon.setVisibility(View.GONE);
                // The later checks override the earlier ones: level 8 first sets yellow, then red;
                // 15 ends yellow; 21 ends white.
                if (level > 20) {
                    ios_MainActivity.this.batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.ios_white_progress));
                }
                if (level <= 20) {
                    ios_MainActivity.this.batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.ios_yellow_progress));
                }
                if (level <= 10) {
                    ios_MainActivity.this.batteryBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.ios_red_progress));
                }
            }
            // Progress is set to the raw level in every branch, charging or not.
            ios_MainActivity.this.batteryBar.setProgress(level);
        }
    };

    /**
     * Loads the app list off the main thread and then builds the page pager on the main thread.
     */
    public final class LoadAppsTask extends AsyncTask<String, Void, String> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... args) {
            try {
                ios_MainActivity.this.loadApps();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public final void onPostExecute(String result) {
            ios_MainActivity.this.pagesAdapter = new PagesAdapter();
            ios_MainActivity.this.pager = (ViewPager) ios_MainActivity.this.findViewById(R.id.pager);
            ios_MainActivity.this.pager.setAdapter(ios_MainActivity.this.pagesAdapter);
            // Opens the pager on page index 1 rather than the first page.
            ios_MainActivity.this.pager.setCurrentItem(1);
            // Links a page indicator to the pager.
            new ViewPagerIndicatorAttacher(new ViewPagerIndicator(ios_MainActivity.this.pager));
            ios_MainActivity.this.loadingPanel.setVisibility(View.GONE);
        }
    }

    public final class NewsSuggestionsTask extends AsyncTask<String, Void, String> {
        /**
         * Sitemap feed; each url element is read for its news:title, image:loc and loc children.
         */
        public String newsUrl = "https://edition.cnn.com/sitemaps/news.xml";

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final String doInBackground(String... args) {
            try {
                // Replaced before the download, so an early failure leaves an empty list for
                // onPostExecute.
                ios_MainActivity.suggestions = new ArrayList<>();
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                // External entities in the downloaded feed are never resolved
                dBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                Document doc;
                // try-with-resources closes the download stream even when parsing throws.
                try (InputStream feed = new URL(this.newsUrl).openStream()) {
                    doc = dBuilder.parse(new InputSource(feed));
                }
                doc.getDocumentElement().normalize();
                NodeList urls = doc.getElementsByTagName("url");
                // The header row, viewType 0 with empty title, link and image, is added before any
                // article, even when the feed has none.
                ios_MainActivity.this.currentSuggestion = new SuggestionItem();
                ios_MainActivity.this.currentSuggestion.header = "APP SUGGESTIONS";
                ios_MainActivity.this.currentSuggestion.viewType = 0;
                ios_MainActivity.this.currentSuggestion.link = "";
                ios_MainActivity.this.currentSuggestion.icon = ios_MainActivity.this.getDrawableById(R.drawable.siri);
                ios_MainActivity.this.currentSuggestion.title = "";
                ios_MainActivity.this.currentSuggestion.imageUrl = "";
                ios_MainActivity.suggestions.add(ios_MainActivity.this.currentSuggestion);
                for (int i = 0; i < urls.getLength(); i++) {
                    Element url = (Element) urls.item(i);
                    // getElementsByTagName matches descendants by exact tag name, including
                    // prefix; item(0) is null when none exist, which the check below catches.
                    Element title = (Element) url.getElementsByTagName("news:title").item(0);
                    Element image = (Element) url.getElementsByTagName("image:loc").item(0);
                    Element loc = (Element) url.getElementsByTagName("loc").item(0);
                    // An entry without a title, image or link text is skipped.
                    if (title == null || image == null || loc == null || !title.hasChildNodes() || !image.hasChildNodes() || !loc.hasChildNodes()) {
                        continue;
                    }
                    NodeList titleNodes = title.getChildNodes();
                    titleNodes.item(0).getNodeValue();
                    NodeList imageNodes = image.getChildNodes();
                    NodeList textList = loc.getChildNodes();
                    textList.item(0).getNodeValue();
                    ios_MainActivity.this.currentSuggestion = new SuggestionItem();
                    ios_MainActivity.this.currentSuggestion.header = "";
                    ios_MainActivity.this.currentSuggestion.viewType = 1;
                    ios_MainActivity.this.currentSuggestion.icon = ios_MainActivity.this.getDrawableById(R.drawable.siri);
                    // Each value is the first child node of the element, normally its text node.
                    ios_MainActivity.this.currentSuggestion.title = titleNodes.item(0).getNodeValue().toString();
                    ios_MainActivity.this.currentSuggestion.imageUrl = imageNodes.item(0).getNodeValue().toString();
                    ios_MainActivity.this.currentSuggestion.link = textList.item(0).getNodeValue().toString();
                    ios_MainActivity.suggestions.add(ios_MainActivity.this.currentSuggestion);
                    // Set after the first article is added; a feed without usable entries leaves
                    // it false, so the next focus change downloads again.
                    ios_MainActivity.this.suggestionsLoaded = true;
                }
                return null;
            } catch (MalformedURLException e4) {
                e4.printStackTrace();
                return null;
            } catch (ParserConfigurationException e5) {
                e5.printStackTrace();
                return null;
            } catch (IOException e6) {
                e6.printStackTrace();
                return null;
            } catch (SAXException e7) {
                e7.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(String result) {
            try {
                // Wraps the static suggestions list in an adapter. If suggestionList has not been
                // assigned by loadApps yet, the exception is caught and the flag cleared so a
                // later focus change retries.
                ios_MainActivity.this.suggestionList.setAdapter(new SuggestionAdapter(ios_MainActivity.this, ios_MainActivity.suggestions));
            } catch (Exception e) {
                ios_MainActivity.this.suggestionsLoaded = false;
            }
        }
    }

    /**
     * Maps the LTE signal reading to one of the antenna images.
     */
    public final class SignalStrengthListener extends PhoneStateListener {
        public SignalStrengthListener() {
        }

        @Override
        public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            try {
                // Every public method is scanned on each callback and matched by name, so the
                // reading is taken only when the platform's SignalStrength exposes getLteRsrp.
                for (Method method : SignalStrength.class.getMethods()) {
                    if (method.getName().equals("getLteRsrp")) {
                        // RSRP is read through reflection by method name and turned into the LTE ASU
                        // level, RSRP + 140. A reading of −95 gives 45, which shows antenna2.
                        int asu = Integer.parseInt(method.invoke(signalStrength, new Object[0]).toString()) + 140;
                        // Values from 11 to 29 match no branch and keep the previous image. For
                        // example −120 gives 20 and changes nothing, while −45 gives 95 and shows
                        // antenna5.
                        if (asu <= 10) {
                            ios_MainActivity.antennaIcon.setImageResource(R.drawable.antenna1);
                        } else if (asu >= 90) {
                            ios_MainActivity.antennaIcon.setImageResource(R.drawable.antenna5);
                        } else if (asu >= 70) {
                            ios_MainActivity.antennaIcon.setImageResource(R.drawable.antenna4);
                        } else if (asu >= 50) {
                            ios_MainActivity.antennaIcon.setImageResource(R.drawable.antenna3);
                        } else if (asu >= 30) {
                            ios_MainActivity.antennaIcon.setImageResource(R.drawable.antenna2);
                        }
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            } catch (InvocationTargetException e4) {
                e4.printStackTrace();
            }
        }
    }
}
