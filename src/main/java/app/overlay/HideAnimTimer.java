package app.overlay;

import android.os.CountDownTimer;
import android.view.WindowManager;

import com.quamevia.doneios.ios_FloatingWidgetService;

/**
 * Slides the assistive button's window from x to the left edge.
 */
public final class HideAnimTimer extends CountDownTimer {
    public final int startX;

    public HideAnimTimer(int x) {
        super(500, 5);
        this.startX = x;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        moveTo((int) (startX * millisUntilFinished / 500));
    }

    @Override
    public final void onFinish() {
        moveTo(0);
    }

    /**
     * Moves the assistive button's window to x.
     */
    public static void moveTo(int x) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ios_FloatingWidgetService.assistiveView.getLayoutParams();
        params.x = x;
        ios_FloatingWidgetService.windowManager.updateViewLayout(ios_FloatingWidgetService.assistiveView, params);
    }
}
