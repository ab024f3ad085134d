/*
 * Shows a two-step rating prompt. Picking stars reveals Next, which switches to a feedback step
 * whose icon, text and buttons depend on the score. Submit then either hands a 5-star score to the
 * rating listener or opens help, through the support chat or an FAQ deep link fetched from app
 * config. The rating, the step flag and the caller's source are shared by every listener and go
 * into each analytics event. Callers chain the setters before showing, and onViewCreated resets
 * state and wires all listeners.
 */
package com.renmeto.videochat.app.widget.dialog.rateus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import callback.FetchCallback
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.AppConfigInformation
import com.renmeto.videochat.app.helper.AppInformationHelper
import com.renmeto.videochat.app.helper.RemoteConfigHelper
import com.renmeto.videochat.app.helper.SupportChatHelper
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.getRateUsCloseCount
import com.renmeto.videochat.app.util.getRateUsSevenDaysTime
import com.renmeto.videochat.app.util.saveRateUsSevenDaysTime
import com.renmeto.videochat.app.util.setRateUsCloseCount
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseManagedDialog
import com.renmeto.videochat.databinding.ActRateUsDialogBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds per-showing state; all listeners read currentRating and feedbackStepShown, so their values
 * decide which event and which action a click produces.
 */
@NBSInstrumented
class RateUsDialog : BaseManagedDialog() {

    /**
     * Assigned in createBinding, which runs before onViewCreated touches any view through it.
     */
    private lateinit var binding: ActRateUsDialogBinding
    private val logger: Logger = LoggerFactory.getLogger(RateUsDialog::class.java)

    /**
     * Zero means nothing picked yet; any positive value has revealed the Next button.
     */
    private var currentRating = 0f
    /**
     * Set by showFeedbackStep; the close icon uses it to choose the event name and to skip the
     * weekly close counter on the second step.
     */
    private var feedbackStepShown = false
    /**
     * Stays empty unless setSource is called, and is sent with every event.
     */
    private var source: String = ""
    private var ratingChangeListener: ((rate: Float) -> Unit)? = null
    private var closeListener: (() -> Unit)? = null

    /**
     * The score is truncated, so a 3.5 rating reports "3".
     */
    private fun buildEventParams(): Map<String, String> {
        return mapOf(
            "score" to currentRating.toInt().toString(),
            "source" to source
        )
    }

    /**
     * Runs just before the submit handler dismisses, so the FAQ path must not rely on the fragment
     * still being attached.
     */
    private fun openFeedback() {
        if (RemoteConfigHelper.getInstance().isZendeskHelpCenterEnabled()) {
            val supportChatHelper = SupportChatHelper.getInstance()
            supportChatHelper.showMessages(requireContext())
        } else {
            val hostActivity = activity
            AppInformationHelper.getInstance()
                .getAppConfigInformation(object : FetchCallback<AppConfigInformation> {
                    override fun onFetched(data: AppConfigInformation) {
                        // The config fetch is asynchronous and may return after dismissal. The
                        // link then opens through the host activity captured before the fetch.
                        if (hostActivity != null && !hostActivity.isFinishing) {
                            // Nothing opens when the URL is empty or the host is not a
                            // BaseTwoPInviteActivity.
                            if (!TextUtils.isEmpty(data.faqUrl)) {
                                if (hostActivity is BaseTwoPInviteActivity) {
                                    (hostActivity as? BaseTwoPInviteActivity)?.handleDeepLink(data.faqUrl)
                                }
                            }
                        }
                    }

                    override fun onError(reason: String) {
                        if (isViewGone()) return
                    }
                })
        }
    }

    /**
     * Swaps the star row for the feedback row; the second-step buttons reuse the rating held in
     * currentRating.
     */
    private fun showFeedbackStep() {
        binding.firstRow.visibility = View.GONE
        binding.secondRow.visibility = View.VISIBLE
        binding.cancelButton.text = ResourceUtils.getString(R.string.cancel)
        
        feedbackStepShown = true

        // Update UI based on rating
        when {
            // The branches cover every rating above 0 up to 5, and the first match wins: 2.5 is
            // low (below 3), 4.5 is medium, and only exactly 5 is high.
            currentRating > 0 && currentRating < 3 -> {
                // Low rating (1-2)
                binding.starIcon.setImageResource(R.drawable.ic_star_low)
                binding.descriptionText.text =
                    ResourceUtils.getString(R.string.what_went_wrong_feedback)
                binding.laterButton.text = ResourceUtils.getString(R.string.feedback_later)
                binding.submitButton.text = ResourceUtils.getString(R.string.upload_log_send)
            }
            currentRating > 2 && currentRating < 5 -> {
                // Medium rating (3-4)
                binding.starIcon.setImageResource(R.drawable.ic_star_medium)
                binding.descriptionText.text = ResourceUtils.getString(R.string.enjoyed_most)
                binding.laterButton.text = ResourceUtils.getString(R.string.feedback_later)
                binding.submitButton.text = ResourceUtils.getString(R.string.upload_log_send)
            }
            currentRating == 5f -> {
                // High rating (5)
                binding.starIcon.setImageResource(R.drawable.ic_star_high)
                binding.descriptionText.text =
                    ResourceUtils.getString(R.string.most_popular_color)

                binding.laterButton.text = ResourceUtils.getString(R.string.not_now)
                binding.submitButton.text = ResourceUtils.getString(R.string.rate_now)
            }
        }
    }

    /**
     * Keeps the inflated binding in the field so the other methods can reach the views.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = ActRateUsDialogBinding.inflate(inflater)
        return binding
    }

    override fun showDialog(fm: FragmentManager) {
        super.showDialog(fm)
    }

    /**
     * Each setter returns the dialog so calls can be chained before showDialog.
     */
    fun setRatingChangeListener(onBtnClick: ((rate: Float) -> Unit)): RateUsDialog {
        ratingChangeListener = onBtnClick
        return this
    }

    fun setCloseListener(onCloseClick: (() -> Unit)?): RateUsDialog {
        closeListener = onCloseClick
        return this
    }

    fun setSource(source: String): RateUsDialog {
        this.source = source
        return this
    }

    /**
     * Sets the rate-us animation style on the window attributes; it is skipped when the dialog has
     * no window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val layoutParams = dialog.window?.attributes
        layoutParams?.run {
            windowAnimations = R.style.rate_us_dialog_animation
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Because state is cleared here, each new view starts on the rating step with no stars
     * selected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset state
        currentRating = 0f
        feedbackStepShown = false
        binding.ratingBar.rating = 0f

        // Setup rating bar
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            currentRating = rating

            // A positive rating hides the hint and subtitle and shows Next.
            if (rating > 0) {
                binding.ratingTipText.visibility = View.GONE
                binding.nextButton.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.GONE
            }
            // toInt truncates, so 3.5 shows the three-star icon; 0 matches no branch and leaves
            // the icon as it is.
            when (rating.toInt()) {
                1 -> binding.starIcon.setImageResource(R.drawable.ic_star_one_star)
                2 -> binding.starIcon.setImageResource(R.drawable.ic_star_two_star)
                3 -> binding.starIcon.setImageResource(R.drawable.ic_star_three_star)
                4 -> binding.starIcon.setImageResource(R.drawable.ic_star_four_star)
                5 -> binding.starIcon.setImageResource(R.drawable.ic_star_five_star)
            }
        }

        // The step switches first, and the event then reports the chosen score with click "next".
        binding.nextButton.setOnClickListener {
            showFeedbackStep()
            AnalyticsTracker2.create("RATING_POPUP_CLICK")
                .addParams(buildEventParams())
                .addParam("click", "next")
                .report()
        }

        // Setup buttons
        binding.submitButton.setOnClickListener {
            // Only an exact 5 goes to the rating listener; any lower score opens feedback instead.
            // Both paths report the same event name with a different click value.
            if (currentRating == 5f) {
                // User rated 5
                ratingChangeListener?.invoke(currentRating)
                AnalyticsTracker2.create("FEEDBACK_GUIDE_POPUP_CLICK")
                    .addParams(buildEventParams())
                    .addParam("click", "rate_now")
                    .report()
            } else {
                // Navigate to feedback page
                openFeedback()
                AnalyticsTracker2.create("FEEDBACK_GUIDE_POPUP_CLICK")
                    .addParams(buildEventParams())
                    .addParam("click", "feedback")
                    .report()
            }
            // Dismisses after either branch; the close listener is not called on submit.
            dismiss()
        }

        // Reports a close, notifies the close listener, then dismisses. Later and Not now reach
        // this handler as well.
        binding.cancelButton.setOnClickListener {
            AnalyticsTracker2.create("FEEDBACK_GUIDE_POPUP_CLICK")
                .addParams(buildEventParams())
                .addParam("click", "close")
                .report()
            closeListener?.invoke()
            dismiss()
        }
        // "Later" / "Not now" closes the feedback step as Cancel does.
        binding.laterButton.setOnClickListener { binding.cancelButton.performClick() }

        // The close icon works on both steps, but it reports a different event on each.
        binding.closeIcon.setOnClickListener {
            if (feedbackStepShown) {
                AnalyticsTracker2.create("FEEDBACK_GUIDE_POPUP_CLICK")
                    .addParams(buildEventParams())
                    .addParam("click", "close")
                    .report()
            } else {
                AnalyticsTracker2.create("RATING_POPUP_CLICK")
                    .addParams(buildEventParams())
                    .addParam("click", "close")
                    .report()
                // The close count only grows inside the current week window and is held at 3: a
                // count of 2 becomes 3, and a count of 3 stays 3.
                if (TimeUtils.isWithinLastWeek(getRateUsSevenDaysTime())) {
                    val closeCount = getRateUsCloseCount()
                    if (closeCount < 3) {
                        setRateUsCloseCount(closeCount + 1)
                    }
                } else {
                    // Outside the window, a new one is started and this close is counted as the
                    // first.
                    saveRateUsSevenDaysTime()
                    setRateUsCloseCount(1)
                }
            }
            // Runs on both steps, after any counter update.
            closeListener?.invoke()
            dismiss()
        }
    }
}
