package app.jshandler;

import android.widget.Toast;

import com.elnodex.web.core.webview.WebViewContainer;
import com.google.gson.annotations.SerializedName;

import app.jsparams.JsParams;
import app.jsresult.JsResult;

/**
 * "toast": shows the page's message as a short toast.
 */
public class ToastHandler extends JsBridgeHandler {
    @Override
    public String getName() {
        return "toast";
    }

    @Override
    public Class<? extends JsParams> getParamClass() {
        return ToastParams.class;
    }

    @Override
    public void handle(WebViewContainer container, JsParams params, JsCallback callback) {
        String message = params instanceof ToastParams ? ((ToastParams) params).message : null;
        if (container == null || message == null || message.isEmpty()) {
            if (callback != null) {
                callback.onResult(new JsResult("1", "no message", ""));
            }
            return;
        }
        container.post(() -> Toast.makeText(container.getContext(), message, Toast.LENGTH_SHORT).show());
        if (callback != null) {
            callback.onResult(new JsResult("0", "", ""));
        }
    }

    public static class ToastParams extends JsParams {
        @SerializedName("message")
        String message;
    }
}
