package avatar.image

import android.net.Uri
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.renmeto.videochat.R

/**
 * Defaults are no URI, animation on, size R.dimen.avatar_image_size, no background color and no mask.
 */
internal data class AvatarImageState(
    val uri: Uri? = null,
    val shouldAnimate: Boolean = true,
    @DimenRes val avatarSize: Int = R.dimen.avatar_image_size,
    @ColorInt val backgroundColor: Int? = null,
    val mask: AvatarMask = AvatarMask.NONE
) {
    /**
     * Starts from the defaults. Each setter replaces the held state with a copy, so build()
     * reflects the last value set for each field.
     */
    class StateBuilder {
        private var state = AvatarImageState()

        /**
         * Sets the size of the avatar image.
         *
         * @param avatarSize the size of the avatar.
         */
        fun setAvatarSize(@DimenRes avatarSize: Int?): StateBuilder {
            // Passing null restores the default size instead of keeping the previous one.
            state = state.copy(avatarSize = avatarSize ?: R.dimen.avatar_image_size)
            return this
        }

        /**
         * Sets the background color of the avatar view.
         *
         * @param backgroundColor the background color of the avatar view.
         */
        fun setBackgroundColor(@ColorInt backgroundColor: Int): StateBuilder {
            state = state.copy(backgroundColor = backgroundColor)
            return this
        }

        /**
         * Sets the mask to the avatar image.
         *
         * @param mask the [AvatarMask] to be applied to the rendered image.
         */
        fun setMask(mask: AvatarMask): StateBuilder {
            state = state.copy(mask = mask)
            return this
        }

        /**
         * Sets whether or not the image should be animated when loaded.
         *
         * @param shouldAnimate boolean that defines whether if the image should be animated or not.
         */
        fun setShouldAnimate(shouldAnimate: Boolean): StateBuilder {
            state = state.copy(shouldAnimate = shouldAnimate)
            return this
        }

        /**
         * Sets the URI of the image to be displayed.
         *
         * @param uri URI of the image to be loaded.
         */
        fun setUri(uri: String?): StateBuilder {
            // A null string clears the URI. Any other value is passed to Uri.parse unchecked.
            state = state.copy(uri = uri?.let { Uri.parse(it) })
            return this
        }

        fun build(): AvatarImageState {
            return state
        }
    }
}
