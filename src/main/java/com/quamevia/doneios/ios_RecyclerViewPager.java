package com.quamevia.doneios;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of app pages; it turns one page at a time.
 */
public class ios_RecyclerViewPager extends RecyclerView {
    public ios_RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
