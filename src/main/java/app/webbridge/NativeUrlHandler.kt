/*
 * Handles toNativeUrl by passing the page's url to DeepLinkRouter, then reporting code 0; input
 * that is not UrlParams gets no reply. The container is never used, so routing does not need a
 * live web view.
 */
package app.webbridge

import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams
import app.jsresult.JsResult
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.DeepLinkRouter
import com.elnodex.web.core.webview.WebViewContainer

class NativeUrlHandler : JsBridgeHandler() {
    private fun openNativeUrl(params: JsParams?, callback: JsCallback?) {
        params ?: return
        if (params !is UrlParams) return

        DeepLinkRouter.handleDeepLink(params.getUrl())
        callback?.onResult(JsResult("0", "", ""))
    }
    
    override fun getName(): String = "toNativeUrl"

    override fun getParamClass(): Class<out JsParams> = UrlParams::class.java

    override fun handle(
        container: WebViewContainer?, 
        params: JsParams?, 
        callback: JsCallback?
    ) {
        ThreadExecutor.execute {
            openNativeUrl(params, callback)
        }
    }
}
