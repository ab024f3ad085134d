/*
 * Pairs three dialog kinds with fixed integer codes.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

enum class DialogType(val type:Int) {
    BANNER_DIALOG(1),
    ICON_DIALOG(2),
    WEV_DIALOG(3)
}
