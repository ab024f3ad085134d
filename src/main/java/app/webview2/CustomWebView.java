package app.webview2;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView of the in-app browser; WebContainerView sets it up.
 */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }
}
