// Stand-in for JsBridge (not served): a WebView whose page calls named native handlers and which calls named page handlers.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page reaches native code through window.NativeBridge.call(name, data, callbackId); a reply
 * goes back to window.onNativeBridgeReply(callbackId, data). Native calls into the page go to
 * window.onNativeBridgeCall(name, data), whose return value is the reply.
 */
public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageChannel(), "NativeBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler == null) handlers.remove(handlerName);
        else handlers.put(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /**
     * Calls the registered handler by name the way the page's script does, on the calling thread.
     * Returns false when no handler has that name.
     */
    public boolean dispatchHandler(String handlerName, String data, CallBackFunction reply) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) return false;
        handler.handler(data, reply != null ? reply : ignored -> {});
        return true;
    }

    /** Calls the page's handler by name; its return value arrives in callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String script = "window.onNativeBridgeCall && window.onNativeBridgeCall("
                + JSONObject.quote(handlerName) + "," + JSONObject.quote(data == null ? "" : data) + ")";
        evaluateJavascript(script, value -> {
            if (callback != null) callback.onCallBack(value);
        });
    }

    private final class PageChannel {
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            mainHandler.post(() -> dispatchHandler(handlerName, data, reply -> {
                if (callbackId == null || callbackId.isEmpty()) return;
                evaluateJavascript("window.onNativeBridgeReply && window.onNativeBridgeReply("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply == null ? "" : reply) + ")", null);
            }));
        }
    }
}
