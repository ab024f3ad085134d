/*
 * Handles toOutUrl by opening the given url through ActivityNavigator with the container's
 * context, then reporting code 0.
 */
package app.webbridge

import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams
import app.jsresult.JsResult
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.ActivityNavigator
import com.elnodex.web.core.webview.WebViewContainer

class OutUrlHandler : JsBridgeHandler() {
    private fun openOutUrl(container: WebViewContainer?, params: JsParams?, callback: JsCallback?) {
        // A missing container and input that is not UrlParams both end the call with no reply,
        // because opening the url needs a context.
        val context = container?.context ?: return
        if (params !is UrlParams) return

        ActivityNavigator.openUrl(context, params.getUrl())
        callback?.onResult(JsResult("0", "", ""))
    }
    
    override fun getName(): String = "toOutUrl"

    override fun getParamClass(): Class<out JsParams> = UrlParams::class.java

    override fun handle(
        container: WebViewContainer?,
        params: JsParams?,
        callback: JsCallback?
    ) {
        ThreadExecutor.execute {
            openOutUrl(container, params, callback)
        }
    }
}
