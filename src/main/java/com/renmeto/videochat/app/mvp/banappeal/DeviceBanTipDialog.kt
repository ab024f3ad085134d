/*
 * Shows a ban notice that cannot be closed by touching outside or pressing back, with an OK action
 * and an appeal action. OK calls the optional CancelListener and then closes the dialog. Appeal
 * sends a device-ban appeal and closes the dialog once the call returns, whatever the outcome. The
 * appeal carries the stored extra string, or, when that is empty, the current user's token and uid
 * loaded asynchronously through CurrentUserHelper. The listener is held only in a field and not in
 * the arguments, so a recreated dialog has none until setCancelListener is called again.
 */
package com.renmeto.videochat.app.mvp.banappeal

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.DeviceBanAppealRequest
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogDeviceBanTipBinding
import callback.UserCallbacks
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Ban notice dialog. A non-empty extra decides how the appeal identifies the device, and a
 * positive banId switches the body text to one that shows the id. Both are kept in the fragment
 * arguments, so the dialog can be recreated (rotation, process restore) with them.
 */
class DeviceBanTipDialog() : BaseDialog() {
    /**
     * Stores both values in a new arguments Bundle; the no-argument constructor remains so the
     * fragment framework can rebuild the dialog from those arguments.
     */
    constructor(extra: String, banId: Long) : this() {
        arguments = Bundle().apply {
            putString("extra", extra)
            putLong("ban_id", banId)
        }
    }

    /**
     * Read from the arguments on every access; a missing bundle or key yields an empty string,
     * which selects the token-and-uid appeal path.
     */
    private val extra: String get() = arguments?.getString("extra") ?: ""
    /**
     * A missing bundle or key yields 0, which keeps the default body text in onViewCreated.
     */
    private val banId: Long get() = arguments?.getLong("ban_id") ?: 0L
    private lateinit var binding: DialogDeviceBanTipBinding
    private var cancelListener: CancelListener? = null

    /**
     * Keeps the typed binding for onViewCreated and hands the base class the same object as a
     * plain ViewBinding, so this must run before onViewCreated touches the lateinit field.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogDeviceBanTipBinding.inflate(inflater)
        return binding
    }

    fun submitAppeal(){
        // Taps that ClickUtils treats as a double click are dropped, so one tap sends at most one
        // appeal request.
        if (ClickUtils.isClickDouble()) return
        if (TextUtils.isEmpty(extra)) {
            // Without extra data, the appeal is sent with the current user's token and uid
            CurrentUserHelper.getInstance().get(object : UserCallbacks.UserCallback() {
                override fun onUserLoaded(user: OldUser?) {
                    // The user may load after the dialog's activity has gone; a null user or an
                    // invalid activity stops here with no request sent and the dialog left open.
                    if (user==null || ActivityNavigator.isActivityInvalid(activity)) {
                        return
                    }
                    val request = DeviceBanAppealRequest()
                    request.token = user.token
                    request.uid = user.uid

                    ApiClient2.getApiService().deviceBanAppeal(request)
                        .enqueue(object : Callback<HttpResponse<BaseResponse?>> {
                            override fun onResponse(
                                call: Call<HttpResponse<BaseResponse?>?>,
                                response: Response<HttpResponse<BaseResponse?>?>
                            ) {
                                // The response body is never read, so an accepted and a rejected
                                // appeal both just close the dialog.
                                dismiss()
                            }

                            override fun onFailure(
                                call: Call<HttpResponse<BaseResponse?>?>,
                                t: Throwable
                            ) {
                                // A network failure also only closes the dialog, with no retry and
                                // no message.
                                dismiss()
                            }
                        })
                }
            })
        }else{
            // With extra present, the request carries only extra, without token or uid, and it is
            // sent at once without loading the user.
            val request = DeviceBanAppealRequest()
            request.extra = extra
            ApiClient2.getApiService().deviceBanAppeal(request)
                .enqueue(object : Callback<HttpResponse<BaseResponse?>> {
                    override fun onResponse(
                        call: Call<HttpResponse<BaseResponse?>?>,
                        response: Response<HttpResponse<BaseResponse?>?>
                    ) {
                         dismiss()
                    }

                    override fun onFailure(
                        call: Call<HttpResponse<BaseResponse?>?>,
                        t: Throwable
                    ) {
                        dismiss()
                    }
                })

        }
    }

    fun setCancelListener(cancelListener: CancelListener?) {
        this.cancelListener = cancelListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Together with ignoring back presses, this means that inside this class the dialog is
        // closed only by OK or by an appeal callback.
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        binding.tvContent.text = ResourceUtils.getString(R.string.s_device_ban_tip_body)
        // Example: banId 1234 replaces the default text with the formatted id string; banId 0 or a
        // negative value keeps s_device_ban_tip_body.
        if (banId>0){
            binding.tvContent.text = ResourceUtils.getFormattedString(R.string.s_device_ban_id_tips,banId)
        }
        binding.tvBtnOk.setDebouncedClickListener {
            // The listener runs before dismiss and only on OK; closing after an appeal never calls
            // it.
            cancelListener?.onCancel()
            dismiss()
        }
        binding.tvAppeal.setDebouncedClickListener {
            submitAppeal()

        }

    }

    interface CancelListener {
        fun onCancel()
    }
}
