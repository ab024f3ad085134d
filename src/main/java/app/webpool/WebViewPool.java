package app.webpool;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.elnodex.web.core.webview.WebViewContainer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import app.jshandler.JsBridgeHandler;
import app.jsparams.JsCallMessage;
import app.jsparams.JsParams;
import app.jsresult.JsResult;
import app.webview.PageHost;
import logger.HfLogger;

/**
 * Hands out web containers wired to a page host's bridge handlers. The page calls
 * window.hfNative.call(JSON.stringify({name, params, callback})); the handler named name runs with
 * params parsed into its parameter class, and its result comes back through hfWeb.hfCall as
 * {name: callback, data: JSON of the JsResult}.
 */
public final class WebViewPool {
    public static final String BRIDGE_NAME = "hfNative";
    private static final String TAG = "WebViewPool";
    private static final WebViewPool INSTANCE = new WebViewPool();

    private WebViewPool() {
    }

    public static WebViewPool getInstance() {
        return INSTANCE;
    }

    public WebViewContainer obtainWebView(FragmentActivity activity, PageHost host) {
        WebViewContainer container = new WebViewContainer(activity);
        container.addJavascriptInterface(new Bridge(container, host), BRIDGE_NAME);
        return container;
    }

    /**
     * The object the page reaches as window.hfNative.
     */
    public static final class Bridge {
        private final WebViewContainer container;
        private final Map<String, JsBridgeHandler> handlers = new HashMap<>();
        private final Gson gson = new Gson();

        public Bridge(WebViewContainer container, PageHost host) {
            this.container = container;
            if (host != null && host.getPageUrls() != null) {
                for (JsBridgeHandler handler : host.getPageUrls()) {
                    handlers.put(handler.getName(), handler);
                }
            }
        }

        @JavascriptInterface
        public void call(String message) {
            final JsonObject json;
            try {
                json = JsonParser.parseString(message).getAsJsonObject();
            } catch (RuntimeException e) {
                HfLogger.i(TAG, "bad bridge message: " + message);
                return;
            }
            String name = json.has("name") ? json.get("name").getAsString() : "";
            String callbackName = json.has("callback") ? json.get("callback").getAsString() : "";
            JsBridgeHandler handler = handlers.get(name);
            if (handler == null) {
                reply(callbackName, new JsResult("1", "no handler " + name, ""));
                return;
            }
            JsParams params;
            try {
                params = json.has("params") ? gson.fromJson(json.get("params"), handler.getParamClass()) : null;
            } catch (RuntimeException e) {
                reply(callbackName, new JsResult("1", "bad params", ""));
                return;
            }
            handler.handle(container, params, result -> reply(callbackName, result));
        }

        private void reply(String callbackName, JsResult result) {
            if (callbackName.isEmpty()) {
                return;
            }
            container.callHfJs(new JsCallMessage(callbackName, gson.toJson(result)));
        }
    }
}
