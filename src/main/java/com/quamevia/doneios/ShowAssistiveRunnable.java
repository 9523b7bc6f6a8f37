/*
 * When run, makes the service's static assistive image visible; hidePopup posts it with a 100 ms
 * delay.
 */
package com.quamevia.doneios;

import android.view.View;

public final class ShowAssistiveRunnable implements Runnable{
    @Override
    public final void run() {
        ios_FloatingWidgetService.assistiveImage.setVisibility(View.VISIBLE);
    }
}
