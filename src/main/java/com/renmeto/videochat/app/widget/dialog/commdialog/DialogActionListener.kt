/*
 * Callback for a dialog button tap, with its index, and for closing the dialog.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

interface DialogActionListener {
    fun onButtonClick(bean: BasicDeploymentBtnBean, position: Int)
    fun onClose()
}
