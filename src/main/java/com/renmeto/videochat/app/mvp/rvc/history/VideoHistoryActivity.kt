/*
 * Shows two history pages, a "pc" page backed by HistoryFragment and a match page backed by
 * MatchHistoryFragment, in a ViewPager2 kept in step with a fixed two-tab TabLayout whose tabs use
 * a custom title-and-indicator view. onCreate sets the lazily inflated binding as content, then
 * initView builds the tabs, wires both listeners and the adapter, and applies the starting tab.
 * Picking a tab scrolls the pager, and a page change selects the matching tab and logs an
 * analytics event, so either control keeps the other in sync. The ad banner is resumed and paused
 * with the activity, and lifecycle and input overrides report to the NBS instrumentation agent.
 */
package com.renmeto.videochat.app.mvp.rvc.history

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.chat.HistoryFragment
import com.renmeto.videochat.app.mvp.common.BaseFragment
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.databinding.ActVideoHistoryBinding
import com.google.android.material.tabs.TabLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.LoggerFactory

/**
 * Activity that hosts the history tabs.
 */
@NBSInstrumented
class VideoHistoryActivity : BaseTwoPInviteActivity() {

    private val log = LoggerFactory.getLogger(VideoHistoryActivity::class.java)

    /**
     * Order must match fragments: index 0 is the pc title and index 1 the match title, read by
     * position when the tabs are added.
     */
    private val tabTitles: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add(ResourceHelper.getString(R.string.video_pc))
            add(ResourceHelper.getString(R.string.video_match))
        }
    }

    private val binding: ActVideoHistoryBinding by lazy {
        ActVideoHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Index used for the starting tab and its larger text size; nothing shown changes it, so it
     * stays 0.
     */
    private var selectedTab = 0
    /**
     * Text colors taken from the inflated custom tab view so an unselected tab can undo the white
     * set on selection; every tab inflates the same layout, so whichever tab is inflated last
     * provides the value.
     */
    private var defaultTabColors: ColorStateList? = null

    /**
     * Built once and returned by position from the pager adapter, so index 0 and index 1 line up
     * with tabTitles.
     */
    private val fragments: List<BaseFragment> by lazy {
        ArrayList<BaseFragment>().apply {
            add(HistoryFragment())
            add(MatchHistoryFragment())
        }
    }

    /**
     * Order matters: custom tab views must exist before the listeners look them up, and the
     * adapter must be set before the final setCurrentItem can move the pager.
     */
    private fun initView() {
        applyDefaultInsetsTo(binding.contentLayout)

        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        //添加tabLayout的tab子项
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[0]))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[1]))

        // Replaces each tab's default view with the custom layout; with selectedTab 0, tab 0
        // starts at 16sp and tab 1 at 14sp.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            if (tab != null) {
                val inflate = LayoutInflater.from(this@VideoHistoryActivity).inflate(R.layout.tab_underline_custom, binding.tabLayout, false)
                val tabLayout = inflate as RelativeLayout
                val tabTextView = tabLayout.findViewById<TextView>(R.id.tab_title_tv)
                defaultTabColors = tabTextView.textColors
                val tabText = tab.text
                // Only a String title is copied, so any other CharSequence leaves the custom title
                // empty.
                if (tabText is String) {
                    tabTextView.text = tabText
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (i == selectedTab) {
                        16f
                    } else {
                        14f
                    })
                    tabTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tab.customView = tabLayout
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Mirrors onTabSelected: back to 14sp, the saved default color and a hidden indicator.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_title_tv)
                    tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    tabTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    defaultTabColors?.let { tabTextView?.setTextColor(it) }
                    tab.customView?.findViewById<View>(R.id.view_indicator)?.setVisibleOrGone(false)
                }
            }

            // Smooth-scrolls the pager to the tab's position; the pager callback then selects this
            // same tab again, which reaches only the empty onTabReselected and stops the loop.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    binding.viewPager.setCurrentItem(tab.position, true)
                    val tabTextView = tab.customView?.findViewById<TextView>(R.id.tab_title_tv)
                    tabTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    tabTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tabTextView?.setTextColor(Color.WHITE)
                    tab.customView?.findViewById<View>(R.id.view_indicator)?.setVisibleOrGone(true)
                }

            }
        }
        )

        // Hands back the pre-built fragment instances rather than creating new ones; the page
        // count is the size of fragments, 2.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount() = fragments.size

        }

        // Runs for swipes as well as programmatic moves, logging HISTORY_ENTER with tab "pc" for
        // position 0 and "match" for any other, then selecting the tab so the header follows a
        // swipe.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    EventTracker.logEventWithParam("HISTORY_ENTER", "tab", "pc")
                } else {
                    EventTracker.logEventWithParam("HISTORY_ENTER", "tab", "match")
                }
                binding.tabLayout.getTabAt(position)?.select()
            }
        }
        )

        // If this tab is already selected, select() reaches only the empty onTabReselected and not
        // the styling in onTabSelected, so its indicator is shown directly on the next line.
        binding.tabLayout.getTabAt(selectedTab)?.select()
        binding.tabLayout.getTabAt(selectedTab)?.customView?.findViewById<View>(R.id.view_indicator)?.setVisibleOrGone(true)
        // Jumps without animation to the starting page.
        binding.viewPager.setCurrentItem(selectedTab)
    }

    private fun setupBackButton() {
        // Debounced so repeated taps finish the activity just once.
        binding.ivBackBtn.setDebouncedClickListener {
            //监听关闭按钮点击
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The begin and end agent calls bracket the whole creation, including inflation and
        // initView.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        setupBackButton()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // The banner runs only while the activity is resumed; onPause pauses it again.
        binding.adsBanner.resume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        super.onPause()
        binding.adsBanner.pause()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The gesture is reported first, and super's result is returned unchanged so touch
        // handling is not altered.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key presses are reported the same way, with super's return value passed through.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

}
