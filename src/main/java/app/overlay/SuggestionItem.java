package app.overlay;

import android.graphics.drawable.Drawable;

/**
 * A news widget row: viewType 0 is the header, 1 a news item.
 */
public final class SuggestionItem {
    public String header;
    public int viewType;
    public String link;
    public Drawable icon;
    public String title;
    public String imageUrl;
}
