/*
 * A dialog that tells a user their matching is banned, offering payment to unban or an appeal. In
 * onViewCreated it reads the ban status once from AccountManager, then fills the description, the
 * pay label and the appeal button's text and enabled state. Clicks go to the ActionListener;
 * appeal also closes the dialog, while pay leaves that to the listener. Back presses and outside
 * taps do not close it, and showAppName must be set before the view is created. The
 * NBSFragmentSession calls bracket the lifecycle callbacks for instrumentation.
 */
package com.renmeto.videochat.app.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.AccountManager
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.SpanUtils
import app.analytics.setDebouncedClickListener
import com.renmeto.videochat.databinding.DialogBanAppealBinding
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class MatchBanDialog : BaseDialog() {
    private lateinit var binding: DialogBanAppealBinding
    private var listener: ActionListener? = null
    /**
     * Read only in onViewCreated, so a later change does not update the text.
     */
    private var showAppName = false
    /**
     * Empty body: a back press does nothing here.
     */
    override fun onBackPressed() {}

    interface ActionListener {
        fun onPay(unbanFee: Int?)
        fun onAppeal()
    }

    fun setShowAppName(showAppName: Boolean) {
        this.showAppName = showAppName
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Configured before inflation so that, from the start, only the close icon or appeal
        // button closes the dialog.
        setDismissOnTouchOutside(false)
        setBackPressIgnored(true)
        binding = DialogBanAppealBinding.inflate(inflater)
        val view = binding.root
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // May be null; then no texts are set, the layout defaults show, and pay passes null as the
        // fee.
        val banStatus = AccountManager.getBanStatus()
        banStatus?.let {
            val desc = ResourceUtils.getFormattedString(R.string.app_match_ban_1, it.unbanFee)
            if (showAppName) {
                // Swaps the case-sensitive placeholder in the formatted resource for a fixed app
                // name.
                binding.tvDescription.text = desc.replace("appname_tag", "ExampleChat", false)
            } else {
                // The resource string is not used here; the text is assembled directly, e.g. a fee
                // of 50 gives "You need to pay [coins]50 to unlock".
                binding.tvDescription.text =
                    "You need to pay [coins]" + it.unbanFee + " to unlock"
                SpanUtils.addCoinIcons(
                    binding.tvDescription, DensityUtils.dpToPx(18f), DensityUtils.dpToPx(18f)
                )
            }


            binding.tvPayUnban.text =
                ResourceUtils.getFormattedString(R.string.app_match_ban_2, it.unbanFee)
            SpanUtils.addCoinIcons(
                binding.tvPayUnban, DensityUtils.dpToPx(18f), DensityUtils.dpToPx(18f)
            )

            // When no branch matches, the appeal button keeps the layout's text and enabled state.
            if (it.isAppealNone()) {
                binding.tvAppeal.text = ResourceUtils.getString(R.string.app_match_ban_3)
                binding.tvAppeal.isClickable = true
                binding.tvAppeal.isEnabled = true
            } else if (it.isAppealStatus1()) {
                binding.tvAppeal.text = ResourceUtils.getString(R.string.app_match_banned_2)
                binding.tvAppeal.isClickable = false
                binding.tvAppeal.isEnabled = false
            } else if (it.isAppealStatus3()) {
                binding.tvAppeal.text = ResourceUtils.getString(R.string.app_match_banned_3)
                binding.tvAppeal.isClickable = false
                binding.tvAppeal.isEnabled = false
            }
        }

        binding.ivClose.setDebouncedClickListener {
            // Together with appeal, this is the dialog's own way to close, given back and outside
            // taps are blocked.
            dismiss()
        }
        binding.tvPayUnban.setDebouncedClickListener {
            // Passes the fee read when the view was created, or null if there was no ban status.
            listener?.onPay(banStatus?.unbanFee)
        }

        binding.tvAppeal.setDebouncedClickListener {
            // The listener is notified before the dialog closes.
            listener?.onAppeal()
            dismissSafely()
        }
    }
}
