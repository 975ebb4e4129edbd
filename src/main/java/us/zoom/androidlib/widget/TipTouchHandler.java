/*
 * Returns true for every touch, consuming it so the view's own onTouchEvent is not called for it.
 */
package us.zoom.androidlib.widget;

import android.view.MotionEvent;
import android.view.View;

class TipTouchHandler implements View.OnTouchListener {

    final ZMTip zmTip;

    TipTouchHandler(ZMTip zmTip) {
        this.zmTip = zmTip;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
