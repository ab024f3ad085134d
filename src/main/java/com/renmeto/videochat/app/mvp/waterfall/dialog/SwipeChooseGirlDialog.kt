/*
 * Shows a tips dialog with fixed texts asking whether to keep or dislike, and reports the choice
 * through OnChooseListener. createBinding creates the binding, and onViewCreated then sets the
 * texts and click handlers. Each of the three buttons runs the same exit: it either dismisses at
 * once, or it flies and shrinks the content toward an anchor read from AppConstants.GlobalState
 * before dismissing. Position comes from a ValueAnimator driven by BezierEvaluator, and a separate
 * ObjectAnimator handles scale, with both started together.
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
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.AppConstants
import com.renmeto.videochat.app.util.ActivityNavigator
import com.renmeto.videochat.app.util.DensityUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogCommonTipsBinding
import app.analytics.setDebouncedClickListener
import app.analytics.setVisibleOrGone

class SwipeChooseGirlDialog : BaseDialog() {

    /**
     * Assigned only in createBinding, so any member that reads it before then throws.
     */
    private lateinit var bind: DialogCommonTipsBinding

    fun setListener(listener: OnChooseListener) {
        this.listener = listener
    }

    private var listener: OnChooseListener? = null

    /**
     * Returns early when the host activity is invalid. onViewCreated overwrites the title, so a
     * call only takes effect after the view exists, and before createBinding bind is unset.
     */
    fun setTitle(title: String) {
        if (ActivityNavigator.isActivityInvalid(activity)) {
            return
        }
        bind.tvTipsTitle?.text = title
    }

    interface OnChooseListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        bind = DialogCommonTipsBinding.inflate(inflater)
        return bind
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvTipsTitle.setVisibleOrGone(true)
        bind.tvTipsConfirm.setVisibleOrGone(true)
        bind.tvTipsCancel.setVisibleOrGone(true)
        bind.tvTipsConfirm.text = getString(R.string.keep)
        bind.tvTipsCancel.text = getString(R.string.do_dislike)
        bind.tvTipsTitle.text = getString(R.string.do_dislike_tip)
        bind.tvTipsCancel.setBackgroundResource(R.drawable.shape_bg_btn_live_on)

        // The button showing the do_dislike text reports onConfirm, and the one showing keep
        // reports onCancel. The listener is told before the exit animation begins, and with no
        // listener only the dismissal runs.
        bind.tvTipsCancel.setDebouncedClickListener {
            listener?.onConfirm()
            dismissCurrentDialog()
        }
        bind.tvTipsConfirm.setDebouncedClickListener {
            listener?.onCancel()
            dismissCurrentDialog()
        }
        bind.ivTipsDismiss.setDebouncedClickListener {
            dismissCurrentDialog()
        }
    }

    /**
     * Refilled from GlobalState on every exit call rather than kept between calls.
     */
    private var location: IntArray = intArrayOf(0, 0)

    // Moves the content along a curve towards the anchor position while shrinking it,
    // then dismisses; without an anchor position the dialog is dismissed at once.
    private fun dismissCurrentDialog() {
        val tempLocation = intArrayOf(0, 0)
        location[0] = AppConstants.GlobalState.count
        location[1] = AppConstants.GlobalState.total
        if (location[0] == 0 && location[1] == 0) {
            dismiss()
            return
        }
        val content = bind.llContent
        content.getLocationOnScreen(tempLocation)
        val startPoint = Point(tempLocation[0], tempLocation[1])
        // Places the content's centre 24dp right of the anchor x and on the anchor y. Example:
        // anchor (300, 1500), 24dp = 72px and content 600×400 give end (72, 1300).
        val endPoint =
            Point(
                location[0] + DensityUtils.dp2px(24f) - content.width / 2,
                location[1] - content.height / 2
            )
        // The control point sits above the start by the end's y, so the path rises before it
        // falls. Start (60, 500) and end (72, 1300) give control (60, -800), and at t = 0.5 y is
        // 0.25·500 + 0.5·(-800) + 0.25·1300 = 50.
        val controlPoint = Point(startPoint.x, startPoint.y - endPoint.y)
        val valueAnimator = ValueAnimator.ofObject(BezierEvaluator(controlPoint), startPoint, endPoint)
        val duration = 600L
        valueAnimator.duration = duration
        valueAnimator.start()
        valueAnimator.addUpdateListener {
            updatePosition(content, it)
        }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Dismissal happens only when the move animator ends, so it waits the full 600ms.
                dismissSafely()
            }
        })

        // Evenly spaced keyframes with a linear interpolator make the scale fall steadily from 1
        // to 0 about the view's pivot.
        val scaleXH = PropertyValuesHolder.ofFloat(
            View.SCALE_X, 1f, 0.75f, 0.5f, 0.25f, 0f
        )
        val scaleYH = PropertyValuesHolder.ofFloat(
            View.SCALE_Y, 1f, 0.75f, 0.5f, 0.25f, 0f
        )

        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            bind.llContent, scaleXH, scaleYH
        )
        scaleAnimator.interpolator = LinearInterpolator()
        // Runs 20ms shorter so the content has fully vanished before the move ends and
        // dismissSafely runs.
        scaleAnimator.setDuration(duration - 20).start()
    }

    private fun updatePosition(content: LinearLayout, it: ValueAnimator) {
        val curPoint =
            it.animatedValue as Point
        // Each evaluated point is applied as the view's x and y within its parent.
        content.x = curPoint.x.toFloat()
        content.y = curPoint.y.toFloat()
    }

    // Curve weights: (1-t)^2 for the start, 2t(1-t) for the control point, t^2 for the end.
    class BezierEvaluator(controlPoint: Point) : TypeEvaluator<Point> {
        private val mControlPoint: Point = controlPoint

        override fun evaluate(t: Float, startValue: Point, endValue: Point): Point {
            // At t = 0.5 the weights are 0.25, 0.5 and 0.25. At t = 0 the result is the start point and at t = 1
            // the end point.
            val x =
                (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * mControlPoint.x + t * t * endValue.x
            val y =
                (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * mControlPoint.y + t * t * endValue.y
            // toInt truncates toward zero, so 72.9 becomes 72 and -0.6 becomes 0.
            return Point(x.toInt(), y.toInt())
        }
    }

}
