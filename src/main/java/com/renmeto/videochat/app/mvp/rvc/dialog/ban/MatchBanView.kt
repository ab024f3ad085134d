/*
 * Shows a full-screen overlay for a matching ban described by a PornBanInfo, and reports popup,
 * click and unlock analytics events. bind() stores the unlock callback, shows the view, wires the
 * close, confirm and contact buttons, and then fills the texts by banType: 3 is a timed ban with a
 * live countdown, and 4 is a pending review whose contact button reflects the appeal state. The
 * sexyBanLabel set in bind is shared by every click handler and by the timer's finish event, so
 * those events carry the label from the latest bind. The countdown runs until the ban's expiry in
 * server time, then calls the unlock callback, logs an unlock event and clears itself;
 * cancelCountdown lets the owner stop it early.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog.ban

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.core.view.isGone
import app.analytics.EventTracker
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.ban.PornBanInfo
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.databinding.UiMatchBanBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class MatchBanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger: Logger = LoggerFactory.getLogger(MatchBanView::class.java)

    private lateinit var viewBinding: UiMatchBanBinding
    /**
     * Kept so a new countdown can cancel the previous one and so cancelCountdown can reach it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stored as a field because the timer's onFinish reads it later; every bind overwrites it,
     * even when the ban info is null.
     */
    private var unlockCallback: (() -> Unit)? = null
    /**
     * Read only in the timer's onFinish, to add the gender option to the unlock event.
     */
    private var banInfo: PornBanInfo? = null
    /**
     * Set to "1" or "2" for type 3 and to "3" for type 4; for any other banType it keeps its
     * previous value, or stays empty if no earlier bind set it.
     */
    private var sexyBanLabel: String = ""

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.ui_match_ban, this)
        // inflate with this as root attaches the layout as a child, so child 0 is the inflated
        // root that the binding wraps.
        viewBinding = UiMatchBanBinding.bind(this[0])
        // Swallow clicks so they don't reach the views underneath
        setOnClickListener {
        }
    }

    fun bind(
        pornBanInfo: PornBanInfo?,
        unlockCallback: (() -> Unit)?,
        onClickSeeGirls: (() -> Unit)?,
        onClickHelp: (() -> Unit)?
    ) {
        this.unlockCallback = unlockCallback
        // A null info returns before the view is shown, so visibility and the button listeners
        // keep whatever an earlier bind left, though the unlock callback has already been
        // replaced.
        if (pornBanInfo == null) return
        banInfo = pornBanInfo
        logger.debug("pornBanInfo:{}", pornBanInfo)
        this.setVisibleOrGone(true)
        viewBinding.btnClose.setOnClickListener {
            // Each listener captures this call's pornBanInfo, and a later bind replaces the
            // listeners.
            onCloseClick(pornBanInfo, this, it)
        }
        viewBinding.tvConfirm.setOnClickListener {
            onSeeGirlsClick(pornBanInfo, this, onClickSeeGirls, it)
        }
        viewBinding.tvContact.setOnClickListener {
            onHelpClick(pornBanInfo, this, onClickHelp, it)
        }
        when (pornBanInfo.banType) {
            3 -> {
                viewBinding.llBanDesc.visibility = VISIBLE
                viewBinding.tvContact.visibility = GONE
                viewBinding.tvBanTime.text = TimeUtils.formatDateTime(pornBanInfo.banStartTime * 1000)
                // Start and expiry are in seconds and are turned into milliseconds. For example, a
                // start of 1000 and an expiry of 1600 give 600000 ms, whose formatted text is
                // split on colons below.
                val formatTime = TimeUtils.formatTimestamp2MinAndSec((pornBanInfo.banExpired - pornBanInfo.banStartTime) * 1000)
                val durationList = formatTime.split(":")
                if (durationList.size >= 2) {
                    // The first two parts fill the title's two format arguments, and
                    // banContextType "1" selects the video variant; with fewer than two parts the
                    // title is left unchanged.
                    viewBinding.tvTitle.text = ResourceUtils.getFormattedString(
                        if (pornBanInfo.banContextType == "1") R.string.Video_ban_temporary_video else R.string.Video_ban_temporary_video_1,
                        durationList[0], durationList[1]
                    )
                }
                viewBinding.tvDesc.text = ResourceUtils.getString(R.string.Video_ban_temporary_desc)
                viewBinding.tvConfirm.text = ResourceUtils.getString(R.string.Video_ban_temporary_button)
                viewBinding.tvTitle.gravity = Gravity.START
                sexyBanLabel =  if (pornBanInfo.banHaveNotice == "1") "2" else "1"
                // Counts down to banExpired measured against server time, not the device clock.
                startCountdown(pornBanInfo.banExpired)
            }
            4 -> {
                sexyBanLabel = "3"
                val sb = SpannableString(ResourceUtils.getString(R.string.mt_Video_ban_undecided))
                // The bold span covers the whole string.
                sb.setSpan(StyleSpan(Typeface.BOLD), 0, sb.length, 0)
                viewBinding.tvTitle.text = sb
                viewBinding.tvDesc.text = ResourceUtils.getString(R.string.mt_Video_ban_undecided_desc)
                viewBinding.tvConfirm.text = ResourceUtils.getString(R.string.mt_Video_ban_undecided_button)
                viewBinding.tvTitle.gravity = Gravity.CENTER_HORIZONTAL
                viewBinding.llBanDesc.isGone = true
                viewBinding.tvContact.isGone = false
                // Setting isClickable here works only because it runs after setOnClickListener,
                // which makes the view clickable. If none of the three appeal states matches, the
                // contact text and clickability stay as they were.
                if (pornBanInfo.noAppeal()) {
                    viewBinding.tvContact.text = ResourceUtils.getString(R.string.mt_Reports_appeal)
                    viewBinding.tvContact.isClickable = true
                } else if (pornBanInfo.underAppeal()) {
                    viewBinding.tvContact.text = ResourceUtils.getString(R.string.Appealing)
                    viewBinding.tvContact.isClickable = false
                } else if (pornBanInfo.rejectedAppeal()) {
                    viewBinding.tvContact.text = ResourceUtils.getString(R.string.You_ve_appealed)
                    viewBinding.tvContact.isClickable = false
                }
            }
        }
        // Logged once per non-null bind, with the label chosen above.
        EventTracker.logEventWithThreeParams("MATCH_BAN_POPUP", "type", pornBanInfo.typeString, "sexy_ban_label", sexyBanLabel, "gender_option", pornBanInfo.genderOptionString)
    }

    private fun onCloseClick(pornBanInfo: PornBanInfo, view: View, it: View?) {
        val map = LinkedHashMap<String, String>()
        map["type"] = pornBanInfo.typeString
        map["gender_option"] = pornBanInfo.genderOptionString
        map["sexy_ban_label"] = sexyBanLabel
        // The close button reports itself as "clock_end" and then hides this overlay.
        map["button"] = "clock_end"
        EventTracker.logEventMapped("MATCH_BAN_POPUP_CLICK", map)
        view.setVisibleOrGone(false)
    }

    private fun onSeeGirlsClick(pornBanInfo: PornBanInfo, view: View, onClickSeeGirls: (() -> Unit)?, it: View?) {
        val map = LinkedHashMap<String, String>()
        map["type"] = pornBanInfo.typeString
        map["gender_option"] = pornBanInfo.genderOptionString
        map["sexy_ban_label"] = sexyBanLabel
        map["button"] = "see_girls"
        EventTracker.logEventMapped("MATCH_BAN_POPUP_CLICK", map)
        // The confirm button also logs a swipe-card page show with this entrance type before the
        // callback runs; the overlay stays visible.
        EventTracker.logEventWithParamAgain("SWIPE_CARD_PAGE_SHOW", "entrance_type", "match_ban_confirm")
        onClickSeeGirls?.invoke()
    }

    private fun onHelpClick(pornBanInfo: PornBanInfo, view: View, onClickHelp: (() -> Unit)?, it: View?) {
        // Rapid repeat taps are dropped before any event is logged.
        if (ClickUtils.isClickDouble()) return
        val map = LinkedHashMap<String, String>()
        map["type"] = pornBanInfo.typeString
        map["gender_option"] = pornBanInfo.genderOptionString
        map["sexy_ban_label"] = sexyBanLabel
        map["button"] = "help"
        EventTracker.logEventMapped("MATCH_BAN_POPUP_CLICK", map)
        onClickHelp?.invoke()
    }

    private fun startCountdown(expired: Long) {
        val diff = expired - TimeUtils.getServerTimeSeconds()
        // If the expiry has already passed, no timer starts and the unlock callback is not called
        // here. For example, an expiry of 1600 and a server time of 1540 give a diff of 60, so the
        // timer runs for 60000 ms and ticks every 1000 ms.
        if (diff <= 0) return
        // Cancelling first keeps two timers from both firing onFinish.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(diff * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding.tvCountdown?.text = TimeUtils.formatTimestamp2MinAndSec(millisUntilFinished)
            }

            override fun onFinish() {
                // The unlock callback runs before the unlock event is logged.
                unlockCallback?.invoke()
                val map = HashMap<String, String>()
                map["type"] = "prohibit_pay_unlock"
                map["sexy_ban_label"] = sexyBanLabel
                // Gender option is added only when both the stored info and its string are
                // non-null.
                banInfo?.genderOptionString?.let { map.put("gender_option", it) }
                EventTracker.logEventMapped("MATCH_BAN_UNLOCK", map)
                // Clearing the field makes a later cancelCountdown a no-op.
                cancelCountdown()
            }
        }.also {
            it.start()
        }
    }

    /**
     * CountDownTimer.cancel stops the timer without calling onFinish, so neither the unlock
     * callback nor the unlock event runs; any exception is swallowed.
     */
    fun cancelCountdown() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (e: Exception) {
            // do nothing
        }
    }
}
