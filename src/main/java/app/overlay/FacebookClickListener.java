/*
 * Popup shortcut that opens the Facebook web address through builtInIntent.
 */
package app.overlay;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class FacebookClickListener extends ShortcutClickListener {
    public FacebookClickListener(ios_FloatingWidgetService service) {
        super(service, PageAdapter.builtInIntent("Facebook"));
    }
}
