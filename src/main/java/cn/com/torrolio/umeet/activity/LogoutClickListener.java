/*
 * Click handler that calls logout on the owning WebBridgeActivity.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    LogoutClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
