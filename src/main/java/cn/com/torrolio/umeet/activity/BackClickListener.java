/*
 * Click handler that passes a tap on to the owning WebBridgeActivity's handleBack.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    BackClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
