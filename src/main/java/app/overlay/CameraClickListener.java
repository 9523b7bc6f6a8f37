package app.overlay;

import android.content.Intent;
import android.provider.MediaStore;

import com.quamevia.doneios.ios_FloatingWidgetService;

public final class CameraClickListener extends ShortcutClickListener {
    public CameraClickListener(ios_FloatingWidgetService service) {
        super(service, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }
}
