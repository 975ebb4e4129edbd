/*
 * Routes a meeting link the app was launched with. A launchParam extra that starts with the app's
 * link scheme is copied into the intent's data, and its action is set to the browser meeting
 * action. Any intent with that action and some data then gets a loading dialog and is sent to join
 * or start according to its prefix.
 */
package cn.com.torrolio.umeet.activity;

import android.content.Intent;
import android.net.Uri;

import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.navigation.ActivityNavigator;

import com.library.base.dialog.DialogUtils;
import com.library.base.utils.Logger;
import com.library.base.utils.ObjectUtils;

class LaunchParamRunnable implements Runnable {
    final WebBridgeActivity activity;
    final Intent intent;

    LaunchParamRunnable(WebBridgeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            //适配企业微信会议
            String startByUrl = intent.getStringExtra("launchParam");
            Logger.INSTANCE.debug("企业微信：launchParam == " + startByUrl);
            // Only the scheme is checked here; the full join or start prefix is checked further
            // down.
            if (!ObjectUtils.isNull(startByUrl) && startByUrl.startsWith(activity.getString(R.string.link_protocol))) {
                Uri uri = Uri.parse(startByUrl);
                // Rewriting data and action lets a launchParam link follow the same path as a link
                // opened from a browser.
                intent.setData(uri);
                intent.setAction(ActivityNavigator.BROWSER_MEETING_ACTION);
            }
            // Both data and action must be set; otherwise nothing happens and no loading dialog is
            // shown.
            if (intent.getData() != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (ActivityNavigator.BROWSER_MEETING_ACTION.equals(action)) {
                    // The loading dialog opened here is dismissed in this class only for a link
                    // it does not act on, or when an exception occurs.
                    DialogUtils.showLoading(activity.getContext());
                    Uri uri = intent.getData();
                    Logger.INSTANCE.error("startByUrl is : " + uri.toString());
                    // Only links starting with "<scheme>://join?" or "<scheme>://start?" are acted
                    // on. Other links just close the loading dialog.
                    if (uri.toString().startsWith(activity.getContext().getString(R.string.link_protocol) + "://join?")) {  //加入会议
                        // Unlike the start case, the intent's data is not cleared here.
                        activity.joinMeetingFromIntent(intent);
                    } else if (uri.toString().startsWith(activity.getContext().getString(R.string.link_protocol) + "://start?")) {   //启动会议
                        activity.startMeetingFromLink(uri);
                        intent.setData(null);
                    } else {
                        DialogUtils.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the loading dialog is closed so it is not left on
            // screen.
            Logger.INSTANCE.error(e.getMessage());
            DialogUtils.dismiss();
        }
    }
}
