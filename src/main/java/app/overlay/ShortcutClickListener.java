/*
 * Subclasses only pass an intent to the constructor; click handling is final here.
 */
package app.overlay;

import android.content.Intent;
import android.view.View;

import com.quamevia.doneios.ios_FloatingWidgetService;

/**
 * Opens a popup shortcut's target from the service and collapses the popup.
 */
public class ShortcutClickListener implements View.OnClickListener {
    public final ios_FloatingWidgetService service;
    public final Intent intent;

    public ShortcutClickListener(ios_FloatingWidgetService service, Intent intent) {
        this.service = service;
        // NEW_TASK is needed because the intent is started from a service; addFlags changes the
        // passed intent itself and returns it.
        this.intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public final void onClick(View view) {
        service.startActivity(intent);
        // The popup is collapsed after the start call, in both cases.
        service.hidePopup();
    }
}
