/*
 * ViewPager that records whether a child has asked it not to intercept touches. While two or more
 * pointers are down, it lifts that request for one dispatch so the pager itself can still
 * intercept, then restores it.
 */
package com.library.base.photopicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
    private boolean disallowIntercept = false;


    public MultiTouchViewPager(Context context) {
        super(context);
    }


    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Only the multi-pointer case changes; single-finger events pass straight through. The
        // restore call goes through the override, so the flag ends up true again.
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
