/*
 * Receives the string result of each script that evaluateJs runs and only logs it under the inner
 * container's tag.
 */
package com.elnodex.web.core.webview.inner;

import android.webkit.ValueCallback;

import logger.HfLogger;

class EvaluateCallback implements ValueCallback<String> {
    final WebViewContainerInner webView;

    EvaluateCallback(WebViewContainerInner webView) {
        this.webView = webView;
    }

    @Override
    public void onReceiveValue(String pS) {
        HfLogger.i(WebViewContainerInner.TAG, "SixSystemWebView---->onReceiveValue===pS===" + pS);
    }
}
