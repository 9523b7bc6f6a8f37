package app.overlay;

import android.app.Dialog;
import android.view.View;

import com.quamevia.doneios.ios_MyStartActivity;

/**
 * Closes the offline dialog, and shows it again while the network is still missing.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ios_MyStartActivity activity;
    public final Dialog dialog;

    public RetryClickListener(ios_MyStartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (!activity.isNetworkAvailable()) {
            dialog.show();
        }
    }
}
