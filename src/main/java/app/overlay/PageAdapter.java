/*
 * Binds each app page of a RecyclerView to a GridLayout filled with the icon and label of every
 * entry in ios_MainActivity.apps whose page field equals that page's position. The pages list only
 * fixes how many pages there are; the entries come from the shared static list. A tap on an entry
 * goes to open, which uses a launch intent for installed apps, or, for entries whose package name
 * is system, either starts ios_FloatingWidgetService or asks builtInIntent for the label's intent.
 * builtInIntent is static and is also used by the assistive popup's shortcut listeners.
 */
package app.overlay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamevia.doneios.R;
import com.quamevia.doneios.ios_FloatingWidgetService;
import com.quamevia.doneios.ios_MainActivity;

import java.util.ArrayList;

/**
 * One item per app page, showing the entries of ios_MainActivity.apps on that page, four to a row.
 */
public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
    public final Context context;
    public final ArrayList<AppEntryList> pages;

    public PageAdapter(Context context, ArrayList<AppEntryList> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public final int getItemCount() {
        return pages.size();
    }

    @Override
    public final PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.ios_app_page, parent, false));
    }

    @Override
    public final void onBindViewHolder(PageHolder holder, int position) {
        GridLayout grid = (GridLayout) holder.itemView;
        // Holders are recycled across positions, so without clearing, the entries of a previously
        // bound page would stay in the grid.
        grid.removeAllViews();
        // Every bind scans the whole app list; with 40 apps, binding any one page checks all 40.
        for (final AppInfo app : ios_MainActivity.apps) {
            if (app.page != position) {
                continue;
            }
            View entry = LayoutInflater.from(context).inflate(R.layout.ios_app_item, grid, false);
            ((ImageView) entry.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
            ((TextView) entry.findViewById(R.id.app_label)).setText(app.label);
            // The lambda captures this loop's app, so each entry opens its own app.
            entry.setOnClickListener(view -> open(app));
            // Zero width with column weight 1 makes the columns split the row evenly instead of
            // sizing to their content.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(entry, params);
        }
    }

    /**
     * Opens an installed app by its launch intent, or a built-in entry by what its label stands for.
     */
    public final void open(AppInfo app) {
        Intent intent;
        // Any package name other than system is treated as an installed app.
        if (!app.packageName.equals("system")) {
            // Returns null when the package is not installed or has no launcher activity; the null
            // check below handles that.
            intent = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
        } else if (app.label.equals("Assistive")) {
            // The Assistive entry starts the overlay service instead of an activity, so it returns
            // before the activity path.
            context.startService(new Intent(context, ios_FloatingWidgetService.class));
            return;
        } else {
            intent = builtInIntent(app.label);
        }
        // Null covers both a missing launch intent and a label that builtInIntent does not know.
        if (intent == null) {
            return;
        }
        try {
            // NEW_TASK is added because the context may not be an activity; a missing handler is
            // swallowed, so the tap does nothing.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The intent that a built-in entry's label stands for; the assistive popup's shortcuts use it too.
     */
    public static Intent builtInIntent(String label) {
        // Labels must match exactly, including case and the space in App Store; a switch on a null
        // String throws NullPointerException.
        switch (label) {
            case "Photos":
                // A selector intent lets the system choose an app of the category, here a gallery
                // app for Photos.
                return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY);
            case "Camera":
                return new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            case "Music":
                return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC);
            case "Maps":
                return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MAPS);
            case "Clock":
                return new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            case "YouTube":
                // Web entries open the site's address with a view intent, handled by a browser or
                // by an app that claims the link.
                return web("https://www.youtube.com");
            case "Mail":
                return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
            case "App Store":
                return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET);
            case "Safari":
                return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            case "Facebook":
                return web("https://www.facebook.com");
            case "Messenger":
                return web("https://www.messenger.com");
            case "Instagram":
                return web("https://www.instagram.com");
            // Unknown labels give null, which open treats as nothing to start.
            default:
                return null;
        }
    }

    private static Intent web(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * onBindViewHolder casts the item view to GridLayout, so the ios_app_page layout's root must
     * be one.
     */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public PageHolder(View itemView) {
            super(itemView);
        }
    }
}
