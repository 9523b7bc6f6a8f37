/*
 * Mounts a ViewPagerIndicator on its own pager and keeps the marked dot in step with paging. The
 * constructor adds the indicator to the pager, then registers itself as a page-change listener.
 * Its onPageSelected passes each new position to select.
 */
package indicator;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import indicatorview.ViewPagerIndicator;

/**
 * Puts the indicator at the bottom of its ViewPager and keeps it on the current page.
 */
public final class ViewPagerIndicatorAttacher extends ViewPager.SimpleOnPageChangeListener {
    public final ViewPagerIndicator indicator;

    public ViewPagerIndicatorAttacher(ViewPagerIndicator indicator) {
        this.indicator = indicator;
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // As a decor view, the indicator is kept apart from the pages and pinned to the bottom
        // edge instead of scrolling with them.
        params.isDecor = true;
        params.gravity = Gravity.BOTTOM;
        indicator.pager.addView(indicator, params);
        indicator.pager.addOnPageChangeListener(this);
    }

    @Override
    public final void onPageSelected(int position) {
        indicator.select(position);
    }
}
