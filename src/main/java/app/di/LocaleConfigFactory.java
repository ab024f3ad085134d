/*
 * Produces LocaleConfig objects from a context, a locale and a boolean flag, each supplied by a
 * provider. Each get call reads all three providers and builds a new LocaleConfig through
 * newInstance, and create and the constructor are equivalent.
 */
package app.di;

import android.content.Context;

import app.factory.Factory2;
import app.provider.Provider;

import java.util.Locale;

public final class LocaleConfigFactory implements Factory2<LocaleConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<Locale> localeProvider;

  private final Provider<Boolean> flagProvider;

  public LocaleConfigFactory(Provider<Context> contextProvider, Provider<Locale> localeProvider,
      Provider<Boolean> flagProvider) {
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
    this.flagProvider = flagProvider;
  }

  public static LocaleConfigFactory create(Provider<Context> contextProvider,
      Provider<Locale> localeProvider, Provider<Boolean> flagProvider) {
    return new LocaleConfigFactory(contextProvider, localeProvider, flagProvider);
  }

  public static LocaleConfig newInstance(Context context, Locale locale, boolean flag) {
    return new LocaleConfig(context, locale, flag);
  }

  @Override
  public LocaleConfig get() {
    // flagProvider yields a Boolean that is unboxed into newInstance's primitive parameter, so a
    // null from that provider throws NullPointerException.
    return newInstance(contextProvider.get(), localeProvider.get(), flagProvider.get());
  }
}
