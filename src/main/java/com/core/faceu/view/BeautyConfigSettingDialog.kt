/*
 * Shows a beauty filter panel with two horizontal galleries: settling the main menu on a filter
 * group loads that group's items into the effect gallery, and settling on an effect item applies
 * it through the BeautyConfigListener and switches the slider, toggle row and tip views to fit it.
 * filterMap holds the current choices, keyed by item key, except that a special item is always
 * stored under one fixed key, so only one special item can be kept at a time. setupDialog must run
 * before the view is created, because setupMenus reads the adapters and allFilterConfig that it
 * sets. When the dialog closes for a user who is not VCP, VCP-only choices stop it from closing
 * and are kept in pendingCheckedItems until they are reverted or the refreshed user passes the
 * check. EventBus handlers, registered in onViewCreated and removed in onDestroyView, react to
 * filter changes and sticker events.
 */
package com.core.faceu.view

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.OldUser
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.AnalyticsTracker2
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.AppInfo
import com.renmeto.videochat.app.util.ReportParams
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.ScreenUtils
import com.renmeto.videochat.app.util.ViewUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.app.widget.roomchat.IdleTimer
import com.renmeto.videochat.databinding.DialogBeautyConfigSettingBinding
import com.core.faceu.util.FilterManager
import callback.UserCallbacks
import filter.FilterChangeEvent
import filter.FilterGroup
import filter.FilterItem
import app.config.StickerEvent
import app.analytics.setDebouncedClickListener
import i6.BeautyConfigListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BeautyConfigSettingDialog : BaseDialog() {
    private val logger: Logger =
        LoggerFactory.getLogger(BeautyConfigSettingDialog::class.java)

    /**
     * Stays null until createBinding runs; the null checks in callbacks make them do nothing
     * before then.
     */
    private var binding: DialogBeautyConfigSettingBinding? = null
    /**
     * Set by setupDialog or setAllFilterConfig; updateFilterTitle and updateSecondMenu index into
     * it by gallery position, so it must be non-empty and match the main menu adapter.
     */
    private lateinit var allFilterConfig: List<FilterGroup>
    private lateinit var mainMenuAdapter: BeautyConfigSettingAdapter
    private lateinit var effectAdapter: BeautyEffectSettingAdapter
    private var beautyConfigListener: BeautyConfigListener? = null
    private lateinit var layoutManager: SmoothScrollLayoutManager
    private var handler: Handler? = null
    /**
     * Filled by dismissSafely with the VCP-only entries that stopped the dialog from closing,
     * under their filterMap keys. discardPendingChanges reverts them, and resetState clears it.
     */
    private var pendingCheckedItems: MutableMap<String, FilterItem>? = null
    private var currentUser: OldUser? = null
    /**
     * isSelecting and scrollEnabled each make the next effect-gallery settle do nothing, so a
     * programmatic scroll does not apply a filter again. scrollEnabled starts true and resetState
     * sets it true again, and isSelecting is set before updateSecondMenu scrolls. Both are cleared
     * together on the settle they skip.
     */
    private var isSelecting = false
    private var scrollEnabled = true
    private lateinit var enterType: String
    private var selectedItem: FilterItem? = null

    @Volatile
    private var filterMap = HashMap<String, FilterItem>()

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogBeautyConfigSettingBinding.inflate(inflater)
        return binding as ViewBinding
    }

    /**
     * A double tap is ignored. dismissSafely may still keep the dialog open when VCP-only choices
     * are pending.
     */
    override fun onBackPressed() {
        if (ClickUtils.isClickDouble()) return
        dismissSafely()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackPressIgnored(true)
        setDismissOnTouchOutside(true)
        // The check prevents a second registration if the view is created again while this
        // instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Needs mainMenuAdapter and effectAdapter from setupDialog, because these lateinit fields
        // are read here.
        setupMenus()
        bindListeners()
        // Paired with scheduleAutoHide in onDestroyView.
        IdleTimer.getInstance().cancelPending()
    }

    /**
     * 初始化菜单
     */
    private fun setupMenus() {
        setupMainMenu()
        setupEffectMenu()
        setupSeekBar()
    }

    private fun setupMainMenu() {
        if (binding == null) return
        val manager = SmoothScrollLayoutManager(RecyclerView.HORIZONTAL)
        manager.attachToRecyclerView(binding?.rvMainMenu)
        manager.setItemTransformer(AlphaTransformer())
        // onItemSelected only updates the title as items pass the centre. Loading the effect list
        // waits for onItemSettled, so a fling does not rebuild the second menu for every group it
        // passes.
        manager.setOnItemSelectedListener(object : GalleryLayoutManager.OnItemChangedListener {
            override fun onItemSelected(
                recyclerView: RecyclerView, item: View, position: Int
            ) {
                updateFilterTitle(position)
            }

            override fun onItemSettled(
                recyclerView: RecyclerView, item: View, position: Int
            ) {
                updateSecondMenu(position)
            }
        })

        binding?.run { rvMainMenu.adapter = mainMenuAdapter }

        // Shows the first group's title before any scroll happens. With an empty allFilterConfig
        // this index fails.
        updateFilterTitle(0)
    }

    /**
     * 初始化二级菜单
     */
    private fun setupEffectMenu() {
        if (binding == null) return
        // Kept in a field because updateSecondMenu scrolls through it with
        // smoothScrollToPositionSlow.
        layoutManager = SmoothScrollLayoutManager(RecyclerView.HORIZONTAL).apply {
            attachToRecyclerView(binding?.rvEffectList)
            setItemTransformer(ScaleTransformer())
            setOnItemSelectedListener(object : GalleryLayoutManager.OnItemChangedListener {
                override fun onItemSelected(
                    recyclerView: RecyclerView, item: View, position: Int
                ) {
                    val effectItem = effectAdapter.getItem(position) ?: return
                    setFilterName(effectItem.title)
                }

                override fun onItemSettled(
                    recyclerView: RecyclerView, item: View, position: Int
                ) {
                    // Skips the settle that follows attaching the list or a scroll started by
                    // updateSecondMenu, so only a settle the user causes changes filters.
                    if (scrollEnabled || isSelecting) {
                        scrollEnabled = false
                        isSelecting = false
                        return
                    }
                    val currentItem = effectAdapter.getItem(position) ?: return
                    val key = getSpecialKey()
                    // Toggle items are not applied here. Their values change through the slider
                    // and the switch, and the shared UI updates below still run for them.
                    if (!currentItem.isToggle) {
                        // Only one adjustable item stays active. For example, if A is active and
                        // the user settles on B, A is deselected, B is selected and stored under
                        // its key, and the listener gets B. A None item deselects without being
                        // stored, and it is still passed to the listener. A stays in filterMap, so
                        // readers filter on isActive.
                        if (currentItem.isAdjustable) {
                            filterMap.values.firstOrNull { it.isAdjustable && it.isActive }
                                ?.setSelected(false)
                            if (!currentItem.isNone) {
                                currentItem.setSelected(true)
                                filterMap[currentItem.key] = currentItem
                            }
                            beautyConfigListener?.onFilterChanged(currentItem)

                        } else if (currentItem.isSpecial) {
                            // True only when the saved special item belongs to the group now
                            // shown. Settling on None when nothing is saved, or when the saved
                            // item comes from another group, returns early and leaves selectedItem
                            // and the panels unchanged.
                            val isSelected =
                                filterMap[key]?.let { saved -> effectAdapter.getItems().any { it.key == saved.key } }
                                    ?: false
                            if (currentItem.isNone) {
                                if (filterMap[key] == null || !isSelected) {
                                    return
                                }
                            }

                            filterMap[key]?.let {
                                // Resets the previous special item through FilterItem.fromType
                                // before replacing it. The reset is skipped only when the new item
                                // has the same type and its default value.
                                if (it.type != currentItem.type || !currentItem.isDefaultValue) {
                                    beautyConfigListener?.onFilterChanged(FilterItem.fromType(it.type))
                                }
                            }

                            if (currentItem.isNone) {
                                filterMap.remove(key)
                            } else {
                                filterMap[key] = currentItem
                            }

                            val description = currentItem.description
                            // A non-None, non-default item with a description goes to
                            // FilterManager.downloadItem instead of being applied here.
                            // onFilterConfigChangeEvent applies it once an event arrives for it
                            // while it is still the saved special item.
                            if (!currentItem.isNone && !description.isNullOrEmpty() && !currentItem.isDefaultValue) {
                                FilterManager.getInstance().downloadItem(
                                    currentItem, false, effectAdapter.getSelectedIndex()
                                )
                            } else {
                                beautyConfigListener?.onFilterChanged(currentItem)
                            }
                        }
                    }
                    // Every path that did not return early refreshes the tag, slider, switch row
                    // and tip for the settled item.
                    selectedItem = currentItem
                    updateVcpTag(currentItem)
                    updateSeekBar(currentItem)
                    updateSwitchRow(currentItem)
                    updateTipVisibility(currentItem)
                }
            })
        }

        binding?.run { rvEffectList.adapter = effectAdapter }

        binding?.rvEffectList?.addItemDecoration(NoSpacingItemDecoration())
    }

    private fun setupSeekBar() = binding?.seekBarValue?.let { seekBar ->
        seekBar.setPadding(0, 0, 0, 0)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private fun updateBubblePosition(progress: Int) {
                binding?.run {
                    val bubbleWidth = tvSeekProgress.width
                    val offset = progressToOffset(progress)
                    // Centres the bubble on the thumb. For example, an offset of 390 and a bubble
                    // width of 60 give a margin of 360. In RTL layouts the same value is used as
                    // the end margin.
                    val marginLeft = offset - bubbleWidth / 2
                    if (AppInfo.isRtlLayout()) {
                        ViewUtils.setMargins(tvSeekProgress, 0, 0, marginLeft, 0)
                    } else {
                        ViewUtils.setMargins(tvSeekProgress, marginLeft, 0, 0, 0)
                    }
                }
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding?.tvSeekProgress?.text = progress.toString()
                // Posted so that the bubble's width is measured before its position is computed.
                binding?.tvSeekProgress?.post { updateBubblePosition(progress) }

                val item = selectedItem ?: return
                // Only drags change the value. The progress that updateSeekBar sets only moves the
                // bubble. For example, a progress of 35 stores 0.35 on the item, puts it back
                // under its key and sends it to the listener.
                if (fromUser) {
                    item.value = progress / 100.0
                    filterMap[item.key] = item
                    beautyConfigListener?.onFilterChanged(item)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun bindListeners() {
        binding?.run {
            viewClick.setDebouncedClickListener {
                // 拦截当前节点，不需要做特别处理
            }
            ivHideDialog.setDebouncedClickListener {
                dismissSafely()
            }
            tvBeautyReset.setDebouncedClickListener {
                flResetTips.visibility = View.VISIBLE
            }
            // Resets all choices. The special item is reverted and removed, toggle items go back
            // to their defaults and are sent in one onFiltersChanged batch, and adjustable items
            // go back to their defaults, but only the active one is sent.
            btnResetConfirm.setDebouncedClickListener {
                flResetTips.visibility = View.GONE

                val list = ArrayList<FilterItem>()
                val specialFilter = filterMap[getSpecialKey()]
                if (specialFilter != null) {
                    beautyConfigListener?.onFilterChanged(FilterItem.fromType(specialFilter.type))
                    filterMap.remove(getSpecialKey())
                }

                filterMap.values.forEach {
                    when {
                        it.isToggle -> {
                            it.value = it.defaultValue
                            list.add(it)
                        }

                        it.isAdjustable -> {
                            it.value = it.defaultValue
                            if (it.isActive) {
                                beautyConfigListener?.onFilterChanged(it)
                            }
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    beautyConfigListener?.onFiltersChanged(list)
                }

                // A selected toggle item only needs its slider redrawn. Any other selected item is
                // replaced by a fromType item, and its VCP tag is updated.
                selectedItem?.let {
                    if (it.isToggle) {
                        updateSeekBar(it)
                    } else {
                        selectedItem = FilterItem.fromType(it.type)
                        updateVcpTag(selectedItem!!)
                    }
                    rvEffectList.smoothScrollToPosition(0)
                }
            }
            tvResetCancel.setDebouncedClickListener {
                flResetTips.visibility = View.GONE
            }
            flResetTips.setDebouncedClickListener {
                // 拦截当前节点，不需要做特别处理
            }
            ivVcpTag.setDebouncedClickListener {
                clearStickerFilter()
            }
            // Reverts the pending VCP-only choices and closes the dialog.
            tvExitAndSave.setDebouncedClickListener {
                discardPendingChanges()
            }
            btnOpenVcp.setDebouncedClickListener {
                clearStickerFilter()
            }
            llBeautySwitch.setDebouncedClickListener {
                // Flipping the switch in code fires the listener below.
                switchBeauty.isChecked = !switchBeauty.isChecked
            }
            // Stores the state globally in FilterManager.filterEnabled and sends every toggle item
            // in filterMap again, so the receiver can apply the new state to all of them.
            switchBeauty.setOnCheckedChangeListener { _, isChecked ->
                tvBeautySwitch.text =
                        ResourceUtils.getString(if (isChecked) R.string.beauty_switch_enabled else R.string.beauty_switch_disabled)
                FilterManager.getInstance().filterEnabled = isChecked
                // 将所有开关设置为相同状态
                beautyConfigListener?.onFiltersChanged(filterMap.values.filter { it.isToggle })
            }
        }
    }

    private fun clearStickerFilter() {
        beautyConfigListener?.clearFilter("sticker")
    }

    fun setAllFilterConfig(allFilterConfig: List<FilterGroup>) {
        this.allFilterConfig = allFilterConfig
    }

    fun setBeautyConfigListener(beautyConfigListener: BeautyConfigListener) {
        this.beautyConfigListener = beautyConfigListener
    }

    /**
     * 取消变更的未保存项
     */
    private fun discardPendingChanges() {
        // Each pending item is reverted and removed from filterMap before dismissSafely runs, so
        // the VCP check there no longer finds it and the dialog closes.
        pendingCheckedItems?.forEach {
            beautyConfigListener?.onFilterChanged(FilterItem.fromType(it.value.type))
            filterMap.remove(it.key)
        }
        dismissSafely()
    }

    fun updateFilterItem(filterItem: FilterItem) {
    }

    companion object {
        /**
         * The one key that every special item shares in filterMap.
         */
        private val SPECIAL_FILTER_ITEM_KEY = "SPECIAL_FILTER_ITEM_KEY";

        fun getSpecialKey(): String {
            return SPECIAL_FILTER_ITEM_KEY
        }
    }

    override fun dismissSafely() {
        // Does nothing before binding exists or when the dialog is not shown.
        if (binding == null || !isShowRequested) return

        // 暂存所有VCP筛选项，针对未开通VCP的用户
        if (filterMap.isNotEmpty() && !isVcpUser()) {
            // For example, a user who is not VCP and has a VCP-only special item saved sees the
            // tips, and the dialog stays open with that item held in pendingCheckedItems.
            val vcpItems = filterMap.filter { it.value.isVcpOnly }.toMutableMap()
            if (vcpItems.isNotEmpty()) {
                binding?.layoutVcpTips?.visibility = View.VISIBLE
                pendingCheckedItems = vcpItems
                return
            }
        }

        super.dismissSafely()
        resetState()
    }

    /**
     * Runs only after a real close. It reports the saved choices, cancels the handler's pending
     * messages and drops the handler (setupDialog creates a new one), and then passes the final
     * filterMap values to onFiltersReset.
     */
    private fun resetState() {
        binding ?: return

        scrollEnabled = true
        pendingCheckedItems = null
        binding?.run {
            layoutVcpTips.visibility = View.GONE
            flResetTips.visibility = View.GONE
        }

        reportSavedFilters()

        handler?.removeCallbacksAndMessages(null)
        handler = null

        beautyConfigListener?.onFiltersReset(filterMap.values.toList())
    }

    private fun updateTipVisibility(item: FilterItem) {
        // The tip is shown only for a non-None item that is neither toggle nor adjustable, and is
        // not a special item at level 2.
        val visibility =
            if (!item.isNone && !item.isToggle && !item.isAdjustable && (!item.isSpecial || item.level != 2)) View.VISIBLE else View.GONE
        binding?.viewEffectTip?.visibility = visibility
        binding?.viewEffectTipBg?.visibility = visibility

        if (visibility == View.VISIBLE) {
            // 显示提示时，移除待执行的消息
            handler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * 更新当前滑块
     */
    private fun updateSeekBar(item: FilterItem?) = binding?.run {

        // item?.isNone != false is true for a null item as well as a None item, so both hide the
        // slider, as does any item that is neither toggle nor adjustable.
        if (item?.isNone != false || (!item.isToggle && !item.isAdjustable)) {
            seekLayout.visibility = View.GONE
            return@run
        }

        seekLayout.visibility = View.VISIBLE
        // Values are fractions scaled to the 0..100 range. For example, 0.35 becomes 35.
        val value = (item.value * 100).toInt()
        val defaultValue = (item.defaultValue * 100).toInt()
        val offset =
            progressToOffset(defaultValue) - DensityUtils.getDimenPx(R.dimen.seekbar_tick_width) / 2
        ViewUtils.setMarginsOffset(viewSeekPoint, offset, 0, 0, 0)
        // A default of 0 or 100 would sit at an end of the track, so the tick is shown only for
        // defaults from 1 to 99.
        viewSeekPoint.visibility = if (defaultValue in 1..99) View.VISIBLE else View.GONE
        seekBarValue.progress = value
    }

    /**
     * 更新开关选择项
     */
    private fun updateSwitchRow(item: FilterItem?) = binding?.run {
        llBeautySwitch.visibility = if (item?.isToggle == true) View.VISIBLE else View.GONE
        tvBeautySwitch.visibility = if (item?.isToggle == true) View.VISIBLE else View.GONE
        // The state comes from FilterManager, so if this fires the switch listener, that listener
        // stores the same value again.
        switchBeauty.isChecked = FilterManager.getInstance().filterEnabled
        tvBeautySwitch.text = ResourceUtils.getString(
            if (FilterManager.getInstance().filterEnabled) R.string.beauty_switch_enabled
            else R.string.beauty_switch_disabled
        )
    }

    /**
     * 更新标签
     */
    private fun updateVcpTag(item: FilterItem?) = binding?.run {
        // The tag appears only for VCP-only items when the user is not VCP.
        val visibility = (item?.isVcpOnly == true && !isVcpUser())
        tvVcpTopTip.visibility = if (visibility) View.VISIBLE else View.GONE
        ivVcpTag.visibility = if (visibility) View.VISIBLE else View.GONE
        viewVcpTipBg.setBackgroundResource(R.drawable.bg_sr_blue_radius50)
    }

    private fun setFilterName(name: String?) {
        binding?.tvFilterName?.text = name
        binding?.tvFilterName?.visibility = if (TextUtils.isEmpty(name)) View.GONE else View.VISIBLE
    }

    private fun updateFilterTitle(position: Int) {
        val group = allFilterConfig[position]
        val title = group?.title
        if (!TextUtils.isEmpty(title)) binding?.tvFilterTitle?.text = title
        binding?.tvFilterTitle?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    }

    private fun updateSecondMenu(position: Int) {
        // 更新菜单类别
        val items = allFilterConfig[position].items
        // An empty group clears the list and returns, so selectedItem and the panels keep their
        // previous state.
        if (items.size == 0) {    // 没有任何菜单项
            effectAdapter.setItems(items, position)
            return
        }

        val type = items[0].type
        val saveFilter = filterMap[getSpecialKey()]

        setFilterName(items[0].title)

        logger.debug("updateSecondMenu - $type $saveFilter")

        // Picks the item to centre. A type 1 group, or an empty filterMap, uses index 0. A type 2
        // group uses the active adjustable item. For example, an active key at index 3 gives 3.
        // Other groups match the saved special key. A miss (-1) falls back to 0 at the next line.
        val selected = when {
            type == 1 || filterMap.isEmpty() -> 0
            type == 2 -> {
                val key = filterMap.values.firstOrNull { it.isAdjustable && it.isActive }?.key
                items.indexOfFirst { it.key == key }
            }

            else -> items.indexOfFirst { it.key == saveFilter?.key }
        }

        val successPosition = if (selected == -1) 0 else selected
        effectAdapter.setItems(items, position)

        val item = effectAdapter.getItems()[successPosition]
        selectedItem = item
        // !! throws if the adapter has a null entry at this position.
        updateSwitchRow(item!!)
        updateTipVisibility(item)
        updateVcpTag(item)
        updateSeekBar(item)

        // Makes the settle caused by this scroll a no-op, so restoring the selection does not
        // apply the filter again.
        isSelecting = true
        binding?.let {
            layoutManager.smoothScrollToPositionSlow(binding?.rvEffectList, successPosition)
        }
    }

    private fun progressToOffset(progress: Int): Int {
        // Maps progress to pixels, taking the track as the screen width minus two margins. For
        // example, a 1080 px screen with 40 px margins gives a 1000 px track, so progress 35 maps
        // to 40 + 350 = 390.
        val seekBarWidth = ScreenUtils.getScreenWidth() - 2 * DensityUtils.getDimenPx(R.dimen.seekbar_margin_end)
        val defaultOffset = DensityUtils.getDimenPx(R.dimen.seekbar_margin_end)
        return (defaultOffset + seekBarWidth * progress / 100.0f).toInt()
    }

    /**
     * Must be called before the dialog is shown. It sets allFilterConfig and builds both adapters,
     * which onViewCreated needs.
     */
    fun setupDialog(allFilterConfig: List<FilterGroup>, type: String, currentUser: OldUser) {
        handler?.removeCallbacksAndMessages(null)
        handler = Handler()
        this.allFilterConfig = allFilterConfig
        // Cleared, then refilled whenever fetchSelectedFilters delivers. Every special item goes
        // under the single special key, so if more than one is special, the last one wins.
        this.filterMap.clear()
        this.currentUser = currentUser

        FilterManager.getInstance().fetchSelectedFilters { selectedFilters ->
            selectedFilters.forEach {
                if (it.isSpecial) {
                    filterMap[getSpecialKey()] = it
                } else {
                    filterMap[it.key] = it
                }
            }
        }

        this.enterType = type

        mainMenuAdapter = BeautyConfigSettingAdapter().apply {
            addItems(allFilterConfig)
            setOnItemClick { position: Int ->
                binding?.rvMainMenu?.smoothScrollToPosition(position)
            }
        }
        effectAdapter = BeautyEffectSettingAdapter().apply {
            setOnItemClick { position: Int ->
                binding?.rvEffectList?.smoothScrollToPosition(position)
            }
        }

        // 上报入口点击
        AnalyticsTracker2.create("BEAUTY_ENTRANCE_CLICK")
            .addParam("beauty_source", enterType)
            .addParam("beauty_is_vcp", isVcpUser().toString())
            .report()
    }

    /**
     * 上报已保存的筛选项
     */
    private fun reportSavedFilters() {
        // 上报开关类
        val saveToggles = filterMap.values.filter { it.isToggle && !it.isNone }.map { it.key }
        // Sends up to three save events: the keys of all non-None toggle items as one list, the
        // first active adjustable item, and the saved special item unless it is None.
        if (saveToggles.isNotEmpty()) {
            AnalyticsTracker2.create("BEAUTY_EFFECTS_SAVE")
                .addParam("beauty_type", ReportParams.getBeautyTypeTag(1))
                .addParam("beauty_name", saveToggles.toString())
                .addParam("beauty_is_vcp", isVcpUser().toString())
                .report()
        }

        // 上报滑块类
        filterMap.values.firstOrNull { it.isAdjustable && !it.isNone && it.isActive }?.key?.takeIf { it.isNotEmpty() }?.run {
            AnalyticsTracker2.create("BEAUTY_EFFECTS_SAVE")
                .addParam("beauty_type", ReportParams.getBeautyTypeTag(2))
                .addParam("beauty_name", this)
                .addParam("beauty_is_vcp", isVcpUser().toString())
                .report()
        }

        // 上报选择器
        filterMap[getSpecialKey()]?.takeIf { !it.isNone }?.run {
            AnalyticsTracker2.create("BEAUTY_EFFECTS_SAVE")
                .addParam("beauty_type", ReportParams.getBeautyTypeTag(type))
                .addParam("beauty_name", key)
                .addParam("beauty_is_vcp", isVcpUser().toString())
                .report()
        }
    }

    inner class ScaleTransformer : GalleryLayoutManager.ItemTransformer {
        override fun transformItem(
            manager: GalleryLayoutManager, item: View?, fraction: Float
        ) {
            item ?: return
            item.pivotX = item.width / 2.0f
            item.pivotY = item.height / 2.0f

            // The scale stays at 1 whatever the fraction is, so only the pivot changes.
            val scale = 1.0f
            item.scaleX = scale
            item.scaleY = scale
        }
    }

    inner class AlphaTransformer : GalleryLayoutManager.ItemTransformer {
        override fun transformItem(
            manager: GalleryLayoutManager, item: View?, fraction: Float
        ) {
            // The centre item (fraction 0) is fully opaque, and an item one slot away (fraction 1)
            // gets alpha 0.5.
            item?.alpha = 1 - Math.abs(fraction) * 0.5f
        }
    }

    /**
     * Item之间的左右间隔
     */
    inner class NoSpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Adds 5 dp on the left and right of every item.
            outRect.set(DensityUtils.dpToPx(5f), 0, DensityUtils.dpToPx(5f), 0)
        }
    }


    /**
     * 刷新当前用户，VCP提示显示时重新尝试关闭
     */
    fun refreshCurrentUser() {
        // Reloads the user, and if the VCP tips are showing, tries to close again so that a user
        // who now passes isVcpUser can leave with the choices kept. Errors and login prompts are
        // ignored.
        CurrentUserHelper.getInstance().get(object : UserCallbacks {
            override fun onLoaded(user: OldUser?) {
                user?.apply {
                    currentUser = this
                    if (binding?.layoutVcpTips?.visibility == View.VISIBLE) {
                        dismissSafely()
                    }
                }
            }

            override fun onError() {
            }

            override fun onNeedLogin() {
            }
        })
    }


    /*****************************
     ***** 事件订阅 *****
     ****************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterConfigChangeEvent(event: FilterChangeEvent) {
        val item = event.item
        // Acts only for the special item that is still saved, so a late event for an item the user
        // has since replaced is ignored.
        if (item.isSpecial && filterMap[getSpecialKey()]?.key == item.key) {
            if (item.key == selectedItem?.key) {
                updateTipVisibility(item)
            }
            beautyConfigListener?.onFilterChanged(item)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVcpStoreCloseEvent(event: StickerEvent) {
        if (binding == null) return
        // While the VCP tips are shown, a sticker event reverts the pending choices and closes the
        // dialog.
        if (binding?.layoutVcpTips?.visibility == View.VISIBLE) {
            discardPendingChanges()
        }
    }

    private fun isVcpUser(): Boolean = currentUser?.run {
        // False when no user has been set yet.
        isSVip || isVcp
    } ?: false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                // Removes the dimming behind the dialog so the preview stays fully visible.
                setDimAmount(0f)
            }
        }
    }

    override fun getThemeResId(): Int = R.style.BeautifierDialog

    override fun onDestroyView() {
        // Undoes the registration from onViewCreated and restarts the idle timer that was
        // cancelled there.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        IdleTimer.getInstance().scheduleAutoHide()
        super.onDestroyView()
    }
}
