/*
 * Builds AppRuntime objects from four providers for dependency injection. get resolves every
 * provider at call time and passes the values to newInstance, which constructs a fresh AppRuntime
 * on each call, so this factory itself caches nothing. create is a static alias for the
 * constructor.
 */
package app.di;

import android.content.Context;

import app.config.AppConfig;
import app.factory.Factory2;
import app.provider.Provider;
import app.repository.SettingsRepository;

public final class ContextServiceFactory implements Factory2<AppRuntime> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleConfig> localeConfigProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<SettingsRepository> repositoryProvider;

  public ContextServiceFactory(Provider<Context> contextProvider,
      Provider<LocaleConfig> localeConfigProvider, Provider<AppConfig> configProvider,
      Provider<SettingsRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.localeConfigProvider = localeConfigProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider,
      Provider<LocaleConfig> localeConfigProvider, Provider<AppConfig> configProvider,
      Provider<SettingsRepository> repositoryProvider) {
    return new ContextServiceFactory(contextProvider, localeConfigProvider, configProvider, repositoryProvider);
  }

  /**
   * Builds an AppRuntime from values already resolved, bypassing the providers, and passes the
   * arguments to the constructor in this same order.
   */
  public static AppRuntime newInstance(Context context, LocaleConfig localeConfig, AppConfig config,
      SettingsRepository repository) {
    return new AppRuntime(context, localeConfig, config, repository);
  }

  @Override
  public AppRuntime get() {
    return newInstance(contextProvider.get(), localeConfigProvider.get(), configProvider.get(), repositoryProvider.get());
  }
}
