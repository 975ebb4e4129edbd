/*
 * Watches page loads in the bridge's WebView and, once the start-meeting page has loaded, hands
 * that page's full HTML to the html_parse interface for the start check.
 */
package cn.com.torrolio.umeet.webbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class StartMeetingPageClient extends WebViewClient {

    final StartMeetingTask task;

    StartMeetingPageClient(StartMeetingTask meetingTask) {
        task = meetingTask;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String meetingIdPageUrl = task.bridge.joinUrlBase + Uri.encode(String.valueOf(task.bridge.startParams.getMeetingNumber()));
        String checkMeetingNumberScript = "javascript:window.html_parse.checkStartMeetingNumber(document.getElementsByTagName('html')[0].innerHTML);";
        // Exact match only: the start flow reuses joinUrlBase, so the expected address is that
        // base plus the encoded start meeting number, and redirects skip the check.
        if (view.getUrl().equals(meetingIdPageUrl)) {
            view.loadUrl(checkMeetingNumberScript);
        }
        super.onPageFinished(view, url);
    }
}
