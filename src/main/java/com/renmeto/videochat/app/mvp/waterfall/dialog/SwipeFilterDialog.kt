/*
 * Shows a grid of language filters fetched from remote config and, on confirm, writes the chosen
 * language to FiltersStore, tells the submit listener and logs analytics. onViewCreated starts the
 * fetch, and applyFilterInfo builds the lists and wires the grid and buttons. Adapter taps go to
 * setLanguageSelected, which edits selectedLanguages and pushes a copy back to the adapter.
 * Closing either dismisses at once or flies the content panel along a curve toward a point taken
 * from AppConstants.GlobalState while shrinking it to nothing.
 */
package com.renmeto.videochat.app.mvp.waterfall.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.data.request.FilterInfo
import com.renmeto.videochat.app.data.request.FilterInfo.LanguageInfo
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogSwipeAndWaterFilterBinding
import com.renmeto.videochat.databinding.ItemFilterLanguageSelectBinding

import app.analytics.EventTracker
import callback.FetchCallback
import app.filter.FiltersStore

/**
 * 滑动筛选框
 */
class SwipeFilterDialog : BaseDialog() {

    /**
     * Assigned in createBinding; the fetch callback and click handlers read it, so the fetch
     * result must arrive only after the view exists.
     */
    private lateinit var binding: DialogSwipeAndWaterFilterBinding

    /**
     * Stays null until filter data arrives, so a selection change before then only edits
     * selectedLanguages.
     */
    private var adapter: SwipeFilterAdapter? = null
    private var submitListener: FilterSubmitListener? = null

    /**
     * Holds every option shown in the grid, with a synthetic "All" entry (key "0") first.
     */
    private val allLanguages = mutableListOf<LanguageInfo>()
    /**
     * Starts with every entry FiltersStore reports as selected; any later selection replaces it
     * with that single item.
     */
    private val selectedLanguages = mutableListOf<LanguageInfo>()
    /**
     * Filled at close time from GlobalState count and total and read as screen target coordinates;
     * both zero means no fly-away animation.
     */
    private val dialogLocation = intArrayOf(0, 0)

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        binding = DialogSwipeAndWaterFilterBinding.inflate(inflater)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged as soon as the view exists, before and regardless of whether the fetch succeeds.
        EventTracker.logEventWithParam(
            "FILTER_SHOW",
            "source",
            "swipe"
        )

        RemoteConfigManager.getInstance().getDiscoverLanguageFilters(object :
            FetchCallback<FilterInfo> {
            override fun onFetched(filterInfo: FilterInfo) {
                // The fetch can finish after the view is destroyed, and binding must not be
                // touched then.
                if (this@SwipeFilterDialog.view == null) return
                applyFilterInfo(filterInfo)
            }

            override fun onError(reason: String) {
                // Without filter data there is nothing to show, so the dialog closes.
                dismissSafely()
            }
        })
    }

    private fun applyFilterInfo(filterInfo: FilterInfo) {
        // A missing label list becomes empty, leaving "All" as the only option.
        val languageList = filterInfo.language_label ?: mutableListOf()
        val openAllLanguages = LanguageInfo().apply {
            this.key = "0"
            this.lang = ResourceUtils.getString(R.string.all)
        }

        // "All" is put in front only long enough to copy into allLanguages; removeAt(0) below
        // returns the fetched list to how it came.
        languageList.add(0, openAllLanguages)

        // 保存所有语言数据
        allLanguages.clear()
        allLanguages.addAll(languageList)

        languageList.removeAt(0)
        // 设置选中的语言列表
        selectedLanguages.clear()

        if (allLanguages.size > 0) {
            // Every entry, "All" included, is matched against FiltersStore by key.
            allLanguages.forEach {
                if (FiltersStore.getInstance().isSelected(it.key)) {
                    selectedLanguages.add(it)
                }
            }
        }

        // If the store marks nothing, "All" is highlighted so one option always shows as chosen.
        if (selectedLanguages.isEmpty()) {
            selectedLanguages.add(openAllLanguages)
        }

        binding.filterList?.layoutManager = GridLayoutManager(context, 2)
        adapter = SwipeFilterAdapter()
        binding.filterList?.adapter = adapter
        // 设置全部语言列表和选中的语言列表
        adapter?.setData(allLanguages, selectedLanguages)

        // Tap reports go to setLanguageSelected, which sends the new selection back through
        // updateSelection.
        adapter?.setSelectionListener(object : SwipeFilterAdapter.SelectionListener {
            override fun onSelectionChanged(selection: LanguageInfo, selected: Boolean) {
                setLanguageSelected(selection, selected)
            }
        })

        // The title acts as a close control; the fast-click guard stops a second animation from
        // starting.
        binding.titleText.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            startCloseAnimation()
        }

        binding.actionText.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val checkedLanguages = mutableListOf<LanguageInfo>()
            // A real language is stored and kept for logging, while "All" clears the stored choice
            // with null. The store is updated before onConfirm so the listener reads the new
            // state.
            selectedLanguages.forEach {
                if (it.key != "0") {
                    FiltersStore.getInstance().setSelected(it)
                    checkedLanguages.add(it)
                } else {
                    FiltersStore.getInstance().setSelected(null)
                }
            }
            submitListener?.onConfirm()

            val map = HashMap<String, String>()
            map["source"] = "swipe"
            // Choosing "All" logs only the source, because no real language was collected.
            if (checkedLanguages.isNotEmpty()) {
                map["language"] = checkedLanguages.toString()
            }
            EventTracker.logEventWithMap("FILTER_SUBMIT", map)

            startCloseAnimation()
        }
    }

    private fun startCloseAnimation() {
        dialogLocation[0] = AppConstants.GlobalState.count
        dialogLocation[1] = AppConstants.GlobalState.total
        // With no target point recorded, the dialog closes at once.
        if (dialogLocation[0] == 0 && dialogLocation[1] == 0) {
            dismiss()
        } else {
            val locations = intArrayOf(0, 0)
            val contentLayout = binding.dialogBgLy
            contentLayout.getLocationOnScreen(locations)

            val sourceLocation =
                Point(locations[0], locations[1])
            // The target centres the panel on the recorded point shifted 24dp right. For example,
            // with count 500, total 1800, 24dp = 72px, width 600 and height 800, the target is
            // (500+72-300, 1800-400) = (272, 1400).
            val destLocation =
                Point(
                    dialogLocation[0] + DensityUtils.dpToPx(24F) - contentLayout.width / 2,
                    dialogLocation[1] - contentLayout.height / 2
                )
            // The control point keeps the start x and sets y to source.y minus dest.y. Starting at
            // (60, 400) toward (272, 1400) gives (60, -1000), which bends the path upward before
            // it drops.
            val helpLocation =
                Point(sourceLocation.x, sourceLocation.y - destLocation.y)
            val valueAnimator = ValueAnimator.ofObject(
                PointEvaluator(
                    helpLocation
                ),
                sourceLocation,
                destLocation
            )
            valueAnimator.duration = 600
            valueAnimator.start()
            // Each frame moves the panel to the point computed by PointEvaluator.
            valueAnimator.addUpdateListener { animation ->
                val point = animation.animatedValue as Point
                contentLayout.x = point.x.toFloat()
                contentLayout.y = point.y.toFloat()
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Dismissal waits for the 600 ms path, so the 580 ms shrink has already
                    // reached scale 0.
                    dismissSafely()
                }
            })

            // Five evenly spaced keyframes under a linear interpolator give a steady shrink from
            // full size to 0.
            val pvh_x =
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.75f, 0.5f, 0.25f, 0f)
            val pvh_y =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.75f, 0.5f, 0.25f, 0f)
            ObjectAnimator.ofPropertyValuesHolder(binding.dialogBgLy, pvh_x, pvh_y).apply {
                interpolator = LinearInterpolator()
                duration = 580
            }.start()
        }
    }

    /**
     * 设置语言状态是否被选择
     */
    fun setLanguageSelected(selection: LanguageInfo, selected: Boolean) {
        // Selection is single-choice: choosing one clears all others. Removing the last item
        // leaves the list empty, and confirming then writes nothing to the store.
        if (selected) {
            selectedLanguages.clear()
            selectedLanguages.add(selection)
        } else {
            selectedLanguages.remove(selection)
        }
        adapter?.updateSelection(selectedLanguages)
    }

    fun setSubmitListener(listener: FilterSubmitListener?) {
        this.submitListener = listener
    }


    interface FilterSubmitListener {
        fun onConfirm()
    }

    /**
     * Quadratic Bezier between start and end, bent toward controllerPoint. At fraction 0.5 with
     * the example points: x = 0.25·60 + 0.5·60 + 0.25·272 = 113 and y = 0.25·400 + 0.5·(-1000) +
     * 0.25·1400 = -50, truncated to ints.
     */
    class PointEvaluator(private val controllerPoint: Point) :
        TypeEvaluator<Point> {
        override fun evaluate(
            fraction: Float,
            startValue: Point,
            endValue: Point
        ): Point {
            val x = (1 - fraction) * (1 - fraction) * startValue.x +
                    2 * fraction * (1 - fraction) * controllerPoint.x +
                    fraction * fraction * endValue.x

            val y = (1 - fraction) * (1 - fraction) * startValue.y +
                    2 * fraction * (1 - fraction) * controllerPoint.y +
                    fraction * fraction * endValue.y
            return Point(x.toInt(), y.toInt())
        }
    }

    /**
     * Keeps its own copies of the option and selection lists, so edits to the dialog's lists show
     * only after setData or updateSelection.
     */
    class SwipeFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val commonList = mutableListOf<LanguageInfo>()
        private val selectList = mutableListOf<LanguageInfo>()
        private var selectionListener: SelectionListener? = null

        interface SelectionListener {
            fun onSelectionChanged(selection: LanguageInfo, selected: Boolean)
        }

        fun setSelectionListener(listener: SelectionListener) {
            this.selectionListener = listener
        }

        fun setData(
            commonList: List<LanguageInfo>,
            selectList: List<LanguageInfo>
        ) {
            // Both lists are replaced wholesale and every row is rebound.
            this.commonList.clear()
            this.commonList.addAll(commonList)
            this.selectList.clear()
            this.selectList.addAll(selectList)
            notifyDataSetChanged()
        }

        fun updateSelection(selectList: List<LanguageInfo>) {
            this.selectList.clear()
            this.selectList.addAll(selectList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SwipeFilterHolder {
            val binding: ItemFilterLanguageSelectBinding =
                ItemFilterLanguageSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SwipeFilterHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as SwipeFilterHolder, position)
        }

        override fun getItemCount(): Int {
            return commonList.size
        }

        /**
         * Paints one row as selected or not and sets its tap handler.
         */
        fun bindItem(holder: SwipeFilterHolder, index: Int) {
            val item = commonList[index]
            // Membership uses LanguageInfo's equals against the adapter's copied selection.
            val isSelected = selectList.contains(item)
            if (isSelected) {
                // 语言类型被选中
                holder.binding.languageNameText?.background =
                    ResourceUtils.getDrawable(R.drawable.bg_btn_gradient_left_right_corner)
                holder.binding.languageIcon?.visibility = View.VISIBLE
            } else {
                // 语言类型未被选中
                holder.binding.languageNameText?.background =
                    ResourceUtils.getDrawable(R.drawable.bg_text_line_color_primary)
                holder.binding.languageIcon?.visibility = View.GONE
            }
            // 设置语言名称
            holder.binding.languageNameText?.text = item.lang
            // 设置点击监听
            holder.itemView.setOnClickListener {
                // isSelected is captured at bind time, so tapping a row that is already selected
                // does nothing. Tapping an unselected row reports it and repaints it selected
                // right away, while the rebind from updateSelection repaints the other rows.
                if (!isSelected) {
                    selectionListener?.onSelectionChanged(
                        selection = item,
                        selected = !isSelected,
                    )
                    if (!isSelected) {
                        holder.binding.languageNameText?.background =
                            ResourceUtils.getDrawable(R.drawable.bg_btn_gradient_left_right_corner)
                        holder.binding.languageIcon?.visibility = View.VISIBLE
                    } else {
                        holder.binding.languageNameText?.background =
                            ResourceUtils.getDrawable(R.drawable.bg_text_line_color_primary)
                        holder.binding.languageIcon?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Holds the item binding so bindItem can reach the name text and icon.
     */
    class SwipeFilterHolder(val binding: ItemFilterLanguageSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

}
