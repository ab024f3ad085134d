/*
 * Builds ChatManager instances for provider-based injection: get pulls one value from each of the
 * three providers and passes them, in repository, scope, service order, to the ChatManager
 * constructor.
 */
package di.factory;

import app.chat.ChatService;

import binding.Factory2;

import data.ChatRepository;

import provider.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ServiceFactory implements Factory2<ChatManager> {
  private final Provider<ChatRepository> primaryProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<ChatService> settingsProvider;

  public ServiceFactory(Provider<ChatRepository> primaryProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<ChatService> settingsProvider) {
    this.primaryProvider = primaryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChatManager get() {
    // Each call asks every provider again and constructs a new ChatManager, so whether
    // dependencies are shared depends only on the providers.
    return newInstance(primaryProvider.get(), dispatcherProvider.get(), settingsProvider.get());
  }

  public static ServiceFactory create(Provider<ChatRepository> primaryProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<ChatService> settingsProvider) {
    return new ServiceFactory(primaryProvider, dispatcherProvider, settingsProvider);
  }

  /**
   * Static path that skips the providers, for callers already holding the three dependencies.
   */
  public static ChatManager newInstance(ChatRepository primary, CoroutineScope dispatcher, ChatService settings) {
    return new ChatManager(primary, dispatcher, settings);
  }
}
