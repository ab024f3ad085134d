/*
 * Captures device manufacturer, model and OS release from android.os.Build, using empty strings
 * wherever a field is null.
 */
package app.access

import android.os.Build

internal data class AndroidBuild(
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceOperatingSystemVersion: String
) {
    companion object {
        fun create() = AndroidBuild(
            deviceManufacturer = Build.MANUFACTURER ?: "",
            deviceModel = Build.MODEL ?: "",
            deviceOperatingSystemVersion = Build.VERSION.RELEASE ?: ""
        )
    }
}
