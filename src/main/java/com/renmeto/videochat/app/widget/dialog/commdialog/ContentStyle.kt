/*
 * Contract for dialog body styles: show() fills the views and hide() stops running work.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

interface ContentStyle {
    fun show()
    fun hide()
}
