/*
 * Read-only map marker; it adds no members to Map.
 */
package app.immutablecollections

internal interface ImmutableMap<K, out V> : Map<K, V>
