package app.overlay;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The ViewPager's two screens, which are its children in the layout: widgets, then home.
 */
public final class PagesAdapter extends PagerAdapter {
    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return container.getChildAt(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
