package keyvalue.storage

import android.content.Context
import java.io.File
import keyvalue.backend.FileOperations
import keyvalue.backend.SerializedKeyValueStorage
import keyvalue.backend.SharedPreferencesKeyValueStorage

/**
 * Internal factory to construct a key value store that can be backed by shared preferences
 * or defined serializer. Key value storage is used to store a small amount of key value pairs.
 */
internal object StorageFactory {
    /**
     * Creates the storage based on the specified type, namespace and optional suffix.
     *
     * @param namespace the namespace for the storage
     * @param context the Android context to construct shared preference instance.
     * @param type the storage type.
     * @param suffix optional suffix appended to the namespace for serializer backed storage.
     */
    fun create(namespace: String, context: Context, type: StorageType, suffix: String?): KeyValueStorage {
        // Only serializer storage uses the suffix. It gets two cache files, one named by the bare
        // namespace and one by the suffixed name. For namespace "a" and suffix "b" these are "a"
        // and "a.b". Shared preferences ignores the suffix.
        return when (type) {
            is StorageType.SharedPreferencesType -> SharedPreferencesKeyValueStorage(namespace, context)
            is StorageType.SerializerType -> SerializedKeyValueStorage(
                namespace + if (suffix == null) "" else ".$suffix",
                getCacheFile(namespace, context),
                getCacheFile(namespace + if (suffix == null) "" else ".$suffix", context),
                type.serializer,
                FileOperations()
            )
        }
    }

    /**
     * Files sit directly in the app cache directory, which Android may clear.
     */
    fun getCacheFile(namespace: String, context: Context) =
        File("${context.cacheDir.path}/$namespace")
}
