/*
 * Offers to reveal a paid photo or video and pays for it with gems. initWith must be called before
 * the view is built, because updateViews and the unlock read the fields it sets. Tapping the
 * reveal view fetches the current user: with enough gems the media unlocks at once, otherwise the
 * user's token is kept and a first-recharge dialog or the gem store opens. showDialog registers
 * for EventBus events and dismiss unregisters, so a charge-success event that arrives while the
 * dialog is up retries the unlock. Each unlock outcome reaches the unlock callback, with null on
 * error, and then closes the dialog.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import callback.UserCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.SecretMediaManager
import com.renmeto.videochat.app.data.Media
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.billing.ResultCallback
import com.renmeto.videochat.app.mvp.store.StoreTip
import com.renmeto.videochat.app.helper.DwhTracker
import com.renmeto.videochat.app.util.StoreLauncher
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.DialogChatPaidPicVideoBinding
import app.config.TextHolder
import app.analytics.MapUtils.orDefault
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.analytics.setDrawableText
import app.analytics.setVisibleOrGone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import transform.CoverTransformation

class ChatPaidPicVideoDialog : BaseDialog() {
    private lateinit var binding: DialogChatPaidPicVideoBinding
    /**
     * Identifies the paid message to SecretMediaManager.unlockMedia; it stays empty until initWith
     * sets it.
     */
    private var requestSign: String = ""
    private var isVideo = false
    private var cover = ""
    private var coverId: String = ""
    private var unlockPrice = 0
    private var userName = ""
    private var miniAvatar: String? = null
    /**
     * Non-null only after a tap that found too few gems; onChargeSuccessEvent retries only while
     * it is set.
     */
    private var token: String? = null
    private var receiverId = 0L
    private var unlockCallback: ((media: Media?) -> Unit)? = null

    /**
     * Runs when CurrentUserHelper delivers the current user; a null user does nothing. As a nested
     * class, it reads and writes the dialog's private fields directly.
     */
    class UserCallback(private val dialog: ChatPaidPicVideoDialog) : UserCallbacks.UserCallback() {
        override fun onUserLoaded(user: OldUser?) {
            user?.let {
                try {
                    // Equal counts are enough: with a price of 50, money of 50 unlocks at once,
                    // while money of 49 takes the recharge path.
                    val isGemEnough = user.money >= dialog.unlockPrice
                    if (isGemEnough) {
                        dialog.unlockWithToken(user.token)
                    } else {
                        // Held so that a charge success while the dialog shows retries the unlock.
                        dialog.token = user.token
                        // If showDialogWithConv returns null, the safe call skips showing and
                        // nothing opens.
                        if (FirstRechargeHelper.getInstance().isAvailable()) {
                            FirstRechargeHelper.getInstance()
                                .showDialogWithConv(
                                    "unlock_private",
                                    dialog.activity,
                                    "first_recharge_unlock_private",
                                    "recharge",
                                    dialog.coverId
                                )
                                ?.showDialog(dialog.childFragmentManager)
                        } else {
                            dialog.activity?.let { // Normal gem store
                                StoreLauncher.Builder()
                                    .setStoreChannel(AppConstants.StoreChannel.paid_msg)
                                    .setStoreTip(StoreTip.common)
                                    .setBackendStoreSource("first_recharge_unlock_private")
                                    .setRechargeReason("recharge")
                                    .setConvId(dialog.coverId)
                                    .build()
                                    .openStore(it)
                            }
                        }
                    }
                    // Logged after either branch, with gem_enough sent as the text true or false.
                    DwhTracker.getInstance()
                        .trackEventWith4Params(
                            "PAID_MSG_POPUP_CLICK",
                            "type",
                            if (dialog.isVideo) "video" else "photo",
                            "receiver_id",
                            dialog.receiverId.toString(),
                            "click",
                            "reveal",
                            "gem_enough",
                            isGemEnough.toString()
                        )

                } catch (err: Exception) {
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogChatPaidPicVideoBinding.inflate(inflater)
        return binding
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        super.showDialog(fragmentManager)
        // Registration happens only here, so a dialog shown without showDialog never receives
        // charge events.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.windowAnimations = R.style.KiwiBottomSheetAnim
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cancel view logs the cancel click and then goes through dismiss, which also drops
        // the EventBus registration.
        binding.d.setDebouncedClickListener {
            DwhTracker.getInstance()
                .trackEventWith3Params(
                    "PAID_MSG_POPUP_CLICK",
                    "type",
                    if (isVideo) "video" else "photo",
                    "receiver_id",
                    receiverId.toString(),
                    "click",
                    "cancel"
                )
            dismiss()
        }

        updateViews()
    }

    private fun updateViews() {
        // Views are read through safe calls, and the cover loads only while the dialog is attached
        // to an activity.
        binding.b?.let { imageView ->
            activity?.let {
                if (isVideo) {
                    // Video covers get an extra CoverTransformation on top of the center crop;
                    // photo covers are only cropped.
                    Glide
                        .with(it)
                        .load(cover)
                        .apply(
                            RequestOptions()
                                .centerCrop()
                                .transform(CoverTransformation(4, 3))
                                .dontAnimate()
                        ).into(imageView)
                } else {
                    Glide.with(it)
                        .load(cover)
                        .apply(RequestOptions().centerCrop().dontAnimate()).into(imageView)
                }
            }
        }

        binding.c?.setVisibleOrGone(isVideo)

        // The reveal tap does not unlock directly; it fetches the user and lets UserCallback
        // choose between unlocking and recharging.
        binding.f?.setDebouncedClickListener {
            CurrentUserHelper.getInstance().get(UserCallback(this))
        }

        binding.e?.apply {
            // Two formatted lines joined by a newline: the prompt with the user name, then the
            // tips with the unlock price, each picking the video or photo string by isVideo.
            text = ResourceHelper.getFormattedString(
                if (isVideo) R.string.chat_vid_reveal_prompt else R.string.chat_pic_reveal_prompt,
                userName
            ) + "\n" + ResourceHelper.getFormattedString(
                if (isVideo) R.string.chat_vid_reveal_tips else R.string.chat_pic_reveal_tips,
                unlockPrice
            )
            setDrawableText(resId = R.drawable.ut_img_gem, sizeDp = 16)
        }
    }

    fun initWith(
        requestSign: String?,
        isVideo: Boolean,
        cover: String,
        user: User,
        userName: String?,
        coverId: String,
        onUnlockCallback: ((media: Media?) -> Unit)
    ): ChatPaidPicVideoDialog {
        // The show event is logged when the dialog is configured, not when it is displayed.
        DwhTracker.getInstance()
            .trackEventWith2Params(
                "PAID_MSG_POPUP_SHOW",
                "type",
                if (isVideo) "video" else "photo",
                "receiver_id",
                user.id.toString()
            )
        this.isVideo = isVideo
        this.cover = cover
        this.coverId = coverId
        // A null user name becomes an empty string in the prompt text.
        this.userName = userName ?: ""
        this.receiverId = user.id
        this.requestSign = requestSign.orDefault()
        // The price follows the media type, so a video message costs unlockVideoPrice even if
        // unlockPicPrice differs.
        this.unlockPrice = if (isVideo) user.unlockVideoPrice else user.unlockPicPrice
        this.miniAvatar = user.miniAvatar
        this.unlockCallback = onUnlockCallback
        return this
    }

    /**
     * Success delivers the returned media, which may be null, and errors deliver null; both paths
     * then close the dialog with dismissSafely.
     */
    fun unlockWithToken(token: String) {
        SecretMediaManager.getInstance()
            .unlockMedia(receiverId, requestSign, token, object : ResultCallback<Media> {
                override fun onResult(media: Media?) {
                    try {
                        unlockCallback?.invoke(media)
                    } catch (err: Exception) {
                    }
                    dismissSafely()
                }

                override fun onError(error: Throwable?) {
                    try {
                        unlockCallback?.invoke(null)
                    } catch (err: Exception) {
                    }
                    dismissSafely()
                }
            })
    }

    override fun dismiss() {
        super.dismiss()
        // The check covers dismissing a dialog that never registered, such as one not shown
        // through showDialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread for every posted TextHolder event while the dialog is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChargeSuccessEvent(event: TextHolder) {
        // The token is refreshed only if an earlier shortfall stored one; otherwise it stays null
        // and retryUnlock does nothing.
        if (token != null) {
            token = CurrentUserHelper.getInstance().getCurrentUserToken()
        }
        retryUnlock()
    }

    private fun retryUnlock() {
        token?.let { token -> unlockWithToken(token) }
    }
}
