/*
 * Shows a two-page screen of FollowEachFragment pages under custom tab headers and keeps the tabs
 * and the pager in step. onCreate attaches the presenter, picks the starting page from an intent
 * flag, builds the tabs and pager, and only then asks the presenter to load data. Selecting a tab
 * scrolls the pager and restyles the labels, while a page change selects the matching tab, so
 * either control drives the other. The presenter answers through showUserInfo and updateTabTitles,
 * and its lifecycle, like the ad banner's, follows the activity's.
 */
package com.renmeto.videochat.app.mvp.follow.act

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
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity
import com.renmeto.videochat.app.mvp.follow.frg.FollowEachFragment
import com.renmeto.videochat.databinding.ActFollowEachBinding
import com.google.android.material.tabs.TabLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import follow.FollowPresenter
import follow.FollowView
import org.slf4j.LoggerFactory

@NBSInstrumented
class FollowEachActivity : BaseTwoPInviteActivity(), FollowView {
    private val logger = LoggerFactory.getLogger(FollowEachActivity::class.java)
    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate, after
     * super.onCreate has run.
     */
    private val binding by lazy { ActFollowEachBinding.inflate(layoutInflater) }
    private val presenter by lazy { FollowPresenter() }

    private var selectedTabIndex = 0//tab选择
    /**
     * Taken from an inflated tab label in initView and restored by onTabUnselected, since
     * selection overwrites the color with white; while it is null, unselecting leaves the color
     * unchanged.
     */
    private var defaultLabelColors: ColorStateList? = null
    /**
     * The adapter hands out these exact instances, so the setMode calls in initView reach the
     * pages that are actually displayed. When the activity is recreated, the pager shows the pages
     * the fragment manager restored (tagged "f" and the position), so those are taken here.
     */
    private val fragments: List<FollowEachFragment> by lazy {
        listOf(
            supportFragmentManager.findFragmentByTag("f0") as? FollowEachFragment ?: FollowEachFragment(),
            supportFragmentManager.findFragmentByTag("f1") as? FollowEachFragment ?: FollowEachFragment()
        )
    }

    /**
     * Base titles without counts. updateTabTitles prefixes counts to these rather than to the
     * current label, so repeated updates replace the number instead of stacking it.
     */
    private val tabTitles by lazy {
        arrayListOf(
            ResourceHelper.getString(R.string.follow_someone),
            ResourceHelper.getString(R.string.youve_followed)
        )
    }

    private fun initView() {
        applyDefaultInsetsTo(binding.linearLayout)
        // The mode value matches the pager position, which is also the tab order.
        fragments[0].setMode(0)
        fragments[1].setMode(1)

        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[0]))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabTitles[1]))
        val tabCount = binding.tabLayout.tabCount
        // Each tab gets its own inflated view. defaultLabelColors is overwritten on every pass and
        // ends up holding the last tab's colors, which come from the same layout.
        for (i in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val tabView =
                LayoutInflater.from(this).inflate(R.layout.item_tab_layout, binding.tabLayout, false)
                    as RelativeLayout
            val tvTitle = tabView.findViewById<TextView>(R.id.tv_label)
            defaultLabelColors = tvTitle.textColors
            (tab.text as? String)?.let {
                tvTitle.text = it
                // Only the starting tab is enlarged: with selectedTabIndex 1, tab 0 gets 14sp and
                // tab 1 gets 16sp.
                tvTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, if (i == selectedTabIndex) 16f else 14f
                )
                tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            tab.customView = tabView
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    // The pager then fires onPageSelected, which calls select on this same tab;
                    // TabLayout reports that as a reselect, which does nothing, so the two
                    // listeners do not loop.
                    binding.viewPager.setCurrentItem(position, true)
                    val labelView = customView?.findViewById<TextView>(R.id.tv_label)
                    labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    labelView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    labelView?.setTextColor(Color.WHITE)
                    customView?.findViewById<View>(R.id.v_indicator)
                        ?.let {
                            it.setVisibleOrGone(true)
                        }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    val labelView = customView?.findViewById<TextView>(R.id.tv_label)
                    labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    labelView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    defaultLabelColors?.let { labelView?.setTextColor(it) }
                    customView?.findViewById<View>(R.id.v_indicator)
                        ?.let {
                            it.setVisibleOrGone(false)
                        }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The adapter hands out the list's instances instead of creating new ones, so its item
        // count is fixed at two.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swipes reach the tab listener through this, so labels restyle the same way as on
                // a tap.
                binding.tabLayout.getTabAt(position)?.select()
            }
        })
        // For index 1 this fires onTabSelected for tab 1 and onTabUnselected for tab 0.
        binding.tabLayout.getTabAt(selectedTabIndex)?.run {
            select()
        }
        // Needed for index 0: the first addTab already selected tab 0 before the listener was
        // registered, so select only counts as a reselect and onTabSelected never shows the
        // indicator.
        binding.tabLayout.getTabAt(selectedTabIndex)?.customView?.findViewById<View>(R.id.v_indicator)
            ?.let {
                it.setVisibleOrGone(true)
            }
        binding.viewPager.currentItem = selectedTabIndex
    }

    private fun setupBackButton() {
        binding.imageView.setDebouncedClickListener {
            finish()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.onCreate()
        // The presenter is attached before initView and loadData, so its callbacks have a view to
        // reach.
        presenter.attachView(this, this)
        // A missing extra defaults to false, so the first page opens.
        selectedTabIndex = if (intent.getBooleanExtra("isSwitch2Follower", false)) {
            1
        } else {
            0
        }
        initView()
        setupBackButton()
        // Loading starts after initView, so the tabs and their custom labels exist when
        // updateTabTitles runs.
        presenter.loadData()
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart()
        presenter.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop()
        presenter.onStop()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The banner is resumed here and paused in onPause, together with the activity.
        binding.adsBannerView.resume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onPause() {
        super.onPause();
        binding.adsBannerView.pause()
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun showUserInfo(currentUser: OldUser) {
        // Formats the text as the first name, a comma and the age; an age of 25 ends the text with
        // ", 25".
        binding.textView.text = "${currentUser.firstName}, ${currentUser.age}"
    }

    override fun updateTabTitles(followersCount: Int, favoritesCount: Int) {
        // The followers count goes to tab 0's label and the favorites count to tab 1's. For
        // example, 3 followers set tab 0 to "3 " followed by the first base title. If a tab or its
        // custom view is missing, the null-checked lookups skip that update.
        binding.tabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_label)?.text =
            "${followersCount} ${tabTitles[0]}"
        binding.tabLayout.getTabAt(1)?.customView?.findViewById<TextView>(R.id.tv_label)?.text =
            "${favoritesCount} ${tabTitles[1]}"
    }

}
