/*
 * Shows a dialog that tells the current user how many task rewards they have and offers a button
 * that opens a reward web page. setAppInfo must be called before the view is created; otherwise
 * the text falls back to the "none" message. When the view is created, the dialog records the
 * current time for this user in preferences, builds the text with the count highlighted, and wires
 * the close and check buttons. Tapping outside does not dismiss it.
 */
package com.renmeto.videochat.app.mvp.discover.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.response.AppInfoV2Bean
import com.renmeto.videochat.app.mvp.webview.WebLauncher
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogExclusiveRewardBinding
import app.analytics.setDebouncedClickListener

class ExclusiveRewardDialog : BaseManagedDialog() {

    /**
     * Null until setAppInfo is called. Both onViewCreated and onRewardClicked read it.
     */
    private var appInfo: AppInfoV2Bean? = null

    /**
     * Assigned in createBinding; reading it before that throws.
     */
    private lateinit var mBinding: DialogExclusiveRewardBinding

    private fun onCloseClicked(v: View) {
        dismissSafely()
    }

    /**
     * With a blank or missing URL the click does nothing and the dialog stays open.
     */
    private fun onRewardClicked(v: View) {
        if(appInfo?.userTaskRewardUrl?.isNotEmpty() == true) {
            WebLauncher.open(appInfo?.userTaskRewardUrl ?: "")
            dismissSafely()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogExclusiveRewardBinding.inflate(inflater)
        return mBinding
    }

    fun setAppInfo(appInfo: AppInfoV2Bean){
        this.appInfo = appInfo
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnTouchOutside(false)
        // Stored each time the view is created, keyed to the current user, holding the moment the
        // dialog was last shown.
        PreferenceStore.getDefaultInstance().putLongForCurrentUser("TAST_REWARD_SHOW", TimeUtils.getNowMillis())
        val bean = appInfo
        if(bean != null) {
            // The message is chosen by count: 0 or below uses the "none" string, exactly 1 uses
            // the singular string, and more uses the plural string formatted with the count, e.g.
            // 3.
            val simpleContentText = if (bean.userTaskRewardNum < 1) {
                ResourceUtils.getString(R.string.exclusive_reward_none)
            } else if (bean.userTaskRewardNum == 1) {
                ResourceUtils.getFormatString(R.string.exclusive_reward_one, bean.userTaskRewardNum)
            } else {
                ResourceUtils.getFormatString(R.string.exclusive_reward_many, bean.userTaskRewardNum)
            }

            val spanContent = SpannableString(simpleContentText)
            val spanSign = bean.userTaskRewardNum.toString()
            // highlight the reward count inside the content text
            if (bean.userTaskRewardNum > 0 && simpleContentText.contains(spanSign)) {
                spanContent.setSpan(
                    ForegroundColorSpan(Color.parseColor("#CA62E8")),
                    simpleContentText.indexOf(spanSign),
                    simpleContentText.indexOf(spanSign) + spanSign.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            mBinding.tvContent.text = spanContent
        } else {
            mBinding.tvContent.text = ResourceUtils.getString(R.string.exclusive_reward_none)
        }
        // Both buttons use debounced listeners, so rapid repeat taps are filtered.
        mBinding.ivClose.setDebouncedClickListener { onCloseClicked(it) }
        mBinding.tvCheckBtn.setDebouncedClickListener { onRewardClicked(it) }
    }
}
