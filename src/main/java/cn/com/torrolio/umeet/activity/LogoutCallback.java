/*
 * Handles the result of the logout request. Success and failure take the same steps: close the
 * loading dialog, clear the local session, finish all activities, open the index screen and finish
 * the owning activity. So the user ends up logged out locally even when the server call fails.
 */
package cn.com.torrolio.umeet.activity;

import cn.com.torrolio.umeet.navigation.ActivityNavigator;

import com.library.base.AppManager;
import com.library.base.dialog.DialogUtils;
import com.library.base.mvpDemo.model.ResultListener;

class LogoutCallback implements ResultListener<String> {
    final WebBridgeActivity activity;

    LogoutCallback(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismiss();
        activity.clearSession();
        AppManager.finishAllAndClear(activity);
        ActivityNavigator.INSTANCE.openIndex(activity.getContext(), null);
        activity.finish();
    }

    @Override
    public void onFailure(String code, String message) {
        DialogUtils.dismiss();
        activity.clearSession();
        AppManager.finishAllAndClear(activity);
        ActivityNavigator.INSTANCE.openIndex(activity.getContext(), null);
        activity.finish();
    }
}
