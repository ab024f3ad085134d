/*
 * Read-only map whose putAll returns a PersistentMap and whose mutable builder produces one
 * through build.
 */
package app.immutablecollections

internal interface PersistentMap<K, out V> : ImmutableMap<K, V> {

    fun putAll(
        m: Map<out K, @UnsafeVariance V>,
    ): PersistentMap<K, V>


    interface Builder<K, V> : MutableMap<K, V> {

        fun build(): PersistentMap<K, V>
    }

    fun builder(): Builder<K, @UnsafeVariance V>
}
