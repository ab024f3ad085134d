package keyvalue.storage

/**
 * Defines a string serializer for custom types.
 */
internal interface ValueSerializer {
    /**
     * clazz is passed explicitly because T is erased at runtime.
     */
    fun <T> encode(value: T, clazz: Class<T>): String
    fun <T> decode(value: String, clazz: Class<T>): T
}
