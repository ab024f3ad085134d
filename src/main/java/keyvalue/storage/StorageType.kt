package keyvalue.storage

/**
 * Defines storage types, valid types:
 *          - [SharedPreferencesType]: Shared preferences as underlying storage.
 *          - [SerializerType]: Customized serializer.
 */
internal sealed class StorageType {
    object SharedPreferencesType : StorageType()

    /**
     * The serializer turns each stored value into a string and back.
     */
    class SerializerType(val serializer: ValueSerializer) : StorageType()
}
