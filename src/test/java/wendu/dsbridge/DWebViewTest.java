package wendu.dsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;

/**
 * A page call is handed by method name to the object of its namespace.
 */
@RunWith(RobolectricTestRunner.class)
public class DWebViewTest {
    public static class Api {
        @JavascriptInterface
        public void echo(Object arg, CompletionHandler<String> handler) {
            handler.complete("echo:" + arg);
        }

        @JavascriptInterface
        public Object twice(Object arg) {
            return arg + "" + arg;
        }

        public Object hidden(Object arg) {
            return arg;
        }
    }

    private final DWebView webView = new DWebView(RuntimeEnvironment.getApplication());

    @Test
    public void asyncMethodAnswersThroughTheNamedCallback() throws Exception {
        webView.addJavascriptObject(new Api(), "meeting");

        String ret = webView.call("meeting.echo", "{\"data\":\"hi\",\"_dscbstub\":\"dscb7\"}");

        assertEquals(0, new JSONObject(ret).getInt("code"));
        String js = URLDecoder.decode(shadowOf(webView).getLastEvaluatedJavascript(), "UTF-8");
        assertTrue(js, js.contains("window.dscb7(") && js.contains("\"data\":\"echo:hi\"") && js.contains("delete window.dscb7"));
    }

    @Test
    public void syncMethodReturnsAtOnceAndUnknownOrUnannotatedMethodsFail() throws Exception {
        webView.addJavascriptObject(new Api(), null);

        assertEquals("abab", new JSONObject(webView.call("twice", "{\"data\":\"ab\"}")).getString("data"));
        assertEquals(-1, new JSONObject(webView.call("hidden", "{\"data\":\"ab\"}")).getInt("code"));
        assertEquals(-1, new JSONObject(webView.call("other.twice", "{\"data\":\"ab\"}")).getInt("code"));
    }
}
