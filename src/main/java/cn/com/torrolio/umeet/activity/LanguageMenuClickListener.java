/*
 * Click handler that opens the language settings screen through ActivityNavigator, with the owning
 * WebBridgeActivity as context.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

import cn.com.torrolio.umeet.navigation.ActivityNavigator;

class LanguageMenuClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    LanguageMenuClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.INSTANCE.openLanguageSettings(activity.getContext());
    }
}
