/*
 * Adds a flag and an outside-touch test to PopupWindow, and installs a PopupTouchHandler as its
 * touch interceptor when the popup is built.
 */
package us.zoom.androidlib.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup that can close when touched outside its content.
 */
public class ZMPopupWindow extends PopupWindow {

    boolean dismissOnTouchOutside;

    public ZMPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setTouchInterceptor(new PopupTouchHandler(this));
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        // Outside-touchable is what lets the window receive ACTION_OUTSIDE events at all.
        setOutsideTouchable(dismissOnTouchOutside);
    }

    /**
     * ACTION_OUTSIDE counts at once, and a down event counts if its point, relative to the popup,
     * falls outside the content. The right and bottom edges are exclusive, so x equal to a
     * 200-pixel width is outside. With no content view, only ACTION_OUTSIDE counts.
     */
    boolean isTouchOutside(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        View content = getContentView();
        if (event.getAction() != MotionEvent.ACTION_DOWN || content == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x < 0 || y < 0 || x >= content.getWidth() || y >= content.getHeight();
    }
}
