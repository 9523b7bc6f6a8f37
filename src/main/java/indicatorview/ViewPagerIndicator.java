/*
 * Draws a centred row of small square views, one per adapter page, and colours the dot at the
 * selected position white and the rest grey. The constructor reads the page count from the pager's
 * adapter once, so the adapter must be set before the indicator is built. It then marks the
 * pager's current item.
 */
package indicatorview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of the ViewPager; the current page's dot is marked.
 */
public final class ViewPagerIndicator extends LinearLayout {
    public final ViewPager pager;

    public ViewPagerIndicator(ViewPager pager) {
        super(pager.getContext());
        this.pager = pager;
        setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels. At density 2.0 each dot is 16 px square, with 8 px side margins
        // and 16 px above and below.
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            addView(new View(getContext()), params);
        }
        select(pager.getCurrentItem());
    }

    /**
     * A position outside 0 to count-1 leaves every dot grey.
     */
    public final void select(int position) {
        for (int page = 0; page < getChildCount(); page++) {
            getChildAt(page).setBackgroundColor(page == position ? Color.WHITE : Color.GRAY);
        }
    }
}
