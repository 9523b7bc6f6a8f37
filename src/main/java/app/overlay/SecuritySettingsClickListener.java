/*
 * Popup shortcut that opens the system security settings screen through ShortcutClickListener,
 * then collapses the popup.
 */
package app.overlay;

import android.content.Intent;
import android.provider.Settings;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class SecuritySettingsClickListener extends ShortcutClickListener {
    public SecuritySettingsClickListener(ios_FloatingWidgetService service) {
        super(service, new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
