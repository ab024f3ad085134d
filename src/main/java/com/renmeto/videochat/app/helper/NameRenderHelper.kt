package com.renmeto.videochat.app.helper

import android.widget.TextView

/**
 * Decides whether a profile's name goes into its name views: a missing or blank name leaves the
 * views as the layout has them.
 */
object NameRenderHelper {
    @JvmStatic
    fun canShowName(view: TextView, name: String?, uid: Long?): Boolean = !name.isNullOrBlank()
}
