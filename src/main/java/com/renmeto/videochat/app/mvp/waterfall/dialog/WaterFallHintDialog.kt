/*
 * Shows the waterfall-unlock popup, a dialog whose layout switches between an unlocked state and a
 * progress state that compares the paid amount with an unlock threshold. onCreate reads the
 * amount, threshold and avatar from the arguments and decides whether the feature is unlocked.
 * onViewCreated draws the content through refreshContent and then subscribes to EventBus. Each
 * purchase event refetches the paid amount, recomputes the unlock state and redraws. onDismiss
 * unsubscribes.
 */
package com.renmeto.videochat.app.mvp.waterfall.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.WaterFallShowInfo
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogWaterFallHintBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.analytics.EventTracker
import app.config.GiftSelection
import app.flowstatus.FlowStatusUpdater
import callback.FetchCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class WaterFallHintDialog : BaseDialog() {
    companion object
    private val requestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.default_avatar_with_bg)
        .error(R.drawable.default_avatar_with_bg)

    private lateinit var binding: DialogWaterFallHintBinding
    /**
     * Paid amount so far; onPurchaseSuccess replaces it with the fetched userPayAmount.
     */
    private var number = 0f
    private var isGetWaterFall = false
    /**
     * Unlock threshold; unlocked means number >= conditionNum.
     */
    private var conditionNum = 5
    private var avatar = ""
    /**
     * Rebuilds all views from the current fields, so it can run again after a purchase; each call
     * replaces the click listeners set by the previous call.
     */
    private fun refreshContent() {
        // Reads conditionNum before the zero check below resets it, so a threshold of 0 is logged
        // as "auto".
        EventTracker.logEventWithTwoParams("WATERFALL_UNLOCK_POPUP_SHOW", "from",  if (conditionNum == 0) "auto" else "match_pendant","is_unlock",if (isGetWaterFall) "yes" else "no")
        if (isGetWaterFall) {
            binding.progressBar.visibility = View.GONE
            binding.messageText.visibility = View.GONE
            binding.titleText.text =   ResourceUtils.getString(R.string.waterfall_you_unlocked_subsequent_pictures)
            FlowStatusUpdater.updateFlowShowStatus()
            // Records, per current uid, that the unlocked state has been shown.
            PreferenceStore.getDefaultInstance().putUserBoolean(CurrentUserHelper.getInstance().currentUid, "WATER_UNLOCK_SHOW", true)
            binding.timeText.text = ResourceUtils.getString(R.string.see_the_waterfall_of_photos_now)
        } else {
            // The first $ is literal and the second interpolates, so with number 2.5 and threshold
            // 5 the message reads "$2.5 / $5".
            val unLockNumber = "$$conditionNum"
            val currentNumber = "$$number"
            binding.messageText.text = "$currentNumber / $unLockNumber"
            binding.messageText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.max = 100
            // Keeps the division below from using zero; the texts built above still show the
            // original value.
            if (conditionNum == 0) {
                conditionNum = 5
            }
            // Percent of a 0–100 bar, e.g. 2.5 * 100 / 5 = 50.
            val progress = (number * 100/ conditionNum).toInt()
            binding.progressBar.progress = progress
            val text = SpanUtils.highlightText(
                ResourceUtils.formatString(R.string.waterfall_unlock_low_text, unLockNumber),
                unLockNumber,
                ResourceUtils.getColor(R.color.color_FF006E)
            )
            binding.titleText.text = text
            binding.timeText.text = ResourceUtils.getString(R.string.see_the_waterfall_of_photos_later)
        }
        if (avatar.isNotEmpty()) {
            // requireActivity would throw once the dialog is detached, so loading is skipped then.
            if (activity != null) {
                val builder = Glide.with(requireActivity()).load(avatar)
                builder.apply(requestOptions).into(binding.avatarImage)
            }
        }

        binding.timeText.setOnClickListener {
            // Ignores rapid repeated taps.
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            if (isGetWaterFall) {
                ActivityNavigator.openWaterFall(requireActivity())
                dismiss()
            } else {
                // 未解锁时打开充值商店
                val storeLauncher = StoreLauncher.Builder()
                    .setStoreChannel(AppConstants.StoreChannel.waterfall_unlock_popup)
                    .setStoreTip(StoreTip.common)
                    .setBackendStoreSource("waterfall_unlock_popup")
                    .setRechargeReason("recharge")
                    .build()
                val hostActivity: FragmentActivity = requireActivity()
                storeLauncher.openStore(hostActivity)
            }
            EventTracker.logEventWithTwoParams("WATERFALL_UNLOCK_POPUP_CLICK", "action","btn","is_unlock",if (isGetWaterFall) "yes" else "no")
        }

        binding.divider.setOnClickListener {
            EventTracker.logEventWithTwoParams("WATERFALL_UNLOCK_POPUP_CLICK", "action","close","is_unlock",if (isGetWaterFall) "yes" else "no")
            dismiss()
        }

        binding.iconImage.setOnClickListener {
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogWaterFallHintBinding.inflate(inflater)
        return binding
    }

    override fun showDialog(manager: FragmentManager?) {
        super.showDialog(manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle getters return 0 for a missing key, so the fallback values apply only when there
        // are no arguments at all.
        number = arguments?.getFloat("number") ?: 0f
        conditionNum = arguments?.getInt("conditionNum") ?: 5
        avatar = arguments?.getString("avatar") ?: ""
        // A threshold of 0 from the arguments makes an amount of 0 count as unlocked.
        isGetWaterFall = number >=conditionNum
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations= R.style.WaterFallDialogAnim
        setDismissOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the registration in onViewCreated, so no events reach a dismissed dialog.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * 购买成功后刷新解锁进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseSuccess(selection: GiftSelection) {
        // Errors from the fetch leave the dialog unchanged; only a non-null result triggers a
        // redraw.
        RemoteConfigManager.getInstance().getWaterFallShowInfo(object : FetchCallback<WaterFallShowInfo> {
            override fun onFetched(t: WaterFallShowInfo?) {
                if (t != null) {
                    number = t.userPayAmount
                    isGetWaterFall = number>=conditionNum
                    refreshContent()
                }
            }

            override fun onError(msg: String?) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshContent()
        // Registration comes after the first draw; the isRegistered check prevents a second
        // registration if the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }
}
