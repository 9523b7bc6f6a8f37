/*
 * Runs a floating overlay made of two windows: a small assistive button and a full-screen popup.
 * Both are added to the window manager in onCreate and removed in onDestroy. Taps on popup entries
 * and touches on the button go to listener classes that receive this service. The window managers,
 * views and assistive image are static, which lets ShowAssistiveRunnable reach the image without a
 * service reference. On a configuration change the button is pulled back inside the new screen
 * size and may be snapped to an edge through timer classes. onCreate also sets
 * OverlayState.serviceStarted to true.
 */
package com.quamevia.doneios;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.state.OverlayState;

import app.overlay.HideAnimTimer;
import app.overlay.EdgeSnapTimer;

public class ios_FloatingWidgetService  extends Service implements View.OnClickListener {
    public WindowManager.LayoutParams assistiveLayoutParams;
    public int assistiveWindowType;
    public RelativeLayout rootContainer;
    public RelativeLayout popupContainer;
    public static ImageView assistiveImage;
    public int touchStartX, touchStartY, initialX, initialY;
    public GestureDetector gestureDetector;
    // Window Manager
    public static WindowManager windowManager, popupWindowManager;
    public static View assistiveView, popupView;
    /**
     * Reused as the current display size in pixels and refreshed in onCreate and
     * onConfigurationChanged.
     */
    public Point screenSize = new Point();
    public LinearLayout btnHomeLayout, messengerLayout, facebookLayout, instagramLayout, cameraLayout, settingLayout;
    public WindowManager.LayoutParams popupLayoutParams;
    public int popupWindowType;
    public int dragOffset = 0;
    public boolean isDragging = false;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Check if Assistive Layout out of bounds
        windowManager.getDefaultDisplay().getSize(screenSize);

        WindowManager.LayoutParams assistiveParams = (WindowManager.LayoutParams) assistiveView.getLayoutParams();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Remove Y bound
            if (assistiveParams.y + assistiveView.getHeight() + getSnapMargin() > screenSize.y) {
                // Moves the button up so its bottom plus the snap margin fits the height. For
                // example, with height 1080, view 150 and margin 66, y = 900 gives 1116 > 1080, so
                // y becomes 1080 - 216 = 864.
                assistiveParams.y = screenSize.y - (assistiveView.getHeight() + getSnapMargin());
                windowManager.updateViewLayout(assistiveView, assistiveParams);
            }
            // Remove X bound
            if (assistiveParams.x != 0 && assistiveParams.x < screenSize.x) {
                // A button at x 0 is already on the left edge and is left alone; any other x below
                // the new width is re-snapped.
                snapToEdge(screenSize.x);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait only a button that ended up past the right edge is snapped back.
            if (assistiveParams.x > screenSize.x) {
                snapToEdge(screenSize.x);
            }
        }
    }
    @Override public final void onCreate() {
        super.onCreate();
        OverlayState.serviceStarted = true;
        // Both static managers come from the same window service; windowManager owns the button
        // window and popupWindowManager owns the popup window.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        popupWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getSize(screenSize);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.ios_assistive_popup,null);
        // Adding the view to the window.
        popupWindowType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // The popup covers the whole screen from the top-left. FLAG_NOT_FOCUSABLE keeps key input
        // with the window underneath, and the window type is TYPE_SYSTEM_ERROR before Android O
        // and TYPE_APPLICATION_OVERLAY from O on.
        popupLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT,
                popupWindowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        popupLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        popupLayoutParams.x = 0;
        popupLayoutParams.y = 0;

        popupContainer = popupView.findViewById(R.id.popup);
        btnHomeLayout = popupView.findViewById(R.id.btnHome);
        instagramLayout = popupView.findViewById(R.id.instagram);
        facebookLayout = popupView.findViewById(R.id.facebook);
        messengerLayout = popupView.findViewById(R.id.messenger);
        cameraLayout = popupView.findViewById(R.id.camera);
        settingLayout = popupView.findViewById(R.id.setting);
        // If adding the popup with the first window type throws, it is retried once with
        // TYPE_PHONE; a second failure propagates out of onCreate.
        try {
            popupWindowManager.addView(popupView, popupLayoutParams);
        }catch (Exception e)
        {
            popupWindowType = WindowManager.LayoutParams.TYPE_PHONE;
            popupLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT,
                    popupWindowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            popupWindowManager.addView(popupView, popupLayoutParams);
        }
        // The button window uses WRAP_CONTENT so it is only as big as the layout, with the same
        // version-based window type as the popup.
        assistiveView = inflater.inflate(R.layout.ios_assistive_layout, null);
        assistiveWindowType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Adding the view to the window.

        assistiveLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                assistiveWindowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        assistiveLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        assistiveLayoutParams.x = 0;
        // Starts on the left edge, 500 px below the top, since gravity makes x and y offsets from
        // the top-left.
        assistiveLayoutParams.y = 500;

        rootContainer = assistiveView.findViewById(R.id.root_container);
        assistiveImage = assistiveView.findViewById(R.id.assistive_touch);
        // The button is added with no fallback window type, unlike the popup.
        windowManager.addView(assistiveView, assistiveLayoutParams);
        // The listener answers true for every single tap-up, reporting the tap as handled.
        gestureDetector = new GestureDetector(this, new SingleTapListener());
        // rootContainer is the view whose touch listener is set below.
        rootContainer.setVisibility(View.VISIBLE);

        btnHomeLayout.setOnClickListener(
                 new app.overlay.OpenMainClickListener(this));

        settingLayout.setOnClickListener(
                 new app.overlay.SecuritySettingsClickListener(this));
        cameraLayout.setOnClickListener(
                 new app.overlay.CameraClickListener(this));

        instagramLayout.setOnClickListener(
                 new app.overlay.InstagramClickListener(this));
        facebookLayout.setOnClickListener(
                 new app.overlay.FacebookClickListener(this));

        messengerLayout.setOnClickListener(
                 new app.overlay.MessengerClickListener(this));

        // A tap on the popup's background goes to CollapseClickListener; the entry layouts above
        // each get their own listener.
        popupContainer.setOnClickListener(
                 new app.overlay.CollapseClickListener(this));
        // All touches on the button go to WidgetTouchListener, which receives the service and so
        // its fields.
        rootContainer.setOnTouchListener(
                 new app.overlay.WidgetTouchListener(this));
    }

    // Hide the popup and show the assistive image again
    public final void hidePopup() {
        // Only the popup content becomes GONE; the full-screen popup window itself stays attached.
        popupContainer.setVisibility(View.GONE);
        // Show the assistive image after 100 milliseconds
        new Handler().postDelayed(new ShowAssistiveRunnable(),100);
    }
    /**
     * Converts 25 dp to pixels, rounding up, so a density of 2.75 gives ceil(68.75) = 69 px.
     */
    public final int getSnapMargin() {
            // Get Display Density
            DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
            // Margin (25dp)
            return (int) Math.ceil(25 * metrics.density);
    }
    /**
     * The left or right half of the screen decides which timer runs; a positive width is assumed.
     */
    public final void snapToEdge(final int x_cord) {
        // Left margin
        if (x_cord <= screenSize.x / 2) {
            // x at or left of the midpoint, for example 540 on a 1080 px width, starts a
            // HideAnimTimer with that x.
            new HideAnimTimer(x_cord).start();
        // Right margin
        } else {
            // x past the midpoint, for example 541 of 1080, starts an EdgeSnapTimer that also gets
            // the service.
            new EdgeSnapTimer(this,x_cord).start();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started.
        return null;
    }

    public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks on views that use this service as their listener are only logged.
        Log.d("hey","ddddddddd");
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes both windows that onCreate added, so onCreate must have finished adding them.
        windowManager.removeView(assistiveView);
        popupWindowManager.removeView(popupView);
    }
}
