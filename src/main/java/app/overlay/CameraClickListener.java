/*
 * Popup shortcut that opens the still-image camera through builtInIntent's Camera case.
 */
package app.overlay;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class CameraClickListener extends ShortcutClickListener {
    public CameraClickListener(ios_FloatingWidgetService service) {
        super(service, PageAdapter.builtInIntent("Camera"));
    }
}
