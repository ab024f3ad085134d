package keyvalue.storage

/**
 * Defines the interface for our key value store implementation.
 */
internal interface KeyValueStorage {
    /**
     * clazz travels with each call because T is erased at runtime.
     */
    fun <T> put(key: String, value: T, clazz: Class<T>)

    fun <T> get(key: String, clazz: Class<T>): T
    fun clear()
    fun remove(key: String)
}
