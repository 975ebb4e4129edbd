/*
 * When the popup is dismissed, restores the activity window alpha to fully opaque, then notifies
 * the MenuPopup's dismiss listener, if one is set.
 */
package us.zoom.androidlib.widget;

import android.widget.PopupWindow;

class PopupDismissHandler implements PopupWindow.OnDismissListener {

    final MenuPopup menuPopup;

    PopupDismissHandler(MenuPopup menuPopup) {
        this.menuPopup = menuPopup;
    }

    @Override
    public void onDismiss() {
        menuPopup.setWindowAlpha(menuPopup.mActivity, 1.0f);
        if (menuPopup.mDismissListener != null) {
            menuPopup.mDismissListener.onDismiss(menuPopup);
        }
    }
}
