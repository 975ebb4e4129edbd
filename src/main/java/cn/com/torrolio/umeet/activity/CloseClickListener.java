/*
 * Click handler that finishes the owning WebBridgeActivity directly, without going through its
 * back handling.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    CloseClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
