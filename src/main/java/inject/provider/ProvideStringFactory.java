/*
 * Produces a String by passing the ApiManager from its provider to the module's provideString on
 * every get, with no caching.
 */
package inject.provider;

import api.ApiManager;
import di.Factory2;
import injection.Provider;

public final class ProvideStringFactory implements Factory2<String> {
  private final AppModule module;

  private final Provider<ApiManager> apiManagerProvider;

  public ProvideStringFactory(AppModule module, Provider<ApiManager> apiManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static ProvideStringFactory create(
      AppModule module, Provider<ApiManager> apiManagerProvider) {
    return new ProvideStringFactory(module, apiManagerProvider);
  }

  public static String provideString(AppModule instance, ApiManager apiManager) {
    // The result is not checked, so a null from the module is returned as is.
    return instance.provideString(apiManager);
  }

  @Override
  public String get() {
    return provideString(module, apiManagerProvider.get());
  }
}
