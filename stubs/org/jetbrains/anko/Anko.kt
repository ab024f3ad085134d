// Stand-in for Anko commons (jcenter-only, not served): dip() and runOnUiThread {} on a Context.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Runs [f] at once on the main thread, else posts it to the main looper. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f()
    } else {
        Handler(Looper.getMainLooper()).post { f() }
    }
}
