/*
 * Dismisses a ZMPopupWindow on a touch outside it when dismissOnTouchOutside is set; returning
 * false leaves the event for normal handling.
 */
package us.zoom.androidlib.widget;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchHandler implements View.OnTouchListener {
    final ZMPopupWindow popupWindow;

    PopupTouchHandler(ZMPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.popupWindow.dismissOnTouchOutside && this.popupWindow.isTouchOutside(event)) {
            this.popupWindow.dismiss();
        }
        return false;
    }
}
