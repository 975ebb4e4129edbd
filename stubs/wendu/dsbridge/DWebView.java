// Stand-in (small working replacement) for DSBridge's wendu.dsbridge.DWebView: a WebView whose page calls
// `window._dsbridge.call("namespace.method", '{"data":arg,"_dscbstub":"callbackName"}')`. The call is handed by
// method name to the object added under that namespace: method(Object, CompletionHandler) answers later through
// the named JS callback (if the page gave one), method(Object) answers at once. Only @JavascriptInterface methods are reachable.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike DSBridge's DWebView, this stub has no callHandler, so Java code cannot call JavaScript
 * methods that the page registers; calls go only from the page to Java.
 */
public class DWebView extends WebView {
    private final Map<String, Object> namespaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new JsEntry(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        namespaces.put(namespace == null ? "" : namespace, object);
    }

    /** The entry the page calls; returns {"code":0,"data":value}, code -1 when no such method. */
    public String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = namespaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
            Object data = args.isNull("data") ? null : args.get("data");
            String callback = args.optString("_dscbstub", null);
            if (target != null) {
                Method async = find(target, name, Object.class, CompletionHandler.class);
                if (async != null) {
                    async.invoke(target, data, new JsCompletion(callback));
                    result.put("code", 0);
                } else {
                    Method sync = find(target, name, Object.class);
                    if (sync != null) {
                        result.put("code", 0).put("data", sync.invoke(target, data));
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.e("DWebView", "call " + methodName + " failed", e);
        }
        return result.toString();
    }

    private static Method find(Object target, String name, Class<?>... types) {
        try {
            Method method = target.getClass().getMethod(name, types);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void runJs(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private class JsEntry {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return DWebView.this.call(methodName, argStr);
        }
    }

    /**
     * DSBridge's CompletionHandler also has setProgressData, which lets one call send several
     * answers before the last; this stub has no such method, so a call gets only its final answer.
     */
    private class JsCompletion implements CompletionHandler<Object> {
        private final String callback;

        JsCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue);
        }

        @Override
        public void complete() {
            send(null);
        }

        private void send(Object value) {
            if (callback == null) {
                return;
            }
            try {
                String json = new JSONObject().put("code", 0).put("data", value).toString();
                String encoded = URLEncoder.encode(json, "UTF-8").replace("+", "%20");
                runJs("try{window." + callback + "(JSON.parse(decodeURIComponent(\"" + encoded + "\")).data);"
                        + "delete window." + callback + ";}catch(e){};");
            } catch (Exception e) {
                android.util.Log.e("DWebView", "answer to " + callback + " failed", e);
            }
        }
    }
}
