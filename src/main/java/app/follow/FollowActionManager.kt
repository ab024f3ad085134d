package app.follow

import com.renmeto.videochat.app.data.comm.ReqTargetUidOnly
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Follows and unfollows other users on the server; onSuccess runs (on the network callback) only
 * when the server accepted the change.
 */
class FollowActionManager private constructor() {

    fun follow(targetUid: Long, source: String?, onSuccess: Runnable?) {
        ApiClient2.getApiService().addFollow(request(targetUid)).enqueue(ResultCallback(onSuccess))
    }

    fun unfollow(targetUid: Long, source: String?, onSuccess: Runnable?) {
        ApiClient2.getApiService().removeFollow(request(targetUid)).enqueue(ResultCallback(onSuccess))
    }

    private fun request(targetUid: Long): ReqTargetUidOnly {
        val request = ReqTargetUidOnly(targetUid)
        request.setToken(CurrentUserHelper.getInstance().currentUserToken)
        return request
    }

    private class ResultCallback(private val onSuccess: Runnable?) : Callback<HttpResponse<BaseResponse>> {
        override fun onResponse(call: Call<HttpResponse<BaseResponse>>, response: Response<HttpResponse<BaseResponse>>) {
            if (ResponseUtils.isSuccess(response)) {
                onSuccess?.run()
            }
        }

        override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {
        }
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: FollowActionManager by lazy { FollowActionManager() }

        fun getInstance(): FollowActionManager = instance
    }
}
