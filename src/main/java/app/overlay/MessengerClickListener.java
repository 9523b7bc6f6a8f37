/*
 * Popup shortcut that opens the Messenger web address through builtInIntent.
 */
package app.overlay;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class MessengerClickListener extends ShortcutClickListener {
    public MessengerClickListener(ios_FloatingWidgetService service) {
        super(service, PageAdapter.builtInIntent("Messenger"));
    }
}
