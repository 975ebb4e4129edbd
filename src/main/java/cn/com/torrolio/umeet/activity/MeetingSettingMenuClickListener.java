package cn.com.torrolio.umeet.activity;

import android.app.Activity;
import android.view.View;

import cn.com.torrolio.umeet.navigation.ActivityNavigator;

class MeetingSettingMenuClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    MeetingSettingMenuClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 10085 identifies the settings result for the activity.
        ActivityNavigator.INSTANCE.openMeetingSettingForResult((Activity) activity.getContext(), 10085);
        // The drawer is closed as soon as the settings screen is launched.
        activity.setDrawerOpenOnUiThread(false);
    }
}
