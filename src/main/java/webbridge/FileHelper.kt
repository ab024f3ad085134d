package webbridge

import android.webkit.JavascriptInterface

/**
 * Base of the JavaScript bridges that web dialogs hand to their WebView: the page's
 * toNativeUrl(url) call reaches the subclass.
 */
abstract class FileHelper {

    @JavascriptInterface
    abstract fun toNativeUrl(url: String)
}
