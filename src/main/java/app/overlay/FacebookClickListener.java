package app.overlay;

import android.content.Intent;
import android.net.Uri;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class FacebookClickListener extends ShortcutClickListener {
    public FacebookClickListener(ios_FloatingWidgetService service) {
        super(service, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com")));
    }
}
