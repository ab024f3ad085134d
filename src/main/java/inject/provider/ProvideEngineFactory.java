/*
 * Produces a StorageType by handing the EngineConfig from its provider to the module's
 * provideEngine on each get. The static method makes the same call for callers that already hold
 * the config.
 */
package inject.provider;

import config.EngineConfig;
import di.Factory2;
import di.Preconditions;
import injection.Provider;
import keyvalue.storage.StorageType;

public final class ProvideEngineFactory implements Factory2<StorageType> {
  private final AppModule module;

  private final Provider<EngineConfig> configProvider;

  public ProvideEngineFactory(
      AppModule module, Provider<EngineConfig> engineConfigProvider) {
    this.module = module;
    this.configProvider = engineConfigProvider;
  }

  public static ProvideEngineFactory create(
      AppModule module, Provider<EngineConfig> engineConfigProvider) {
    return new ProvideEngineFactory(module, engineConfigProvider);
  }

  public static StorageType provideEngine(AppModule instance, EngineConfig config) {
    // A null StorageType from the module fails here at once.
    return Preconditions.checkNotNull(instance.provideEngine(config));
  }

  @Override
  public StorageType get() {
    return provideEngine(module, configProvider.get());
  }
}
