/*
 * Shows a language filter for the waterfall screen. On view creation it logs a show event and
 * fetches filter options remotely, then builds a two-column grid with an added global item (key
 * "0") at the top. The dialog's selectedLanguages list is the working selection. The adapter keeps
 * its own copies of it and is refreshed through updateSelection whenever a tap passes through
 * onLanguageToggled. Submitting saves the choice to LanguageFilterManager, notifies the dismiss
 * listener and logs a submit event. Both closing buttons run dismissWithAnimation, which flies the
 * content along a quadratic Bezier curve toward a stored anchor point while shrinking it, then
 * dismisses.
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
import com.renmeto.videochat.app.helper.RemoteConfigManager
import com.renmeto.videochat.app.util.ClickUtils
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogSwipeAndWaterFilterBinding
import com.renmeto.videochat.databinding.ItemFilterLanguageSelectBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.analytics.EventTracker
import callback.FetchCallback
import app.filter.LanguageFilterManager

import java.util.HashMap

@NBSInstrumented
class WaterFallFilterDialog : BaseDialog() {

    /**
     * Callback run only when the user submits the filter, not when the dialog closes by other
     * paths.
     */
    interface DismissListener {
        fun onDismiss()
    }

    private var dismissListener: DismissListener? = null

    private var adapter: SwipeFilterAdapter? = null

    /**
     * Reused pair holding the fly-out target, with index 0 used as x and index 1 as y. It is
     * refilled from AppConstants.GlobalState on each dismissal.
     */
    private val anchorPosition = intArrayOf(0, 0)

    private lateinit var bind: DialogSwipeAndWaterFilterBinding

    /**
     * languageList holds every item shown in the grid, including the global item.
     * selectedLanguages is the working selection that submit reads, and after any tap it holds at
     * most one entry.
     */
    private var languageList: MutableList<FilterInfo.LanguageInfo> = mutableListOf()
    private var selectedLanguages: MutableList<FilterInfo.LanguageInfo> = mutableListOf()

    private fun showFilters(filterInfo: FilterInfo) {
        // A null label list becomes an empty one, so the grid still shows the global item alone.
        val labels = filterInfo.language_label ?: mutableListOf()

        // Add Default item
        val defaultItem = FilterInfo.LanguageInfo()
        defaultItem.key = "0"
        defaultItem.lang = ResourceUtils.getString(R.string.global)
        // The global item carries key "0", which the submit handler treats as clearing the saved
        // language.
        labels.add(0, defaultItem)

        // Page items set
        languageList.clear()
        languageList.addAll(labels)
        // Removing the inserted item again leaves the fetched list as it arrived, while
        // languageList keeps its own copy with the global item at index 0.
        labels.removeAt(0)

        // Selected set
        selectedLanguages.clear()
        // Every item the manager reports as saved is preselected; with nothing saved, the global
        // item is preselected instead.
        if (languageList.size > 0) {
            languageList.forEach {
                if (LanguageFilterManager.getInstance().isLanguageSelected(it.key)) {
                    selectedLanguages.add(it)
                }
            }
        }
        if (selectedLanguages.isEmpty()) {
            selectedLanguages.add(defaultItem)
        }

        bind.filterList?.layoutManager = GridLayoutManager(context, 2)
        adapter = SwipeFilterAdapter()
        bind.filterList?.adapter = adapter
        // setLists copies both lists, so the adapter sees later edits to selectedLanguages only
        // through updateSelection.
        adapter?.setLists(languageList, selectedLanguages)
        adapter?.setSelectionListener(object : SwipeFilterAdapter.SelectionListener {
            override fun onSelectionChanged(selection: FilterInfo.LanguageInfo, isSelected: Boolean) {
                onLanguageToggled(selection, isSelected)
            }

        })

        bind.titleText.setOnClickListener {
            // Fast repeated taps are dropped so one gesture cannot start two dismissal animations.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            dismissWithAnimation()
        }

        bind.actionText.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // This local list shadows the field and collects only real languages; the global key
            // "0" saves null instead. For example, a selection of just the global item saves null
            // and logs no language parameter.
            val selectedLanguages: MutableList<FilterInfo.LanguageInfo> = mutableListOf()
            for (info in this@WaterFallFilterDialog.selectedLanguages) {
                if (info.key != "0") {
                    LanguageFilterManager.getInstance().saveLanguage(info)
                    selectedLanguages.add(info)
                } else {
                    LanguageFilterManager.getInstance().saveLanguage(null)
                }
            }
            // The listener is told at once, before the animation runs and the dialog closes.
            dismissListener?.onDismiss()
            val params = HashMap<String, String>()
            params["source"] = "waterfall"
            if (selectedLanguages.isNotEmpty()) {
                params["language"] = selectedLanguages.toString()
            }
            EventTracker.logEventWithMap("FILTER_SUBMIT", params)

            dismissWithAnimation()
        }
    }

    /**
     * Closes the dialog, animating only when an anchor is set; with both anchor values zero it
     * dismisses at once.
     */
    private fun dismissWithAnimation() {
        anchorPosition[0] = AppConstants.GlobalState.count
        anchorPosition[1] = AppConstants.GlobalState.total
        if (anchorPosition[0] == 0 && anchorPosition[1] == 0) {
            dismiss()
            return
        }

        val mPositionOrigin = IntArray(2)
        val contentLayout = bind.dialogBgLy
        contentLayout.getLocationOnScreen(mPositionOrigin)
        val srcPosition = Point(mPositionOrigin[0], mPositionOrigin[1])
        // The destination subtracts half the content size so the centre ends near the anchor,
        // shifted 24 dp right. The control point keeps the start x and reduces the start y by the
        // destination y. Example: from (100, 800) to (500, 200) the control point is (100, 600),
        // and halfway along, the curve gives (200, 550).
        val destPosition = Point(
            anchorPosition[0] + DensityUtils.dp(24f) - contentLayout.width / 2,
            anchorPosition[1] - contentLayout.height / 2
        )
        val controlPoint = Point(
            srcPosition.x,
            srcPosition.y - destPosition.y
        )
        val translationAnim =
            ValueAnimator.ofObject(
                PointEvaluator(controlPoint),
                srcPosition,
                destPosition
            )
        // The translation runs for 600 ms, and its end triggers dismissSafely. The 580 ms scale
        // below finishes first, so the content has shrunk to nothing before the dialog closes.
        translationAnim.setDuration(600).start()
        translationAnim.addUpdateListener {
            // Each frame writes the Bezier point into the view's x and y, which place it relative
            // to its parent.
            val point = it.animatedValue as Point
            contentLayout.x = point.x.toFloat()
            contentLayout.y = point.y.toFloat()
        }
        translationAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismissSafely()
            }
        })

        // Scale steps evenly from full size to zero on both axes; with the linear interpolator
        // each quarter step lasts 145 ms.
        val propertyValuesHolderX =
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.75f, 0.5f, 0.25f, 0.0f)
        val propertyValuesHolderY =
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.75f, 0.5f, 0.25f, 0.0f)
        val rotateAnimationAll = ObjectAnimator.ofPropertyValuesHolder(
            bind.dialogBgLy,
            propertyValuesHolderX,
            propertyValuesHolderY
        )
        rotateAnimationAll.interpolator = LinearInterpolator()
        rotateAnimationAll.setDuration(580).start()
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // The binding is stored before returning because showFilters and dismissWithAnimation read
        // it later; both assume createBinding has already run.
        bind = DialogSwipeAndWaterFilterBinding.inflate(inflater)
        return bind
    }

    /**
     * Selecting an item replaces the whole selection with it, so a tap leaves exactly one language
     * chosen; deselecting just removes the item. Either way, the adapter gets a fresh copy and
     * rebinds every row.
     */
    fun onLanguageToggled(selection: FilterInfo.LanguageInfo, isSelected: Boolean) {
        if (isSelected) {
            // Only one selected
            selectedLanguages.clear()
            selectedLanguages.add(selection)
        } else {
            selectedLanguages.remove(selection)
        }
        adapter?.updateSelection(selectedLanguages)
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The show event is logged before the fetch, so it is recorded even when the fetch later
        // fails.
        EventTracker.logEventWithParam("FILTER_SHOW", "source", "waterfall")
        // Fetch data

        RemoteConfigManager.getInstance()
            .getDiscoverLanguageFilters(object : FetchCallback<FilterInfo> {
                override fun onFetched(filterInfo: FilterInfo) {
                    // The fetch answers asynchronously; if the view is gone by then, the result is
                    // ignored rather than touching a stale binding.
                    if (getView() == null) {
                        return
                    }
                    showFilters(filterInfo)
                }

                override fun onError(reason: String) {
                    // A failed fetch closes the dialog without animation, since there is nothing
                    // to show.
                    dismissSafely()
                }
            })
    }

    /**
     * Grid adapter that renders commonList and marks the rows found in selectList. It never edits
     * the selection itself; it reports taps through SelectionListener.
     */
    class SwipeFilterAdapter : RecyclerView.Adapter<SwipeFilterHolder>() {
        interface SelectionListener {
            fun onSelectionChanged(selection: FilterInfo.LanguageInfo, isSelected: Boolean)
        }

        private var selectionListener: SelectionListener? = null
        private var commonList: MutableList<FilterInfo.LanguageInfo> = mutableListOf()
        private var selectList: MutableList<FilterInfo.LanguageInfo> = mutableListOf()

        /**
         * Both setters copy the given lists and redraw everything, so the caller keeps ownership
         * of its own lists.
         */
        fun setLists(
            commonList: MutableList<FilterInfo.LanguageInfo>,
            selectList: MutableList<FilterInfo.LanguageInfo>
        ) {
            this.commonList.clear()
            this.commonList.addAll(commonList)
            this.selectList.clear()
            this.selectList.addAll(selectList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return commonList.size
        }

        fun setSelectionListener(listener: SelectionListener) {
            this.selectionListener = listener
        }

        fun updateSelection(selectList: MutableList<FilterInfo.LanguageInfo>) {
            this.selectList.clear()
            this.selectList.addAll(selectList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeFilterHolder {
            val binding = ItemFilterLanguageSelectBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return SwipeFilterHolder(binding)
        }

        override fun onBindViewHolder(holder: SwipeFilterHolder, position: Int) {
            holder.bindItem(position)
        }

        private fun SwipeFilterHolder.bindItem(position: Int) {
            val info = commonList[position]
            // Selection is matched with contains, so it relies on LanguageInfo equality. The
            // global item matches because the same instance is placed in both lists.
            val isSelected = selectList.contains(info)
            if (isSelected) {
                binding.languageNameText?.background =
                    ResourceUtils.getDrawable(R.drawable.gender_selected)
                binding.languageIcon?.visibility = View.VISIBLE
            } else {
                binding.languageNameText?.background =
                    ResourceUtils.getDrawable(R.drawable.gender_normal)
                binding.languageIcon?.visibility = View.GONE
            }
            binding.languageNameText?.text = info.lang
            // Only unselected rows react, so tapping a selected row does nothing and the last
            // choice cannot be cleared by tap. The listener runs first and queues a full rebind
            // through updateSelection, and the tapped row is also recoloured right away.
            itemView.setOnClickListener {
                if (!isSelected) {
                    selectionListener?.onSelectionChanged(info, !isSelected)
                    if (!isSelected) {
                        binding.languageNameText?.background =
                            ResourceUtils.getDrawable(R.drawable.gender_selected)
                        binding.languageIcon?.visibility = View.VISIBLE
                    } else {
                        binding.languageNameText?.background =
                            ResourceUtils.getDrawable(R.drawable.gender_normal)
                        binding.languageIcon?.visibility = View.GONE
                    }
                }
            }
        }
    }

    class SwipeFilterHolder(val binding: ItemFilterLanguageSelectBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Quadratic Bezier between the start and end points with one fixed control point; fraction 0
     * gives the start and fraction 1 gives the end.
     */
    class PointEvaluator(private val controllerPoint: Point) :
        TypeEvaluator<Point> {
        override fun evaluate(
            fraction: Float,
            startValue: Point,
            endValue: Point
        ): Point {
            // p0 * (1 - t)^2 + p1 * 2t(1 - t) + p2 * t^2
            val tf = 1 - fraction
            val x = tf * tf * startValue.x + 2 * fraction * tf * controllerPoint.x + fraction *
                    fraction * endValue.x
            val y = tf * tf * startValue.y + 2 * fraction * tf * controllerPoint.y + fraction *
                    fraction * endValue.y
            // Coordinates are truncated toward zero, so the view moves in whole pixels.
            return Point(x.toInt(), y.toInt())
        }
    }
}
