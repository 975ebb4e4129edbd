/*
 * Handles a page's start-meeting request on the UI thread, in the same way as the join flow. It
 * parses the JSON payload into start parameters kept on the bridge and sets the invite address and
 * audio and video flags from saved preferences. It then either answers at once and loads the
 * meeting page for a number check, or starts the meeting directly and answers with its result
 * code. StartMeetingPageClient and checkStartMeetingNumber read the stored parameters after this
 * returns.
 */
package cn.com.torrolio.umeet.webbridge;

import android.net.Uri;

import com.google.gson.Gson;
import com.library.base.dialog.DialogUtils;
import com.library.base.bean.MeetingAsyncErrorCode;
import com.library.base.bean.StartMeetingParams;
import com.library.base.utils.PrefsManager;

import wendu.dsbridge.CompletionHandler;

class StartMeetingTask implements Runnable {
    final MeetingBridge bridge;
    final Object payload;
    final CompletionHandler handler;

    StartMeetingTask(MeetingBridge bridge, Object payload, CompletionHandler handler) {
        this.bridge = bridge;
        this.payload = payload;
        this.handler = handler;
    }

    @Override
    public void run() {
        ApiResult apiResult = new ApiResult();
        bridge.startParams = new Gson().fromJson(payload.toString(), StartMeetingParams.class);
        // Invite address is the saved login address plus "j/" and the meeting number, for example
        // the login address followed by j/123456.
        bridge.startParams.setInviteUrl(PrefsManager.getInstance().getLoginIp() + "j/" + bridge.startParams.getMeetingNumber());
        bridge.startParams.setAudioOff(PrefsManager.getInstance().getMicrophoneSet() ? 0 : 1);
        // Inverted flags: a saved camera setting of true gives videoOff 0, and false gives 1.
        bridge.startParams.setVideoOff(PrefsManager.getInstance().getCameraSet() ? 0 : 1);

        DialogUtils.showLoading(bridge.context);
        // With preview on (0), status 0 is sent before the number is checked; a bad number is
        // reported only by a toast from checkStartMeetingNumber.
        if (bridge.startParams.isPreviewOff() == 0) {
            apiResult.setStatus(0);
            apiResult.setMessage(MeetingAsyncErrorCode.getValue(0).getMessage(bridge.context));
            handler.complete(new Gson().toJson(apiResult));
            // Load the meeting page and let the page check whether the meeting number is valid
            bridge.webView.get().getSettings().setJavaScriptEnabled(true);
            bridge.webView.get().addJavascriptInterface(bridge.new MeetingNumberChecker(), "html_parse");
            bridge.webView.get().setWebViewClient(new StartMeetingPageClient(this));
            bridge.webView.get().loadUrl(bridge.joinUrlBase + Uri.encode(String.valueOf(bridge.startParams.getMeetingNumber())));
        } else {
            // The manager's result code becomes the status, and its message is looked up from the
            // same code.
            int result = bridge.meetingManager.startMeeting(bridge.context, bridge.startParams);
            apiResult.setStatus(result);
            apiResult.setMessage(MeetingAsyncErrorCode.getValue(result).getMessage(bridge.context));
            handler.complete(new Gson().toJson(apiResult));
        }
        if (bridge.listener != null) bridge.listener.onStartMeetingReady(bridge.startParams);
    }
}
