/*
 * Shows a bottom-sheet match filter with two panels: a gender panel (both, female, male) and a
 * regional panel whose list carries an age-range and language header above per-region preferred or
 * prohibited marks. The host calls setCallbacks and setup before showing, and the dialog edits its
 * own OnlineOption as the user taps. It hands that option back through the onSelect callback on
 * confirm, on each tab switch, and on some resets. refreshVipView sets the VIP banners from the
 * isVcp, isSvip and vcpStatus flags, and clears the age, language and region choices unless the
 * user is SVIP and the option has isSpendPreferOption set. A ban or filter lock greys out the
 * controls and sends taps to the unban callback instead.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone
import app.config.EmptyConversationEvent
import app.config.ToggleState

import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.data.OnlineOption
import com.renmeto.videochat.app.data.PreferOption
import com.renmeto.videochat.app.data.response.GetAllMatchOptionsResponse.Region
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo
import com.renmeto.videochat.app.helper.AccountManager
import com.renmeto.videochat.app.helper.GenderMatchCache
import com.renmeto.videochat.app.helper.MatchBanStatus
import com.renmeto.videochat.app.helper.MatchOptionsManager
import com.renmeto.videochat.app.modules.ads.AdsManager
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper
import com.renmeto.videochat.app.mvp.svipstore.dialog.VcpRenewGuideDialog
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.CollectionUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.PreferenceStore
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.app.widget.recycleview.HeaderRecyclerAdapter
import com.renmeto.videochat.app.widget.seekbar.RangeSeekBar
import com.renmeto.videochat.app.widget.seekbar.RangeSeekBarListener
import com.renmeto.videochat.databinding.DialogGenderFilterBinding
import com.renmeto.videochat.databinding.ItemChooseRegionNewBinding

import java.util.concurrent.CopyOnWriteArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Bottom dialog that lets the user pick a match gender and, on a second tab, age, language and
 * region preferences, gated by VIP state and account bans.
 */
class MatchFilterDialog : BaseDialog() {

    /**
     * Set by setup and setSource; the code shown here never reads it.
     */
    private var sourceType = 0

    /**
     * Either "gender" or "regional". It decides which panel refreshVipView styles and is passed as
     * the source string when opening the store.
     */
    private var currentTab: String = "gender"

    private var binding: DialogGenderFilterBinding? = null
    private var mRegionAdapter: RegionSelectAdapter? = null

    private lateinit var mHeadView: View
    private var rangeSeekBar: RangeSeekBar? = null
    private var tvLanguage: TextView? = null
    private var maleRestrictOverlay: View? = null
    private var femaleRestrictOverlay: View? = null
    private var advancedArea: View? = null
    private var advancedLabel: View? = null
    private var vipTitleTop: ImageView? = null

    /**
     * Selected gender index: 0 is both ("B"), 1 is the rowFirst option ("F"), 2 is the rowFourth
     * option ("M"). updateGenderSelection highlights the matching card from it.
     */
    private var gender = 0

    private var onlineOption: OnlineOption? = null
    private var userLockStatus: MatchBanStatus? = null

    /**
     * Records the last region row tapped. It is set only when preferences are not locked and is
     * cleared in onDestroyView.
     */
    private var selectedRegion: Region? = null

    private var isVcp = false
    private var isSvip = false
    private var user: OldUser? = null
    private var vcpStatus: VCPStatusInfo? = null
    private var extra = 0

    private val logger: Logger = LoggerFactory.getLogger(MatchFilterDialog::class.java)

    /**
     * Receives the gender index and the edited option. It must be set through setCallbacks before
     * bindViews runs, because the banned path in bindViews calls it at once and an unset lateinit
     * throws. Its Boolean result is ignored here.
     */
    private lateinit var mOnSelect: (Int, OnlineOption?) -> Boolean

    private var setOpenGotoVip: (() -> Unit)? = null

    /**
     * Backing list for RegionSelectAdapter. A copy-on-write list lets the adapter iterate it even
     * while refresh clears it and loadRegions refills it.
     */
    private val regionsList: MutableList<Region> = CopyOnWriteArrayList<Region>()

    private var maxSelectNum: Int = 10

    private var vipTipText: String = ""

    private var defaultText: String = ""
    /**
     * Region keys marked preferred in the incoming option. bindViews reads this list and the next
     * one to set each region's likeLevel.
     */
    private var allowedRegions: ArrayList<String> = ArrayList()
    private var prohibitRegions: ArrayList<String> =
        ArrayList()
    private var zeroFlag: Int? = 0

    private var onOpenUnbanDialog: (() -> Unit)? = null

    /**
     * Stores the confirm, open-store and unban callbacks and returns this so it can be chained
     * with setup.
     */
    fun setCallbacks(
        onSelect: (Int, OnlineOption?) -> Boolean,
        onOpenStore: () -> Unit,
        onShowUnbanDialog: () -> Unit,
    ): MatchFilterDialog {
        this.mOnSelect = onSelect
        this.setOpenGotoVip = onOpenStore
        this.onOpenUnbanDialog = onShowUnbanDialog
        return this
    }

    /**
     * Copies the caller's user and VIP state, builds a fresh OnlineOption from the given one for
     * the dialog to edit, and fills regionsList. It must run before the view is created, since
     * bindViews reads onlineOption.
     */
    fun setup(
        source: Int,
        matchGenderNum: Int,
        extra: Int,
        currentUser: OldUser,
        vcpStatus: VCPStatusInfo?,
        onlineOption: OnlineOption?,
    ): MatchFilterDialog {
        this.sourceType = source
        this.maxSelectNum = matchGenderNum
        this.extra = extra
        this.user = currentUser
        this.isSvip = currentUser.isSVip
        this.isVcp = currentUser.isVcp
        this.vcpStatus = vcpStatus
        this.onlineOption = OnlineOption(onlineOption)
        loadRegions()
        return this
    }

    /**
     * Replaces the edited option only while the dialog is being shown and the new value is
     * non-null, then redraws the VIP state. Otherwise the call is ignored.
     */
    fun updateOnlineOption(option: OnlineOption?) {
        if (isShowRequested() && option != null) {
            onlineOption = OnlineOption(option)
            refreshVipView()
        }
    }

    /**
     * Updates the VIP flags while the dialog is shown. It clears regionsList first, so the
     * refreshVipView call that follows, seeing an empty list, reloads it from MatchOptionsManager.
     */
    fun refresh(isVcp: Boolean, isSvip: Boolean, vcpStatus: VCPStatusInfo?) {
        if (!isShowRequested()) {
            return
        }
        this.isVcp = isVcp
        this.isSvip = isSvip
        this.regionsList.clear()
        this.vcpStatus = vcpStatus
        refreshVipView()
    }

    fun setGender(gender: Int): MatchFilterDialog {
        this.gender = gender
        return this
    }

    fun setSource(source: Int) {
        this.sourceType = source
    }

    /**
     * Adds the bottom-to-top window animation and lets a tap outside the content close the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = R.style.DialogBottomToTopAnim
        setDismissOnTouchOutside(true)
        return dialog
    }

    /**
     * Unregisters from EventBus to balance the register call in onViewCreated, so a destroyed view
     * no longer receives events.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        selectedRegion = null
        super.onDestroyView()
    }

    /**
     * Any EmptyConversationEvent, delivered on the main thread, redraws the VIP banners. The name
     * suggests subscription changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscriptionChangedMessageEvent(event: EmptyConversationEvent) {
        refreshVipView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events arrive only while a view
        // exists.
        EventBus.getDefault().register(this)
        WindowInsetsHelper.applyToFragment(this, WindowInsetsHelper.Presets.transparentStyle)
        bindViews()
    }

    /**
     * Only logs the base result and returns it unchanged.
     */
    override fun isStateLost(): Boolean {
        logger.debug("hasSavedInstanceState" + super.isStateLost())
        var hasSavedInstanceState = super.isStateLost()
        return hasSavedInstanceState
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        // Consume clicks on the content area
        binding?.clDialogContainer?.setOnClickListener { }

        // Three option cards share the screen width minus 36dp, with height 1.31 times the width.
        // For example, on a 1080px screen at density 3, (1080 - 108) / 3 = 324px wide and 424px
        // tall.
        val itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(36f)) / 3f
        val itemHeight = itemWidth * 1.31f

        binding?.optionLayoutFirst?.let { container ->
            val lp = container.layoutParams as ConstraintLayout.LayoutParams
            lp.width = itemWidth.toInt()
            lp.height = itemHeight.toInt()
            container.layoutParams = lp
        }

        binding?.rowFirst?.let { female ->
            val lp = female.layoutParams as ConstraintLayout.LayoutParams
            lp.width = itemWidth.toInt()
            lp.height = itemHeight.toInt()
            lp.marginStart = DensityUtils.dpToPx(3f)
            lp.marginEnd = DensityUtils.dpToPx(3f)
            female.layoutParams = lp
        }

        binding?.rowFourth?.let { male ->
            val lp = male.layoutParams
            lp.width = itemWidth.toInt()
            lp.height = itemHeight.toInt()
            male.layoutParams = lp
        }

        // The age and language panel is inflated separately and later added as the header of the
        // region RecyclerView, so it scrolls with the region rows.
        val headView = LayoutInflater.from(activity).inflate(R.layout.panel_age_range, null)
        mHeadView = headView

        val tvAges = headView.findViewById<TextView>(R.id.tvAges)
        rangeSeekBar = headView.findViewById(R.id.rangeSeekBar)
        tvLanguage = headView.findViewById(R.id.tvLanguage)
        val clLanguage = headView.findViewById<RelativeLayout>(R.id.clLanguage)
        val tvMinAge = headView.findViewById<TextView>(R.id.tvMinAge)
        val tvMaxAge = headView.findViewById<TextView>(R.id.tvMaxAge)
        val arrowDown = headView.findViewById<ImageView>(R.id.arrowDown)
        val lockIcon = headView.findViewById<ImageView>(R.id.lockIcon)
        maleRestrictOverlay = headView.findViewById(R.id.maleRestrictOverlay)
        femaleRestrictOverlay = headView.findViewById(R.id.femaleRestrictOverlay)
        advancedArea = headView.findViewById(R.id.advancedPanel)
        advancedLabel = headView.findViewById(R.id.advancedLabel)
        vipTitleTop = headView.findViewById(R.id.vipTitleTop)

        // Posted so layout has run and arrowDown.x is known. The lock icon is then placed 10dp to
        // the left of the arrow.
        arrowDown.post { alignArrowToLeft(lockIcon, arrowDown) }

        // Local defaults for the age slider, language label and language key. The range listener
        // captures minAge and maxAge and keeps updating them.
        var minAge = 18
        var maxAge = 36
        var regionName = ResourceUtils.getString(R.string.preferred_area)
        var languageKey = ""

        // The slider runs from 18 to 36, with 36 standing for "35+".
        rangeSeekBar?.setRange(18f, 36f, 0f)

        onlineOption?.let { option ->
            binding?.iconThird?.visibility = if (option.isSpendPreferOption) View.VISIBLE else View.GONE

            if (option.preferOption != null) {
                // A stored maxAge above 35 (for example 99) is shown as "35+" and puts the slider
                // thumb at 36. A stored max of 30 shows as "(18~30)" with the thumb at 30.
                val ageLabel =
                    if (option.preferOption.maxAge > 35) {
                        String.format("(%s~%s+)", option.preferOption?.minAge, 35)
                    } else {
                        String.format("(%s~%s)", option.preferOption?.minAge, option.preferOption?.maxAge)
                    }
                tvAges.text = ageLabel
                minAge = option.preferOption.minAge
                maxAge = if (option.preferOption.maxAge > 35) 36 else option.preferOption.maxAge
                // Only the first language key is used to pick the label. An empty list leaves the
                // key blank, so the label keeps the "preferred area" default.
                languageKey = if (CollectionUtils.isEmpty(option.preferOption.languagesList)) {
                    ""
                } else {
                    option.preferOption.languagesList.get(0)
                }
                // These lists alias the option's own like and dislike lists, which are then used
                // below to seed each region's likeLevel.
                allowedRegions = option.preferOption.likeRegionList
                prohibitRegions = option.preferOption.disLikeRegionList
            } else {
                // With no prefer option, the label shows the full 18 to 35+ range.
                tvAges.text = String.format("(%s~%s+)", minAge, 35)
            }

            // Failures from setValues are printed and ignored, so a bad stored age cannot stop the
            // dialog from binding.
            try {
                rangeSeekBar?.setValues(
                    minAge.toFloat(),
                    (if (maxAge > 35) 36 else maxAge).toFloat(),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The range labels and the listener are installed only when MatchOptionsManager has age
        // data. Without it, slider moves are never written back.
        MatchOptionsManager.getInstance().age?.let { ageData ->
            tvMinAge.text = ageData.minAge.toString()
            tvMaxAge.text = String.format("%s+", ageData.maxAge)

            rangeSeekBar?.setOnRangeChangedListener(object : RangeSeekBarListener {
                override fun onRangeChanged(view: RangeSeekBar?, min: Float, max: Float, isFromUser: Boolean) {
                    val startValue = min.toInt()
                    val endValue = max.toInt()
                    minAge = startValue
                    maxAge = endValue
                    // The label uses "35+" for any end above 35. For example, 20 and 36 give
                    // "(20~35+)", and both ends at 36 give "(35+~35+)".
                    if (startValue > 35 && endValue > 35) {
                        tvAges.text = String.format("(%s~%s)", "35+", "35+")
                    } else {
                        if (endValue > 35) {
                            tvAges.text = String.format("(%s~%s)", startValue, "35+")
                        } else {
                            tvAges.text = String.format("(%s~%s)", startValue, endValue)
                        }
                    }
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isFromUser: Boolean) {}

                // The age is committed only when the drag ends. A banned account is sent to the
                // unban flow and the dialog closes without saving.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isFromUser: Boolean) {
                    if (AccountManager.isBanned()) {
                        onOpenUnbanDialog?.invoke()
                        dismissSafely()
                        return
                    }
                    onlineOption?.let { option ->
                        option.preferOption?.minAge = minAge
                        // A slider value of 36 is stored as 99, meaning no upper limit. That
                        // matches the 99 that resetFilters writes and that the label logic above
                        // maps back to 36.
                        option.preferOption?.maxAge = if (maxAge > 35) 99 else maxAge
                    }
                    logger.debug("onlineOption:{onStopTrackingTouch}, $onlineOption")
                }
            })
        }

        // Finds the display name for the stored language key. If no language matches, the label
        // keeps the "preferred area" text.
        MatchOptionsManager.getInstance().languages?.let { languages ->
            for (language in languages) {
                if (languageKey == language.key) {
                    regionName = language.name
                    break
                }
            }
            tvLanguage?.text = regionName
        }

        // Sets likeLevel on each region from the incoming lists: 1 for preferred, 2 for
        // prohibited, 0 otherwise. A key found in both lists counts as preferred, because that
        // branch is checked first.
        MatchOptionsManager.getInstance().regions?.let { regions ->
            for (region in regions) {
                when {
                    allowedRegions.contains(region.key) -> region.likeLevel = 1
                    prohibitRegions.contains(region.key) -> region.likeLevel = 2
                    else -> region.likeLevel = 0
                }
            }
        }

        binding?.separatorFirst?.setDebouncedClickListener {
            dismiss()
        }

        binding?.separatorSecond?.setDebouncedClickListener {
            dismiss()
        }

        // Tapping the advanced area shows or hides advancedLabel. The language and region taps
        // below also hide it if it is showing.
        advancedArea?.setDebouncedClickListener {
            advancedLabel?.let { toggle ->
                toggle.setVisibleOrGone(toggle.visibility != View.VISIBLE)
            }
        }

        clLanguage?.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setDebouncedClickListener
            }
            advancedLabel?.let { toggle ->
                if (toggle.visibility == View.VISIBLE) {
                    toggle.setVisibleOrGone(false)
                }
            }
            if (AccountManager.isBanned()) {
                onOpenUnbanDialog?.invoke()
                dismissSafely()
                return@setDebouncedClickListener
            }
            // The language picker reports its selection back here. The keys replace the option's
            // languagesList, and the label shows the name of the first key.
            val languageDialog = LanguageFilterDialog()
            languageDialog.setOnSelectionChanged { selectedLanguages ->
                var keys: ArrayList<String> = ArrayList()
                // An empty selection stores an empty list and puts the label back to the
                // "preferred area" default.
                if (selectedLanguages.isNotEmpty()) {
                    keys = ArrayList(selectedLanguages.size)
                    for (language in selectedLanguages) {
                        keys.add(language.key)
                    }
                }
                onlineOption?.let { option ->
                    option.preferOption?.languagesList = keys
                    logger.debug("onlineOption:{}, " + option.preferOption)
                    if (keys.isNotEmpty()) {
                        MatchOptionsManager.getInstance().languages?.let { languages ->
                            for (language in languages) {
                                if (language.key == keys[0]) {
                                    tvLanguage?.text = language.name
                                }
                            }
                        }
                    } else {
                        tvLanguage?.text = ResourceUtils.getString(R.string.preferred_area)
                    }
                }
            }
            MatchOptionsManager.getInstance().languages?.let { languages ->
                languageDialog.updateLanguages(languages, onlineOption)
            }
            languageDialog.showDialog(childFragmentManager)
        }

        // Both the banner label and the header open the store. The flag is 1 on the regional tab
        // (see openVcpScreen).
        binding?.textLabel5?.setDebouncedClickListener {
            openVcpScreen(currentTab == "regional")
        }

        binding?.headerLayout?.setDebouncedClickListener {
            openVcpScreen(currentTab == "regional")
        }

        // Choosing both genders needs no ban check, unlike the female and male cards below.
        binding?.optionLayoutFirst?.setDebouncedClickListener {
            gender = 0
            onlineOption?.gender = "B"
            updateGenderSelection()
        }

        binding?.rowFirst?.setDebouncedClickListener {
            if (AccountManager.isBanned()) {
                onOpenUnbanDialog?.invoke()
                return@setDebouncedClickListener
            }
            onlineOption?.gender = "F"
            gender = 1
            updateGenderSelection()
        }

        binding?.rowFourth?.setDebouncedClickListener {
            if (AccountManager.isBanned()) {
                onOpenUnbanDialog?.invoke()
                return@setDebouncedClickListener
            }
            onlineOption?.gender = "M"
            gender = 2
            updateGenderSelection()
        }

        // Confirm button. A double tap is ignored and a banned user goes to the unban flow. It
        // then gates on VIP state before reporting the option and closing.
        binding?.rowThird?.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setDebouncedClickListener
            }
            if (AccountManager.isBanned()) {
                onOpenUnbanDialog?.invoke()
                dismissSafely()
                return@setDebouncedClickListener
            }
            val option = onlineOption
            if (option != null) {
                // A user with no VIP or SVIP who filters by one gender without spend-prefer, and
                // has no free matches left, is sent to the renew guide. For example, gender "F"
                // with getFreeMatchCount() of 0 is blocked, while gender "B" passes.
                if (!isVcp && !isSvip &&
                    "B" != option.gender && !option.isSpendPreferOption &&
                    AdsManager.getFreeMatchCount() <= 0
                ) {
                    showRenewGuide(currentTab)
                    return@setDebouncedClickListener
                }
                // Spend-prefer filters need SVIP, so a non-SVIP user is sent to the SVIP store
                // instead of confirming.
                if (!isSvip && option.isSpendPreferOption) {
                    ActivityNavigator.openSVipStore(activity, currentTab, 1)
                    return@setDebouncedClickListener
                }
                // Reports the choice and posts ToggleState with enabled set to true. When
                // onlineOption is null the dialog just closes without reporting.
                mOnSelect(gender, onlineOption)
                EventBus.getDefault().post(ToggleState().apply { enabled = true })
            }
            dismiss()
        }

        // Switches back to the gender panel. A non-SVIP user with spend-prefer set is sent to the
        // store and stays on the regional panel.
        binding?.iconFirst?.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setDebouncedClickListener
            }
            onlineOption?.let { option ->
                if (!isSvip && option.isSpendPreferOption) {
                    ActivityNavigator.openSVipStore(activity, "regional", 1)
                    return@setDebouncedClickListener
                }
            }
            currentTab = "gender"
            binding?.let { root ->
                slideToGenderPanel(root.rvSelectedRegion, root.llGenderContent)
                root.panelRelative.setVisibleOrGone(true)
                root.iconFirst.setVisibleOrGone(false)
                root.rvSelectedRegion.setVisibleOrGone(false)
                root.thirdDivider.setVisibleOrGone(false)
                root.separatorFirst.setVisibleOrGone(true)
            }
            // The iconThird marker stays visible only while the option has isSpendPreferOption
            // set.
            onlineOption?.let { option ->
                val showCustom = option.isSpendPreferOption
                binding?.iconThird?.visibility = if (!showCustom) View.GONE else View.VISIBLE
            }
            logger.debug("ivChangeGender onlie:{}", "$onlineOption")
            // The current option is reported on every tab switch, not only on confirm.
            // refreshVipView may then reset the filters and report again.
            mOnSelect(gender, onlineOption)
            refreshVipView()
        }

        // Switches to the regional panel, slides the gender content out and reports the current
        // option.
        binding?.panelRelative?.setDebouncedClickListener {
            if (ClickUtils.isClickDouble()) {
                return@setDebouncedClickListener
            }
            currentTab = "regional"
            binding?.let { root ->
                slideToRegionPanel(root.llGenderContent, root.rvSelectedRegion)
            }
            showRegionTab()
            mOnSelect(gender, onlineOption)
        }

        // A banned account is forced to both genders with an empty PreferOption. This is reported
        // straight away, and the shared MatchFilterHelper is told to select both genders as well.
        if (AccountManager.isBanned()) {
            MatchFilterHelper.sharedInstance.selectBothGender()
            gender = 0
            onlineOption?.let {
                it.gender = "B"
                val preferOption = PreferOption()
                it.preferOption = preferOption
            }
            mOnSelect(gender, onlineOption)
        }

        refreshVipView()
        // Bound to this dialog's lifecycle. A filter lock greys the price labels, icons and
        // language text, makes the confirm button unclickable and clears the gender highlight,
        // while an unlocked status restores them and reapplies the selection. Both branches redraw
        // the region rows, whose colours depend on the same status.
        AccountManager.getLockStatusLiveData().observe(this) { status ->
            userLockStatus = status
            binding?.let {
                if (status != null && status.hasRvcFilterLock()) {
                    it.ivMaleSelectLock.visibility = View.VISIBLE
                    it.tvMaleMatchCoins.visibility = View.GONE
                    it.flMaleOriginalPrice.visibility = View.GONE
                    it.ivFemaleSelectLock.visibility = View.VISIBLE
                    it.tvFemaleMatchCoins.visibility = View.GONE
                    it.flFemaleOriginalPrice.visibility = View.GONE
                    it.rowThird.isClickable = false
                    it.rowThird.setBackgroundResource(R.drawable.bg_match_confirm_gray)
                    it.ivLock.visibility = View.VISIBLE
                    it.banCoverView.visibility = View.VISIBLE
                    maleRestrictOverlay.setVisibleOrGone(true)
                    femaleRestrictOverlay.setVisibleOrGone(true)
                    mRegionAdapter?.notifyDataSetChanged()
                    vipTitleTop?.setImageResource(R.drawable.svip_title_top_gift_gray)
                    clearGenderSelected()
                    tvLanguage?.setTextColor(ResourceUtils.getColor(R.color.global_text_color_13))
                    it.textLabel9.setTextColor(ResourceUtils.getColor(R.color.global_text_color_18))
                } else {
                    it.ivMaleSelectLock.visibility = View.GONE
                    it.tvMaleMatchCoins.visibility = View.VISIBLE
                    it.ivFemaleSelectLock.visibility = View.GONE
                    it.tvFemaleMatchCoins.visibility = View.VISIBLE
                    it.rowThird.isClickable = true
                    it.ivLock.visibility = View.GONE
                    it.banCoverView.visibility = View.GONE
                    it.banBtnCoverView.visibility = View.GONE
                    it.rowThird.setBackgroundResource(R.drawable.bg_match_confirm_selector)
                    maleRestrictOverlay.setVisibleOrGone(false)
                    femaleRestrictOverlay.setVisibleOrGone(false)
                    mRegionAdapter?.notifyDataSetChanged()
                    tvLanguage?.setTextColor(ResourceUtils.getColor(R.color.global_text_color))
                    vipTitleTop?.setImageResource(R.drawable.svip_title_top_gift)
                    it.textLabel9.setTextColor(ResourceUtils.getColor(R.color.global_text_color))
                    updateGenderSelection()
                }
            }
        }
        updateGenderSelection()
        // The list is attached only after the header views and the listeners above are set,
        // because setupRegionRecycler adds mHeadView as its header.
        setupRegionRecycler()
        binding?.rvSelectedRegion?.smoothScrollToPosition(0)
    }

    /**
     * Shows the region list with its header and hides the gender cards. It also sets the regional
     * banner text through showGenderTab.
     */
    private fun showRegionTab() {
        binding?.let {
            it.rvSelectedRegion.setVisibleOrGone(true)
            it.llGenderContent.setVisibleOrGone(false)
            it.panelRelative.setVisibleOrGone(false)
            it.iconFirst.setVisibleOrGone(true)
            it.rvSelectedRegion.scrollToPosition(0)
            it.thirdDivider.setVisibleOrGone(true)
            it.separatorFirst.setVisibleOrGone(false)
            showGenderTab()
        }
    }

    /**
     * Slides fromView out to the left and toView in from the right over 300ms. Each animator runs
     * in its own AnimatorSet, and toView is made visible at once.
     */
    private fun slideToRegionPanel(fromView: View, toView: View) {
        val outAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fromView, "translationX", 0f, -fromView.width.toFloat())
        outAnimator.setDuration(300)
        val inAnimator: ObjectAnimator = ObjectAnimator.ofFloat(toView, "translationX", toView.width.toFloat(), 0f)
        inAnimator.setDuration(300)

        AnimatorSet().apply {
            playTogether(outAnimator)
            start()
        }

        AnimatorSet().apply {
            playTogether(inAnimator)
            start()
        }

        toView.visibility = View.VISIBLE
    }

    /**
     * Mirror of slideToRegionPanel: fromView leaves to the right and toView enters from the left.
     */
    private fun slideToGenderPanel(fromView: View, toView: View) {
        val outAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fromView, "translationX", 0f, fromView.width.toFloat())
        outAnimator.setDuration(300)
        val inAnimator: ObjectAnimator = ObjectAnimator.ofFloat(toView, "translationX", -toView.width.toFloat(), 0f)
        inAnimator.setDuration(300)

        AnimatorSet().apply {
            playTogether(outAnimator)
            start()
        }

        AnimatorSet().apply {
            playTogether(inAnimator)
            start()
        }

        toView.visibility = View.VISIBLE
    }

    /**
     * Highlights exactly one card for gender values 0, 1 and 2. Any other value leaves the
     * highlight unchanged.
     */
    private fun updateGenderSelection() {
        when (gender) {
            0 -> {
                binding?.optionLayoutFirst?.isSelected = true
                binding?.rowFirst?.isSelected = false
                binding?.rowFourth?.isSelected = false
            }
            1 -> {
                binding?.optionLayoutFirst?.isSelected = false
                binding?.rowFirst?.isSelected = true
                binding?.rowFourth?.isSelected = false
            }
            2 -> {
                binding?.optionLayoutFirst?.isSelected = false
                binding?.rowFirst?.isSelected = false
                binding?.rowFourth?.isSelected = true
            }
        }
    }

    /**
     * Used when a filter lock is active, so that no card looks chosen.
     */
    private fun clearGenderSelected() {
        binding?.let {
            it.optionLayoutFirst.isSelected = false
            it.rowFirst.isSelected = false
            it.rowFourth.isSelected = false
        }
    }

    /**
     * True when an option exists but its isEnablePreferOption is false. It blocks region selection
     * and stops the region list from being set up.
     */
    private fun isPreferLocked(): Boolean = onlineOption != null && !onlineOption!!.isEnablePreferOption

    /**
     * Redraws the banners, the remaining-times label and the filter state. It does nothing unless
     * the dialog is being shown and its binding exists.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshVipView() {
        if (!isShowRequested() || binding == null) return
        logger.debug("refreshVipView")

        val content = ResourceUtils.getString(R.string.svip_gender_content, ResourceUtils.getString(R.string.male))
        val unlockStr = ResourceUtils.getString(R.string.unlock_vip_screen_time, ResourceUtils.getString(R.string.male))

        binding?.textLabel12?.text = content

        // On the regional tab only the region banner is updated. Otherwise the regional entry is
        // hidden when preferences are locked, and the banner shows lock, free-count or renew and
        // expiry text for the VIP state.
        if ("regional" == currentTab) {
            showGenderTab()
        } else {
            binding?.panelRelative?.visibility = if (isPreferLocked()) View.GONE else View.VISIBLE
            if (!isVcp && !isSvip) {
                binding?.iconSeventh?.setImageResource(R.drawable.svip_filter_lock)
                binding?.textLabel5.setVisibleOrGone(true)
                binding?.textLabel11?.text = ResourceUtils.getString(R.string.dialog_match_screen_vip_view_more_vip)
                binding?.textLabel8?.visibility = View.GONE
                // Non-VIP users see how many free matches remain, and the count label is hidden
                // once getFreeMatchCount() reaches 0.
                if (AdsManager.getFreeMatchCount() > 0) {
                    binding?.textLabel3?.let { it.setVisibleOrGone(true) }
                    binding?.textLabel3?.text = ResourceUtils.getString(R.string.vip_screen_free_times, AdsManager.getFreeMatchCount())
                } else {
                    binding?.textLabel3?.let { it.setVisibleOrGone(false) }
                }
            } else if (isVcp || isSvip) {
                binding?.textLabel5?.let { it.setVisibleOrGone(false) }
                binding?.textLabel3?.let { it.setVisibleOrGone(false) }
                binding?.iconSeventh?.setImageResource(R.drawable.svip_filter_unlock)
                binding?.textLabel12?.text = unlockStr
                // A VCP user gets the renew text. An SVIP user without VCP gets the SVIP end date.
                // No text is set when vcpStatus is null.
                vcpStatus?.let { status ->
                    if (isVcp) {
                        binding?.textLabel11?.text = ResourceUtils.getString(R.string.renew_vip)
                        binding?.textLabel5.setVisibleOrGone(true)
                    } else {
                        binding?.textLabel11?.text = String.format("%s", ResourceUtils.getString(R.string.valid_as) + TimeUtils.formatDateTimeLocal(status.svipEndAt))
                    }
                }
            }
        }

        // The remaining-times label appears only when GenderMatchCache holds times, shown as
        // remaining followed by "/total", for example "3 /10".
        if (GenderMatchCache.cachedTimes != null) {
            GenderMatchCache.cachedTimes?.let {
                binding?.textLabel8?.let { view -> view.visibility = View.VISIBLE }
                binding?.textLabel8?.let { view ->
                    val remaining = it.showRemainTimes
                    val total = String.format("/%s", it.showTotalTimes)
                    view.text = "$remaining $total"
                }
            }
        } else {
            binding?.textLabel8?.let { it.visibility = View.GONE }
        }

        // Refills the region list after refresh has cleared it.
        if (regionsList.isEmpty()) {
            loadRegions()
        }

        // Filters persist only for an SVIP user with spend-prefer set. A non-SVIP user with
        // spend-prefer gets the filters reset and reported. Without spend-prefer, the filters are
        // reset but not reported.
        val withPendant = isSvip
        if (onlineOption != null && onlineOption!!.isSpendPreferOption) {
            if (!withPendant) {
                resetFilters()
                mOnSelect(gender, onlineOption)
            }
        } else {
            resetFilters()
        }
    }

    /**
     * Puts the prefer option back to no regions, ages 18 to 99 and no language. It then moves the
     * slider to its full range, restores the language label and clears every region mark.
     */
    private fun resetFilters() {
        if (binding == null) return
        onlineOption!!.preferOption?.let { option ->
            option.likeRegionList = ArrayList()
            option.disLikeRegionList = ArrayList()
            option.minAge = 18
            option.maxAge = 99
            option.languagesList = mutableListOf()
        }
        try {
            rangeSeekBar?.setValues(18f, 36f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvLanguage?.text = ResourceUtils.getString(R.string.preferred_area)
        if (!regionsList.isEmpty()) {
            for (region in regionsList) {
                region.likeLevel = 0
            }
            mRegionAdapter?.notifyDataSetChanged()
        }
        binding?.iconThird?.visibility = View.GONE
    }

    /**
     * Ignored while preferences are locked.
     */
    private fun setSelectedRegion(region: Region?) {
        if (isPreferLocked()) return
        logger.debug("region select item:{}", region)
        selectedRegion = region
    }

    /**
     * Users whose stored "LAST_TIME_IS_VCP" flag is set get the renew guide dialog. Everyone else
     * goes straight to the SVIP store with flag 0.
     */
    private fun showRenewGuide(source: String) {
        if (PreferenceStore.getDefaultInstance().getBoolean("LAST_TIME_IS_VCP")) {
            val dialog = VcpRenewGuideDialog()
            dialog.setRenewSource(false, source)
            dialog.showDialog(childFragmentManager)
        } else {
            ActivityNavigator.openSVipStore(activity, source, 0)
        }
    }

    /**
     * Lists regionsList rows, each showing its name and its state: 0 "preferred area", 1
     * "preferred", and any other value "prohibit".
     */
    inner class RegionSelectAdapter :
        RecyclerView.Adapter<RegionSelectAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionSelectAdapter.Holder {
            val binding = ItemChooseRegionNewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return Holder(binding)
        }

        override fun getItemCount(): Int = regionsList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.bind(regionsList[position])
        }

        inner class Holder(private val binding: ItemChooseRegionNewBinding) :
            RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(matchOptionalRegion: Region) {
                // The row is drawn greyed when the user's lock status has an RVC filter lock. The
                // lock observer redraws all rows whenever that status changes.
                if (userLockStatus != null && userLockStatus!!.hasRvcFilterLock()) {
                    binding.dividerView.visibility = View.VISIBLE
                    binding.regionCodeText.setTextColor(ResourceUtils.getColor(R.color.global_text_color_13))
                    binding.regionFlagImage.setImageResource(R.drawable.svip_title_top_gift_gray)
                } else {
                    binding.regionCodeText.setTextColor(ResourceUtils.getColor(R.color.global_text_color))
                    binding.dividerView.visibility = View.GONE
                    binding.regionFlagImage.setImageResource(R.drawable.svip_title_top_gift)
                }
                binding.regionNameText.text = matchOptionalRegion.name
                binding.regionCodeText.text =
                    when (matchOptionalRegion.likeLevel) {
                        0 -> ResourceUtils.getString(R.string.preferred_area)
                        1 -> ResourceUtils.getString(R.string.preferred)
                        else -> ResourceUtils.getString(R.string.prohibit)
                    }
                binding.root.setDebouncedClickListener {
                    if (ClickUtils.isClickDouble()) {
                        return@setDebouncedClickListener
                    }
                    advancedLabel?.let {
                        if (it.visibility == View.VISIBLE) {
                            it.setVisibleOrGone(false)
                        }
                    }
                    // A locked user is sent to the unban flow and the dialog closes instead of the
                    // option picker opening.
                    if (userLockStatus != null && userLockStatus!!.hasRvcFilterLock()) {
                        onOpenUnbanDialog?.invoke()
                        dismissSafely()
                        return@setDebouncedClickListener
                    }
                    setSelectedRegion(matchOptionalRegion)
                    val dialog = RegionOptionDialog()
                    // The picked level is written to the region and kept in at most one of the
                    // like and dislike lists. For example, a preferred key changed to 2 is removed
                    // from the like list and added to the dislike list, while 0 removes it from
                    // both.
                    dialog.setListener { option ->
                        matchOptionalRegion.likeLevel = option
                        onlineOption?.also {
                            val likeList = it.preferOption.likeRegionList
                            val dislikeList = it.preferOption.disLikeRegionList
                            when (option) {
                                0 -> {
                                    likeList.remove(matchOptionalRegion.key)
                                    dislikeList.remove(matchOptionalRegion.key)
                                }
                                1 -> {
                                    dislikeList.remove(matchOptionalRegion.key)
                                    if (!likeList.contains(matchOptionalRegion.key)) {
                                        likeList.add(matchOptionalRegion.key)
                                    }
                                }
                                2 -> {
                                    likeList.remove(matchOptionalRegion.key)
                                    if (!dislikeList.contains(matchOptionalRegion.key)) {
                                        dislikeList.add(matchOptionalRegion.key)
                                    }
                                }
                            }
                        }
                        logger.debug("mOnlineOption : $onlineOption")
                        // Redraws every row because only the region's likeLevel changed and no
                        // position is tracked.
                        this@RegionSelectAdapter.notifyDataSetChanged()
                    }
                    dialog.showDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Creates the region adapter and wraps it so the age and language panel sits above the rows.
     * While preferences are locked nothing is attached, so mRegionAdapter stays null and its
     * notify calls do nothing.
     */
    private fun setupRegionRecycler() {
        if (isPreferLocked()) return
        binding?.let { root ->
            val adapter = RegionSelectAdapter()
            mRegionAdapter = adapter
            root.rvSelectedRegion.layoutManager = LinearLayoutManager(context)
            val wrapped = HeaderRecyclerAdapter(adapter)
            wrapped.addHeaderView(mHeadView)
            root.rvSelectedRegion.adapter = wrapped
            // Item animations are turned off, so the full redraws from notifyDataSetChanged do not
            // animate.
            root.rvSelectedRegion.setItemAnimator(null)
        }
    }

    /**
     * Keeps the inflated binding for the rest of the dialog. Every view access goes through it and
     * is skipped while it is null.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val bindings = DialogGenderFilterBinding.inflate(inflater)
        binding = bindings
        return bindings
    }

    /**
     * Opens the store from the "screen" entry, passing 1 on the regional tab or for VCP users and
     * 0 otherwise. A double tap is ignored.
     */
    private fun openVcpScreen(isTab: Boolean) {
        if (ClickUtils.isClickDouble()) {
            return
        }
        logger.debug("goToNewVcpDialog isPrefer:$currentTab")

        ActivityNavigator.openSVipStore(activity, "screen", if (isTab || isVcp) 1 else 0)
    }

    /**
     * Replaces regionsList with MatchOptionsManager's regions. When the manager has none, the
     * current list is left as it is.
     */
    private fun loadRegions() {
        MatchOptionsManager.getInstance().regions?.let { regions ->
            regionsList.clear()
            regionsList.addAll(regions)
        }
    }

    private fun alignArrowToLeft(rightArrow: ImageView, leftArrow: ImageView) {
        val targetX = leftArrow.x - DensityUtils.dpToPx(10f)
        rightArrow.x = targetX
    }

    /**
     * Sets the regional banner image and unlock text. SVIP users see their end date when vcpStatus
     * is known, and others get the store label and the region tip.
     */
    private fun showGenderTab() {
        binding?.let { root ->
            root.iconSeventh.setImageResource(R.drawable.svip_filter_region)
            root.textLabel12.text = ResourceUtils.getString(R.string.unlock_vip_screen_time, ResourceUtils.getString(R.string.male))

            if (isSvip) {
                vcpStatus?.let { status ->
                    root.textLabel11.text = String.format("%s", ResourceUtils.getString(R.string.valid_as) + TimeUtils.formatDateTimeLocal(status.svipEndAt))
                }
            } else {
                root.textLabel5.setVisibleOrGone(true)
                root.textLabel11.text = ResourceUtils.getString(R.string.vip_screen_region_tip)
            }
        }
    }
}
