/*
 * Callback that receives a view with its new and previous horizontal and vertical scroll offsets.
 */
package us.zoom.androidlib.widget;

import android.view.View;

public interface OnScrollChangeListener {
    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
