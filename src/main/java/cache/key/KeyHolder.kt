/*
 * Pairs a value with an ImageLoader as one key. The value is compared through the given
 * comparator, and the loader through its own equals.
 */
package cache.key

import androidx.compose.runtime.Stable
import coil.ImageLoader

@Stable
class KeyHolder(
    val value: Any?,
    private val comparator: KeyComparator,
    val key: ImageLoader
) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is KeyHolder
                && comparator.equals(value, other.value)
                && key == other.key)
    }

    /**
     * A value hash of 2 and a loader hash of 5 give 31*2+5=67.
     */
    override fun hashCode() = 31 * comparator.hashCode(value) + key.hashCode()
}
