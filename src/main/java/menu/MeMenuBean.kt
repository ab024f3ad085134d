/*
 * Immutable data for one menu entry: a type, two titles, two drawable resources and an unread flag
 * that defaults to false.
 */
package menu

import androidx.annotation.DrawableRes

data class MeMenuBean(
    val type: String,
    val title: String,
    val title2: String,
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val itemIconRes: Int,
    val hasUnread:Boolean = false
) {
    companion object
}
