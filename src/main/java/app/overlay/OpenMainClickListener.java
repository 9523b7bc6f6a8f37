/*
 * Popup shortcut that starts ios_MainActivity from the service as a new task, then collapses the
 * popup.
 */
package app.overlay;

import android.content.Intent;

import com.quamevia.doneios.ios_FloatingWidgetService;
import com.quamevia.doneios.ios_MainActivity;

public final class OpenMainClickListener extends ShortcutClickListener {
    public OpenMainClickListener(ios_FloatingWidgetService service) {
        super(service, new Intent(service, ios_MainActivity.class));
    }
}
