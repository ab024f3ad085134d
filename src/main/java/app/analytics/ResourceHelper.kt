/*
 * Looks up colors, drawables, strings and screen sizes through the context held by
 * AppContextHolder, and converts dp to pixels using a context's display density. The App variants
 * run those conversions on the CCApplication instance. String lookups catch any exception, report
 * it to Crashlytics and return an empty string instead of throwing.
 */
package app.analytics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.renmeto.videochat.app.CCApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import appcontext.AppContextHolder

object ResourceHelper {

    /**
     * 通用方法
     */
    @JvmStatic
    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(AppContextHolder.getContext(), colorRes)
    }

    @JvmStatic
    fun Context.dpToPx(dp: Float): Int {
        // The product is truncated, not rounded: 10.5 dp at density 2.75 gives 28.875, which
        // becomes 28.
        return (dp * resources.displayMetrics.density).toInt()
    }

    @JvmStatic
    fun Context.intToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * dp 转 px
     */
    @JvmStatic
    fun dpToPxApp(dp: Float): Int {
        return CCApplication.getInstance().dpToPx(dp)
    }

    @JvmStatic
    fun intToPxApp(dp: Int): Int {
        return CCApplication.getInstance().intToPx(dp)
    }

    /**
     * 通用方法：获取 Drawable
     */
    @JvmStatic
    fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(AppContextHolder.getContext(), drawableRes)
    }

    @JvmStatic
    fun getScreenHeight(): Int = AppContextHolder.getContext().resources.displayMetrics.heightPixels
    @JvmStatic
    fun getScreenWidth(): Int = AppContextHolder.getContext().resources.displayMetrics.widthPixels
    @JvmStatic
    fun getString(@StringRes stringRes: Int): String {
        return try {
            // An empty result can mean either a failed lookup or a resource that is itself empty.
            AppContextHolder.getContext().getString(stringRes)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
    }

    @JvmStatic
    fun getFormattedString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
        return try {
            // formatArgs is spread into the varargs call, so a formatting exception, such as one
            // for a missing argument, also ends in the catch below.
            AppContextHolder.getContext().getString(stringRes, *formatArgs)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
    }
}
