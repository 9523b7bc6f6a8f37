package com.quamevia.doneios;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app's screens the way Android does: the launcher activity from the manifest, and
 * the home screen from the intent that the start screen sends.
 */
final class Launch {
    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<ios_MyStartActivity> startScreen() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(ios_MyStartActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(ios_MyStartActivity.class, launch).setup();
    }

    /** The intent that the start button hands on once no ad is left to show. */
    static Intent homeIntent() {
        ios_MyStartActivity start = startScreen().get();
        start.interstitialAdManager.firstInterstitial = null;
        start.interstitialAdManager.secondInterstitial = null;
        start.interstitialAdManager.thirdInterstitial = null;
        start.interstitialAdManager.fallbackAd = null;
        start.startAppButton.performClick();
        idleFor(1500);
        return shadowOf(start).getNextStartedActivity();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work that ends on a background thread. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
