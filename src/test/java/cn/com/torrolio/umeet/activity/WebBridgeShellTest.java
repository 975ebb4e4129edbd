/*
 * Drives WebBridgeActivity under Robolectric against the test server from AppTestBase, covering
 * page loading and errors, the drawer menu, bridge calls from the page, meeting links and preview
 * checks, sharing, scanning and update offers. The helpers play the page's side. page() calls a
 * bridge method off the main thread with a callback stub, and answer() waits for the callback
 * script the bridge evaluates and decodes its data. loaded() fakes the WebView's start and finish
 * events. Tests share the main looper and static recorders such as ShareAction.shares and ConfMgr,
 * so each test resets or reads them in a fixed order.
 */
package cn.com.torrolio.umeet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.torrolio.umeet.AppTestBase;
import cn.com.torrolio.umeet.hsedugroup.R;
import cn.com.torrolio.umeet.leave.LeaveMenuDialog;
import cn.com.torrolio.umeet.mvp.model.MeetingApi;

import com.belrozo.videobox.confapp.ConfMgr;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.library.base.bean.MeetingAsyncErrorCode;
import com.library.base.bean.ScheduleDetail;
import com.library.base.bean.VersionInfo;
import com.library.base.mvpDemo.model.ResultListener;
import com.library.base.utils.AppUtils;
import com.library.base.utils.SecureSessionStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Map;

/**
 * The H5 shell as the app opens it: its page, drawer, JS bridge, links, scanner and sharing.
 */
public class WebBridgeShellTest extends AppTestBase {

    /** A QR code frame as the camera would hand it in. */
    private static Bitmap qr(String text) throws Exception {
        // Encodes the text into a 200 by 200 module matrix. Each set module becomes a black pixel
        // and every other module a white one, so the scan view gets an ARGB frame it can decode
        // like a camera image.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private WebBridgeActivity shell(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // shell has already loaded the url extra from its intent.
        return Robolectric.buildActivity(WebBridgeActivity.class, intent).setup().get();
    }

    private WebBridgeActivity mainShell() {
        // The shell as the main page opens it: menu mode (drawer and update check), the "launch"
        // placeholder, empty params and an error view.
        return shell(new Intent().putExtra("url", server.getAddress() + "mobile/").putExtra("menu", true)
                .putExtra("loading", "launch").putExtra("params", "").putExtra("error_view", true));
    }

    /**
     * The page calls a bridge method as DSBridge does, off the UI thread, with a callback named cb.
     */
    private static void page(WebBridgeActivity shell, String method, String arg) {
        // Evaluating an empty script resets the shadow's last evaluated script to "", so answer()
        // waits for this call's callback and not an earlier one.
        shell.webView.evaluateJavascript("", null);
        JsonObject call = new JsonObject();
        call.addProperty("data", arg);
        // The "_dscbstub" name tells the bridge which JS callback to answer through, so any answer
        // arrives as an evaluated script.
        call.addProperty("_dscbstub", "cb");
        // A separate thread mimics the JavaScript interface thread. join() waits only for the call
        // itself to return, not for an answer the bridge posts later.
        Thread thread = new Thread(() -> shell.webView.call(method, call.toString()));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // An interrupted join fails the test rather than letting it go on without the call
            // having been made.
            throw new AssertionError(e);
        }
    }

    private static String script(WebBridgeActivity shell) {
        return shadowOf(shell.webView).getLastEvaluatedJavascript();
    }

    /**
     * What the page's callback got for the last call, waiting for it.
     */
    private static String answer(WebBridgeActivity shell) throws Exception {
        // The script stays empty until the bridge answers, because page() cleared it, so this
        // polls until any script arrives.
        await(() -> !script(shell).isEmpty());
        String js = script(shell);
        // The start offset is +20 because decodeURIComponent(" is 20 characters long. For
        // decodeURIComponent("%7B...")).data this cuts out just the %7B... part.
        String encoded = js.substring(js.indexOf("decodeURIComponent(\"") + 20, js.indexOf("\")).data"));
        // URL-decodes as UTF-8 and reads the "data" member as a string. For status answers that
        // string is itself JSON, as status() builds it.
        return new Gson().fromJson(URLDecoder.decode(encoded, "UTF-8"), JsonObject.class).get("data").getAsString();
    }

    private static String status(int status, String message) {
        // Builds the expected status text, for example status(0, "ok") gives
        // {"status":0,"message":"ok"}. JsonObject keeps insertion order, and the tests compare
        // exact text, so the field order counts.
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return new Gson().toJson(answer);
    }

    /**
     * The WebView reports the page loaded.
     */
    private static void loaded(WebBridgeActivity shell) {
        // Uses the WebView's current url so the client sees the page it last loaded.
        String url = shell.webView.getUrl();
        shadowOf(shell.webView).getWebViewClient().onPageStarted(shell.webView, url, null);
        shadowOf(shell.webView).getWebViewClient().onPageFinished(shell.webView, url);
        // Drains the main-thread work the callbacks post, such as hiding the placeholder.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageWithTitleBarAndErrorViewLoadsShowsErrorsReloadsGoesBackAndCloses() {
        String url = server.getAddress() + "feedback/";
        WebBridgeActivity page = shell(new Intent().putExtra("url", url).putExtra("loading", "loading")
                .putExtra("title_bar", true).putExtra("title", "Feedback").putExtra("error_view", true));
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_title_bar).getVisibility());
        assertEquals("Feedback", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        loaded(page);

        // A main-frame host-lookup error shows the error layout. Pressing reload calls
        // WebView.reload() once, and the next finished load hides the layout again.
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, mainFrame(url), new WebResourceError() {
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "offline";
            }
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_error).getVisibility());
        page.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        loaded(page);
        assertEquals(View.GONE, page.findViewById(R.id.layout_error).getVisibility());

        // While the WebView has history, the back icon navigates back instead of finishing. Only
        // the close text ends the activity.
        shadowOf(page.webView).setCanGoBack(true);
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.tv_close).performClick();
        assertTrue(page.isFinishing());
    }

    private static WebResourceRequest mainFrame(String url) {
        // A main-frame GET request with no headers, which is what the error-view test hands to
        // onReceivedError.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void theSideBarOpensForThePageAndItsItemsStartScreensThenClose() {
        // signIn gives a session whose display name the drawer header shows after the first load.
        signIn("alice", "Alice@2024");
        WebBridgeActivity shell = mainShell();
        // The placeholder shows from creation until the first finished page.
        assertTrue(shell.placeholderView.isShowing());
        loaded(shell);
        assertFalse(shell.placeholderView.isShowing());
        assertEquals("Alice Wang", ((TextView) shell.findViewById(R.id.tv_user_name)).getText().toString());

        shell.mDrawerLayout.openDrawer(Gravity.LEFT);
        // Settling after openDrawer lets the drawer open fully before an item is clicked. Clicking
        // the item closes it again, which is why the second settle comes before the check.
        settle(shell);
        shell.findViewById(R.id.tv_meeting_setting).performClick();
        settle(shell);
        assertFalse(shell.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        // Settings is started for a result, and the code it returns decides whether the page
        // reloads.
        Intent settings = shadowOf(shell).getNextStartedActivityForResult().intent;
        assertEquals(MeetingSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings cleared the cache: the main page is loaded again
        shell.webView.loadUrl(server.getAddress() + "mobile/#meetings");
        // RESULT_OK from settings loads the base url again without its fragment, so the last
        // loaded url goes from mobile/#meetings back to mobile/.
        shadowOf(shell).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.getAddress() + "mobile/", shadowOf(shell.webView).getLastLoadedUrl());

        shell.findViewById(R.id.tv_language_setting).performClick();
        awaitStarted(LanguageSettingActivity.class);
        shell.findViewById(R.id.tv_change_password).performClick();
        awaitStarted(ChangePwdActivity.class);
        // Feedback opens a second shell at the stored feedback url. Its params extra ends with the
        // signed-in user's openid, here 1001.
        SecureSessionStore.getInstance().setFeedbackUrl(server.getAddress() + "feedback/");
        shell.findViewById(R.id.tv_feedback).performClick();
        Intent feedback = awaitStarted(WebBridgeActivity.class);
        assertEquals(server.getAddress() + "feedback/", feedback.getStringExtra("url"));
        assertTrue(feedback.getStringExtra("params").endsWith("&openid=1001"));
        // With an empty feedback url no screen opens and the configuration-error toast shows
        // instead.
        SecureSessionStore.getInstance().setFeedbackUrl("");
        shell.findViewById(R.id.tv_feedback).performClick();
        assertEquals(app.getString(R.string.link_configuration_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lets the drawer's slide end (nothing draws here to drive it).
     */
    private static void settle(WebBridgeActivity shell) {
        // Advances the clock one second so the drawer's settle has run its time. computeScroll()
        // then applies the scroller's end position, since no frame is drawn here to call it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shell.mDrawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePageJoinsThroughTheBridgeAndIsAnswered() throws Exception {
        WebBridgeActivity shell = mainShell();
        // With previewOff 1 the join starts at once. Own user takes the display name, the page
        // gets status 0 with the success message, and the shell keeps the number.
        page(shell, "joinMeeting", "{\"meetingNumber\":\"123456789\",\"displayName\":\"Ann\",\"previewOff\":1}");
        awaitStarted(ZoomMeetingActivity.class);
        assertEquals("Ann", ConfMgr.getInstance().getMyself().screenName);
        assertEquals(status(0, MeetingAsyncErrorCode.MEETING_ERROR_SUCCESS.getMessage(app)), answer(shell));
        assertEquals("123456789", shell.meetingNumber);

        // A null argument still reaches methods that take none.
        page(shell, "getUUID", null);
        assertEquals(SecureSessionStore.getInstance().getUuid(), answer(shell));
        page(shell, "copy", "https://meet.example/j/123456789");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://meet.example/j/123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // As with the settings result, reload drops the fragment and loads mobile/ again.
        shell.webView.loadUrl(server.getAddress() + "mobile/#join");
        page(shell, "reload", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.getAddress() + "mobile/", shadowOf(shell.webView).getLastLoadedUrl());

        page(shell, "showSideBar", null);
        settle(shell);
        assertTrue(shell.mDrawerLayout.isDrawerOpen(Gravity.LEFT));
        // loadLoginPage starts the login screen and finishes the shell, so the page cannot stay
        // behind it.
        page(shell, "loadLoginPage", null);
        awaitStarted(LoginActivity.class);
        assertTrue(shell.isFinishing());
    }

    @Test
    public void withPreviewTheNumberIsCheckedOnItsOwnPageNotTheShells() throws Exception {
        WebBridgeActivity shell = mainShell();
        // With previewOff 0 the page is answered success straight away and the shell's own page
        // stays loaded. The number is opened instead in the separate meetingCheckView at the
        // conference page url.
        page(shell, "startMeeting", "{\"meetingNumber\":\"123456789\",\"previewOff\":0}");
        assertEquals(status(0, MeetingAsyncErrorCode.MEETING_ERROR_SUCCESS.getMessage(app)), answer(shell));
        assertEquals(server.getAddress() + "mobile/", shadowOf(shell.webView).getLastLoadedUrl());
        String checkPage = "https://conference.example/j/123456789";
        assertEquals(checkPage, shadowOf(shell.meetingCheckView).getLastLoadedUrl());

        // When the check page finishes, the shell loads a script calling
        // html_parse.checkStartMeetingNumber. The test then calls that interface directly with
        // sample HTML.
        shadowOf(shell.meetingCheckView).getWebViewClient().onPageFinished(shell.meetingCheckView, checkPage);
        assertTrue(shadowOf(shell.meetingCheckView).getLastLoadedUrl().contains("html_parse.checkStartMeetingNumber"));
        Object checker = shadowOf(shell.meetingCheckView).getJavascriptInterface("html_parse");
        ((cn.com.torrolio.umeet.webbridge.MeetingBridge.MeetingNumberChecker) checker).checkStartMeetingNumber("<body>Meeting 123456789</body>");
        // HTML that contains the number leads to the preview screen, which gets the number inside
        // its StartMeetingParams.
        assertEquals("123456789", ((com.library.base.bean.StartMeetingParams) awaitStarted(PreviewMeetingActivity.class)
                .getSerializableExtra("startMeetingParams")).getMeetingNumber());
        ((cn.com.torrolio.umeet.webbridge.MeetingBridge.MeetingNumberChecker) checker).checkJoinMeetingNumber("<p>无效的会议ID</p>");
        awaitToast(MeetingAsyncErrorCode.MEETING_ERROR_INCORRECT_MEETING_NUMBER.getMessage(app));
    }

    @Test
    public void theBridgeAnswersErrors() throws Exception {
        WebBridgeActivity shell = mainShell();
        // A number containing letters is answered with status 1 and the incorrect-number message,
        // before any meeting starts.
        page(shell, "joinMeeting", "{\"meetingNumber\":\"12ab\",\"previewOff\":1}");
        assertEquals(status(1, MeetingAsyncErrorCode.MEETING_ERROR_INCORRECT_MEETING_NUMBER.getMessage(app)), answer(shell));
        String paramError = status(-1, app.getString(R.string.param_error));
        // Platform 5 and content type 7 are values the share mapping does not accept. Each gets
        // status -1 with param_error.
        page(shell, "share", "{\"platformType\":5,\"contentType\":0,\"text\":\"hi\"}");
        assertEquals(paramError, answer(shell));
        page(shell, "share", "{\"platformType\":1,\"contentType\":7,\"text\":\"hi\"}");
        assertEquals(paramError, answer(shell));
        // A code with no constant reads as the unknown error.
        assertEquals(app.getString(R.string.meeting_error_unknown), MeetingAsyncErrorCode.getValue(50).getMessage(app));
    }

    @Test
    public void thePageSharesTextAndWebPagesToEachPlatform() throws Exception {
        WebBridgeActivity shell = mainShell();
        // ShareAction.shares is a static recorder, cleared so the count covers only this test's
        // shares.
        ShareAction.shares.clear();
        page(shell, "share", "{\"platformType\":1,\"contentType\":0,\"text\":\"Join us\"}");
        page(shell, "share", "{\"platformType\":27,\"contentType\":2,\"webPageUrl\":\"https://meet.example/j/1\",\"title\":\"Sync\"}");
        page(shell, "share", "{\"platformType\":3,\"contentType\":1,\"text\":\"pic\",\"imageUrlShare\":\"https://meet.example/a.png\"}");
        assertEquals(3, ShareAction.shares.size());
        // Platform 1 maps to WEIXIN, 27 to DINGTALK and 3 to WEIXIN_FAVORITE. Content type 0
        // shares plain text and 2 a web page through UMWeb.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shares.get(0).platform);
        assertEquals("Join us", ShareAction.shares.get(0).text);
        assertEquals(SHARE_MEDIA.DINGTALK, ShareAction.shares.get(1).platform);
        assertEquals("https://meet.example/j/1", ((UMWeb) ShareAction.shares.get(1).media).url);
        assertEquals(SHARE_MEDIA.WEIXIN_FAVORITE, ShareAction.shares.get(2).platform);
        shadowOf(Looper.getMainLooper()).idle();
        // Starting a share answers nothing. The page hears back only through the callback attached
        // to each share.
        assertEquals("", script(shell));
        for (ShareAction share : ShareAction.shares) {
            assertNotNull(share.callback);
        }
        // An error without a message still answers the page
        ShareAction.shares.get(0).callback.onError(SHARE_MEDIA.WEIXIN, new RuntimeException());
        // The exception's null message becomes "" in the status the page receives.
        assertEquals(status(-1, ""), answer(shell));
        // closeWebView finishes the shell.
        page(shell, "closeWebView", null);
        assertTrue(shell.isFinishing());
    }

    @Test
    public void aJoinLinkStartsTheUsersOwnScheduleAsHostAndJoinsOthers() {
        signIn("alice", "Alice@2024");
        // The launchParam link is handled while the shell is created. The number belongs to the
        // signed-in user's own schedule, so the meeting starts with own user as host.
        ActivityController<WebBridgeActivity> controller = Robolectric.buildActivity(WebBridgeActivity.class,
                new Intent().putExtra("url", server.getAddress() + "mobile/").putExtra("launchParam", "umeet://join?meetingNumber=123456789"));
        controller.setup();
        awaitStarted(ZoomMeetingActivity.class);
        assertTrue(ConfMgr.getInstance().getMyself().isHost());

        // A later BROWSER_MEETING intent with another number joins as a participant. The ten-digit
        // number 9876543210 is read as a long, beyond int range.
        controller.newIntent(new Intent("BROWSER_MEETING", Uri.parse("umeet://join?meetingNumber=9876543210&displayName=Al")));
        awaitStarted(ZoomMeetingActivity.class);
        assertFalse(ConfMgr.getInstance().getMyself().isHost());
        assertEquals(9876543210L, ConfMgr.getInstance().getConfContext().getMeetingItem().getMeetingNumber());
    }

    @Test
    public void endingAMeetingThePageStartedDeletesItsSchedule() {
        signIn("alice", "Alice@2024");
        WebBridgeActivity shell = mainShell();
        // The page's scheduleId is kept on the shell as meetingId, so the meeting can be tied back
        // to its schedule.
        page(shell, "startMeeting", "{\"meetingNumber\":\"123456789\",\"scheduleId\":\"5001\",\"previewOff\":1}");
        ZoomMeetingActivity meeting = Robolectric.buildActivity(ZoomMeetingActivity.class, awaitStarted(ZoomMeetingActivity.class)).setup().get();
        assertEquals("5001", shell.meetingId);
        meeting.If();
        shadowOf(Looper.getMainLooper()).idle();
        // The leave menu is looked up by its class name as the fragment tag. End meeting needs the
        // alert's confirm as well before it takes effect.
        DialogFragment menu = (DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag(LeaveMenuDialog.class.getName());
        menu.getDialog().findViewById(R.id.panelEndMeeting).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ending the meeting clears the shell's meetingId.
        assertNull(shell.meetingId);

        // The schedule is removed on the server asynchronously, so getScheduleDetail is polled
        // until it fails. The one-element array lets the anonymous listener record the failure.
        String[] failure = {null};
        await(() -> {
            new MeetingApi(app).getScheduleDetail("123456789", new ResultListener<ScheduleDetail>() {
                public void onSuccess(ScheduleDetail detail) {
                }

                public void onFailure(String code, String message) {
                    failure[0] = message;
                }
            });
            // Idling 100 ms each try lets the response callback reach the main thread before the
            // check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return failure[0] != null;
        });
    }

    @Test
    public void aScannedCodeAnswersThePagesScan() throws Exception {
        // With the camera granted, scan opens the scanner for a result at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WebBridgeActivity shell = mainShell();
        page(shell, "scan", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent scanIntent = shadowOf(shell).getNextStartedActivityForResult().intent;
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class, scanIntent).setup().get();

        scan.findViewById(R.id.turn_flash_light).performClick();
        assertTrue(scan.scanView.flashlightOn);
        // Two dark reports add the flash tip only once, so the tip's first and last index match. A
        // bright report then removes it.
        scan.onCameraAmbientBrightnessChanged(true);
        scan.onCameraAmbientBrightnessChanged(true);
        String tip = scan.scanView.getScanBoxView().getTipText();
        assertEquals(tip.indexOf(app.getString(R.string.turn_on_the_flash)), tip.lastIndexOf(app.getString(R.string.turn_on_the_flash)));
        scan.onCameraAmbientBrightnessChanged(false);
        assertFalse(scan.scanView.getScanBoxView().getTipText().contains(app.getString(R.string.turn_on_the_flash)));

        // A frame holding a QR code finishes the scanner with RESULT_OK. Feeding its result intent
        // back answers the page with status 0 and the decoded text.
        scan.scanView.onPreviewFrame(qr("umeet://join?meetingNumber=123456789"));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        shadowOf(shell).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals(status(0, "umeet://join?meetingNumber=123456789"), answer(shell));
    }

    @Test
    public void aDeniedCameraAnswersThePagesScanAndOpensNoScanner() throws Exception {
        WebBridgeActivity shell = mainShell();
        page(shell, "scan", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the grant, scan asks through AppUtils.PermissionFragment. The denial is fed
        // straight to that fragment, which answers -1 with an empty message.
        shell.getSupportFragmentManager().findFragmentByTag(AppUtils.PermissionFragment.class.getName())
                .onRequestPermissionsResult(0x5e, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(status(-1, ""), answer(shell));
        // The only activity started is the system permission request, and the next lookup is null,
        // so no scanner was opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(shell).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(shell).getNextStartedActivityForResult());
    }

    @Test
    public void inMenuModeANewerVersionIsOfferedAndDownloaded() {
        signIn("alice", "Alice@2024");
        WebBridgeActivity shell = mainShell();
        // The update check runs in the background, so the test waits for the offer. The server
        // reports 3.6.0.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.new_version_found, "3.6.0"), shadowOf(offer).getMessage().toString());
        // Accepting shows the progress dialog and queues the apk url from the server with
        // DownloadManager.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.updateDialog.isShowing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.getAddress() + "download/umeet-3.6.0.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void onlyAStrictlyNewerThreePartVersionIsOffered() {
        String[] offered = {null};
        // Overriding the package-private showUpdateDialog records each offered version without
        // showing any dialog.
        WebBridgeActivity probe = new WebBridgeActivity() {
            @Override
            void showUpdateDialog(VersionInfo info) {
                offered[0] = info.getVersion();
            }
        };
        // 3.5.0 and 3.4.9 are not offered, 3.6 and 3.x.1 fail the three-number form, and only
        // 3.10.0-beta gets through. Parts compare as numbers, where 10 beats 5 or 6 although
        // "3.10" sorts before "3.5" as text. A suffix after the third number does not stop the
        // offer.
        for (String version : new String[]{"3.5.0", "3.4.9", "3.6", "3.x.1", "3.10.0-beta"}) {
            new UpdateCheckCallback(probe).onSuccess(new Gson().fromJson("{\"version\":\"" + version + "\",\"url\":\"u\"}", VersionInfo.class));
        }
        assertEquals("3.10.0-beta", offered[0]);
    }
}
