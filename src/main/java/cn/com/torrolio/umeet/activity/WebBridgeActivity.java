/*
 * Hosts a DWebView page and the native side of its JavaScript bridge, and turns meeting links into
 * start or join calls. initData reads the intent flags, sets up the title bar and drawer,
 * registers MeetingBridge and EventBus, and shows a placeholder before loading the page and
 * posting LaunchParamRunnable; onNewIntent swaps the intent and posts it again. Link handling
 * builds params from the URI query and the stored microphone, camera and login-address settings.
 * showResult turns a non-zero MeetingHelper code into a toast.
 */
package cn.com.torrolio.umeet.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.mvp.model.MeetingApi;
import cn.com.torrolio.umeet.navigation.MeetingHelper;
import cn.com.torrolio.umeet.webbridge.MeetingBridge;

import com.library.base.base.BaseActivity;
import com.library.base.bean.JoinMeetingParams;
import com.library.base.bean.LoginInfo;
import com.library.base.bean.MeetingEndStatus;
import com.library.base.bean.MeetingAsyncErrorCode;
import com.library.base.bean.MeetingParams;
import com.library.base.bean.ScheduleDetail;
import com.library.base.bean.StartMeetingParams;
import com.library.base.bean.VersionInfo;
import com.library.base.dialog.DialogUtils;
import com.library.base.utils.PrefsManager;
import com.library.base.utils.SecureSessionStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wendu.dsbridge.DWebView;

/**
 * The H5 shell: shows the url it is given ("url", posted with "params" when those are set), with a
 * placeholder ("loading" = "launch") or the loading dialog until the page is loaded, an optional
 * title bar and error view, and in menu mode ("menu") the side drawer and the update check.
 */
public class WebBridgeActivity extends BaseActivity {
    /**
     * From the "menu" extra; when false the drawer is locked closed.
     */
    boolean showMenu;
    DWebView webView;
    boolean finishing;
    /**
     * Ids of the current meeting; onMeetingEnd uses meetingId to cancel its schedule and then
     * clears both.
     */
    String meetingNumber;
    String meetingId;
    DrawerLayout mDrawerLayout;
    Dialog updateDialog;
    /**
     * The stored user, read once in initData; when it is null, both the drawer and link joins use
     * an empty name.
     */
    LoginInfo.UserBean userBean;
    /**
     * Non-null after initData: it is either the launch dialog or a LoadingPlaceholder whose
     * dismiss closes the loading dialog, so callers can dismiss it the same way in both cases.
     */
    Dialog placeholderView;
    /**
     * One helper shared with MeetingBridge, so bridge calls and links go through the same
     * instance.
     */
    final MeetingHelper meetingHelper = new MeetingHelper();
    MeetingBridge meetingBridge;
    /**
     * The bridge checks a meeting number by loading its page here, not in the shell's own page.
     */
    WebView meetingCheckView;
    private View errorView;
    /**
     * From the "error_view" extra; without it, onReceivedError never shows errorView.
     */
    private boolean showErrorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_bridge;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        showMenu = intent.getBooleanExtra("menu", false);
        showErrorView = intent.getBooleanExtra("error_view", false);
        userBean = SecureSessionStore.getInstance().getUserInfo();

        mDrawerLayout = findViewById(R.id.drawer_layout);
        webView = findViewById(R.id.web_view);
        errorView = findViewById(R.id.layout_error);
        findViewById(R.id.btn_reload).setOnClickListener(new ReloadClickListener(this));

        if (intent.getBooleanExtra("title_bar", false)) {
            findViewById(R.id.layout_title_bar).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
            findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
            findViewById(R.id.tv_close).setOnClickListener(new CloseClickListener(this));
        }

        if (showMenu) {
            ((TextView) findViewById(R.id.tv_user_name)).setText(userBean != null ? userBean.getName() : "");
            findViewById(R.id.tv_language_setting).setOnClickListener(new LanguageMenuClickListener(this));
            findViewById(R.id.tv_meeting_setting).setOnClickListener(new MeetingSettingMenuClickListener(this));
            findViewById(R.id.tv_change_password).setOnClickListener(new ChangePasswordMenuClickListener(this));
            findViewById(R.id.tv_feedback).setOnClickListener(new FeedbackClickListener(this));
            findViewById(R.id.tv_logout).setOnClickListener(new LogoutClickListener(this));
            // The update check runs only in menu mode; UpdateCheckCallback receives the answer.
            new MeetingApi(this).getVersionInfo(new UpdateCheckCallback(this));
        } else {
            // Without the menu, the drawer cannot be swiped open.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Page scripts call the bridge, so JavaScript must be on before the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BridgeWebViewClient(this));
        // A separate WebView created in code and destroyed in onDestroy.
        meetingCheckView = new WebView(this);
        meetingBridge = new MeetingBridge(this, meetingHelper, meetingCheckView);
        meetingBridge.setListener(new WebMeetingListener(this));
        // Registered before the first load at the end of initData, so the page can find the bridge
        // from the start.
        webView.addJavascriptObject(meetingBridge, null);
        // Paired with the unregister in onDestroy; onMeetingEnd receives the events.
        EventBus.getDefault().register(this);
        // Compared against the literal, so a missing extra falls into the loading-dialog branch.
        if ("launch".equals(intent.getStringExtra("loading"))) {
            placeholderView = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
            placeholderView.setContentView(R.layout.activity_launcher);
            placeholderView.show();
        } else {
            placeholderView = new LoadingPlaceholder(this);
            DialogUtils.showLoading(this);
        }
        // Loads only after the bridge and placeholder are in place; the posted runnable runs after
        // initData returns.
        reload();
        handler.post(new LaunchParamRunnable(this, intent));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so that reload and startScheduledMeeting read the new url and link.
        setIntent(intent);
        handler.post(new LaunchParamRunnable(this, intent));
    }

    /**
     * Loads the main page again from the start.
     */
    void reload() {
        // The WebView must be used on the UI thread, so callers on any thread can reload through
        // this.
        runOnUiThread(() -> {
            errorView.setVisibility(View.GONE);
            String url = getIntent().getStringExtra("url");
            String params = getIntent().getStringExtra("params");
            // Empty or missing params means a GET; otherwise the string is POSTed as the body,
            // encoded with the platform default charset.
            if (TextUtils.isEmpty(params)) {
                webView.loadUrl(url);
            } else {
                webView.postUrl(url, params.getBytes());
            }
        });
    }

    void handleBack() {
        // Back walks the page history first and closes the screen only at its start.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    void setDrawerOpenOnUiThread(boolean open) {
        // The menu listeners call this after navigating; DrawerToggleRunnable applies the change
        // on the UI thread.
        runOnUiThread(new DrawerToggleRunnable(this, open));
    }

    void clearMeetingIds() {
        meetingNumber = null;
        meetingId = null;
    }

    /**
     * Ends the session on the server; LogoutCallback then signs out here whatever the answer.
     */
    void logout() {
        DialogUtils.showLoading(this);
        new MeetingApi(this).logout(new LogoutCallback(this));
    }

    /**
     * Forgets the token and the password auto-login would use.
     */
    void clearSession() {
        SecureSessionStore.getInstance().setToken("");
        SecureSessionStore.getInstance().setPassword("");
    }

    void showUpdateDialog(VersionInfo info) {
        DialogUtils.showConfirm(this, getString(R.string.new_version_found, info.getVersion()),
                new DownloadClickListener(this, getString(R.string.downloading_new_version), info));
    }

    /**
     * A join link: signed in, the schedule decides whether the user starts it as its host.
     */
    void joinMeetingFromIntent(Intent intent) {
        Uri uri = intent.getData();
        // Looking up the schedule needs both a token and a meetingNumber in the link; without
        // either, the link is joined at once. The intent data must be a URI.
        if (!TextUtils.isEmpty(SecureSessionStore.getInstance().getToken()) && uri.getQueryParameter("meetingNumber") != null) {
            new MeetingApi(this).getScheduleDetail(uri.getQueryParameter("meetingNumber"), new ScheduleDetailCallback(this, intent));
        } else {
            joinMeetingFromLink(uri);
        }
    }

    void joinMeetingFromLink(Uri uri) {
        JoinMeetingParams params = fromLink(new JoinMeetingParams(), uri);
        // A link without displayName falls back to the user's name, or to an empty string when no
        // user is stored.
        if (params.getDisplayName() == null) {
            params.setDisplayName(userBean != null ? userBean.getName() : "");
        }
        showResult(meetingHelper.joinMeeting(this, params));
    }

    void startMeetingFromLink(Uri uri) {
        showResult(meetingHelper.startMeeting(this, fromLink(new StartMeetingParams(), uri)));
    }

    void startScheduledMeeting(ScheduleDetail detail) {
        // Reads the link from getIntent(), which onNewIntent keeps current.
        StartMeetingParams params = fromLink(new StartMeetingParams(), getIntent().getData());
        showResult(meetingHelper.startMeeting(this, params));
    }

    /**
     * The link's query carries the params' fields under their own names.
     */
    private <T extends MeetingParams> T fromLink(T params, Uri uri) {
        params.setMeetingNumber(uri.getQueryParameter("meetingNumber"));
        params.setDisplayName(uri.getQueryParameter("displayName"));
        // Invite link: the stored login address, then "j/", then the number; number 123 gives an
        // ending of "j/123".
        params.setInviteUrl(PrefsManager.getInstance().getLoginIp() + "j/" + params.getMeetingNumber());
        // Link starts and joins use the stored microphone and camera defaults, where true writes 0
        // (on).
        params.setAudioOff(PrefsManager.getInstance().getMicrophoneSet() ? 0 : 1);
        params.setVideoOff(PrefsManager.getInstance().getCameraSet() ? 0 : 1);
        return params;
    }

    private void showResult(int result) {
        // Dismisses the shared loading dialog whatever the result.
        DialogUtils.dismiss();
        if (result != 0) {
            showToast(MeetingAsyncErrorCode.getValue(result).getMessage(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The meeting settings cleared the cache
        if (requestCode == 10085 && resultCode == RESULT_OK) {
            reload();
        }
        // The scanner's text answers the page's pending scan
        if (requestCode == 10086 && resultCode == RESULT_OK && data != null) {
            meetingBridge.sendReply(data.getStringExtra("data"));
        }
    }

    /**
     * The in-meeting leave menu's news: a meeting the user ended is deleted from the schedules.
     */
    @Subscribe
    public void onMeetingEnd(MeetingEndStatus status) {
        // Only an ended meeting with a known id cancels its schedule; the ids are cleared for
        // every status.
        if (status == MeetingEndStatus.MEETING_STATUS_END && !TextUtils.isEmpty(meetingId)) {
            new MeetingApi(this).cancelSchedule(meetingId, new WebBridgeDeleteScheduleCallback(this));
        }
        clearMeetingIds();
    }

    @Override
    public void requestError(String code, String message) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The check view is created in code by this activity, so this activity destroys it.
        meetingCheckView.destroy();
        // The placeholder can still be showing if the page never finished loading.
        if (placeholderView != null) placeholderView.dismiss();
        super.onDestroy();
    }

    /**
     * Stands for the placeholder when the loading dialog is shown instead.
     */
    static class LoadingPlaceholder extends Dialog {
        LoadingPlaceholder(WebBridgeActivity activity) {
            super(activity);
        }

        /**
         * Dismiss goes to DialogUtils.dismiss without calling super, since this dialog itself is
         * never shown.
         */
        @Override
        public void dismiss() {
            DialogUtils.dismiss();
        }
    }

    static class BridgeWebViewClient extends WebViewClient {
        final WebBridgeActivity activity;

        BridgeWebViewClient(WebBridgeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every new load, including a retry, starts with the error view hidden.
            activity.errorView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Posted after every finished load, so later navigations post it again.
            activity.handler.post(new DismissRunnable(this));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource errors are ignored: only a main-page failure shows the error view, and
            // only in error_view mode.
            if (activity.showErrorView && request.isForMainFrame()) {
                activity.errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
