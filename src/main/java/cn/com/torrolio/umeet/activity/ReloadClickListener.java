/*
 * Reload button handler. While the menu is shown it runs the activity's own reload; otherwise it
 * only reloads the page in the web view.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    ReloadClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showMenu) {
            activity.reload();
        } else {
            activity.webView.reload();
        }
    }
}
