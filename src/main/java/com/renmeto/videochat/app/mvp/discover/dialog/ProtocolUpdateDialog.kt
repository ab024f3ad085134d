/*
 * Shows a notice that the agreement terms have changed, with underlined links to the user
 * agreement and privacy policy pages, an agree button and a cancel icon. createBinding inflates
 * and keeps the view binding, onCreateDialog sets the window animation, and onViewCreated fills in
 * the texts and wires debounced clicks to the private handlers. Agreeing writes a true flag to the
 * default preference store and dismisses the dialog. Cancelling finishes the host activity, and
 * each link opens the web view screen with a URL and title.
 */
package com.renmeto.videochat.app.mvp.discover.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.CCApplication
import com.renmeto.videochat.app.mvp.webview.WebViewActivity
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.DialogProtocolUpdateBinding
import app.analytics.setDebouncedClickListener
import org.slf4j.LoggerFactory

class ProtocolUpdateDialog : BaseManagedDialog() {

    /**
     * Set only in createBinding and read in onViewCreated, so the binding must exist before the
     * view callbacks run or the lateinit access throws.
     */
    private lateinit var mBinding: DialogProtocolUpdateBinding

    private val logger = LoggerFactory.getLogger(ProtocolUpdateDialog::class.java)

    private fun onAgreeClicked(dialog: ProtocolUpdateDialog, view: View) {
        // The acceptance flag is written before the dismiss call.
        PreferenceStore.getDefaultInstance()
            .putBoolean("IS_SHOW_PROTOCOL_UPDATE_DIALOG", true)
        dialog.dismissSafely()
    }

    private fun onCancelClicked(dialog: ProtocolUpdateDialog, view: View) {
        // Closes the whole host screen, not just the dialog; when the dialog has no activity this
        // is null and nothing happens.
        dialog.activity?.finish()
    }

    private fun onUserAgreementClicked(dialog: ProtocolUpdateDialog, view: View) {
        dialog.openWebPage("https://chatapp.example/terms.html", ResourceUtils.getString(R.string.user_agreement))
    }

    private fun onPrivacyAgreementClicked(dialog: ProtocolUpdateDialog, view: View) {
        dialog.openWebPage("https://chatapp.example/privacy.html", ResourceUtils.getString(R.string.privacy_agreement))
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return DialogProtocolUpdateBinding.inflate(inflater).also {
            mBinding = it
        }
    }

    fun openWebPage(url: String, title: String) {
        // The intent is built from the application instance but started through this dialog's own
        // startActivity, carrying the URL and title as the LOAD_URL and TITLE_TEXT extras.
        val intent = Intent(CCApplication.getInstance(), WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("LOAD_URL", url)
        bundle.putString("TITLE_TEXT", title)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.let {
            it.windowAnimations = R.style.DialogBottomTop
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning flags replaces every paint flag already set, so underline is left as the only
        // one.
        mBinding.tvPrivacyAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvPrivacyAgreement.text = getString(R.string.privacy_agreement)

        mBinding.tvUserAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvUserAgreement.text = getString(R.string.user_agreement)
        mBinding.titleText.text = ResourceUtils.getString(R.string.account_deletion_app_update_and_re_read_protocol_content)
        mBinding.tvReadAndAgree.setDebouncedClickListener(callback = { onAgreeClicked(this, it) })
        mBinding.ivCancel.setDebouncedClickListener(callback = { onCancelClicked(this, it) })
        mBinding.tvUserAgreement.setDebouncedClickListener(callback = { onUserAgreementClicked(this, it) })
        mBinding.tvPrivacyAgreement.setDebouncedClickListener(callback = { onPrivacyAgreementClicked(this, it) })
    }
}
