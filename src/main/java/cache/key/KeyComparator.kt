/*
 * Custom equality and hashing rules, marked stable for Compose, for use by key wrappers.
 */
package cache.key

import androidx.compose.runtime.Stable

@Stable
interface KeyComparator {
    fun equals(first: Any?, second: Any?): Boolean

    fun hashCode(value: Any?): Int
}
