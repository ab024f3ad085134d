/*
 * Shows the user's points balance above two tabs, one for exchangeable products and one for
 * history, and keeps two ad entrances on the page current. onCreate inflates the layout, binds the
 * included entrance layouts, builds the tabs, registers the ads listener and observes the view
 * model's score, which feeds the points text. While the activity is resumed, a Timer posts
 * refreshAdEntrances to the main thread every 5 seconds. onPause stops the timer. onResume
 * restarts it and, from the second resume on, asks AdsManager to refresh its reward config; the
 * listener's change callback then reloads the score. onDestroy cancels the timer and unregisters
 * the listener.
 */
package com.renmeto.videochat.app.modules.points

import app.config2.AdInfo
import app.config2.AdPlacement
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.chat.adapter.ChatTabPagerAdapter
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.ToastUtils
import com.renmeto.videochat.app.view.CustomTitleView
import com.renmeto.videochat.databinding.ActPointsExchangeBinding
import com.renmeto.videochat.databinding.LayoutAdsEntranceNoticeBinding
import com.renmeto.videochat.databinding.LayoutAdsEntranceNumBinding
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.Timer
import java.util.TimerTask

@NBSInstrumented
class PointsExchangeActivity : BaseTwoPInviteActivity() {
    // View Binding
    private lateinit var viewBinding: ActPointsExchangeBinding
    // Ads entrance bindings
    private lateinit var adsNumEntranceViewBinding: LayoutAdsEntranceNumBinding
    /**
     * Both entrance bindings are assigned in onCreate from the included layout roots, so touching
     * them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var adsNoticeEntranceViewBinding: LayoutAdsEntranceNoticeBinding

    // State, Listeners & ViewModels
    private var refreshTimer: Timer? = null
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes.
     */
    private val pointsViewModel: PointsExchangeViewModel by viewModels()
    /**
     * Skips refreshRewardConfig on the first onResume, because observeViewModel has already loaded
     * the score during onCreate.
     */
    private var firstResume = true
    /**
     * A single instance, so the object removed in onDestroy is the same one added in
     * observeViewModel.
     */
    private val adsListener = PointsRefreshListener()

    // --- Inner Classes & Helpers ---

    private inner class PointsRefreshListener : AdsManager.AdsListenerAdapter() {
        override fun onRewardConfigChanged(config: AdInfo) {
            super.onRewardConfigChanged(config)
            // Reloads the score each time AdsManager reports a new reward config, for example
            // after the refreshRewardConfig call in a later onResume.
            pointsViewModel.loadMatchScore()
        }
    }

    /**
     * List order sets tab order: index 0 is products and index 1 is history, and the titles built
     * in initView must follow the same order.
     */
    private class FragmentTabList : ArrayList<Fragment>(2) {
        init {
            add(PointsExchangeProductFragment.newInstance())
            add(PointsExchangeHistoryFragment.newInstance())
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Passes the touch to the gesture instrumentation first; the return value is exactly what
        // normal dispatch returns.
        com.networkbench.agent.impl.instrumentation.NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports only the key code to the instrumentation, then leaves key handling to the
        // superclass unchanged.
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    // --- View & Data Logic ---

    private fun observeViewModel() {
        // Registered here and removed only in onDestroy, so score reloads can happen while the
        // page is in the background.
        AdsManager.addAdsListener(adsListener)
        // LiveData delivers values only while this activity is at least started, so the text may
        // update late.
        pointsViewModel.matchScoreData.observe(this) { updatePointsText(it) }
        // Refresh data once
        CurrentUserHelper.getInstance().refresh()
        // Its result reaches the screen through the observer registered just above.
        pointsViewModel.loadMatchScore()
    }

    private fun startRefreshTimer() {
        // Guards against a second timer if startRefreshTimer runs twice without stopRefreshTimer
        // in between.
        if (refreshTimer != null) return
        // A delay of 0 with a period of 5000 ms makes the first refresh run at once, then every 5
        // seconds.
        refreshTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own background thread, so view updates are
                    // posted to the main thread.
                    ThreadExecutor.runOnMainThread(::refreshAdEntrances)
                }
            }, 0, 5000)
        }
    }

    private fun stopRefreshTimer() {
        refreshTimer?.cancel()
        // A cancelled Timer cannot be scheduled again, so it is cleared here and startRefreshTimer
        // builds a new one.
        refreshTimer = null
    }

    private fun initView() {
        viewBinding.titleView.setOnNavigationListener(object : CustomTitleView.OnNavigationListener {
            override fun onLeftClick() { finish() }
            override fun onRightClick() {}
        })

        // Tapping the header shows a toast with the expiry time taken from the view model.
        viewBinding.headerImage.setOnClickListener(::onExchangeClick)

        val fragments = FragmentTabList()
        // Titles are matched to fragments by index, so this order must match FragmentTabList.
        val titles = object : ArrayList<String>(2) {
            init {
                add(resources.getString(R.string.str_gift_points_history_exchange))
                add(resources.getString(R.string.str_gift_points_history_logs))
            }
        }

        viewBinding.viewPager.adapter = ChatTabPagerAdapter(supportFragmentManager, fragments, titles)
        // Builds the tabs from the adapter's page titles, which is why titles go into the adapter.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
    }

    private fun updatePointsText(score: Int) {
        viewBinding.pointsText.text = score.toString()
    }

    private fun onExchangeClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // Rapid repeat taps are dropped, but the exit hook still runs, so enter and exit stay
        // paired on every path.
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        ToastUtils.showFormattedShort(ResourceUtils.getFormattedString(R.string.str_gift_points_near_expire, pointsViewModel.getExpireTime()))
        NBSActionInstrumentation.onClickEventExit()
    }

    // --- Ads Logic ---

    private fun refreshAdEntrances() {
        // With no config the method returns, and both entrances keep whatever visibility they
        // already had.
        val config = AdsManager.rewardInterConfig ?: return
        // When this is false, the reward entrance is neither shown nor hidden by this pass.
        val isAdMob = AdsManager.isRewardInterEnabled()

        // 1. Reward Entrance
        if (isAdMob) {
            if (AdsManager.canShowFreeCoinDialog()) {
                // Remaining free uses, e.g. total 5 and completed 2 give 3.
                val remaining = (config.total - config.completed)
                adsNumEntranceViewBinding.titleText.text = config.title
                adsNumEntranceViewBinding.countText.text = "${ResourceUtils.getString(R.string.free_coins_of)} $remaining"
                viewBinding.entranceNumLayout.root.visibility = View.VISIBLE
                // Reset on every 5-second pass, each time replacing the previous listener.
                viewBinding.entranceNumLayout.root.setOnClickListener(::onAdEntranceClick)
            } else {
                viewBinding.entranceNumLayout.root.visibility = View.GONE
            }
        }

        // 2. Novice Ad Entrance
        if (AdsManager.isPushNoviceAvailable()) {
            // The result arrives through the callback, and updateAdNotice shows the notice either
            // way.
            AdsManager.checkRiskControl("3", false) { isChecked ->
                updateAdNotice(isChecked)
            }
        } else {
            viewBinding.entranceNoticeLayout.root.visibility = View.GONE
        }
    }

    private fun updateAdNotice(isChecked: Boolean) {
        // The callback can arrive after finish() has been called, so views are left untouched
        // then.
        if (isFinishing) return

        // A checked result shows the success tip in orange with the claimed icon; otherwise the
        // reward prompt appears in dark grey.
        if (isChecked) {
            adsNoticeEntranceViewBinding.noticeText.text = ResourceUtils.getString(R.string.str_credits_exchange_success_play_ads_for_free_usage_tip)
            adsNoticeEntranceViewBinding.noticeText.setTextColor(ResourceUtils.getColor(R.color.color_ffff9900))
            adsNoticeEntranceViewBinding.noticeIcon.setImageResource(R.drawable.ic_ads_novice_reward_geted_tips)
        } else {
            adsNoticeEntranceViewBinding.noticeText.text = ResourceUtils.getString(R.string.str_get_novice_reward)
            adsNoticeEntranceViewBinding.noticeText.setTextColor(ResourceUtils.getColor(R.color.color_ff333333))
            adsNoticeEntranceViewBinding.noticeIcon.setImageResource(R.drawable.ic_ads_novice_reward_tips)
        }

        viewBinding.entranceNoticeLayout.root.visibility = View.VISIBLE
        viewBinding.entranceNoticeLayout.root.setOnClickListener(::onAdNoticeClick)
    }

    private fun onAdEntranceClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // Opens the ad dialog for the FREE account type from this page.
        AdsManager.showDialogByType(supportFragmentManager, AdPlacement.AccountType.FREE, "exchage_points_page")
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun onAdNoticeClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (ClickUtils.isClickDouble()) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        // The progress dialog stays up until the check's callback dismisses it, unless the
        // activity is finishing by then.
        showDialog()
        // Unlike the timer-driven check, this call passes true, and the NOTICE dialog opens only
        // on a checked result.
        AdsManager.checkRiskControl("3", true) { isChecked ->
            if (isFinishing) return@checkRiskControl
            dismissDialog()
            if (isChecked) {
                AdsManager.showDialogByType(supportFragmentManager, AdPlacement.AccountType.NOTICE, "exchage_points_page")
            }
        }
        // Reported right away on click, without waiting for the check result.
        AnalyticsTracker2.create("ad_progress_pop_click")
            .addParam("source", "exchage_points_page")
            .addParam("type", "ad_notice")
            .addParam("ad_type", "reward")
            .report()
        NBSActionInstrumentation.onClickEventExit()
    }

    // --- Lifecycle Callbacks ---

    override fun onCreate(bundle: Bundle?) {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateBeginIns(this@PointsExchangeActivity)
        super.onCreate(bundle)
        // Null when the activity is started without launch(); it is still passed to analytics as
        // is.
        val source = intent.getStringExtra("source")
        viewBinding = ActPointsExchangeBinding.inflate(layoutInflater)
        applyNoInsetsTo(viewBinding.frameLayout)

        // Bind the included entrance layouts
        adsNumEntranceViewBinding = LayoutAdsEntranceNumBinding.bind(viewBinding.entranceNumLayout.root)
        adsNoticeEntranceViewBinding = LayoutAdsEntranceNoticeBinding.bind(viewBinding.entranceNoticeLayout.root)

        // Set after both entrance bindings exist, because both wrap views in this same hierarchy.
        setContentView(viewBinding.root)

        // Builds the tabs before the score observer and load start, and both rely on viewBinding
        // being ready.
        initView()
        observeViewModel()
        AnalyticsTracker2.create("FREE_STORE_ENTER").addParam("source", source).report()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        // Stops the timer and unregisters the listener before teardown, so no refresh callbacks
        // reach a destroyed activity.
        stopRefreshTimer()
        AdsManager.removeAdsListener(adsListener)
        super.onDestroy()
    }

    override fun onPause() {
        viewBinding.adsBannerView.pause()
        super.onPause()
        // Stopping here means the ad entrances are not refreshed while the page is not in the
        // foreground.
        stopRefreshTimer()
    }

    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(this@PointsExchangeActivity)
        super.onResume()
        if (!firstResume) {
            // Only later resumes refresh the config; the listener then reloads the score.
            AdsManager.refreshRewardConfig()
        }
        firstResume = false
        // Restarts the 5-second refresh, which runs at once, so the entrances are fresh on return.
        startRefreshTimer()
        viewBinding.adsBannerView.resume()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(this@PointsExchangeActivity)
        super.onRestart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartBeginIns(this@PointsExchangeActivity)
        super.onStart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns()
    }
    override fun onStop() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStop(this@PointsExchangeActivity)
        super.onStop()
    }

    // --- Statics ---

    companion object {
        fun launch(activity: Activity, source: String) {
            val intent = Intent(activity, PointsExchangeActivity::class.java)
            intent.putExtra("source", source)
            // With SINGLE_TOP, an instance already on top is reused and onCreate does not run
            // again, so the new source is not reported by onCreate.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }
}
