/*
 * Exposes native functions to a WebView page through DSBridge-style methods, each taking the call
 * argument and a CompletionHandler that carries a JSON ApiResult back to the page. Requests the
 * bridge cannot act on itself go to a MeetingEventListener. Join, start, scan and share hand off
 * to helper classes that share this object's state: the parsed join and start parameters, the
 * pending scan reply handler and the weakly held WebView. Meeting requests are posted to the UI
 * thread because JavaScript interface methods run off it and WebView calls must be made on it.
 */
package cn.com.torrolio.umeet.webbridge;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.navigation.ActivityNavigator;
import cn.com.torrolio.umeet.navigation.MeetingHelper;

import com.google.gson.Gson;
import com.library.base.dialog.DialogUtils;
import com.library.base.bean.JoinMeetingParams;
import com.library.base.bean.MeetingAsyncErrorCode;
import com.library.base.bean.ShareParams;
import com.library.base.bean.StartMeetingParams;
import com.library.base.utils.AppUtils;
import com.library.base.utils.Logger;
import com.library.base.utils.SecureSessionStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

import wendu.dsbridge.CompletionHandler;

public class MeetingBridge {

    /**
     * Several methods cast this to Activity, so it must be one for join, start, scan and share to
     * work.
     */
    Context context;
    /**
     * Prefix of the meeting page; both page clients compare the loaded address with this prefix
     * plus the URL-encoded meeting number.
     */
    String joinUrlBase = "https://conference.example/j/";
    MeetingHelper meetingManager;
    /**
     * Set by JoinMeetingTask and read by JoinMeetingPageClient and checkJoinMeetingNumber;
     * startParams plays the same role for starting a meeting.
     */
    JoinMeetingParams joinParams;
    StartMeetingParams startParams;
    /**
     * Set only when scan permission is granted and null until then, so sendReply does nothing
     * before a scan starts.
     */
    CompletionHandler<String> replyHandler;
    /**
     * Held weakly so the bridge does not keep the view alive; get() returns null once the view has
     * been collected.
     */
    WeakReference<WebView> webView;

    /**
     * Optional; each use checks for null, so events are dropped when none is set.
     */
    MeetingEventListener listener;

    public MeetingBridge(Context context, MeetingHelper meetingHelper, WebView view) {
        this.context = context;
        this.meetingManager = meetingHelper;
        this.webView = new WeakReference<>(view);
    }

    @JavascriptInterface
    public void copy(Object obj, CompletionHandler<String> handler) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", obj.toString()));
    }

    @JavascriptInterface
    public void closeWebView(Object obj, CompletionHandler<String> handler) {
        if(listener != null) listener.onCloseWebView();
    }

    @JavascriptInterface
    public void getUUID(Object obj, CompletionHandler<String> handler) {
        handler.complete(SecureSessionStore.getInstance().getUuid());
    }

    /**
     * Posted to the UI thread because the task touches the WebView; the page gets its answer from
     * the task, not from this method.
     */
    @JavascriptInterface
    public void joinMeeting(Object obj, CompletionHandler<String> handler) {
        ((Activity) context).runOnUiThread(new JoinMeetingTask(this, obj, handler));
    }

    @JavascriptInterface
    public void loadLoginPage(Object obj, CompletionHandler<String> handler) {
        if(listener != null) listener.onLoginPageRequested();
    }

    /**
     * Answers the handler saved by ScanPermissionCallback with status 0 and the given text as the
     * message.
     */
    public void sendReply(String data) {
        if(replyHandler != null) {
            ApiResult apiResult = new ApiResult();
            apiResult.setStatus(0);
            apiResult.setMessage(data);
            replyHandler.complete(new Gson().toJson(apiResult));
        }
    }

    @JavascriptInterface
    public void reload(Object obj, CompletionHandler<String> handler) {
        if(listener != null) listener.onReloadRequested();
    }

    /**
     * Asks for camera permission; ScanPermissionCallback then either answers on denial or opens
     * the scanner and saves the handler for sendReply.
     */
    @JavascriptInterface
    public void scan(Object obj, CompletionHandler<String> handler) {
        AppUtils.requestPermissions(new ScanPermissionCallback(this, handler), (Activity) context, Manifest.permission.CAMERA);
    }

    @JavascriptInterface
    public void share(Object obj, CompletionHandler<String> handler) {
        ShareParams shareParams = new Gson().fromJson(obj.toString(), ShareParams.class);
        UMShareListener listener = createShareListener(handler);
        ShareAction shareAction = new ShareAction((Activity) context);
        // Maps platformType to a share target, for example 2 gives WEIXIN_CIRCLE and 27 gives
        // DINGTALK; any other value answers status -1 with the parameter error text and shares
        // nothing.
        switch (shareParams.getPlatformType()) {
            case 1:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 3:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
                break;
            case 27:
                shareAction.setPlatform(SHARE_MEDIA.DINGTALK);
                break;
            default:
                ApiResult apiResult = new ApiResult();
                apiResult.setStatus(-1);
                apiResult.setMessage(context.getString(R.string.param_error));
                handler.complete(new Gson().toJson(apiResult));
                return;
        }
        shareContent(handler, shareParams, listener, shareAction);
    }

    @JavascriptInterface
    public void showSideBar(Object obj, CompletionHandler<String> handler) {
        if(listener != null) listener.onShowSideBar();
    }

    @JavascriptInterface
    public void startMeeting(Object obj, CompletionHandler<String> handler) {
        ((Activity) context).runOnUiThread(new StartMeetingTask(this, obj, handler));
    }

    /**
     * Builds content by contentType: 0 is text only, 1 is an image with a thumbnail, and 2 is a
     * web link card with title, thumbnail and description; any other type answers -1. Once a share
     * starts, the page hears back only through the listener.
     */
    private void shareContent(CompletionHandler<String> handler, ShareParams shareParams, UMShareListener umShareListener, ShareAction shareAction) {
        switch (shareParams.getContentType()) {
            case 0:
                shareAction.withText(shareParams.getText()).setCallback(umShareListener).share();
                break;
            case 1:
                UMImage imageShare = new UMImage(context, shareParams.getImageUrlShare());
                UMImage imageThumb = new UMImage(context, shareParams.getImageUrlThumb());
                imageShare.compressStyle = UMImage.CompressStyle.SCALE;
                imageShare.setThumb(imageThumb);
                shareAction.withText(shareParams.getText()).withMedia(imageShare).setCallback(umShareListener).share();
                break;
            case 2:
                UMWeb web = new UMWeb(shareParams.getWebPageUrl());
                web.setTitle(shareParams.getTitle());
                web.setThumb(new UMImage(context, shareParams.getImageUrlThumb()));
                web.setDescription(shareParams.getDescription());
                shareAction.withMedia(web).setCallback(umShareListener).share();
                break;
            default:
                ApiResult apiResult = new ApiResult();
                apiResult.setStatus(-1);
                apiResult.setMessage(context.getString(R.string.param_error));
                handler.complete(new Gson().toJson(apiResult));
                break;
        }
    }

    @NonNull
    private UMShareListener createShareListener(CompletionHandler<String> handler) {
        return new ShareCallback(this, handler);
    }

    public void setListener(MeetingEventListener listener) {
        this.listener = listener;
    }

    /**
     * Registered under the name html_parse by the meeting tasks; as an inner class it reads the
     * bridge's context and stored parameters.
     */
    public final class MeetingNumberChecker {

        /**
         * Called by the join page's script with the page HTML. It closes the loading dialog shown
         * by JoinMeetingTask, then shows an incorrect-number toast if the HTML contains the fixed
         * marker text, and otherwise opens the join preview with joinParams.
         */
        @JavascriptInterface
        public void checkJoinMeetingNumber(String html) {
            DialogUtils.dismiss();
            Logger.INSTANCE.debug("morgan:" + html);
            if (html.contains("无效的会议ID")) {
                DialogUtils.showToastMessage(context, MeetingAsyncErrorCode.MEETING_ERROR_INCORRECT_MEETING_NUMBER.getMessage(context));
            } else {
                ActivityNavigator.INSTANCE.openPreviewJoinMeeting(context, joinParams);
            }
        }

        /**
         * Same check for starting a meeting, opening the start preview with startParams instead.
         */
        @JavascriptInterface
        public void checkStartMeetingNumber(String html) {
            DialogUtils.dismiss();
            Logger.INSTANCE.debug("morgan:" + html);
            if (html.contains("无效的会议ID")) {
                DialogUtils.showToastMessage(context, MeetingAsyncErrorCode.MEETING_ERROR_INCORRECT_MEETING_NUMBER.getMessage(context));
            } else {
                ActivityNavigator.INSTANCE.openPreviewMeeting(context, startParams);
            }
        }
    }


    /**
     * Callbacks for requests the bridge does not handle itself; the two ready callbacks fire after
     * each join or start request, in either branch.
     */
    public interface MeetingEventListener{
        void onCloseWebView();
        void onLoginPageRequested();
        void onReloadRequested();
        void onShowSideBar();
        void onJoinMeetingReady(JoinMeetingParams joinParams);
        void onStartMeetingReady(StartMeetingParams startParams);
    }

}
