/*
 * Shows a confirmation dialog for unlocking a chat with a target user: both avatars, a randomly
 * picked tip, and either a price or a free-unlock count. Factory2 writes the conversation, price,
 * target and unlock type into the arguments Bundle under the Key constants. onViewCreated reads
 * them back, closes the dialog when there is no current user or no price, then binds the content
 * and reports a popup event. A tap on unlock runs the caller's onUnlockSuccess callback. If a paid
 * unlock costs more than the user's balance, the tap opens a first-recharge dialog or the store
 * instead, and the dialog closes in either case.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.util.AnalyticsHub
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.DialogChatUnlockBinding
import com.core.im.source.entities.Conversation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import g5.ImageLoader
import kotlin.random.Random

@NBSInstrumented
class ConvUnLockDialog(private val onUnlockSuccess: () -> Unit = {}) :
    BaseDialog() {
    companion object {
        @JvmField
        val FACTORY = Factory2()
    }

    private lateinit var binding: DialogChatUnlockBinding
    private var user: OldUser? = null
    private var targetUid = 0L
    private var targetAvatar: String? = null
    private var conversation: Conversation? = null
    private var unlockPrice: Int? = null
    private var unlockType: Int? = null
    private var freeUnlockType: Int? = null
    // The four tips are resolved when the instance is constructed. bindContent picks one by an
    // index from 0 to 3, so the list size and the random bound must change together.
    private val tips = arrayListOf(
        ResourceUtils.getString(R.string.chat_card_tips1),
        ResourceUtils.getString(R.string.chat_card_tips2),
        ResourceUtils.getString(R.string.chat_card_tips3),
        ResourceUtils.getString(R.string.chat_card_tips4),
    )

    override fun createBinding(inflater: LayoutInflater): ViewBinding? {
        binding = DialogChatUnlockBinding.inflate(inflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissOnTouchOutside(true)
        user = CurrentUserHelper.getInstance().user
        conversation = arguments?.getParcelable(Key.KEY_CONV_DATA)
        unlockPrice = arguments?.getInt(Key.KEY_UNLOCK_PRICE)
        targetUid = arguments?.getLong(Key.TARGET_UID) ?: 0L
        targetAvatar = arguments?.getString(Key.TARGET_AVATAR)
        // When arguments is absent, the unlock type falls back to 5 and the free count to 0. A
        // type of 9 marks a free unlock everywhere else in this class.
        unlockType = arguments?.getInt(Key.UNLOCK_TYPE) ?: 5
        freeUnlockType = arguments?.getInt(Key.KEY_FREE_UNLOCK_TYPE) ?: 0
        // Without a user, the avatar and balance reads in bindContent and the click handler would
        // have nothing to use, so the dialog closes before binding.
        if (user == null || unlockPrice == null) {
            dismissSafely()
            return
        }
        bindContent()
        AnalyticsHub.create("unlock_chat_pop")
            .addParam("pcg_uid", targetUid.toString())
            .addParam("cost_coins", unlockPrice.toString())
            .report()
    }

    override fun getThemeResId(): Int {
        return R.style.RoundDialogStyle
    }

    private fun bindContent() {
        // The upper bound of nextInt is exclusive, so this gives indexes 0 to 3 for the four tips.
        val randomIndex = Random.nextInt(0, 4)
        binding.tvTip.text = tips[randomIndex]
        ImageLoader.getInstance().loadImage(binding.ivMyAvatar, user!!.availableAvatar)
        ImageLoader.getInstance().loadImage(binding.ivTargetAvatar, targetAvatar ?: "")
        // Type 9 shows the free-unlock count instead of the price. For example, freeUnlockType 3
        // gives "Unlock chat 3 times for free！".
        if (unlockType != 9) {
            binding.tvDesc.text = ResourceUtils.getFormatString(R.string.new_chat_page_unlock_desc, unlockPrice)
        } else {
            binding.tvDesc.text = "Unlock chat $freeUnlockType times for free！"
        }
        binding.btnUnlock.setOnClickListener {
            // Repeated taps inside the ClickUtils double-click window are ignored, so the callback
            // or the recharge flow does not start twice.
            if (ClickUtils.isClickDouble()) {
                return@setOnClickListener
            }
            run {
                // 如果是限免的，则不需要看余额够不够
                if (unlockType != 9) {
                    //看下钱是否够 不够直接跳首充（首充没有就跳普充）
                    if (user!!.money < unlockPrice!!) {
                        // Example: a price of 30 with a balance of 20 reaches this branch. The
                        // first-recharge offer is used only if the helper reports it available and
                        // the fragment is still attached to an activity that is not finishing;
                        // otherwise the store opens.
                        val instance = FirstRechargeHelper.getInstance()
                        if (instance.isAvailable() && isAdded && activity != null && activity?.isFinishing == false) {
                            activity?.let { activity ->
                                val dialog = instance.showDialogWithConv(
                                    "unlock_chat",
                                    activity,
                                    "unlock_chat",
                                    "recharge",
                                    conversation?.convId ?: ""
                                )
                                dialog?.showDialog(requireActivity().supportFragmentManager)
                            }
                        } else {
                            // The store path puts the unlock price into the retain text and passes
                            // the conversation id, which is an empty string when there is no
                            // conversation.
                            StoreLauncher.Builder()
                                .setStoreChannel(AppConstants.StoreChannel.unlockChat)
                                .setStoreTip(StoreTip.common)
                                .setIsFg(true)
                                .setBackendStoreSource(AppConstants.StoreChannel.unlockChat.tag)
                                .setRechargeReason("recharge").setIsRetain(true)
                                .setRetainString(ResourceUtils.getFormatString(R.string.unlock_dialog_retain_desc,
                                    unlockPrice))
                                .setShowType(5).setConvId(conversation?.convId ?: "")
                                .build().openStore(requireActivity())
                        }
                        // Leaving run here skips onUnlockSuccess, so a paid unlock the balance
                        // cannot cover never reports success.
                        return@run
                    }
                }
                // Reached for free unlocks and for paid unlocks the balance covers; no balance is
                // deducted in this class.
                onUnlockSuccess.invoke()
            }
            // The dialog closes after every accepted tap, whether it unlocked or redirected to
            // recharge.
            dismissSafely()
            // The click event reports a cost of 0 for free unlocks and the price otherwise.
            AnalyticsHub.create("unlock_chat_click")
                .addParam("pcg_uid", targetUid.toString())
                .addParam("cost_coins", if (unlockType != 9) unlockPrice.toString() else "0")
                .report()
        }
    }

    // newInstance writes every value into a Bundle so that onViewCreated can read it back. The
    // conversation key is left out when conversation is null.
    class Factory2 {
        fun newInstance(
            conversation: Conversation?,
            targetUid: Long,
            targetAvatar: String?,
            unlockPrice: Int,
            unlockType: Int,
            freeUnlockType: Int,
            onUnlockSuccess: () -> Unit,
        ): ConvUnLockDialog {
            val dialog =
                ConvUnLockDialog(onUnlockSuccess = onUnlockSuccess)
            val bundle = Bundle()
            conversation?.also {
                bundle.putParcelable(Key.KEY_CONV_DATA, it)
            }
            bundle.putInt(Key.KEY_UNLOCK_PRICE, unlockPrice)
            bundle.putLong(Key.TARGET_UID, targetUid)
            bundle.putString(Key.TARGET_AVATAR, targetAvatar)
            bundle.putInt(Key.UNLOCK_TYPE, unlockType)
            bundle.putInt(Key.KEY_FREE_UNLOCK_TYPE, freeUnlockType)
            dialog.arguments = bundle
            return dialog
        }
    }

    // Factory2 and onViewCreated share these Bundle keys. Changing a key on one side only would
    // make the reads fall back to their defaults.
    private object Key {
        const val KEY_CONV_DATA = "key_conv_data"
        const val KEY_UNLOCK_PRICE = "key_unlock_price"
        const val TARGET_UID = "target_uid"
        const val TARGET_AVATAR = "target_avatar"
        const val UNLOCK_TYPE = "unlock_type"
        const val KEY_FREE_UNLOCK_TYPE = "free_unlock_type"
    }
}
