// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// the view an ad's image goes into.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
