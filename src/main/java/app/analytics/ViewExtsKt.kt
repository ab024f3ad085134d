/*
 * Extension helpers for Android views and screens: a one-second countdown run as a flow inside a
 * caller-supplied coroutine scope, visibility toggles, a text length limiter, inline drawable
 * replacement and click debouncing. Click debouncing works in two steps: a public setter picks the
 * handler block and installs a listener, and that listener keeps the last handled click time in
 * the view's R.id.click_tag tag. Any listener built this way on the same view therefore shares one
 * timestamp.
 */
@file:JvmName("ViewExtsKt")

package app.analytics

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.renmeto.videochat.R
import com.renmeto.videochat.app.util.SpanUtils
import com.renmeto.videochat.app.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.jetbrains.anko.dip

/**
 * The receiver is not used, so the countdown job lives only as long as the given scope or until
 * the returned Job is cancelled.
 */
fun AppCompatActivity.countdownWrapActivity(
    scope: CoroutineScope,
    durationMillis: Long,
    onStart: (CoroutineScope.() -> Unit)?,
    onTick: ((Long) -> Unit)?,
    onFinish: (() -> Unit)?
): Job = countdownWrap(scope, durationMillis, onStart, onTick, onFinish)

fun Fragment.countdownWrapFragment(
    scope: CoroutineScope,
    durationMillis: Long,
    onStart: (CoroutineScope.() -> Unit)?,
    onTick: ((Long) -> Unit)?,
    onFinish: (() -> Unit)?
): Job = countdownWrap(scope, durationMillis, onStart, onTick, onFinish)

/**
 * Counts down from [durationMillis] to zero in one-second steps, reporting each remaining value to [onTick].
 */
private fun countdownWrap(
    scope: CoroutineScope,
    durationMillis: Long,
    onStart: (CoroutineScope.() -> Unit)?,
    onTick: ((Long) -> Unit)?,
    onFinish: (() -> Unit)?
): Job {

    // onFinish runs only while the job is still active, so cancelling the job skips it. The catch
    // step swallows failures thrown upstream of it, but an exception thrown from onTick propagates
    // out of collect.
    return scope.launch {
        flow {
            // Worked example: 3500 gives ticks 3500, 2500, 1500 and 500, so a duration that is not
            // a multiple of 1000 never emits 0. A negative duration gives an empty range, so no
            // ticks are emitted and onFinish still runs.
            for (tick in durationMillis downTo 0 step 1000L) {
                // The delay comes before each emit, so the first tick arrives one second after
                // start rather than at once.
                delay(1000L)
                emit(tick)
            }
        }
            .onStart { onStart?.invoke(this@launch) }
            .onCompletion { if (currentCoroutineContext().isActive) onFinish?.invoke() }
            .catch { }
            .collect { onTick?.invoke(it) }
    }
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}
fun EditText.limitTextLength(
    maxLength: Int,
    toastText: String?
) {
    // Truncates the text to maxLength and optionally shows a toast when it is exceeded
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (!TextUtils.isEmpty(editable.toString())) {
                text?.let {
                    try {
                        if (it.length > maxLength) {
                            toastText?.let { toast ->
                                ToastUtils.showFormattedLong(toast)
                            }
                            // Calling setText here fires this watcher again, but the new length
                            // equals maxLength, so the second pass changes nothing.
                            setText(it.subSequence(0, maxLength))
                            // This moves the caret to the end of the shortened text.
                            setSelection(text.length)
                        }
                    } catch (ex: NumberFormatException) {
                        Log.e("TextViewKtx", "limitAndToast: ", ex)
                        setText("")
                    }
                }
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * Sets a click listener that ignores clicks arriving within [durationMillis] of the last handled one.
 * Callers name the click handler block, callback, event or onClick.
 */
@JvmOverloads
fun View.setDebouncedClickListener(
    durationMillis: Long = 600L,
    callback: ((View) -> Unit)? = null,
    event: ((View) -> Unit)? = null,
    onClick: ((View) -> Unit)? = null,
    block: (View) -> Unit = { view -> (callback ?: event ?: onClick)?.invoke(view) }
) {
    // By default the block calls the first non-null of callback, event and onClick. If all three
    // are null, clicks still update the timestamp but do nothing else.
    setOnClickListener(
        createDebouncedClickListener(durationMillis, block)
    )
}
fun TextView.setDrawableText(@DrawableRes resId: Int, sizeDp: Int, target: String = "[coinpic]") {

    // The same dip size is used for width and height, so the drawable is drawn square.
    SpanUtils.replaceTextWithResDrawable(this, target, resId, context.dip(sizeDp), context.dip(sizeDp))

}
fun View?.setVisibleOrGone(visible: Boolean) {

    // A null receiver is a no-op, which lets callers pass views that may not exist.
    if (this == null) return

    this.visibility = if (visible) View.VISIBLE else View.GONE

}
/**
 * Without this name, the JVM signature would clash with the extension above, because both compile
 * to a static method taking a View and a boolean.
 */
@JvmName("setViewVisibleOrGone")
fun setVisibleOrGone(view: View?, visible: Boolean) = view.setVisibleOrGone(visible)
fun setAllVisibility(visible: Boolean, vararg views: View?) {
    // Null entries are skipped, and the rest are set to VISIBLE or GONE.
    for (view: View? in views) {
        if (view != null) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
fun View.setVisibleOrInvisible(visible: Boolean) {

    // INVISIBLE keeps the view's layout space, unlike GONE.
    this.visibility = if (visible)  View.VISIBLE else View.INVISIBLE

}
fun createDebouncedClickListener(
    durationMillis: Long,
    block: (View) -> Unit
): View.OnClickListener {
    return View.OnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // The time of the last handled click is kept in the view's tag
        val lastTime = view.getTag(R.id.click_tag) as? Long ?: 0L
        // Worked example with 600 ms: a click handled at 1000 makes a click at 1500 ignored, and
        // it does not move the timestamp. A click at 1601 is handled. The very first click reads 0
        // and always passes.
        if (currentTime - lastTime > durationMillis) {
            view.setTag(R.id.click_tag, currentTime)
            block(view)
        }
    }
}
