/*
 * Runs the review-mode video call start as a chain of asynchronous Retrofit requests.
 * startInReview asks the review endpoint for a target, and its callback fetches that user's
 * profile. The profile callback then checks the current user's gems before it opens
 * VideoCallInReviewActivity or a recharge screen. The video url and key travel through callback
 * constructor arguments, not shared state. startInReview calls ActivityNavigator.resetBaseActivity
 * first, and every path that ends the chain, whether by failure, missing data or reaching the
 * balance check, calls notifyCurrentBaseActivity.
 */
package com.renmeto.videochat.app.mvp.videocall

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.request.CommonReq
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.data.response.VideoCallInReviewResponse
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.data.userprofile.GetUserReq
import com.renmeto.videochat.app.data.userprofile.GetUserResp
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.login.dialog.FirstRechargeDialog
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 审核模式开播：审核接口拿到账号 → 拉取用户信息 → 校验余额 → 拉起视频通话页。
 */
object VideoCallStarter {

    /** 拉取接收方用户信息。 */
    private fun fetchUser(pUID: Long, pVideoUrl: String, pVideoKey: String) {
        // Requests exactly one user; GetUserCallback reads only the first entry of the returned
        // list.
        val req = GetUserReq()
        req.token = CurrentUserHelper.getInstance().currentUserToken
        req.targetUIds = mutableListOf(pUID)
        ApiClient2.getApiService().getUsersV2(req)
            .enqueue(GetUserCallback(pVideoUrl, pVideoKey))
    }

    fun startInReview(pUID: Long) {
        ActivityNavigator.resetBaseActivity()
        val req = CommonReq()
        req.uid = pUID
        req.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().videoCallInReviewStart(req).enqueue(VideoCallReviewCallback())
    }

    /**
     * 校验余额：不足时弹首充弹窗或打开商店，足够则拉起视频通话页。
     */
    private fun validateBalance(receiver: User, videoKey: String) {
        // A fee equal to the balance is enough: with 60 gems and a fee of 60 the call opens, and
        // with 59 gems the recharge flow runs.
        val balance = CurrentUserHelper.getInstance().user.money
        val callCharge: Int = receiver.privateCallFee
        if (balance < callCharge) {
            // The first-recharge dialog takes precedence over the store. Both branches need a
            // current activity and do nothing without one, and the method returns either way
            // without starting the call.
            if (FirstRechargeHelper.getInstance().isAvailable()) {
                if (ActivityNavigator.getCurrentAct() != null) {
                    val dialog: FirstRechargeDialog? = FirstRechargeHelper.getInstance()
                        .showDialogWithConv("pc", ActivityNavigator.getCurrentAct(), "swipe_charging", "pc", "")
                    dialog?.showDialog(ActivityNavigator.getCurrentAct().supportFragmentManager)
                }
            } else {
                val pActivity: FragmentActivity? = ActivityNavigator.getCurrentAct()
                if (pActivity != null) {
                    // The store opens for a result with request code 135 and carries the call fee
                    // and the receiver uid.
                    StoreLauncher.Builder()
                        .setStoreChannel(AppConstants.StoreChannel.swipe_charging)
                        .setStoreTip(StoreTip.common)
                        .setIsFg(false)
                        .setPcFee(callCharge)
                        .setShowType(0)
                        .setIsRetain(false)
                        .setTargetUid(receiver.uid)
                        .setBackendStoreSource("swipe_charging")
                        .setRechargeReason("pc")
                        .setConvId("")
                        .build()
                        .openStoreForResult(pActivity, 135)
                }
            }
            return
        }
        // Non-null here because GetUserCallback checks getCurrentAct just before it calls this
        // method.
        val pActivity: FragmentActivity = ActivityNavigator.getCurrentAct()
        VideoCallInReviewActivity.start(pActivity, receiver, videoKey)
    }

    class GetUserCallback(
        private val pVideoUrl: String,
        private val pVideoKey: String,
    ) : Callback<HttpResponse<GetUserResp>> {

        override fun onFailure(call: Call<HttpResponse<GetUserResp>>, t: Throwable) {
            ActivityNavigator.notifyCurrentBaseActivity()
        }

        override fun onResponse(call: Call<HttpResponse<GetUserResp>>, response: Response<HttpResponse<GetUserResp>>) {
            // Requires a successful response with at least one user; any other outcome falls
            // through to the notify at the end.
            if (ResponseUtils.isSuccessful(response) && response.body()!!.data.list.size > 0) {
                val list = response.body()?.data?.list
                if (!list.isNullOrEmpty()) {
                    val receiver = list[0].user
                    // Notified before the balance check, so the recharge or call screen opens
                    // after it.
                    ActivityNavigator.notifyCurrentBaseActivity()
                    if (ActivityNavigator.getCurrentAct() != null && receiver != null) {
                        // The url from the review response is attached to the receiver, while the
                        // key goes separately to validateBalance and on to the activity.
                        receiver.videoUrl = pVideoUrl
                        validateBalance(receiver, pVideoKey)
                    }
                }
                return
            }
            ActivityNavigator.notifyCurrentBaseActivity()
        }
    }

    class VideoCallReviewCallback : Callback<HttpResponse<VideoCallInReviewResponse>> {

        override fun onFailure(call: Call<HttpResponse<VideoCallInReviewResponse>>, t: Throwable) {
            ActivityNavigator.notifyCurrentBaseActivity()
        }

        override fun onResponse(
            call: Call<HttpResponse<VideoCallInReviewResponse>>,
            response: Response<HttpResponse<VideoCallInReviewResponse>>,
        ) {
            if (ResponseUtils.isSuccessful(response)) {
                val resp = response.body()!!.data
                // The chain continues only with a non-empty url and a positive id. That id, not
                // the uid passed to startInReview, becomes the user to fetch.
                if (!TextUtils.isEmpty(resp.url) && resp.getmId() > 0L) {
                    fetchUser(resp.getmId(), resp.url, resp.key)
                    return
                }
                ActivityNavigator.notifyCurrentBaseActivity()
                return
            }
            ActivityNavigator.notifyCurrentBaseActivity()
        }
    }
}
