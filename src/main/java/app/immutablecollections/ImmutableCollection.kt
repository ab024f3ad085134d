package app.immutablecollections

/**
 * Marker for read-only collections; it adds no members to Collection.
 */
internal interface ImmutableCollection<out E> : Collection<E>
