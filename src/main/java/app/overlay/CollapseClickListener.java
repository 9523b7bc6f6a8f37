/*
 * Click handler that only collapses the assistive popup through the service's hidePopup, starting
 * nothing.
 */
package app.overlay;

import android.view.View;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class CollapseClickListener implements View.OnClickListener {
    public final ios_FloatingWidgetService service;

    public CollapseClickListener(ios_FloatingWidgetService service) {
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        service.hidePopup();
    }
}
