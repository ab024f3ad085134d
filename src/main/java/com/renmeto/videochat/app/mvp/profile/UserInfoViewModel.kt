/*
 * Loads one user's profile from the getUsersV2 endpoint and publishes the first returned entry on
 * userLiveData. The request carries the current user's token and a one-element uid list. A
 * failure, an unsuccessful response or an empty list posts nothing, so observers keep whatever
 * value they had.
 */
package com.renmeto.videochat.app.mvp.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.userprofile.GetUserBean
import com.renmeto.videochat.app.data.userprofile.GetUserReq
import com.renmeto.videochat.app.data.userprofile.GetUserResp
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoViewModel : ViewModel(){

    val userLiveData = MutableLiveData<GetUserBean>()
    fun loadUser(uid: Long) {
        val req = GetUserReq()
        req.token = CurrentUserHelper.getInstance().currentUserToken
        req.targetUIds = listOf(uid)
        ApiClient2.getApiService().getUsersV2(req).enqueue(object : Callback<HttpResponse<GetUserResp>> {
            override fun onResponse(call: Call<HttpResponse<GetUserResp>>, response: Response<HttpResponse<GetUserResp>>) {
                // A value is posted only for a successful response whose list has at least one
                // entry.
                if (ResponseUtils.isSuccess(response) && response.body()!!.data.list.size > 0) {
                    val userBeans = response.body()?.data?.list
                    if (userBeans != null && userBeans.isNotEmpty()) {
                        // postValue can be called from the callback's thread, and observers
                        // receive the value on the main thread.
                        userLiveData.postValue(userBeans[0])
                    }
                }
            }

            override fun onFailure(call: Call<HttpResponse<GetUserResp>>, t: Throwable) {
                // 调接口失败
            }
        })
    }

}
