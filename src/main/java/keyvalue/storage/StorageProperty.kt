/*
 * Lets a class declare a Kotlin property with `by`, so each read calls storage.get and each write
 * calls storage.put under one fixed key and class.
 */
package keyvalue.storage

import kotlin.reflect.KProperty

/**
 * Implements property delegation backed by a [KeyValueStorage].
 */
internal class StorageProperty <T>(
    private val storage: KeyValueStorage,
    private val key: String,
    private val clazz: Class<T>
) {
    /**
     * Nothing is cached here, so every read goes back to storage.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T =
        storage.get(key, clazz)

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
        storage.put(key, value, clazz)
}
