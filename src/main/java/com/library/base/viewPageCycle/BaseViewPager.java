package com.library.base.viewPageCycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe handling can be switched off at runtime.
 */
public class BaseViewPager extends ViewPager {

    private boolean scrollable = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not scrollable, the pager never claims a drag from its children, and onTouchEvent
        // drags no page either.
        return scrollable ? super.onInterceptTouchEvent(ev): false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable ? super.onTouchEvent(ev): false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
