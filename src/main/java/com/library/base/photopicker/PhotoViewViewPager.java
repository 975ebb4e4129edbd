/*
 * ViewPager whose intercept check catches and logs the IllegalArgumentException and
 * ArrayIndexOutOfBoundsException the base class can throw.
 */
package com.library.base.photopicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewViewPager extends ViewPager {

    public PhotoViewViewPager(Context context) {
        super(context);
    }

    public PhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // After such an exception the pager does not intercept, so the event continues to the
        // child view.
        return false;
    }
}
