package cn.com.torrolio.umeet.activity;

import android.view.View;

import cn.com.torrolio.umeet.navigation.ActivityNavigator;

class OptionClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    OptionClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the language settings screen.
        ActivityNavigator.INSTANCE.openLanguageSettings(activity.getContext());
    }
}
