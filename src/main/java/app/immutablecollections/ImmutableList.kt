/*
 * Read-only list interface whose default subList returns a view that reads the source list at an
 * offset instead of copying it.
 */
package app.immutablecollections

import kotlinx.collections.immutable.internal.ListImplementation

internal interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {
    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E>  =
        ImmutableListSubList(
            this,
            fromIndex,
            toIndex
        )
}
private class ImmutableListSubList<out E>(
    private val source: ImmutableList<E>,
    private val from: Int,
    private val to: Int,
) : AbstractList<E>(), ImmutableList<E> {
    private var _size: Int

    /**
     * Rejects a range outside 0..source.size or one with from greater than to. For example, from 2
     * and to 5 on ten elements gives a size of 3.
     */
    init {
        ListImplementation.checkRangeIndexes(from, to, source.size)
        _size = to - from
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        ListImplementation.checkRangeIndexes(fromIndex, toIndex, _size)
        // Nested views index straight into the original source list
        return ImmutableListSubList(
            source,
            from + fromIndex,
            from + toIndex,
        )
    }

    override val size: Int
        get() = _size

    /**
     * The index is checked against the view size. With the view from 2 to 5, get(0) reads
     * source[2].
     */
    override fun get(index: Int): E {
        ListImplementation.checkElementIndex(index, _size)
        return source[from + index]
    }
}
