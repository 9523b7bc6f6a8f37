/*
 * Click handler that opens the address in the privacy_policy_url string resource with a view
 * intent; the string is read from resources at each click.
 */
package app.overlay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quamevia.doneios.R;

public final class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
