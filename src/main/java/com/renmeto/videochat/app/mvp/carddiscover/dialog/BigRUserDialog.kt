/*
 * Presents three recommended users in a dialog fragment, each with a muted looping video, a cover
 * image and a name, plus buttons to open the profile or start an unlock flow. newInstance puts the
 * user list in the fragment arguments, onCreate reads it back, and onViewCreated binds it through
 * initViews, which dismisses the dialog instead when fewer than three users arrived. The more
 * button dismisses the dialog and loads the current user; a paid user then goes through
 * checkWaterfallUnlock, which opens the waterfall screen either directly or after a remote price
 * check. The unpaid, below-price and fetch-error cases notify the dismiss listener, and
 * onDestroyView stops and releases the three players.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog

import app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.calldialog.PcHelper
import callback.FetchCallback
import callback.UserCallbacks
import com.bumptech.glide.Glide
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.WaterFallShowInfo
import com.renmeto.videochat.app.data.user.User
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.mvp.common.BaseActivity
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogBigRUserBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.bumptech.glide.request.RequestOptions

@NBSInstrumented
class BigRUserDialog : BaseManagedDialog() {

    private val logger: Logger = LoggerFactory.getLogger(BigRUserDialog::class.java)

    /**
     * Set in createBinding, so bindUsers, initViews and onDestroyView all depend on that having
     * run first.
     */
    private lateinit var mBinding: DialogBigRUserBinding
    private var dismissListener: DismissListener? = null
    /**
     * Shared by all three cover loads: the image is cropped to fill, and the same oval drawable
     * shows while loading and on error.
     */
    private val requestOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.shape_oval_ffeef2f7)
        .error(R.drawable.shape_oval_ffeef2f7)
    /**
     * Starts empty and is replaced in onCreate from the "data" argument; it stays empty when no
     * arguments were set.
     */
    private var users: List<User> = ArrayList()
    /**
     * Captured when the more button is tapped, so checkWaterfallUnlock can still navigate after
     * dismiss() has detached the fragment and activity has become null.
     */
    private var hostActivity: FragmentActivity? = null

    interface DismissListener {
        fun onDismiss()
    }

    companion object Factory2 {
        /**
         * Stores the list under the "data" key that onCreate reads back. A dialog built with the
         * bare constructor has no users, so it dismisses itself when its view is created.
         */
        fun newInstance(list: ArrayList<User>): BigRUserDialog {
            val args = Bundle()
            args.putParcelableArrayList("data", list)
            val fragment = BigRUserDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogBigRUserBinding.inflate(inflater)
        return mBinding
    }

    /**
     * Reads indexes 0, 1 and 2 directly, so the list must hold at least three users, which
     * initViews checks before calling. Slot 1's buttons, cover, name and video all use mUser[0],
     * slot 2 uses mUser[1] and slot 3 uses mUser[2].
     */
    fun bindUsers(mUser: List<User>) {
        mBinding.unlockButton1.setOnClickListener {
            // When ClickUtils.isClickDouble reports a repeated tap, the handler returns before
            // logging the event or opening anything.
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "pc"
            )
            showUnlockDialog(mUser[0])
        }
        mBinding.unlockButton2.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "pc"
            )
            showUnlockDialog(mUser[1])
        }
        mBinding.unlockButton3.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "pc"
            )
            showUnlockDialog(mUser[2])
        }

        mBinding.profileView1.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "profile"
            )
            ActivityNavigator.openProfile(requireActivity(), mUser[0], "revival_recommend_popup")
        }
        mBinding.profileView2.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "profile"
            )
            ActivityNavigator.openProfile(requireActivity(), mUser[1], "revival_recommend_popup")
        }
        mBinding.profileView3.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "profile"
            )
            ActivityNavigator.openProfile(requireActivity(), mUser[2], "revival_recommend_popup")
        }
        // Covers load only while the fragment has an activity; without one the images are skipped,
        // but the names and videos below are still set.
        activity?.let {
            val bitmap1 = Glide.with(it).load(mUser[0].videoFirstPic)
                .apply(requestOptions)
            bitmap1.into(mBinding.coverImage1)
            val bitmap2 = Glide.with(it).load(mUser[1].videoFirstPic)
                .apply(requestOptions)
            bitmap2.into(mBinding.coverImage2)
            val bitmap3 = Glide.with(it).load(mUser[2].videoFirstPic)
                .apply(requestOptions)
            bitmap3.into(mBinding.coverImage3)
        }

        mBinding.nameText1.text = mUser[0].firstName
        mBinding.nameText2.text = mUser[1].firstName
        mBinding.nameText3.text = mUser[2].firstName

        // Each player is set to start muted from the beginning and to loop, with autoplay on.
        mBinding.videoView1.apply {
            setResizeMode(3)
            setAutoPlay(true)
            setLooping(true)
            setMute(true)
            setStartPosition(0L)
            setSource(mUser[0].videoUrl)
            play()
        }

        mBinding.videoView2.apply {
            setResizeMode(3)
            setAutoPlay(true)
            setLooping(true)
            setMute(true)
            setStartPosition(0L)
            setSource(mUser[1].videoUrl)
            play()
        }

        mBinding.videoView3.apply {
            setResizeMode(3)
            setAutoPlay(true)
            setLooping(true)
            setMute(true)
            setStartPosition(0L)
            setSource(mUser[2].videoUrl)
            play()
        }
    }

    fun initViews() {
        mBinding.closeButton.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "close"
            )//close
            dismiss()
        }
        mBinding.moreButton.setOnClickListener {
            if (ClickUtils.isClickDouble()) return@setOnClickListener
            EventTracker.logEventWithParam(
                "GRIL_RECOMMEND_POPUP_CLICK",
                "action",
                "more"
            )//more
            // Stored before dismiss(), because the user callback may run after the dialog has been
            // detached.
            hostActivity = requireActivity()
            // The callback holds this dialog so that, once the current user is loaded, it can
            // reach checkWaterfallUnlock and dismissListener.
            CurrentUserHelper.getInstance().get(UnlockCheckCallback(this))
            dismiss()
        }

        // With fewer than three users, for example two, the dialog dismisses here, so bindUsers
        // never reads past the end of the list.
        if (users.isEmpty() || users.size < 3) {
            dismiss()
            return
        }
        bindUsers(users)
    }


    private fun showUnlockDialog(user: User) {
        // The unlock dialog opens only when the host is a BaseActivity; otherwise the tap does
        // nothing beyond the logged event.
        if (requireActivity() is BaseActivity) {
            val dialog = PcHelper.newBuilder(user)
                .setSourceType(32)
                .setStoreChannel(AppConstants.StoreChannel.revival_recommend_popup)
                .setPcSource("revival_recommend_popup")
                .build()
            dialog.show(requireActivity() as BaseActivity)
        }
    }

    class UnlockCheckCallback(private val dialog: BigRUserDialog) : UserCallbacks.UserCallback() {
        override fun onUserLoaded(oldUser: OldUser) {
            // Paid users go on to the waterfall check, while unpaid users end the flow by
            // notifying the dismiss listener.
            if (oldUser.hasPaid()) {
                dialog.checkWaterfallUnlock()
            } else {
                dialog.dismissListener?.onDismiss()
            }
        }
    }

    fun checkWaterfallUnlock() {
        // Uses the live activity first and falls back to the one captured at tap time; with
        // neither, it returns without notifying the listener.
        val host = activity ?: hostActivity ?: return
        // When the per-user WATER_UNLOCK_SHOW flag is true, the remote check is skipped and the
        // waterfall opens at once.
        if (!PreferenceStore.getDefaultInstance()
                .getUserBoolean(CurrentUserHelper.getInstance().currentUid, "WATER_UNLOCK_SHOW")
        ) {
            RemoteConfigManager.getInstance()
                .getWaterFallShowInfo(object : FetchCallback<WaterFallShowInfo> {
                    override fun onFetched(info: WaterFallShowInfo) {
                        // Opens only when the paid amount reaches the control price: 100 against a
                        // price of 100 opens the waterfall, while 99 against 100 notifies the
                        // listener.
                        if (info.userPayAmount >= info.controlPrice) {
                            ActivityNavigator.openWaterFall(host)
                        } else {
                            dismissListener?.onDismiss()
                        }
                    }

                    // A failed fetch is handled the same way as a below-price result.
                    override fun onError(reason: String) {
                        dismissListener?.onDismiss()
                    }
                })
        } else {
            ActivityNavigator.openWaterFall(host)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation before the size check, so a dialog that dismisses itself
        // for lack of users still records a show.
        EventTracker.logEvent("GRIL_RECOMMEND_POPUP_SHOW")
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give an empty list, which makes initViews dismiss the
        // dialog.
        users = arguments?.getParcelableArrayList("data") ?: arrayListOf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops and releases the three players that bindUsers started, when the view goes away.
        mBinding.videoView1.stop()
        mBinding.videoView1.release()
        mBinding.videoView2.stop()
        mBinding.videoView2.release()
        mBinding.videoView3.stop()
        mBinding.videoView3.release()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The caller learns of the unpaid, below-price and fetch-error outcomes only through this
     * listener; with no listener set, those outcomes pass silently.
     */
    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

}
