/*
 * Opens the feedback page from the drawer. It reads the user's name and id and the feedback URL
 * from SecureSessionStore. If the URL starts with http, it opens it in a web screen with those
 * values as parameters and closes the drawer; otherwise it shows a link configuration error toast.
 */
package cn.com.torrolio.umeet.activity;

import android.view.View;

import cn.com.torrolio.umeet.hsedugroup.R;

import cn.com.torrolio.umeet.navigation.ActivityNavigator;

import com.library.base.utils.ObjectUtils;
import com.library.base.utils.SecureSessionStore;

class FeedbackClickListener implements View.OnClickListener {
    final WebBridgeActivity activity;

    FeedbackClickListener(WebBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getUserInfo is used without a null check, so this expects a signed-in user.
        String nickName = SecureSessionStore.getInstance().getUserInfo().getName();
        String openId = SecureSessionStore.getInstance().getUserInfo().getId();
        String feedbackUrl = SecureSessionStore.getInstance().getFeedbackUrl();
        if (!ObjectUtils.isNull(feedbackUrl) && feedbackUrl.startsWith("http")) {
            // For example, name Ann and id 7 give nickname=Ann&avatar=...&openid=7.
            String params = "nickname=" + nickName
                    + "&avatar=https://tucao.qq.com/static/desktop/img/products/def-product-logo.png"
                    + "&openid=" + openId;
            ActivityNavigator.INSTANCE.openWebLoading(activity.getContext(), feedbackUrl, params, true, activity.getString(R.string.feedback), true);

            activity.setDrawerOpenOnUiThread(false);
        } else {
            activity.showToast(activity.getString(R.string.link_configuration_error));
        }
    }
}
