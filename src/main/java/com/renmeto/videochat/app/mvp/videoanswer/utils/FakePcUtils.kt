/*
 * Runs a once-per-day request per user that is held back by a 20-second countdown. The countdown
 * is started by startSendFakePc and cancelled again by any later call to it. When it finishes with
 * auto-send still enabled, sendFakePc2 posts a FakePcRequest carrying the stored id and the user
 * token. The send is skipped when no id was set through setPcId or when a timestamp saved today
 * exists under the current uid. Only an HTTP response stores that timestamp, so a network failure
 * leaves the day open for another try.
 */
package com.renmeto.videochat.app.mvp.videoanswer.utils

import android.os.CountDownTimer
import com.renmeto.videochat.app.data.request.FakePcRequest
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.TimeUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object FakePcUtils {

    private var autoSendEnabled = true
    private var sending = false

    fun isSending() = sending

    fun isAutoSendEnabled() = autoSendEnabled

    fun setAutoSendEnabled(enabled: Boolean) {
        this.autoSendEnabled = enabled
    }

    fun setSending(sending: Boolean) {
        this.sending = sending
    }


    fun sendFakePc2() {
        // The sending flag is cleared on every call, before either early return, whether or not a
        // request then goes out.
        sending = false
        val storageTime = PreferenceStore.getDefaultInstance()
            .getLong("FAKE_PA_TTME" + CurrentUserHelper.getInstance().currentUid)
        // A zero id means setPcId has not given a value, and the key ends with the current uid, so
        // each user gets a separate daily limit.
        if (pcId == 0L || TimeUtils.isSameDay(storageTime)) {
            return
        }
        val request = FakePcRequest(pcId, CurrentUserHelper.getInstance().currentUserToken)
        ApiClient2.getApiService().sendFakePc(request)
            .enqueue(object : Callback<HttpResponse<BaseResponse>> {


                // Nothing is stored on failure, so a later countdown on the same day can send
                // again.
                override fun onFailure(call: Call<HttpResponse<BaseResponse>>, t: Throwable) {

                }

                override fun onResponse(
                    call: Call<HttpResponse<BaseResponse>>,
                    response: Response<HttpResponse<BaseResponse>>
                ) {
                    // Retrofit calls onResponse for any HTTP reply, error codes included, so a
                    // rejected request still uses up the day.
                    PreferenceStore.getDefaultInstance().putLong(
                        "FAKE_PA_TTME" + CurrentUserHelper.getInstance()
                            .currentUid, TimeUtils.getNowMillis()
                    )
                }
            })
    }

    fun setPcId(id: Long) {
        this.pcId = id
    }

    /**
     * The id is read when the countdown finishes, not when it starts, so setting it during the 20
     * seconds still counts.
     */
    private var pcId = 0L

    private var countDownTimer: CountDownTimer? = null

    fun startSendFakePc() {
        // Cancelling first means repeated starts restart the wait instead of stacking sends. The
        // total is 20,000 ms with a tick every 1,000 ms, and the ticks do nothing.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The flag is checked at finish time, so disabling auto-send during the countdown
                // stops the send.
                if (isAutoSendEnabled()) {
                    sendFakePc2()
                }
            }
        }.apply { start() }
    }
}
