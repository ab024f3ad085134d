package app.jshandler;

import com.elnodex.web.core.webview.WebViewContainer;

import app.jsparams.JsParams;
import app.jsresult.JsResult;

/**
 * "reload": the page asks the container to load itself again.
 */
public class ReloadHandler extends JsBridgeHandler {
    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public Class<? extends JsParams> getParamClass() {
        return JsParams.class;
    }

    @Override
    public void handle(WebViewContainer container, JsParams params, JsCallback callback) {
        if (container == null) {
            return;
        }
        container.post(container::reload);
        if (callback != null) {
            callback.onResult(new JsResult("0", "", ""));
        }
    }
}
