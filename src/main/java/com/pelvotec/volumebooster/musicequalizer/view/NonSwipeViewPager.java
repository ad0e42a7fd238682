/*
 * ViewPager whose finger swiping is off by default and can be switched on with setSwipeable.
 */
package com.pelvotec.volumebooster.musicequalizer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeViewPager extends ViewPager {
    private boolean swipeEnabled = false;

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is disabled, super is skipped and false is returned, so the pager neither
        // steals touches from its pages nor scrolls by drag.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Applies the same rule to touches that reach the pager itself.
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public void setSwipeable(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
