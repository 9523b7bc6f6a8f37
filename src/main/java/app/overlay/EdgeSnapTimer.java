package app.overlay;

import android.os.CountDownTimer;

import com.quamevia.doneios.ios_FloatingWidgetService;

/**
 * Slides the assistive button's window from x to the right edge: the screen width less the
 * button's width.
 */
public final class EdgeSnapTimer extends CountDownTimer {
    public final int startX;
    public final int edgeX;

    public EdgeSnapTimer(ios_FloatingWidgetService service, int x) {
        super(500, 5);
        this.startX = x;
        this.edgeX = service.screenSize.x - ios_FloatingWidgetService.assistiveView.getWidth();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        HideAnimTimer.moveTo((int) (edgeX + (startX - edgeX) * millisUntilFinished / 500));
    }

    @Override
    public final void onFinish() {
        HideAnimTimer.moveTo(edgeX);
    }
}
