/*
 * Click handler that passes the held activity to the static
 * ios_MyStartActivity.showFloatingDialog.
 */
package app.overlay;

import android.view.View;

import com.quamevia.doneios.ios_MyStartActivity;

public final class StartActivityClickListener implements View.OnClickListener {
    public final ios_MyStartActivity activity;

    public StartActivityClickListener(ios_MyStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ios_MyStartActivity.showFloatingDialog(activity);
    }
}
