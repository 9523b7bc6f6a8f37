package app.overlay;

import android.graphics.drawable.Drawable;

/**
 * One entry of the app pages. Built-in entries have the package name "system".
 */
public final class AppInfo {
    public Drawable icon;
    public String label;
    public String packageName;
    public int page;
}
