package app.overlay;

import android.content.Intent;
import android.net.Uri;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class MessengerClickListener extends ShortcutClickListener {
    public MessengerClickListener(ios_FloatingWidgetService service) {
        super(service, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.messenger.com")));
    }
}
