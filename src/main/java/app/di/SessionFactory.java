/*
 * Creates Session objects for dependency injection from a ChatService, a coroutine dispatcher, an
 * AppRuntime and a ChatRepository. get pulls each dependency from its provider on every call and
 * builds a new Session via newInstance. Nothing is shared between sessions unless the providers
 * themselves return shared instances.
 */
package app.di;

import app.chat.ChatService;
import app.factory.Factory2;
import app.provider.Provider;
import app.repository.ChatRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SessionFactory implements Factory2<Session> {
  /**
   * Despite its name, this provider supplies the ChatService that is passed first to Session.
   */
  private final Provider<ChatService> runtimeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AppRuntime> appProvider;

  private final Provider<ChatRepository> repositoryProvider;

  public SessionFactory(Provider<ChatService> runtimeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppRuntime> appProvider,
      Provider<ChatRepository> repositoryProvider) {
    this.runtimeProvider = runtimeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SessionFactory create(Provider<ChatService> runtimeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<AppRuntime> appProvider,
      Provider<ChatRepository> repositoryProvider) {
    return new SessionFactory(runtimeProvider, dispatcherProvider, appProvider, repositoryProvider);
  }

  public static Session newInstance(ChatService chatService, CoroutineDispatcher dispatcher, AppRuntime
      appRuntime, ChatRepository repository) {
    return new Session(chatService, dispatcher, appRuntime, repository);
  }

  @Override
  public Session get() {
    return newInstance(runtimeProvider.get(), dispatcherProvider.get(), appProvider.get(), repositoryProvider.get());
  }
}
