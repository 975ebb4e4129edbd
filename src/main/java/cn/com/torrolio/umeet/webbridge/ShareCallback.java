/*
 * Relays share outcomes back to the page for one share call. Only an error produces an answer, a
 * JSON ApiResult with status -1 carrying the error's message; start, success and cancel send
 * nothing back, so a page waiting on a successful share gets no reply from here.
 */
package cn.com.torrolio.umeet.webbridge;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import wendu.dsbridge.CompletionHandler;

class ShareCallback implements UMShareListener {
    final MeetingBridge bridge;
    final CompletionHandler handler;

    ShareCallback(MeetingBridge bridge, CompletionHandler handler) {
        this.bridge = bridge;
        this.handler = handler;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        //分享成功时触发
    }

    @SuppressLint("NewApi")
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ApiResult result = new ApiResult();
        result.setStatus(-1);
        // An error that carries no message answers with an empty one.
        result.setMessage(throwable.getMessage() != null ? throwable.getMessage() : "");
        handler.complete(new Gson().toJson(result));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        //分享取消时触发 暂不处理
    }
}
