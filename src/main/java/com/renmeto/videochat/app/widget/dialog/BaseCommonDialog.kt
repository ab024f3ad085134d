/*
 * Builder gathers texts, button actions, background and flags, and onViewCreated maps each field
 * onto a view of the tips layout. A view whose source text or action is null or empty is hidden
 * rather than left blank. showDialog runs onShowAction before the base show, and onDismiss runs
 * onDismissAction before the base dismiss handling. Each button runs its action and then dismisses
 * the dialog. Builder fields change only through its chained setters, so the dialog reads a
 * consistent snapshot when the view is created.
 */
package com.renmeto.videochat.app.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.databinding.DialogCommonTipsBinding
import app.analytics.setDebouncedClickListener

/**
 * Tips dialog whose content, buttons and dismiss behaviour all come from the Builder it was
 * created with. One the framework re-creates has a default Builder and closes itself.
 */
class BaseCommonDialog(mBuilder: Builder = Builder()) : BaseManagedDialog() {
    private lateinit var mBinding: DialogCommonTipsBinding
    /**
     * The dialog reads all of its content from this Builder in onViewCreated; no shown code
     * reassigns it.
     */
    var builder = mBuilder
        private set

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogCommonTipsBinding.inflate(inflater)

        return mBinding
    }

    override fun showDialog(manager: FragmentManager?) {
        // Runs before super.showDialog, so the show action happens before the base class shows the
        // dialog.
        builder?.onShowAction?.invoke()
        super.showDialog(manager)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for each dismissal, including the forced one after re-creation, before the base
        // class handles it.
        builder?.onDismissAction?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Builder and its actions are not kept when the framework re-creates the dialog.
        if (savedInstanceState != null) dismissSafely()

        mBinding.apply {
            // Shown when either title or message is non-empty, e.g. title null and message "Hi"
            // makes it visible with text "Hi".
            tvTitle.visibility =
                (!builder.title.isNullOrEmpty() || !builder.message.isNullOrEmpty()).takeIf { it }?.let { View.VISIBLE }
                    ?: View.GONE

            // The title falls back to the message when no title is set
            if (!builder.title.isNullOrEmpty()) {
                tvTitle.text = builder.title
            } else if (!builder.message.isNullOrEmpty()) {
                tvTitle.text = builder.message
            }
            // Same rule as the title: shown if subTitle or subMessage is non-empty, and subTitle
            // takes priority.
            tvSubTitle.visibility =
                (!builder.subTitle.isNullOrEmpty() || !builder.subMessage.isNullOrEmpty()).takeIf { it }?.let { View.VISIBLE }
                    ?: View.GONE

            if (!builder.subTitle.isNullOrEmpty()) {
                tvSubTitle.text = builder.subTitle
            } else if (!builder.subMessage.isNullOrEmpty()) {
                tvSubTitle.text = builder.subMessage
            }

            tvFooter.visibility =
                (!builder.footer.isNullOrEmpty()).takeIf { it }?.let { View.VISIBLE }
                    ?: View.GONE
            // Set even when null, since the hidden view's text does not matter.
            tvFooter.text = builder.footer

            btnPositive.text = builder.positiveText
            // Visibility depends on the action, not the text: a button with text but a null action
            // stays hidden.
            btnPositive.visibility = builder.positiveAction.takeIf { it != null }?.let {
                View.VISIBLE
            } ?: View.GONE
            // The action runs first and the dialog then closes, so the action still sees it
            // attached.
            btnPositive.setDebouncedClickListener {
                builder.positiveAction?.invoke()
                dismissSafely()
            }

            // Defaults to a primary drawable; setPositiveBackground(null) keeps the layout's own
            // background.
            builder.positiveBackground?.let {
                btnPositive.setBackgroundResource(it)
            }

            btnNegative.visibility = {
                View.VISIBLE.takeIf { builder.negativeAction != null } ?: View.GONE
            }()
            btnNegative.text = builder.negativeText
            btnNegative.setDebouncedClickListener {
                builder.negativeAction?.invoke()
                dismissSafely()
            }

            // With null, the layout's own background is kept.
            builder.negativeBackground?.let {
                btnNegative.setBackgroundResource(it)
            }

            ivTipsDismiss.setDebouncedClickListener {
                dismissSafely()
            }

            // dismissible (default true) controls only the close icon; the buttons still dismiss.
            ivTipsDismiss.visibility = {
                View.VISIBLE.takeIf { builder.dismissible } ?: View.GONE
            }()

            // cancelable defaults to false, so outside taps do not close the dialog unless
            // requested.
            setDismissOnTouchOutside(builder.cancelable)
        }
    }

    /**
     * Each setter stores its value and returns the same Builder so calls can be chained before
     * build.
     */
    class Builder {
        var title: String? = null
            private set
        var message: CharSequence? = null
            private set
        var subTitle: String? = null
            private set
        var subMessage: CharSequence? = null
            private set
        var footer: String? = null
            private set
        var positiveText: String? = null
            private set
        var negativeText: String? = null
            private set
        var cancelable = false
            private set
        var dismissible = true
            private set
        var positiveBackground: Int? =
            R.drawable.selector_btn_solid_primary_corner_26
            private set
        var negativeBackground: Int? = null
            private set
        var positiveAction: (() -> Unit)? = null
            private set
        var negativeAction: (() -> Unit)? = null
            private set
        var onDismissAction: (() -> Unit)? = null
            private set
        var onShowAction: (() -> Unit)? = null
            private set

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setSubTitle(subTitle: String?): Builder {
            this.subTitle = subTitle
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun setFooter(footer: String?): Builder {
            this.footer = footer
            return this
        }

        fun setNegativeButton(negativeText: String?, action: (() -> Unit)?): Builder {
            this.negativeText = negativeText
            this.negativeAction = action
            return this
        }

        fun setPositiveButton(positiveText: String?, action: (() -> Unit)?): Builder {
            this.positiveText = positiveText
            this.positiveAction = action
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setDismissible(dismissible: Boolean): Builder {
            this.dismissible = dismissible
            return this
        }

        fun setOnDismissAction(action: (() -> Unit)?): Builder {
            this.onDismissAction = action
            return this
        }

        fun setOnShowAction(action: (() -> Unit)?): Builder {
            this.onShowAction = action
            return this
        }

        fun setPositiveBackground(positiveBackground: Int?): Builder {
            this.positiveBackground = positiveBackground
            return this
        }

        /**
         * Each call makes a new dialog that shares this Builder, so later setter calls change what
         * not-yet-created views show.
         */
        fun build(): BaseCommonDialog {
            return BaseCommonDialog(this)
        }
    }
}
