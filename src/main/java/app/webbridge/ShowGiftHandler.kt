/*
 * Handles showGiftPage by opening the gift dialog for the target user through ActivityNavigator,
 * then reporting code 0 to the page.
 */
package app.webbridge

import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams
import app.jsresult.JsResult
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.ActivityNavigator
import com.elnodex.web.core.webview.WebViewContainer

class ShowGiftHandler : JsBridgeHandler() {
    private fun showGift(params: JsParams?, container: WebViewContainer?, callback: JsCallback?) {
        params ?: return
        if (params !is GiftParams) return
        val context = container?.context
        // The uid string is parsed to a Long here. The context is null when there is no container
        // and is passed on as is; isSuccessBack and source go through unchanged.
        ActivityNavigator.openGiftDialog(context, params.getTargetUid().toLong(), params.isSuccessBack(), params.getSource())
        callback?.onResult(JsResult("0", "", ""))

    }
    
    override fun getName(): String = "showGiftPage"

    override fun getParamClass(): Class<out JsParams> = GiftParams::class.java

    override fun handle(
        container: WebViewContainer?, 
        params: JsParams?, 
        callback: JsCallback?
    ) {
        ThreadExecutor.execute {
            showGift(params, container, callback)
        }
    }
}
