/*
 * The drag's start positions and its dragging flag live in fields of the service, not in the
 * listener. A gesture runs as a DOWN that records them, MOVEs that offset the window from them,
 * and an UP that snaps to an edge only if the move passed dragOffset.
 */
package app.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quamevia.doneios.ios_FloatingWidgetService;

/**
 * A single tap opens the popup; a drag moves the button's window, which snaps to the nearer edge
 * when released.
 */
public final class WidgetTouchListener implements View.OnTouchListener {
    public final ios_FloatingWidgetService service;

    public WidgetTouchListener(ios_FloatingWidgetService service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The gesture detector sees every event first; when it returns true the popup opens, the
        // button image hides and drag handling is skipped for that event.
        if (service.gestureDetector.onTouchEvent(event)) {
            service.popupContainer.setVisibility(View.VISIBLE);
            ios_FloatingWidgetService.assistiveImage.setVisibility(View.GONE);
            return true;
        }
        WindowManager.LayoutParams params = service.assistiveLayoutParams;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Later moves are offsets from these start values, not from the previous event.
                service.initialX = params.x;
                service.initialY = params.y;
                service.touchStartX = (int) event.getRawX();
                service.touchStartY = (int) event.getRawY();
                service.isDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - service.touchStartX;
                int dy = (int) event.getRawY() - service.touchStartY;
                // A move counts as a drag once either axis passes dragOffset; with dragOffset 10,
                // a 6 px wobble leaves isDragging false, so release does not snap.
                if (Math.abs(dx) > service.dragOffset || Math.abs(dy) > service.dragOffset) {
                    service.isDragging = true;
                }
                // The window follows the finger even below the threshold.
                params.x = service.initialX + dx;
                params.y = service.initialY + dy;
                ios_FloatingWidgetService.windowManager.updateViewLayout(ios_FloatingWidgetService.assistiveView, params);
                return true;
            case MotionEvent.ACTION_UP:
                if (service.isDragging) {
                    // snapToEdge gets the last x set during the move.
                    service.snapToEdge(params.x);
                }
                return true;
            default:
                // Other actions, such as cancel, return false and are left to the view.
                return false;
        }
    }
}
