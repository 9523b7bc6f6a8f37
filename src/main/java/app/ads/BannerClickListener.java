/*
 * Click handler that opens AdConfig.bannerLink with a view intent started from the held activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    public final Activity activity;

    public BannerClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The link is read from the static field at each click, so a later change to bannerLink
        // takes effect.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.bannerLink)));
    }
}
