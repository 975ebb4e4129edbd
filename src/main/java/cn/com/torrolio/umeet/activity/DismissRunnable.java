/*
 * Runnable that dismisses the placeholder view held by the WebBridgeActivity behind the given
 * BridgeWebViewClient.
 */
package cn.com.torrolio.umeet.activity;

class DismissRunnable implements Runnable {
    final WebBridgeActivity.BridgeWebViewClient client;

    DismissRunnable(WebBridgeActivity.BridgeWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.placeholderView.dismiss();
    }
}
