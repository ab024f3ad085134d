/*
 * Shows a renewal prompt when a membership status has lapsed. On view creation it loads the
 * current user and records, per user, that the prompt was shown. It then compares the LAST_TIME
 * flags saved on the previous run with the user's current status to pick the title text, and wires
 * the close and action buttons. Finally it writes the current status back, so the next run
 * compares against this one. dismissSafely posts a StickerEvent when setRenewSource was given the
 * source "sticker".
 */
package com.renmeto.videochat.app.mvp.svipstore.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import callback.UserCallbacks
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogVcpRenewGuideBinding
import app.config.StickerEvent
import app.analytics.setDebouncedClickListener
import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VcpRenewGuideDialog : BaseDialog() {

    val logger: Logger = LoggerFactory.getLogger("VcpRenewGuideDialog")

    private var binding: DialogVcpRenewGuideBinding? = null

    private var fromSticker: Boolean = false
    /**
     * This is compared only with "sticker", in dismissSafely.
     */
    private var source: String? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding =
        DialogVcpRenewGuideBinding.inflate(inflater).also {
            binding = it
        }

    /**
     * The close and action buttons call dismiss() rather than this method, so tapping them does
     * not post the event.
     */
    override fun dismissSafely() {
        super.dismissSafely()
        if (source == "sticker") EventBus.getDefault().post(StickerEvent())
    }

    fun setRenewSource(fromSticker: Boolean, source: String?) {
        this.fromSticker = fromSticker
        this.source = source
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All the work happens only when a non-null user loads. onError and onNeedLogin leave the
        // text unset and the stored flags unchanged.
        CurrentUserHelper.getInstance().get(object : UserCallbacks {
            override fun onLoaded(user: OldUser?) {
                if (user != null) {
                    PreferenceStore.getDefaultInstance().putUserBoolean(user.uid, "RENEW_VCP_DIALOG_SHOW", true)
                    binding?.apply {
                        // Both flags default to false on a first run, so the else branch is
                        // chosen.
                        val lastTimeIsVcp = PreferenceStore.getDefaultInstance().getBooleanWithDefault("LAST_TIME_IS_VCP", false)
                        val lastTimeIsSVip = PreferenceStore.getDefaultInstance().getBooleanWithDefault("LAST_TIME_IS_SVIP", false)
                        logger.debug("lastTimeIsVcp = $lastTimeIsVcp lastTimeIsSVip = $lastTimeIsSVip  isVcp = ${user.isVcp} isSVip = ${user.isSVip} ")
                        // The SVIP check runs first, so when both statuses lapsed (the saved flag
                        // is true and the current flag is false), the SVIP text wins. Only a
                        // lapsed VCP without a lapsed SVIP uses SVIPStoreString0203.
                        val vcpTitle = when {
                            lastTimeIsSVip && !user.isSVip -> {
                                ResourceUtils.formatString(R.string.SVIPStoreString0175, ResourceUtils.getString(R.string.SVIPStoreString0058))
                            }
                            lastTimeIsVcp && !user.isVcp -> {
                                ResourceUtils.formatString(R.string.SVIPStoreString0203, ResourceUtils.getString(R.string.SVIPStoreString0058))
                            }
                            else -> {
                                ResourceUtils.formatString(R.string.SVIPStoreString0175, ResourceUtils.getString(R.string.SVIPStoreString0058))
                            }
                        }
                        titleText.text = ResourceUtils.formatString(R.string.SVIPStoreString0588, vcpTitle)
                        descriptionText.text = ResourceUtils.formatString(R.string.SVIPStoreString0587, vcpTitle)
                        ivClose.setDebouncedClickListener { dismiss() }
                        actionText.setDebouncedClickListener {
                            activity?.let { ativity ->
                                ActivityNavigator.openSVipStore(ativity, "expire_popup", if (lastTimeIsSVip && !user.isSVip) 1 else 0)
                            }
                            dismiss()
                        }
                    }
                    // The flags are written after the texts are chosen, so the comparison above
                    // used the previous values. They are written even when binding is null.
                    PreferenceStore.getDefaultInstance().putBoolean("LAST_TIME_IS_VCP", user.isVcp)
                    PreferenceStore.getDefaultInstance().putBoolean("LAST_TIME_IS_SVIP", user.isSVip)
                    logger.debug("VCPRemoteDataSource: isVcp = ${user.isVcp}")
                }
            }

            override fun onError() {
            }

            override fun onNeedLogin() {
            }
        })
    }

}
