/*
 * Popup shortcut that opens the Instagram web address through builtInIntent.
 */
package app.overlay;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class InstagramClickListener extends ShortcutClickListener {
    public InstagramClickListener(ios_FloatingWidgetService service) {
        super(service, PageAdapter.builtInIntent("Instagram"));
    }
}
