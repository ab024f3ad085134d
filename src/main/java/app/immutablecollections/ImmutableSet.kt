/*
 * Read-only set marker that combines Set with ImmutableCollection.
 */
package app.immutablecollections

internal interface ImmutableSet<out E> : Set<E>, ImmutableCollection<E>
