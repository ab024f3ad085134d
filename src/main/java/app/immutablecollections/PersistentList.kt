/*
 * Read-only list whose addAll returns a PersistentList and whose mutable builder produces one
 * through build.
 */
package app.immutablecollections

internal interface PersistentList<out E> : ImmutableList<E>, ImmutableCollection<E> {


    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>


    interface Builder<E> : MutableList<E> {

        fun build(): PersistentList<E>
    }

    fun builder(): Builder<@UnsafeVariance E>
}
