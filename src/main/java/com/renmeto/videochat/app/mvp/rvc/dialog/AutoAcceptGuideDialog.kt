/*
 * Shows a guide that invites the user to turn on auto-accept, with one of two texts chosen by
 * guideType. Set guideType, the listener and the presenter before the view is created, because
 * onViewCreated reads them only once. Each time the view is created, the dialog tells the
 * presenter, saves the show time for the current user, clears that user's show flag and logs a
 * show event. The presenter is told again when the view is destroyed.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogAutoAcceptGuideBinding
import app.analytics.setDebouncedClickListener

class AutoAcceptGuideDialog : BaseDialog() {
    private var binding: DialogAutoAcceptGuideBinding? = null
    private var presenter: MatchConversationView? = null
    private var listener: AutoAcceptListener? = null

    /**
     * A value of 1 selects the first content text; any other value, including the default 0,
     * selects the second. The value is also sent as a string in both analytics events.
     */
    private var guideType: Int = 0

    fun setGuideType(guideType: Int) {
        this.guideType = guideType
    }

    fun setListener(listener: AutoAcceptListener) {
        this.listener = listener
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val binding = DialogAutoAcceptGuideBinding.inflate(inflater)
        this.binding = binding
        return binding
    }

    fun setPresenter(presenter: MatchConversationView?) {
        this.presenter = presenter
    }

    /**
     * Notifies the presenter before the view is torn down. This pairs with onSkipDialogShown
     * in onViewCreated.
     */
    override fun onDestroyView() {
        presenter?.onCameraStopped()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This binds again to the created view and replaces the reference that createBinding
        // stored.
        binding = DialogAutoAcceptGuideBinding.bind(view)
        presenter?.onSkipDialogShown()
        binding?.let {
            // The root fills the area around the content, so a tap outside the card closes the
            // dialog.
            it.root.setDebouncedClickListener {
                dismiss()
            }
            // consumes clicks on the content so they don't dismiss the dialog
            it.clRoot.setDebouncedClickListener {
            }
            // Accept does not dismiss the dialog; it calls the listener, if one is set, and then
            // logs the click with guideType.
            it.btnAccept.setDebouncedClickListener {
                listener?.onAccept()
                AnalyticsTracker2.create("auto_accept_turn_on_guide_click")
                    .addParam(
                        "auto_accept_click_type",
                        guideType.toString()
                    )
                    .report()
            }
            it.btnKeep.setDebouncedClickListener {
                dismiss()
            }
            it.tvContent.text = if (guideType == 1) {
                getString(R.string.auto_accept_guide_content1)
            } else {
                getString(R.string.auto_accept_guide_content2)
            }
        }
        // Both preference writes are keyed by the current user's uid, so each account keeps its
        // own last-shown time and flag.
        PreferenceStore.getDefaultInstance()
            .putUserLong(
                CurrentUserHelper.getInstance().currentUid,
                "LAST_SHOW_AUTO_ACCEPT_GUIDE_TIME",
                TimeUtils.getNowMillis()
            )
        // The flag is set to false every time the view is created.
        PreferenceStore.getDefaultInstance()
            .putUserBoolean(
                CurrentUserHelper.getInstance().currentUid,
                "ENABLE_SHOW_AUTO_ACCEPT_GUIDE_TIME",
                false
            )
        AnalyticsTracker2.create("auto_accept_turn_on_guide_show")
            .addParam(
                "auto_accept_show_type",
                guideType.toString()
            )
            .report()
    }

    companion object

    /**
     * Callback for the accept button, registered through setListener.
     */
    interface AutoAcceptListener {
        fun onAccept()
    }
}
