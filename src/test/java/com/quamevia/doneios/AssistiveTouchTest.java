/*
 * Robolectric tests of the floating button and popup run by ios_FloatingWidgetService. Each test
 * opens ios_MainActivity with overlay drawing allowed, takes the service intent that activity
 * issued, and creates and starts the service from it, so the service begins as the home screen
 * would start it. The button's position is read from its window layout params, touches go to
 * rootContainer, and timed behaviour (the edge snap and the button reappearing) is checked around
 * Launch.idleFor calls.
 */
package com.quamevia.doneios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.state.OverlayState;

@RunWith(RobolectricTestRunner.class)
public class AssistiveTouchTest {
    private ios_FloatingWidgetService service;

    @Before
    public void startFromHome() {
        widget.OverlayState.started = false;
        OverlayState.serviceStarted = false;
        // With the permission granted, the activity starts the service instead of opening the
        // permission screen.
        ShadowSettings.setCanDrawOverlays(true);
        ios_MainActivity home = Robolectric.buildActivity(ios_MainActivity.class, Launch.homeIntent()).setup().get();
        Intent intent = shadowOf(home).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1.
        service = Robolectric.buildService(ios_FloatingWidgetService.class, intent).create().startCommand(0, 1).get();
        Launch.idleFor(0);
    }

    @After
    public void reset() {
        widget.OverlayState.started = false;
    }

    private WindowManager.LayoutParams button() {
        // The returned params are the view's own object, so a test can move the button by writing
        // x and y into them.
        return (WindowManager.LayoutParams) ios_FloatingWidgetService.assistiveView.getLayoutParams();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time, event time and meta state are left plain, since only the action and position
        // matter here.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        service.rootContainer.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Presses at y 500, moves to toX and 20 px lower, and lifts there, so the button sits at (toX,
     * 520) until it snaps.
     */
    private void drag(int fromX, int toX) {
        touch(MotionEvent.ACTION_DOWN, fromX, 500);
        touch(MotionEvent.ACTION_MOVE, toX, 520);
        touch(MotionEvent.ACTION_UP, toX, 520);
    }

    @Test
    public void startsWithAHiddenPopupAndTheButtonWindowAndDestroyRemovesBoth() {
        assertTrue(OverlayState.serviceStarted);
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(ios_FloatingWidgetService.windowManager);
        assertTrue(windows.getViews().contains(ios_FloatingWidgetService.popupView));
        assertTrue(windows.getViews().contains(ios_FloatingWidgetService.assistiveView));
        assertEquals(View.GONE, service.popupContainer.getVisibility());
        // The button starts on the left edge at y 500.
        assertEquals(0, button().x);
        assertEquals(500, button().y);
        // onDestroy is called directly, so the test itself checks that both windows are removed.
        service.onDestroy();
        assertFalse(windows.getViews().contains(ios_FloatingWidgetService.popupView));
        assertFalse(windows.getViews().contains(ios_FloatingWidgetService.assistiveView));
    }

    @Test
    public void tapOpensThePopupAndItsBackgroundClosesIt() {
        // A down and an up at one point, with no move between them, count as a tap.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.VISIBLE, service.popupContainer.getVisibility());
        assertEquals(View.GONE, ios_FloatingWidgetService.assistiveImage.getVisibility());
        service.popupContainer.performClick();
        assertEquals(View.GONE, service.popupContainer.getVisibility());
        // The button comes back exactly 100 idleFor units after the popup closes: it is still gone
        // at 99 and visible after one more.
        Launch.idleFor(99);
        assertEquals(View.GONE, ios_FloatingWidgetService.assistiveImage.getVisibility());
        Launch.idleFor(1);
        assertEquals(View.VISIBLE, ios_FloatingWidgetService.assistiveImage.getVisibility());
    }

    @Test
    public void popupShortcutsOpenTheirTargets() {
        // Each row pairs a shortcut view with the intent it should start. filterEquals ignores
        // extras and flags, so the new-task flag is checked on its own.
        Object[][] shortcuts = {
                {service.btnHomeLayout, new Intent(service, ios_MainActivity.class)},
                {service.settingLayout, new Intent(Settings.ACTION_SECURITY_SETTINGS)},
                {service.cameraLayout, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)},
                {service.instagramLayout, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com"))},
                {service.facebookLayout, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com"))},
                {service.messengerLayout, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.messenger.com"))}};
        for (Object[] shortcut : shortcuts) {
            // The popup is reopened before each click because every shortcut is expected to close
            // it.
            service.popupContainer.setVisibility(View.VISIBLE);
            ((View) shortcut[0]).performClick();
            Intent started = shadowOf(service).getNextStartedActivity();
            assertTrue(((Intent) shortcut[1]).filterEquals(started));
            // A Service has no task of its own, so an activity started from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals(View.GONE, service.popupContainer.getVisibility());
        }
    }

    @Test
    public void dragMovesTheButtonAndReleaseSnapsItToTheNearerEdge() {
        int width = ios_FloatingWidgetService.assistiveView.getWidth();
        // half is the screen midpoint. On a 480 px screen, a drop at x 240 snaps back to 0, while
        // 241 snaps to 480 minus the button width, so a tie goes to the left edge.
        int half = service.screenSize.x / 2;
        drag(0, half);
        assertEquals(half, button().x);
        assertEquals(520, button().y);
        Launch.idleFor(1000);
        assertEquals(0, button().x);

        drag(0, half + 1);
        Launch.idleFor(1000);
        assertEquals(service.screenSize.x - width, button().x);
        // A drag, unlike a tap, leaves the popup closed.
        assertEquals(View.GONE, service.popupContainer.getVisibility());
    }

    @Test
    public void orientationChangeKeepsTheButtonOnScreen() {
        WindowManager.LayoutParams params = button();
        params.x = 100;
        params.y = 400;
        // +land switches the Robolectric configuration to landscape before the service is told of
        // the change.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = service.getResources().getConfiguration();
        service.onConfigurationChanged(landscape);
        Launch.idleFor(1000);
        int height = ios_FloatingWidgetService.assistiveView.getHeight();
        // The button is expected to sit one snap margin above the bottom and against the right
        // edge. With screen height 480, button height 100 and margin 20, y becomes 360.
        assertEquals(service.screenSize.y - height - service.getSnapMargin(), button().y);
        assertEquals(service.screenSize.x - ios_FloatingWidgetService.assistiveView.getWidth(), button().x);
        assertTrue(button().y + height <= service.screenSize.y);
    }
}
