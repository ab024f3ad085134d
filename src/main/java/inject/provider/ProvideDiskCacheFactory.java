/*
 * Builds a KeyValueStorage by passing a context, storage type and name, each taken fresh from its
 * provider, to the module's provideDiskCache. get does this on every call and keeps no instance,
 * so any reuse of the storage is up to the module or the caller. The static provideDiskCache makes
 * the same call with ready values and rejects a null result through Preconditions.checkNotNull.
 */
package inject.provider;

import android.content.Context;

import di.Factory2;
import di.Preconditions;
import injection.Provider;
import keyvalue.storage.KeyValueStorage;
import keyvalue.storage.StorageType;

public final class ProvideDiskCacheFactory implements Factory2<KeyValueStorage> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageType> storageTypeProvider;

  private final Provider<String> nameProvider;

  public ProvideDiskCacheFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StorageType> storageTypeProvider,
      Provider<String> diskCacheNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageTypeProvider = storageTypeProvider;
    // The constructor's diskCacheNameProvider is the provider stored here as nameProvider.
    this.nameProvider = diskCacheNameProvider;
  }

  public static ProvideDiskCacheFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<StorageType> storageTypeProvider,
      Provider<String> diskCacheNameProvider) {
    return new ProvideDiskCacheFactory(
        module, contextProvider, storageTypeProvider, diskCacheNameProvider);
  }

  public static KeyValueStorage provideDiskCache(
      AppModule instance,
      Context context,
      StorageType storageType,
      String diskCacheName) {
    // A null from the module fails here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideDiskCache(context, storageType, diskCacheName));
  }

  @Override
  public KeyValueStorage get() {
    return provideDiskCache(
        module, contextProvider.get(), storageTypeProvider.get(), nameProvider.get());
  }
}
