/*
 * Makes two network calls whose results observers read through LiveData. loadReportReasons sends
 * the user token and posts SuccessState only for a non-empty list. Failures and empty lists post
 * nothing. renewCall sends the target uid and the token. On success it updates the stored user's
 * money from the reply and posts SuccessState. Otherwise it posts ErrorState, with the throwable
 * only when the network call itself failed. postValue can be called from any thread.
 */
package com.renmeto.videochat.app.mvp.videocall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import callback.UserCallbacks
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.comm.CommList
import com.renmeto.videochat.app.data.report.ReportReason
import com.renmeto.videochat.app.data.request.BaseRequest
import com.renmeto.videochat.app.data.request.CommonReq
import com.renmeto.videochat.app.data.response.ContinuePrivateCallResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoCallInReviewViewModel : ViewModel() {
    /**
     * Observers only ever receive success here, with no error or loading state.
     */
    val reportReasonsLiveData = MutableLiveData<Resource<List<ReportReason>>>()
    val callResultLiveData = MutableLiveData<Resource<*>>()


    fun loadReportReasons() {
        val request = BaseRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().reportReason(request).enqueue(object :
            Callback<HttpResponse<CommList<ReportReason>>> {
            override fun onResponse(
                call: Call<HttpResponse<CommList<ReportReason>>>,
                response: Response<HttpResponse<CommList<ReportReason>>>
            ) {
                if (ResponseUtils.isSuccess(response)) {
                    val body = response.body()
                    // The !! assumes a response that passes isSuccess has a body.
                    val reasons = body!!.data.list
                    // A null or empty list posts nothing, so observers keep whatever value they
                    // had before.
                    if (reasons != null && reasons.isNotEmpty()) {
                        reportReasonsLiveData.postValue(Resource.SuccessState(reasons))
                    }
                }
            }

            override fun onFailure(call: Call<HttpResponse<CommList<ReportReason>>>, t: Throwable) {
            }
        })
    }

    fun renewCall(uid: Long) {
        val req = CommonReq()
        // The same uid fills uid, targetUid and mId. The current user is identified only by the
        // token.
        req.uid = uid
        req.targetUid = uid
        req.mId = uid
        req.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().videoCallInReviewRenew(req).enqueue(object :
            Callback<HttpResponse<ContinuePrivateCallResponse>> {
            override fun onResponse(
                call: Call<HttpResponse<ContinuePrivateCallResponse>>,
                response: Response<HttpResponse<ContinuePrivateCallResponse>>
            ) {
                if (ResponseUtils.isSuccess(response)) {
                    // Store the updated balance on the current user
                    CurrentUserHelper.getInstance()
                        .get(object : UserCallbacks.UserCallback() {
                            override fun onUserLoaded(oldUser: OldUser) {
                                // The balance is taken from the reply inside onUserLoaded.
                                // SuccessState is posted after get is called, not from inside this
                                // callback, so observers are not told when the new balance is
                                // saved.
                                oldUser.money = response.body()!!.data.money
                                CurrentUserHelper.getInstance()
                                    .set(oldUser, ResultCallback.UserSaveCallback())
                            }
                        })
                    // The empty string is only a payload, and observers learn the outcome from the
                    // state type.
                    callResultLiveData.postValue(Resource.SuccessState(""))
                } else {
                    // A response that is not a success posts ErrorState with no cause.
                    callResultLiveData.postValue(
                        Resource.ErrorState()
                    )
                }
            }

            override fun onFailure(call: Call<HttpResponse<ContinuePrivateCallResponse>>, t: Throwable) {
                // A network failure posts ErrorState carrying the throwable, which sets it apart from a
                // response that failed.
                callResultLiveData.postValue(
                    Resource.ErrorState(t)
                )
            }
        })
    }
}
