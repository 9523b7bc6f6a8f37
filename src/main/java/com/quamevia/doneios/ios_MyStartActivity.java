/*
 * Start screen that sets the status bar color, shows an optional banner loaded with Glide and
 * preloads a native ad into AdHolder. Its blinking start button shows a non-cancelable loading
 * dialog, then after 1.5 s runs the first available ad path in this order: interstitial one, two,
 * three, the fallback ad, or opening the main activity directly. onResume blocks the screen with a
 * retry dialog when there is no connected network. A back press builds an exit dialog and loads a
 * separate native ad, which populateNativeAd lays out inside that dialog. The exit-dialog view,
 * the ad and the ad layouts are static so that listener classes can reach them.
 */
package com.quamevia.doneios;

import app.ads.AdHolder;
import app.ads.InterstitialAdManager;
import app.ads.AdConfig;
import app.ads.StartAdListener;

import app.view.AdViewHolder;

import app.overlay.ExitAdListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ios_MyStartActivity extends AppCompatActivity {
    public InterstitialAdManager interstitialAdManager;
    public ImageView startAppButton;
    /**
     * The static ad fields and exitDialogView are overwritten on each back press; populateNativeAd
     * relies on exitDialogView already holding the inflated exit layout.
     */
    public static AdViewHolder adHolder;
    public static NativeAd nativeAd;
    public FloatingActionButton calculatorFab;
    public Dialog floatingDialog;
    public static NativeAdLayout adPlaceholder;
    public static View exitDialogView;
    public static LinearLayout nativeAdView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the translucent flag and allowing the window to draw system bar backgrounds
        // lets the next line's status bar color show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        setContentView(R.layout.ios_activity_start);
        ImageView banner = (ImageView) findViewById(R.id.bytesBanner);
        // The banner is shown only when bannerUrl is neither empty nor "0"; otherwise it is
        // hidden, but it still gets a click listener below.
        if (!AdConfig.bannerUrl.equals("") && !AdConfig.bannerUrl.equals("0")) {
            // Load the banner image with Glide
            RequestManager requestManager = Glide.with(this);
            requestManager.as(Drawable.class).load(AdConfig.bannerUrl).into(banner);
        } else {
            banner.setVisibility(View.GONE);
        }
        banner.setOnClickListener(new app.ads.BannerClickListener(this));
        startAppButton =  (ImageView) findViewById(R.id.start_app);

        interstitialAdManager = new InterstitialAdManager(this);

        // The start-screen native ad is stored in AdHolder's static field, and its listener
        // receives this activity.
        AdHolder.nativeAd = new NativeAd(this, AdConfig.placementId);
        StartAdListener nativeAdListener = new StartAdListener(this);
        AdHolder.nativeAd.loadAd(
                AdHolder.nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        // Post a delayed task after 15 minutes (900000 ms)
        new Handler(Looper.getMainLooper()).postDelayed(new app.ads.AdTimeoutRunnable(this), 900000L);
        // Load the blinking animation
        Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
        // Set the blinking animation to the button
        startAppButton.startAnimation(blinkAnimation);
        startAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // The press animation only plays; navigation waits for the ad runnable chosen
                // below.
                Animation animation = AnimationUtils.loadAnimation(ios_MyStartActivity.this, R.anim.viewpush);

                view.startAnimation(animation);

                Intent intent = new Intent(ios_MyStartActivity.this, ios_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent to open ios_MainActivity is parked on the manager, with NEW_TASK set,
                // so the later ad runnables can start it.
                interstitialAdManager.pendingIntent = intent;
                Activity activity = interstitialAdManager.activity;
                // Show loading dialog while ad loads
                interstitialAdManager.loadingDialog = new Dialog(interstitialAdManager.activity);
                interstitialAdManager.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View loadingView = interstitialAdManager.activity.getLayoutInflater().inflate(R.layout.ios_dialod_ads, null);
                interstitialAdManager.loadingDialog.setContentView(loadingView);
                // With both cancel paths off, the loading dialog stays up until code closes it.
                interstitialAdManager.loadingDialog.setCanceledOnTouchOutside(false);
                interstitialAdManager.loadingDialog.setCancelable(false);
                interstitialAdManager.loadingDialog.show();

                // Try to show placement 1 interstitial first
                if (interstitialAdManager.firstInterstitial != null && interstitialAdManager.firstInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new app.ads.FirstInterstitialRunnable(interstitialAdManager), 1500);
                }
                // If not ready, try placement 2
                else if (interstitialAdManager.secondInterstitial != null && interstitialAdManager.secondInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new app.ads.SecondInterstitialRunnable(interstitialAdManager), 1500);
                }
                // If not ready, try placement 3
                else if (interstitialAdManager.thirdInterstitial != null && interstitialAdManager.thirdInterstitial.isAdLoaded()) {
                    new Handler().postDelayed(new app.ads.ThirdInterstitialRunnable(interstitialAdManager), 1500);
                }
                // If no interstitials ready, show fallback ad
                else if (interstitialAdManager.fallbackAd != null) {
                    // The fallback ad is chosen whenever it is non-null, without a loaded check,
                    // and its runnable receives the activity captured above.
                    new Handler().postDelayed(new app.ads.ActivityFallbackRunnable(interstitialAdManager, activity), 1500);
                }
                // If fallback not ready either, just open main activity
                else {
                    // With no ad available, the runnable gets the intent so the main activity
                    // still opens after 1.5 s.
                    new Handler().postDelayed(new app.ads.IntentFallbackRunnable(interstitialAdManager, intent), 1500);
                }
            }
        });

        calculatorFab = (FloatingActionButton)findViewById(R.id.fab_calculator);
        calculatorFab.setVisibility(View.VISIBLE);
        // The calculator button starts an activity through a listener that receives this activity.
        calculatorFab.setOnClickListener(new app.overlay.StartActivityClickListener(this));
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected; no active network
        // gives false.
        return(activeNetwork != null && activeNetwork.isConnected());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so each resume without a network builds and shows another
        // dialog.
        if(!isNetworkAvailable()){
            Dialog pop = new Dialog(this);
            pop.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View dialog = getLayoutInflater().inflate(R.layout.ios_dialoginternet, null);
            Rect displayRectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // The dialog is at least 90% of the visible frame width, for example 972 px for a 1080
            // px frame.
            dialog.setMinimumWidth((int)(displayRectangle.width() * 0.9f));
            pop.setContentView(dialog);
            pop.setCanceledOnTouchOutside(false);
            pop.setCancelable(false);

            View retry = pop.findViewById(R.id.retry);
            // The dialog cannot be dismissed by touch or back, so the retry listener, which gets
            // the dialog, is the only way out.
            retry.setOnClickListener(new app.overlay.RetryClickListener(this, pop));

            pop.show();
        }
    }
    /**
     * Static and takes the activity, so callers outside the class can open the right-aligned,
     * dismissible dialog and make the calculator button visible.
     */
    public static void showFloatingDialog(ios_MyStartActivity activity) {
        activity.floatingDialog = new Dialog(activity);
        activity.floatingDialog.setContentView(R.layout.star_floting);
        activity.floatingDialog.setCancelable(true);
        activity.floatingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        activity.floatingDialog.setCanceledOnTouchOutside(true);
        activity.floatingDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        activity.floatingDialog.getWindow().setGravity(Gravity.RIGHT);
        activity.floatingDialog.getWindow().setElevation(1);
        // Applies the platform slide-in-left animation as the dialog's window animation before it
        // is shown.
        activity.floatingDialog.getWindow().getAttributes().windowAnimations = android.R.anim.slide_in_left;
        activity.floatingDialog.show();

        View privacyTextView = activity.floatingDialog.findViewById(R.id.privacy);
        // The privacy view is looked up from the dialog's content set above and gets a listener
        // with the activity.
        privacyTextView.setOnClickListener(new app.overlay.PrivacyClickListener(activity));

        activity.calculatorFab.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the exit dialog with a native ad; exitDialogView must already be inflated by
     * onBackPressed.
     */
    public static void populateNativeAd(NativeAd nativeAd, Activity activity) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        adPlaceholder = exitDialogView.findViewById(R.id.fl_adplaceholder);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.ios_fb_native, adPlaceholder, false);
        adPlaceholder.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = (LinearLayout) exitDialogView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adPlaceholder);
        // Clearing the container first leaves exactly one options view, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public final void onBackPressed() {
        // Replaces the default back behaviour: every press builds a new exit dialog and requests a
        // new native ad.
        Dialog pop = new Dialog(this);
        pop.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Stored in the static field so populateNativeAd can find the placeholder and ad choices
        // container in this dialog.
        exitDialogView = getLayoutInflater().inflate(R.layout.ios_exit_dialog, null);
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        exitDialogView.setMinimumWidth((int)(displayRectangle.width() * 0.9f));
        pop.setContentView(exitDialogView);
        pop.setCanceledOnTouchOutside(false);
        // Back and outside touches cannot close the dialog; only the yes and no listeners act on
        // it.
        pop.setCancelable(false);

        TextView yes = pop.findViewById(R.id.yes);
        TextView no = pop.findViewById(R.id.no);

        // Load the native ad for the exit dialog
        nativeAd = new NativeAd(this, AdConfig.placementId);
        ExitAdListener nativeAdListener = new ExitAdListener(this);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        // Post a delayed task after 15 minutes (900000 ms)
        new Handler(Looper.getMainLooper()).postDelayed(new app.overlay.ExitTimeoutRunnable(this), 900000L);

        // "Yes" is handled by ExitClickListener with the activity, and "no" by
        // DismissClickListener, which also gets the dialog.
        yes.setOnClickListener(new app.overlay.ExitClickListener(this));

        no.setOnClickListener(new app.overlay.DismissClickListener(this, pop));

        pop.show();
    }
}
