/*
 * Callbacks run when something is shown and when it is dismissed.
 */
package app.calldialog

interface VideoCallListener {
    fun onShow()

    fun onDismiss()
}
