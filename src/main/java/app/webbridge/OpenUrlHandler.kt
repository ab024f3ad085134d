/*
 * Handles the JavaScript bridge call toUrl: on ThreadExecutor, it passes the URL from UrlParams to
 * WebLauncher and replies with code "0".
 */
package app.webbridge

import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.mvp.webview.WebLauncher
import com.elnodex.web.core.webview.WebViewContainer
import app.jsresult.JsResult
import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams

class OpenUrlHandler : JsBridgeHandler() {
    override fun getName(): String = "toUrl"

    override fun getParamClass(): Class<out JsParams> = UrlParams::class.java

    override fun handle(
        container: WebViewContainer?,
        params: JsParams?,
        callback: JsCallback?
    ) {
        ThreadExecutor.execute { handleToUrl(params, callback) }
    }

    companion object {
        private fun handleToUrl(params: JsParams?, callback: JsCallback?) {
            params.let {
                // Params that are null or not UrlParams get no reply at all.
                if (it is UrlParams) {
                    WebLauncher.open(it.getUrl())
                    callback?.onResult(JsResult("0", "", ""))
                }
            }
        }
    }
}
