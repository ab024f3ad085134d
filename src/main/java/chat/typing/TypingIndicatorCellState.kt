/*
 * Holds optional background and dot color ints, both null by default.
 */
package chat.typing

import androidx.annotation.ColorInt

data class TypingIndicatorCellState(
        @ColorInt val backgroundColor: Int? = null,
        @ColorInt val dotColor: Int? = null
)
