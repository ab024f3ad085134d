/*
 * Helpers that create empty persistent lists and maps and convert other iterables and maps into
 * them. Each converter returns its receiver as it is when it already has the target type, builds
 * it when it is a builder, and otherwise copies the elements into an empty instance.
 */
package app.immutablecollections

import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap

internal fun <E> persistentListOf(): PersistentList<E> {
    return kotlinx.collections.immutable.persistentListOf()
}


internal fun <K, V> persistentMapOf(
): PersistentMap<K, V> {
    return PersistentHashMap.emptyOf()
}

internal fun <E> PersistentList<E>.addAllPersistent(
    elements: Iterable<E>
): PersistentList<E> {
    // addAll takes only a Collection, so any other Iterable is added through a builder.
    return if (elements is Collection<E>) {
        addAll(elements)
    } else {
        builder().apply { addAll(elements) }.build()
    }
}


internal fun <T> Iterable<T>.asImmutableList(): ImmutableList<T> {
    if (this is ImmutableList<T>) {
        return this
    }

    return toPersistentList()
}


internal fun <K, V> Map<K, V>.toPersistentMap(): ImmutableMap<K, V> {
    if (this is ImmutableMap<K, V>) {
        return this
    }

    return (this as? PersistentMap.Builder<K, V>)?.build() ?: persistentMapOf<K, V>().putAll(this)
}


internal fun <T> Iterable<T>.toPersistentList(): PersistentList<T> {
    if (this is PersistentList<T>) {
        return this
    }

    return ((this as? PersistentList.Builder<T>)?.build()
        ?: persistentListOf<T>().addAllPersistent(this))
}
