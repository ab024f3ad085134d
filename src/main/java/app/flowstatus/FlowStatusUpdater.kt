/*
 * Sends a flow-show status update to the server, authenticated only by the current user's token.
 */
package app.flowstatus

import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2

/**
 * 功能说明:
 * 向服务端上传Flow信息
 */
object FlowStatusUpdater {

    /**
     * The call is enqueued asynchronously and its response is ignored, so callers learn neither
     * success nor failure.
     */
    fun updateFlowShowStatus() {
        val request = BaseRequest().apply {
            this.token = CurrentUserHelper.getInstance().getCurrentUserToken()
        }
        ApiClient2.getApiService().setFlowShowStatus(request)
            .enqueue(ApiClient2.IgnoreResponseCallback())
    }

}
