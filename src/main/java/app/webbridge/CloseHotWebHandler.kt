/*
 * JS bridge handler for closeHotWeb. It hides the web page by emptying and collapsing the
 * container's parent view, then reports code 0 to the page.
 */
package app.webbridge

import android.view.View
import android.view.ViewGroup
import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams
import app.jsresult.JsResult
import com.renmeto.videochat.app.util.ThreadExecutor
import com.elnodex.web.core.webview.WebViewContainer

/**
 * 关闭H5页面
 */
class CloseHotWebHandler : JsBridgeHandler() {
    
    /**
     * Does nothing when the container is null. The parent's layout params are cast to
     * MarginLayoutParams; zeroing height and margins, together with GONE, frees the space the web
     * area took. The callback fires only after the views are removed.
     */
    private fun closeWebContainer(
        container: WebViewContainer?, 
        callback: JsCallback?
    ) {
        container ?: return
        
        // 关闭当前H5页面
        val parent = container.parent as? ViewGroup
        parent?.removeAllViews()
        parent?.visibility = View.GONE
        parent?.layoutParams = (parent?.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = 0
            topMargin = 0
            bottomMargin = 0
        }
        callback?.onResult(JsResult("0", "", ""))
    }
    
    override fun getName(): String = "closeHotWeb"

    override fun getParamClass(): Class<out JsParams> = JsParams::class.java

    override fun handle(
        container: WebViewContainer?, 
        params: JsParams?, 
        callback: JsCallback?
    ) {
        ThreadExecutor.execute {
            closeWebContainer(container, callback)
        }
    }
}
