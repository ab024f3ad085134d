/*
 * Declares a single method that loads a page from a URL string.
 */
package app.webview;

public interface UrlLoader {
	// 加载页面
    void loadUrl(String url);
}
