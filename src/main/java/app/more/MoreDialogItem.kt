/*
 * Menu entry with a title, an integer type and a dot flag that defaults to false.
 */
package app.more

data class MoreDialogItem(val title: String, val type: Int, val isShowDot: Boolean = false)
