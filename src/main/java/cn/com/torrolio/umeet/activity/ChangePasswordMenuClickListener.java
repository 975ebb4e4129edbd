/*
 * Click handler for a drawer item of the web shell; it navigates through ActivityNavigator with
 * the activity's context and has the activity close its drawer on the UI thread.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

import cn.com.torrolio.umeet.navigation.ActivityNavigator;

class ChangePasswordMenuClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    ChangePasswordMenuClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the change-password screen, then closes the drawer.
        ActivityNavigator.INSTANCE.openChangePwd(activity.getContext());

        activity.setDrawerOpenOnUiThread(false);
    }
}
