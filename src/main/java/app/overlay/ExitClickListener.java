/*
 * Click handler that ends the activity it was built with by calling finish.
 */
package app.overlay;

import android.app.Activity;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
