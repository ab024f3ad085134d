package app.jshandler;

import com.elnodex.web.core.webview.WebViewContainer;

import app.jsparams.JsParams;
import app.jsresult.JsResult;

/**
 * Native side of one call a page makes through the web container's bridge: the page names the
 * handler by getName(), its params are parsed into getParamClass(), and the result goes back
 * through the callback.
 */
public abstract class JsBridgeHandler {

    public abstract String getName();

    public abstract Class<? extends JsParams> getParamClass();

    public abstract void handle(WebViewContainer container, JsParams params, JsCallback callback);

    public interface JsCallback {
        void onResult(JsResult result);
    }
}
