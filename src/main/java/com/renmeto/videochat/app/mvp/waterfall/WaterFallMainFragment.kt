/*
 * Builds a two-tab waterfall screen: a TabLayout with custom tab views drives a ViewPager2 whose
 * two CommonVelriVexFragment pages are set to the popular and new-person types. Tab selection
 * moves the pager, and page changes select the matching tab. When the fragment is showing in
 * MainActivity, page changes also log a switch event and tell the page it appeared. EventBus
 * delivers dialog-queue, new-count and language-filter events. The filter dialog's dismissal
 * refreshes the language label and every page's cards, with pages looked up through pageAt so that
 * restored instances are the ones updated.
 */
package com.renmeto.videochat.app.mvp.waterfall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.mvp.common.MainActivity
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.mvp.velrivex.newStaggered.CommonVelriVexFragment
import com.renmeto.videochat.app.mvp.waterfall.dialog.WaterFallFilterDialog
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.commdialog.DeploymentDialogQueue
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper
import com.renmeto.videochat.databinding.FragWaterFallMainBinding
import com.google.android.material.tabs.TabLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.config.CountEvent
import app.config.LanguageFilterEvent
import app.filter.LanguageFilterManager
import app.analytics.EventTracker
import app.analytics.ResourceHelper
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.LoggerFactory

@NBSInstrumented
class WaterFallMainFragment() : MainActivity.AbstractMainFragment() {
    companion object {
        /**
         * Argument key for the starting tab index; the TYPE values double as page and tab
         * positions, so 0 is the popular tab and 1 the new-faces tab.
         */
        const val KEY_TYPE = "type"
        const val TYPE_POPULAR = 0
        const val TYPE_NEW_PERSON = 1
    }

    /**
     * The title order must match the order of fragments and the TYPE constants, because setupTabs
     * indexes all three by the same position.
     */
    private val tabTitles: ArrayList<String> = arrayListOf(
        ResourceHelper.getString(R.string.waterfall_most_popular),
        ResourceHelper.getString(R.string.waterfall_new_faces)
    )
    /**
     * Read from arguments in onViewCreated; a missing bundle or key gives 0, so the screen opens
     * on the popular tab.
     */
    private var tabType: Int = 0
    /**
     * Created eagerly with the host and handed to the pager adapter; after the fragment is
     * recreated, pageAt prefers the pages the adapter restored over these.
     */
    private val fragments: List<CommonVelriVexFragment> =
        listOf(CommonVelriVexFragment(), CommonVelriVexFragment())
    private lateinit var viewBinding: FragWaterFallMainBinding
    /**
     * True only between onResume and onPause; showCommonDialog shows queued dialogs only while it
     * is true, so an event that arrives in the background waits for the next resume.
     */
    private var resumed: Boolean = false
    /**
     * Chooses between the back-button layout and the in-main title layout in setupTabs.
     */
    private var inMainActivity: Boolean = false

    private val logger = LoggerFactory.getLogger(WaterFallMainFragment::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Index 0 gets the popular type and index 1 the new-person type, matching tab order.
        fragments[0].updateTabType(TYPE_POPULAR)
        fragments[1].updateTabType(TYPE_NEW_PERSON)
        super.onCreate(savedInstanceState)
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragWaterFallMainBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The pendant's visibility is re-checked on every resume, so it reappears or hides as
        // first-recharge availability changes.
        viewBinding.floatFirstRecharge.setVisibleOrGone(FirstRechargeHelper.getInstance().isAvailable())
        // Runs after resumed is set, so the resumed check inside it passes.
        showCommonDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToFragment(this, WindowInsetsHelper.Presets.transparentStyle.withMarginView(viewBinding.topBar))
        inMainActivity = activity is MainActivity
        // Example: an argument of 1 opens on New faces, while a null bundle falls back to 0.
        tabType = arguments?.getInt(KEY_TYPE, 0) ?: 0
        setupTabs()
        updateLanguageText()
    }

    // 更新大屏弹窗
    private fun showCommonDialog() {
        if (resumed) {
            DeploymentDialogQueue.showAll(childFragmentManager)
        }
    }

    private fun setupTabs() {
        viewBinding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(tabTitles[0]))
        viewBinding.tabLayout.addTab(viewBinding.tabLayout.newTab().setText(tabTitles[1]))
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either page.
        viewBinding.viewPager.setOffscreenPageLimit(2)
        // Each tab gets a custom view inflated from layout_tab_with_sub_text, and only a String
        // title is copied into its tv field.
        for (i in 0 until viewBinding.tabLayout.tabCount) {
            val tab = viewBinding.tabLayout.getTabAt(i)
            if (tab != null) {
                //自定义Tab View
                val tabView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_tab_with_sub_text, viewBinding.tabLayout, false) as ConstraintLayout
                val tabText = tabView.findViewById<TextView>(R.id.tv)
                val title = tab.text
                if (title is String) {
                    context?.let {
                        tabText.text = title
                    }
                }
                tab.customView = tabView
            }
        }
        // The tab listener is not attached yet, so the first tab's indicator is turned on by hand
        // here.
        viewBinding.tabLayout.getTabAt(0)?.select()
        viewBinding.tabLayout.getTabAt(0)?.customView?.findViewById<View>(R.id.subTabIndicator)
            ?.setVisibleOrGone(true)
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The pager's page callback then selects this same tab again, which only
                    // counts as a reselect and does nothing.
                    viewBinding.viewPager.setCurrentItem(it.position, true)
                    tab.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(
                        ResourceUtils.getColor(com.renmeto.videochat.R.color.common_white)
                    )
                    tab.customView?.findViewById<View>(R.id.subTabIndicator)?.setVisibleOrGone(true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(
                        ResourceUtils.getColor(com.renmeto.videochat.R.color.grey_primary)
                    )
                    tab.customView?.findViewById<View>(R.id.subTabIndicator)
                        ?.setVisibleOrGone(false)
                }
            }

        })
        // The adapter hands out the list instances; ViewPager2 tags each page with "f" plus its
        // position, which is what pageAt looks up.
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewBinding.tabLayout.getTabAt(position)?.select()
                // Switch analytics and the page's onViewAppear fire only when the fragment is
                // showing in MainActivity.
                if (isShowingInMain()) {
                    // Example: position 1 logs "new", and any other position logs "popular".
                    val event: String = if (position == TYPE_NEW_PERSON) "new" else "popular"
                    EventTracker.logEventWithParamAgain("WATERFALL_BTN_SWITCH", "switch_to", event)
                    pageAt(position).onViewAppear()
                }
            }
        })

        viewBinding.ivFilterBtn.setDebouncedClickListener {
            showFilterDialog()
        }
        viewBinding.floatFirstRecharge.setDebouncedClickListener {
            FirstRechargeHelper.getInstance().showDialog(
                "waterfall_page_pendant",
                requireActivity(),
                "first_recharge_pendant",
                "recharge"
            )?.let {
                // On dismiss the pendant is shown again only if first recharge is still available.
                it.setDismissListener {
                    if (FirstRechargeHelper.getInstance().isAvailable()) {
                        viewBinding.floatFirstRecharge.visibility = View.VISIBLE
                    }
                }
                it.showDialog(childFragmentManager)
            }
            // The pendant is hidden on every click, even when showDialog returns null; in that
            // case it stays hidden until the next onResume.
            viewBinding.floatFirstRecharge.visibility = View.GONE
        }

        // Inside MainActivity only the start title shows; elsewhere the back button and the
        // centered title show.
        viewBinding.ivBack.visibility = if (!inMainActivity) View.VISIBLE else View.GONE
        viewBinding.tvStartTitle.visibility = if (!inMainActivity) View.GONE else View.VISIBLE
        viewBinding.tvCenterTitle.visibility = if (!inMainActivity) View.VISIBLE else View.GONE
        viewBinding.ivBack.setDebouncedClickListener {
            activity?.finish()
        }

        // Start ui with tab
        if (tabType < tabTitles.size) {
            viewBinding.tabLayout.getTabAt(tabType)?.select()
        }
    }

    override fun onMainHidden() {
        super.onMainHidden()
        // Only the page currently in the pager is told it disappeared.
        pageAt(viewBinding.viewPager.currentItem).onViewDisappear()
    }

    override fun onStart() {
        super.onStart()
    }

    // The adapter tags its pages "f" + item id (the position here); after recreation those
    // restored pages are the ones shown, not the instances in the list.
    private fun pageAt(position: Int): CommonVelriVexFragment =
        (childFragmentManager.findFragmentByTag("f$position") as? CommonVelriVexFragment)
            ?: fragments[position]

    fun showFilterDialog() {
        // Example: a button at window y=800 with height 40 gives localY=760. The x value and this
        // adjusted y are stored in AppConstants.GlobalState.count and total before the dialog is
        // created.
        val loc = IntArray(2)
        viewBinding.ivFilterBtn.getLocationInWindow(loc)
        val localY = loc[1] - viewBinding.ivFilterBtn.height
        loc[1] = localY
        AppConstants.GlobalState.count = loc[0]
        AppConstants.GlobalState.total = localY
        WaterFallFilterDialog()
            .also() {
                it.setDismissListener(object : WaterFallFilterDialog.DismissListener {
                    override fun onDismiss() {
                        updateLanguageText()
                        // Every page is refreshed, not only the visible one, since the language
                        // filter applies to both lists.
                        fragments.indices.forEach { i -> pageAt(i).refreshCards() }
                    }
                })
            }.showDialog(requireFragmentManager())
    }

    override fun onMainShown() {
        super.onMainShown()
        // The show event is logged first, then the current page is told it appeared, mirroring
        // onMainHidden.
        EventTracker.logEventNoParams("WATERFALL_PAGE_SHOW")
        pageAt(viewBinding.viewPager.currentItem).onViewAppear()
    }

    fun updateLanguageText() {
        // A null selection shows the default label text; otherwise the selected language's lang is
        // shown.
        val language = LanguageFilterManager.getInstance().selectedLanguage
        if (language != null) {
            viewBinding.tvLanguage.text = LanguageFilterManager.getInstance().selectedLanguage.lang
        } else {
            viewBinding.tvLanguage.text =
                ResourceUtils.getString(R.string.language_filter_default)
        }

    }

    /**
     * 大屏弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonDialogMessageEvent(event: DeploymentDialogQueue.ShowDialogEvent) {
        // 显示大屏弹窗
        showCommonDialog()
    }

    /**
     * Writes the count string into the second tab's tvCount. Exactly "0" hides it, and any other
     * string, such as "3", shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNewCount(countEvent: CountEvent) {
        viewBinding.tabLayout.getTabAt(1)?.let {
            val tv = (it.customView as ConstraintLayout).findViewById<TextView>(R.id.tvCount)
            tv.text = countEvent.count
            tv.visibility = if (countEvent.count != "0") View.VISIBLE else View.GONE
        }
    }

    /**
     * Opens the same dialog as the filter button, anchored to that button's position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun waterFallFilter(event: LanguageFilterEvent) {
        showFilterDialog()
    }
}
