package config

import android.graphics.Color

/**
 * Settings of the full-screen image viewer: its background colour, pull-down-to-close (on, mode 0:
 * the photo follows the finger) with the share of the view's height a pull must pass to close it,
 * and the multiple of the system touch slop a pull must pass to start.
 */
object ApiManager {
    fun backgroundColor(): Int = Color.BLACK

    fun dismissRatio(): Float = 0.25f

    fun touchSlopScale(): Float = 1f

    fun isDragEnabled(): Boolean = true

    fun dragMode(): Int = 0
}
