/*
 * Handles the page's followUser call. It logs a follow-click event, then starts a follow through
 * FollowActionManager. Once that follow reports back, a step posted with ThreadExecutor.post calls
 * the page's followUserSuccess function and answers the callback. handle runs the first stage
 * through ThreadExecutor.execute.
 */
package app.webbridge

import app.analytics.EventTracker
import app.follow.FollowActionManager
import app.jshandler.JsBridgeHandler
import app.jshandler.JsBridgeHandler.JsCallback
import app.jsparams.JsParams
import app.jsresult.JsResult
import com.renmeto.videochat.app.util.ThreadExecutor
import com.elnodex.web.core.webview.WebViewContainer
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument

@NBSInstrumented
class FollowUserHandler : JsBridgeHandler() {
    /**
     * Input that is not FollowParams is dropped silently. The click is logged before the uid is
     * parsed, so a non-numeric target_uid is still tracked, but no follow starts and the callback
     * is never answered.
     */
    private fun handleFollow(params: JsParams?, container: WebViewContainer?, callback: JsCallback?) {
        params ?: return
        if (params !is FollowParams) return

        val map = HashMap<String, String>()
        map["source"] = params.getSource()
        map["receiver_id"] = params.getTargetUid()
        EventTracker.logEventMapped("FOLLOW_BUTTON_CLICK", map)
        val targetUid = params.getTargetUid().toLongOrNull() ?: return
        FollowActionManager.instance.follow(
            targetUid, null,
        ) {
            onFollowPermitted(container, params, callback)
        }

    }


    private fun onFollowPermitted(
        container: WebViewContainer?,
        params: JsParams?,
        callback: JsCallback?
    ) {
        ThreadExecutor.post {
            notifyFollowSuccess(container, params,callback)
        }
    }

    /**
     * The page is notified and the callback answered only when isSuccessBack is true; otherwise
     * the follow finishes with no reply to the page.
     */
    private fun notifyFollowSuccess(container: WebViewContainer?, params: JsParams?, callback: JsCallback?) {
        container ?: return
        params as FollowParams
        if (params.isSuccessBack()) {
            NBSWebLoadInstrument.loadUrl(container, "javascript:followUserSuccess()")
            callback?.onResult(JsResult("0", "", ""))
        }
    }
    
    override fun getName(): String = "followUser"

    override fun getParamClass(): Class<out JsParams> = FollowParams::class.java

    override fun handle(
        container: WebViewContainer?, 
        params: JsParams?, 
        callback: JsCallback?
    ) {
        ThreadExecutor.execute {
            handleFollow(params, container, callback)
        }
    }
}
