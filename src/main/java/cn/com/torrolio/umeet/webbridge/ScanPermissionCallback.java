/*
 * Receives the camera permission result for a scan call: on grant it saves the page's handler on
 * the bridge, so sendReply can answer later, and opens the QR scanner.
 */
package cn.com.torrolio.umeet.webbridge;

import com.google.gson.Gson;
import com.library.base.utils.AppUtils;
import cn.com.torrolio.umeet.navigation.ActivityNavigator;

import wendu.dsbridge.CompletionHandler;

class ScanPermissionCallback implements AppUtils.PermissionCallback {
    final MeetingBridge bridge;
    final CompletionHandler handler;

    ScanPermissionCallback(MeetingBridge bridge, CompletionHandler handler) {
        this.bridge = bridge;
        this.handler = handler;
    }

    @Override
    public void onResult(boolean granted) {
        // Denied: the page is answered status -1 and no scanner opens.
        if (!granted) {
            ApiResult result = new ApiResult();
            result.setStatus(-1);
            handler.complete(new Gson().toJson(result));
            return;
        }
        // The handler is saved before the scanner opens, so a reply never finds the handler unset.
        bridge.replyHandler = handler;
        ActivityNavigator.INSTANCE.openScanQRCodeForResult(bridge.context, 10086);
    }
}
