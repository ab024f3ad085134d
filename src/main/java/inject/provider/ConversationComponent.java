/*
 * Builds a Dagger object graph for the messaging screens. A factory null-checks twelve host values
 * and passes them, with six new module objects, to one component. The component's initialize
 * method chains providers: context, storage, token, OkHttp client, converter factory, then
 * Retrofit, plus a conversation store and an article repository. It wraps the long-lived ones in
 * DoubleCheck so each is built once per component. Screen methods return small factories that take
 * an activity, or an owner with a Bundle, and build a per-screen injector that writes view model
 * factories, dispatchers and shared values into the activity or fragment.
 */
package inject.provider;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistryOwner;

import bj.r_2;
import bj.t_2;
import bj.v_2;
import bj.w_2;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.time.LocalDateTime;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModelFactory;
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionViewModelFactory;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment;
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerViewModelFactory;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenViewModelFactory;
import zendesk.messaging.android.internal.validation.ConversationFieldService;

/**
 * Wires the dependencies of the messaging screens and injects them into their activities and fragments.
 */
public final class ConversationComponent {

    /**
     * Returns a new ComponentFactory on every call. Nothing is cached, so each factory, and each
     * component it builds, holds its own providers.
     */
    public static sj.c_2.a_2 createFactory() {
        return new ComponentFactory();
    }

    /**
     * Turns the twelve host values into a ConversationComponentImpl and puts six freshly
     * constructed module objects ahead of them in the argument list.
     */
    private static final class ComponentFactory implements sj.c_2.a_2 {
        @Override
        public sj.c_2 a(
                Context applicationContext,
                sg.d settings,
                String sdkVersion,
                oh.c_2 userSource,
                sh.b_2 chatService,
                Function2<? super tg.a_2, ? super Continuation<? super Unit>, ?> sendMessageAction,
                CoroutineScope scope,
                oh.e_2 mainDispatcher,
                oh.e_2 ioDispatcher,
                gi.a_2 analyticsTracker,
                Function0<LocalDateTime> clock,
                Function0<String> idGenerator
        ) {
            // Each of the twelve arguments goes through Preconditions.checkNotNull before anything
            // is built, so a null fails here rather than later inside a provider's get().
            Preconditions.checkNotNull(applicationContext);
            Preconditions.checkNotNull(settings);
            Preconditions.checkNotNull(sdkVersion);
            Preconditions.checkNotNull(userSource);
            Preconditions.checkNotNull(chatService);
            Preconditions.checkNotNull(sendMessageAction);
            Preconditions.checkNotNull(scope);
            Preconditions.checkNotNull(mainDispatcher);
            Preconditions.checkNotNull(ioDispatcher);
            Preconditions.checkNotNull(analyticsTracker);
            Preconditions.checkNotNull(clock);
            Preconditions.checkNotNull(idGenerator);
            // Argument order matters here. The constructor takes chatService in the slot named
            // settings and settings in the slot named conversationSettings, so the component's
            // settings field ends up holding the sh.b_2 chatService value.
            return new ConversationComponentImpl(
                    new sj.d(),
                    new yj.c_2(),
                    new bk.a_2(),
                    new hi.a_2(),
                    new kj.d(),
                    new kj.b_2(),
                    applicationContext,
                    settings,
                    sdkVersion,
                    userSource,
                    chatService,
                    sendMessageAction,
                    scope,
                    mainDispatcher,
                    ioDispatcher,
                    analyticsTracker,
                    clock,
                    idGenerator
            );
        }
    }

    /**
     * Holds the host values and the component-wide providers. Every injector built from it keeps a
     * reference to this object and reads its fields directly, so a DoubleCheck provider here
     * yields one instance shared by every screen built from this component.
     */
    private static final class ConversationComponentImpl implements sj.c_2 {
        private final ConversationComponentImpl self = this;

        /**
         * Passed to bk.b_2.a together with the Retrofit instance each time createFieldService
         * runs.
         */
        private final bk.a_2 validatorFactory;

        /**
         * Holds the chatService argument from the factory. It is read by g() and by the
         * interactors that the conversation, compose and image viewer injectors build.
         */
        private final sh.b_2 settings;

        /**
         * Handed unchanged to every ak.a_2 that g() builds; it is not wrapped in a provider.
         */
        private final Function2<? super tg.a_2, ? super Continuation<? super Unit>, ?> sendMessageAction;

        /**
         * Injected directly into the conversations list activity, the conversation extension
         * fragment and the image viewer activity, and passed into each ak.a_2 from g().
         */
        private final gi.a_2 analyticsTracker;

        /**
         * Reached through the providers built in initialize and also through direct static calls
         * (hi.d.c, hi.b_2.b, hi.e_2.c). Dispatchers therefore reach screens by two routes, and a
         * change to this module affects both.
         */
        private final hi.a_2 dispatcherModule;

        /**
         * This raw instance is injected into every screen. initialize also wraps the same object
         * as userSourceProvider for the provider-based list screen graphs.
         */
        private final oh.c_2 userSource;

        /**
         * Passed unchanged, together with idGenerator, into every coordinator that the
         * conversation, compose and image viewer injectors build.
         */
        private final Function0<LocalDateTime> clock;

        private final Function0<String> idGenerator;

        /**
         * Injected into ConversationActivity and passed into each
         * ConversationScreenViewModelFactory.
         */
        private final CoroutineScope scope;

        /**
         * Given to ij.e_2.a whenever a message saver is made. initialize wraps the same object as
         * contextProvider.
         */
        private final Context applicationContext;
        /**
         * These raw oh.e_2 dispatcher values from the factory are injected into each screen as is.
         * They are separate from the CoroutineDispatcher providers further down.
         */
        private final oh.e_2 ioDispatcher;
        private final oh.e_2 mainDispatcher;
        /**
         * Read only by GuideArticleViewerInjector when it builds its view model factory.
         */
        private final kj.b_2 articleValidator;
        /**
         * Injected as a plain string into the guide article fragment. initialize also wraps the
         * same string as appIdProvider.
         */
        private final String sdkVersion;

        /**
         * Holds the sdkVersion string, whatever the name says. It feeds the Retrofit and article
         * repository providers.
         */
        private Provider<String> appIdProvider;

        /**
         * Wraps applicationContext. It is read by initialize and by the list injectors' locale,
         * feature and storage providers.
         */
        private Provider<Context> contextProvider;

        /**
         * Not wrapped in DoubleCheck here, nor is tokenProvider below. Their values are only
         * consumed as inputs when okHttpClientProvider builds its memoized client.
         */
        private Provider<ki.a_2> storageProvider;

        private Provider<yj.a_2> tokenProvider;

        /**
         * Memoized by DoubleCheck: the first get() builds the client from tokenProvider, and later
         * calls return that same client.
         */
        private Provider<OkHttpClient> okHttpClientProvider;

        /**
         * Memoized converter factory, used as one of Retrofit's three provider inputs.
         */
        private Provider<Converter.Factory> converterFactoryProvider;

        /**
         * Memoized Retrofit. The first get(), for example from createFieldService, pulls the whole
         * client and converter chain; later gets return the same instance.
         */
        private Provider<Retrofit> retrofitProvider;

        private Provider<cj.b_2> apiServiceProvider;

        /**
         * Memoized file service, consumed only by conversationStoreProvider.
         */
        private Provider<fk.e_2> fileServiceProvider;

        /**
         * Provider form of userSource, passed to the list screens' key value storage, runtime and
         * view model factory providers.
         */
        private Provider<oh.c_2> userSourceProvider;

        /**
         * Provider form of the constructor's settings parameter, which holds the chatService
         * value. It is read by the list screens' session and view model factory providers.
         */
        private Provider<sh.b_2> settingsProvider;

        /**
         * Memoized value from sj.e_2 built on userSourceProvider; one of the four inputs to
         * conversationStoreProvider.
         */
        private Provider<String> sdkIdProvider;

        /**
         * Memoized store. Every createStorage call in the conversation, compose and image viewer
         * injectors receives this one instance.
         */
        private Provider<fk.c_2> conversationStoreProvider;

        /**
         * Memoized repository. The guide fragment, the guide view model factory and
         * ConversationActivity all receive the same object.
         */
        private Provider<pi.a_2> articleRepositoryProvider;

        /**
         * Supplies a CoroutineDispatcher, whatever the name says, and is not memoized here. It is
         * used only by the list screens' session providers.
         */
        private Provider<CoroutineDispatcher> coroutineScopeProvider;

        /**
         * Supplies a CoroutineDispatcher to the list repositories and is not memoized here.
         */
        private Provider<CoroutineDispatcher> mainScopeProvider;

        /**
         * The fields are assigned before initialize is called, but initialize reads only its
         * parameters and the provider fields it assigns itself, so the two steps do not depend on
         * each other.
         */
        private ConversationComponentImpl(
                sj.d conversationModule,
                yj.c_2 apiModule,
                bk.a_2 validatorFactory,
                hi.a_2 dispatcherModule,
                kj.d articleModule,
                kj.b_2 articleValidator,
                Context applicationContext,
                sg.d conversationSettings,
                String sdkVersion,
                oh.c_2 userSource,
                sh.b_2 settings,
                Function2<? super tg.a_2, ? super Continuation<? super Unit>, ?> sendMessageAction,
                CoroutineScope scope,
                oh.e_2 mainDispatcher,
                oh.e_2 ioDispatcher,
                gi.a_2 analyticsTracker,
                Function0<LocalDateTime> clock,
                Function0<String> idGenerator) {
            this.validatorFactory = validatorFactory;
            this.settings = settings;
            this.sendMessageAction = sendMessageAction;
            this.analyticsTracker = analyticsTracker;
            this.dispatcherModule = dispatcherModule;
            this.userSource = userSource;
            this.clock = clock;
            this.idGenerator = idGenerator;
            this.scope = scope;
            this.applicationContext = applicationContext;
            this.ioDispatcher = ioDispatcher;
            this.mainDispatcher = mainDispatcher;
            this.articleValidator = articleValidator;
            this.sdkVersion = sdkVersion;

            initialize(
                    conversationModule,
                    apiModule,
                    validatorFactory,
                    dispatcherModule,
                    articleModule,
                    articleValidator,
                    applicationContext,
                    conversationSettings,
                    sdkVersion,
                    userSource,
                    settings,
                    sendMessageAction,
                    scope,
                    mainDispatcher,
                    ioDispatcher,
                    analyticsTracker,
                    clock,
                    idGenerator);
        }

        // Conversations list (compose) screen
        @Override
        public qj.a_2.a_3 a() {
            // Returns a new factory on each call. Each factory then builds a new injector per
            // activity, so an injector's scoped providers live per activity while the component's
            // providers are shared.
            return new ConversationsListComposeInjectorFactory(self);
        }

        // Guide article viewer
        @Override
        public kj.a_2.a_3 b() {
            // A new factory bound to this component on each call; it keeps no state of its own.
            return new GuideArticleViewerInjectorFactory(self);
        }

        // Conversation extension bottom sheet
        @Override
        public gj.a_2.a_3 c() {
            return new ConversationExtensionInjectorFactory(self);
        }

        // Conversations list screen
        @Override
        public pj.a_2.a_3 d() {
            return new ConversationsListInjectorFactory(self);
        }

        // Conversation screen
        @Override
        public ij.a_2.a_3 e() {
            return new ConversationInjectorFactory(self);
        }

        @Override
        public CoroutineDispatcher f() {
            // Calls the module's static helper each time rather than a memoized provider, so every
            // call of f() fetches the dispatcher afresh from hi.d.c.
            return hi.d.c(dispatcherModule);
        }

        @Override
        public ak.a_2 g() {
            // Builds a new ak.a_2 per call, with a new use case, ak.d, data source and field
            // service. The Retrofit inside comes from the memoized retrofitProvider, so two calls
            // to g() share one Retrofit instance.
            return new ak.a_2(createConversationUseCase(), settings, sendMessageAction, analyticsTracker);
        }

        // Image viewer screen
        @Override
        public ij.f_2.a_2 h() {
            return new ImageViewerInjectorFactory(self);
        }

        // Conversation (compose) screen
        @Override
        public ij.b_2.a_2 i() {
            return new ConversationComposeInjectorBuilder(self);
        }

        private ak.b_2 createDataSource() {
            return new ak.b_2(createFieldService());
        }

        /**
         * retrofitProvider.get() builds the HTTP stack on the first call (context, storage, token,
         * OkHttp client, converter factory, then Retrofit) and returns that same instance
         * afterwards.
         */
        private ConversationFieldService createFieldService() {
            return bk.b_2.a(validatorFactory, retrofitProvider.get());
        }

        /**
         * The ak.d and the data source are new each time; only the Retrofit beneath the data
         * source is shared across calls.
         */
        private ak.c_2 createConversationUseCase() {
            return new ak.c_2(
                    new ak.d(),
                    createDataSource()
            );
        }

        /**
         * The order of assignments is a rule here. Each provider is built from providers assigned
         * on earlier lines, and a field read before its assignment is still null, so moving a line
         * above its inputs would pass null into a factory.
         */
        private void initialize(
                sj.d conversationModule,
                yj.c_2 apiModule,
                bk.a_2 validatorFactory,
                hi.a_2 dispatcherModule,
                kj.d articleModule,
                kj.b_2 articleValidator,
                Context applicationContext,
                sg.d conversationSettings,
                String sdkVersion,
                oh.c_2 userSource,
                sh.b_2 settings,
                Function2<? super tg.a_2, ? super Continuation<? super Unit>, ?> sendMessageAction,
                CoroutineScope scope,
                oh.e_2 mainDispatcher,
                oh.e_2 ioDispatcher,
                gi.a_2 analyticsTracker,
                Function0<LocalDateTime> clock,
                Function0<String> idGenerator
        ) {
            // InstanceFactory wraps an existing object so it can be passed where a Provider is
            // expected. This one carries the sdkVersion string.
            this.appIdProvider = InstanceFactory.create(sdkVersion);
            this.contextProvider = InstanceFactory.create(applicationContext);
            // The storage and token factories are left unscoped; their outputs matter only as
            // inputs to the memoized OkHttp client two lines down.
            this.storageProvider = ki.b_2.a(contextProvider);
            this.tokenProvider = yj.b_2.a(storageProvider);
            this.okHttpClientProvider = DoubleCheck.provider(yj.d.a(apiModule, tokenProvider));
            // hi.g_2.a() supplies a provider input that is also used by apiServiceProvider and by
            // both list injectors' locale providers.
            this.converterFactoryProvider = DoubleCheck.provider(yj.e_2.a(apiModule, hi.g_2.a()));

            // Retrofit depends on three providers assigned above, and DoubleCheck keeps it to one
            // Retrofit per component.
            this.retrofitProvider = DoubleCheck.provider(
                    yj.f_2.a(
                            apiModule,
                            appIdProvider,
                            okHttpClientProvider,
                            converterFactoryProvider
                    )
            );

            // Unlike the providers around it, this one is not passed through DoubleCheck.provider. It is used
            // only as the input to fileServiceProvider.
            this.apiServiceProvider = cj.c_2.a(hi.g_2.a());
            // fileServiceProvider must follow apiServiceProvider, which is its only provider
            // input.
            this.fileServiceProvider = DoubleCheck.provider(sj.g_2.a(conversationModule, apiServiceProvider));
            this.userSourceProvider = InstanceFactory.create(userSource);
            // sdkIdProvider must come after userSourceProvider and before
            // conversationStoreProvider, which takes it as one of four inputs.
            this.sdkIdProvider = DoubleCheck.provider(sj.e_2.a(conversationModule, userSourceProvider));
            this.conversationStoreProvider = DoubleCheck.provider(
                    sj.f_2.a(conversationModule, contextProvider, fileServiceProvider, sdkIdProvider));
            // articleRepositoryProvider reuses contextProvider and appIdProvider, so it must come
            // after both.
            this.articleRepositoryProvider = DoubleCheck.provider(kj.e_2.a(articleModule, contextProvider, appIdProvider));
            // Nothing later in this method reads settingsProvider, coroutineScopeProvider or
            // mainScopeProvider; the list injectors use them.
            this.settingsProvider = InstanceFactory.create(settings);
            this.coroutineScopeProvider = hi.b_2.a(dispatcherModule);
            this.mainScopeProvider = hi.e_2.a(dispatcherModule);
        }

        /**
         * Each call of a builds a new injector with new qj.e_2 and qj.b_2 modules, so nothing
         * memoized in one injector carries over to the next activity.
         */
        private static final class ConversationsListComposeInjectorFactory implements qj.a_2.a_3 {
            private final ConversationComponentImpl component;

            private ConversationsListComposeInjectorFactory(ConversationComponentImpl component) {
                this.component = component;
            }

            @Override
            public qj.a_2 a(AppCompatActivity activity) {
                // Only the activity goes through Preconditions.checkNotNull before the injector is built.
                Preconditions.checkNotNull(activity);
                return new ConversationsListComposeInjector(component, new qj.e_2(), new qj.b_2(), activity);
            }
        }

        /**
         * Builds the provider graph for one conversations list compose activity in initialize. On
         * injection it reads the memoized view model factory and copies component values into the
         * activity.
         */
        private static final class ConversationsListComposeInjector implements qj.a_2 {
            private final ConversationsListComposeInjector self = this;

            private Provider<AppCompatActivity> activity;

            private Provider<Locale> locale;

            private Provider<Boolean> showFeature;

            private Provider<nj.d> localeConfig;

            private Provider<oj.h_2> localeProvider;

            private Provider<fk.e_2> localeStorage;

            private Provider<fk.c_2> keyValueStorage;

            private Provider<oj.f_2> listRepository;

            private Provider<oj.e_2> listRepositoryProvider;

            private Provider<nj.b_2> appRuntime;

            private Provider<nj.f_2> session;

            private Provider<ConversationsListScreenViewModelFactory> viewModelFactory;

            private final ConversationComponentImpl component;

            /**
             * component must be set before initialize runs, because initialize reads the
             * component's provider fields.
             */
            private ConversationsListComposeInjector(
                    ConversationComponentImpl component,
                    qj.e_2 activityModule,
                    qj.b_2 activityDependencies,
                    AppCompatActivity activity) {
                this.component = component;
                initialize(activityModule, activityDependencies, activity);
            }

            /**
             * The parameter named activity shadows the provider field with the same name.
             * "this.activity" is the Provider, while bare "activity" is the raw instance,
             * so keep the prefix wherever a provider is expected.
             */
            private void initialize(
                    qj.e_2 activityModule,
                    qj.b_2 activityDependencies,
                    AppCompatActivity activity
            ) {
                this.activity = InstanceFactory.create(activity);
                // locale and showFeature are memoized for this injector only, so another activity
                // gets its own values.
                this.locale = DoubleCheck.provider(qj.h_2.a(activityModule));
                // showFeature is computed here from the application context provider, whereas
                // ConversationsListInjector computes it from its activity provider.
                this.showFeature = DoubleCheck.provider(qj.g_2.a(activityModule, component.contextProvider));
                // localeConfig is not wrapped in DoubleCheck, so appRuntime receives a provider
                // that this injector does not memoize.
                this.localeConfig = nj.e_2.a(component.contextProvider, locale, showFeature);
                this.localeProvider = oj.i_2.a(hi.g_2.a());
                // localeStorage, and keyValueStorage after it, are memoized per injector; a second
                // activity gets its own storage objects.
                this.localeStorage = DoubleCheck.provider(qj.d.a(activityDependencies, localeProvider));

                this.keyValueStorage = DoubleCheck.provider(qj.c_2.a(activityDependencies, component.contextProvider, localeStorage, component.userSourceProvider));
                // listRepository is used only as the input to the DoubleCheck wrap on the next line.
                // appRuntime takes the wrapped listRepositoryProvider.
                this.listRepository = oj.g_2.a(component.mainScopeProvider, keyValueStorage);
                this.listRepositoryProvider = DoubleCheck.provider(listRepository);
                this.appRuntime = nj.c_2.a(component.contextProvider, localeConfig, component.userSourceProvider, listRepositoryProvider);
                // session combines the component's settings and dispatcher providers with this
                // injector's appRuntime; oj.b_2.a() supplies its last input.
                this.session = nj.g_2.a(component.settingsProvider, component.coroutineScopeProvider, appRuntime, oj.b_2.a());
                // viewModelFactory is memoized, so every injection through this injector receives
                // the same ConversationsListScreenViewModelFactory.
                this.viewModelFactory = DoubleCheck.provider(qj.f_2.a(activityModule, component.userSourceProvider, component.settingsProvider, this.activity, session));
            }

            @Override
            public void a(ConversationsListComposeActivity activity) {
                injectComposeActivity(activity);
            }

            /**
             * viewModelFactory.get() is the first read of the per-injector graph, so the providers
             * set up in initialize are first asked for values here. If the same injector injects
             * again, the memoized factory is reused.
             */
            private ConversationsListComposeActivity injectComposeActivity(ConversationsListComposeActivity instance) {
                mj.f_2.a(instance, viewModelFactory.get());
                mj.f_2.b(instance, component.userSource);
                mj.f_2.c(instance, component.ioDispatcher);
                mj.f_2.d(instance, component.mainDispatcher);
                return instance;
            }
        }

        /**
         * Creates a new injector for every owner and bundle pair. Only the owner goes through
         * Preconditions.checkNotNull; the bundle is forwarded without that call.
         */
        private static final class GuideArticleViewerInjectorFactory implements kj.a_2.a_3 {
            private final ConversationComponentImpl component;

            private GuideArticleViewerInjectorFactory(ConversationComponentImpl component) {
                this.component = component;
            }

            @Override
            public kj.a_2 a(SavedStateRegistryOwner owner, Bundle bundle) {
                Preconditions.checkNotNull(owner);
                return new GuideArticleViewerInjector(component, owner, bundle);
            }
        }

        /**
         * Holds no providers of its own. Each injection builds a new view model factory but reuses
         * the component's memoized article repository.
         */
        private static final class GuideArticleViewerInjector implements kj.a_2 {
            private final GuideArticleViewerInjector self = this;

            private final ConversationComponentImpl component;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private GuideArticleViewerInjector(
                    ConversationComponentImpl component,
                    SavedStateRegistryOwner owner,
                    Bundle bundle
            ) {
                this.component = component;
                this.owner = owner;
                this.bundle = bundle;
            }

            @Override
            public void a(GuideArticleViewerBottomSheetFragment fragment) {
                injectGuideFragment(fragment);
            }

            /**
             * articleRepositoryProvider.get() runs twice per injection, once here and once inside
             * createViewModelFactory. Because the provider is memoized, the fragment and its view
             * model factory hold the same repository.
             */
            private GuideArticleViewerBottomSheetFragment injectGuideFragment(GuideArticleViewerBottomSheetFragment instance) {
                jj.a_2.c(
                        instance,
                        component.articleRepositoryProvider.get()
                );
                jj.a_2.b(
                        instance,
                        createViewModelFactory()
                );
                jj.a_2.e(
                        instance,
                        component.ioDispatcher
                );
                jj.a_2.f(
                        instance,
                        component.mainDispatcher
                );
                // sdkVersion goes in as the raw string, the same value that appIdProvider wraps.
                jj.a_2.a(
                        instance,
                        component.sdkVersion
                );
                jj.a_2.d(
                        instance,
                        component.userSource
                );
                return instance;
            }

            /**
             * owner and bundle are the values captured when the factory built this injector, so a
             * second fragment injected through the same injector reuses them.
             */
            private GuideArticleViewerViewModelFactory createViewModelFactory() {
                return kj.c_2.a(
                        component.articleValidator,
                        component.articleRepositoryProvider.get(),
                        owner,
                        bundle
                );
            }
        }

        /**
         * Each call makes a new gj.b_2 module and injector. Only the owner goes through Preconditions.checkNotNull;
         * the bundle is forwarded without it.
         */
        private static final class ConversationExtensionInjectorFactory implements gj.a_2.a_3 {
            private final ConversationComponentImpl component;

            private ConversationExtensionInjectorFactory(ConversationComponentImpl component) {
                this.component = component;
            }

            @Override
            public gj.a_2 a(SavedStateRegistryOwner owner, Bundle bundle) {
                Preconditions.checkNotNull(owner);
                return new ConversationExtensionInjector(component, new gj.b_2(), owner, bundle);
            }
        }

        /**
         * Each injection creates a fresh view model factory from the module, owner and bundle. The
         * other injected values are plain component fields; no component provider is read.
         */
        private static final class ConversationExtensionInjector implements gj.a_2 {
            private final ConversationExtensionInjector self = this;

            private final ConversationComponentImpl component;

            private final gj.b_2 extensionModule;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private ConversationExtensionInjector(
                    ConversationComponentImpl component,
                    gj.b_2 extensionModule,
                    SavedStateRegistryOwner owner,
                    Bundle bundle
            ) {
                this.component = component;
                this.extensionModule = extensionModule;
                this.owner = owner;
                this.bundle = bundle;
            }

            @Override
            public void a(ConversationExtensionBottomSheetFragment fragment) {
                injectExtensionFragment(fragment);
            }

            private ConversationExtensionBottomSheetFragment injectExtensionFragment(ConversationExtensionBottomSheetFragment instance) {
                fj.a_2.a(
                        instance,
                        createViewModelFactory()
                );
                fj.a_2.d(
                        instance,
                        component.ioDispatcher
                );
                fj.a_2.e(
                        instance,
                        component.mainDispatcher
                );
                fj.a_2.c(
                        instance,
                        component.userSource
                );
                fj.a_2.b(
                        instance,
                        component.analyticsTracker
                );
                return instance;
            }

            /**
             * Relies on extensionModule, which the factory created new for this injector.
             */
            private ConversationExtensionViewModelFactory createViewModelFactory() {
                return gj.c_2.a(
                        extensionModule,
                        owner,
                        bundle
                );
            }
        }

        /**
         * Follows the same pattern as the compose list factory but builds new pj.e_2 and pj.b_2
         * modules for each activity.
         */
        private static final class ConversationsListInjectorFactory implements pj.a_2.a_3 {
            private final ConversationComponentImpl component;

            private ConversationsListInjectorFactory(ConversationComponentImpl component) {
                this.component = component;
            }

            @Override
            public pj.a_2 a(AppCompatActivity activity) {
                Preconditions.checkNotNull(activity);
                return new ConversationsListInjector(component, new pj.e_2(), new pj.b_2(), activity);
            }
        }

        /**
         * Same graph as ConversationsListComposeInjector with pj modules. It differs in that
         * showFeature reads the activity provider and injection also sets analyticsTracker.
         */
        private static final class ConversationsListInjector implements pj.a_2 {
            private final ConversationsListInjector self = this;

            private Provider<AppCompatActivity> activity;

            private Provider<Locale> locale;

            private Provider<Boolean> showFeature;

            private Provider<nj.d> localeConfig;

            private Provider<oj.h_2> localeProvider;

            private Provider<fk.e_2> localeStorage;

            private Provider<fk.c_2> keyValueStorage;

            private Provider<oj.f_2> listRepository;

            private Provider<oj.e_2> listRepositoryProvider;

            private Provider<nj.b_2> appRuntime;

            private Provider<nj.f_2> session;

            private Provider<ConversationsListScreenViewModelFactory> viewModelFactory;

            private final ConversationComponentImpl component;

            private ConversationsListInjector(
                    ConversationComponentImpl component,
                    pj.e_2 conversationsListModule,
                    pj.b_2 conversationsListDependencies,
                    AppCompatActivity activity) {
                // component is assigned before initialize, which reads the component's provider
                // fields.
                this.component = component;
                initialize(conversationsListModule, conversationsListDependencies, activity);
            }

            private void initialize(
                    pj.e_2 conversationsListModule,
                    pj.b_2 conversationsListDependencies,
                    AppCompatActivity activity
            ) {
                // this.activity must be assigned before showFeature on the next line, which reads
                // it, and before viewModelFactory at the end.
                this.activity = InstanceFactory.create(activity);
                this.locale = DoubleCheck.provider(pj.h_2.a(conversationsListModule));
                this.showFeature = DoubleCheck.provider(pj.g_2.a(conversationsListModule, this.activity));
                this.localeConfig = nj.e_2.a(component.contextProvider, locale, showFeature);
                this.localeProvider = oj.i_2.a(hi.g_2.a());
                this.localeStorage = DoubleCheck.provider(pj.d.a(conversationsListDependencies, localeProvider));
                this.keyValueStorage = DoubleCheck.provider(pj.c_2.a(conversationsListDependencies, component.contextProvider, localeStorage, component.userSourceProvider));
                // listRepository itself stays unscoped; only its DoubleCheck wrap on the next line
                // is handed to appRuntime.
                this.listRepository = oj.g_2.a(component.mainScopeProvider, keyValueStorage);
                this.listRepositoryProvider = DoubleCheck.provider(listRepository);
                this.appRuntime = nj.c_2.a(component.contextProvider, localeConfig, component.userSourceProvider, listRepositoryProvider);
                this.session = nj.g_2.a(component.settingsProvider, component.coroutineScopeProvider, appRuntime, oj.b_2.a());
                this.viewModelFactory = DoubleCheck.provider(pj.f_2.a(conversationsListModule, component.userSourceProvider, component.settingsProvider, this.activity, session));
            }

            @Override
            public void a(ConversationsListActivity activity) {
                injectListActivity(activity);
            }

            /**
             * Writes five values, one more than the compose variant, with analyticsTracker set
             * last.
             */
            private ConversationsListActivity injectListActivity(ConversationsListActivity instance) {
                mj.c_2.a(instance, viewModelFactory.get());
                mj.c_2.c(instance, component.userSource);
                mj.c_2.d(instance, component.ioDispatcher);
                mj.c_2.e(instance, component.mainDispatcher);
                mj.c_2.b(instance, component.analyticsTracker);
                return instance;
            }
        }

        /**
         * Each call makes a new ij.c_2 screen module and a new ij.g_2 services module. The
         * activity and the owner go through Preconditions.checkNotNull; arguments is forwarded without it.
         */
        private static final class ConversationInjectorFactory implements ij.a_2.a_3 {
            private final ConversationComponentImpl component;

            private ConversationInjectorFactory(ConversationComponentImpl component) {
                this.component = component;
            }

            @Override
            public ij.a_2 a(
                    AppCompatActivity appCompatActivity,
                    SavedStateRegistryOwner savedStateRegistryOwner,
                    Bundle arguments) {
                Preconditions.checkNotNull(appCompatActivity);
                Preconditions.checkNotNull(savedStateRegistryOwner);
                return new ConversationInjector(component, new ij.c_2(), new ij.g_2(), appCompatActivity, savedStateRegistryOwner, arguments);
            }
        }

        /**
         * Takes the same three arguments as the conversation factory and checks the same two.
         * arguments is forwarded without a check, into an injector with fresh ij.c_2 and ij.g_2
         * modules.
         */
        private static final class ImageViewerInjectorFactory implements ij.f_2.a_2 {
            private final ConversationComponentImpl component;

            private ImageViewerInjectorFactory(ConversationComponentImpl component) {
                this.component = component;
            }

            @Override
            public ij.f_2 a(AppCompatActivity appCompatActivity, SavedStateRegistryOwner savedStateRegistryOwner, Bundle arguments) {
                Preconditions.checkNotNull(appCompatActivity);
                Preconditions.checkNotNull(savedStateRegistryOwner);

                return new ImageViewerInjector(component, new ij.c_2(), new ij.g_2(), appCompatActivity, savedStateRegistryOwner, arguments);
            }
        }

        /**
         * Rebuilds its object graph on every injection. One call of a makes one view model
         * factory, one coordinator, one interactor, one storage and one message saver, and calls
         * createConnector and createApiService twice each. Only the store and the article
         * repository are component-wide instances.
         */
        private static final class ConversationInjector implements ij.a_2 {
            private final ConversationInjector self = this;

            private final ConversationComponentImpl component;

            private final ij.c_2 screenModule;

            private final ij.g_2 servicesModule;

            private final AppCompatActivity activity;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private ConversationInjector(
                    ConversationComponentImpl component,
                    ij.c_2 screenModule,
                    ij.g_2 servicesModule,
                    AppCompatActivity activity,
                    SavedStateRegistryOwner owner,
                    Bundle bundle
            ) {
                this.component = component;
                this.screenModule = screenModule;
                this.servicesModule = servicesModule;
                this.activity = activity;
                this.owner = owner;
                this.bundle = bundle;
            }

            @Override
            public void a(ConversationActivity activity) {
                injectConversationActivity(activity);
            }

            /**
             * The view model factory is built first. The activity then gets component.scope, the
             * user source, both dispatchers and the shared article repository.
             */
            private ConversationActivity injectConversationActivity(ConversationActivity instance) {
                bj.e_2.a(
                        instance,
                        createViewModelFactory()
                );
                bj.e_2.d(
                        instance,
                        component.scope
                );
                bj.e_2.c(
                        instance,
                        component.userSource
                );
                bj.e_2.e(
                        instance,
                        component.ioDispatcher
                );
                bj.e_2.f(
                        instance,
                        component.mainDispatcher
                );
                bj.e_2.b(
                        instance,
                        component.articleRepositoryProvider.get()
                );
                return instance;
            }

            /**
             * The dispatcher comes from the static hi.b_2.b call rather than from
             * coroutineScopeProvider, so it does not go through that provider field.
             */
            private bj.k_2 createInteractor() {
                return new bj.k_2(
                        component.settings,
                        createStorage(),
                        hi.b_2.b(component.dispatcherModule)
                );
            }

            /**
             * Java evaluates arguments left to right, so createCoordinator runs before
             * createMessageSaver and createInteractor. A new zi.f_2 is made for each factory.
             */
            private ConversationScreenViewModelFactory createViewModelFactory() {
                return ij.d.a(
                        screenModule,
                        component.userSource,
                        createCoordinator(),
                        new zi.f_2(),
                        activity,
                        owner,
                        bundle,
                        component.scope,
                        createMessageSaver(),
                        createInteractor()
                );
            }

            /**
             * Calls createConnector and createApiService itself. createCoordinator calls them
             * again, so the services object and the coordinator are given results of separate
             * calls.
             */
            private t_2 createServices() {
                return ij.h_2.a(
                        servicesModule,
                        createConnector(),
                        createApiService()
                );
            }

            /**
             * Worked count: one injection reaches ij.i_2.a twice, once through createServices and
             * once directly, and likewise ij.j_2.a twice. Nothing in this injector caches either
             * result.
             */
            private zendesk.messaging.android.internal.conversationscreen.f_2 createCoordinator() {
                return new zendesk.messaging.android.internal.conversationscreen.f_2(
                        createServices(),
                        createConnector(),
                        createApiService(),
                        component.clock,
                        component.idGenerator,
                        hi.b_2.b(component.dispatcherModule));
            }

            /**
             * Reads the AppCompatActivity captured at construction, not the ConversationActivity
             * being injected.
             */
            private v_2 createConnector() {
                return ij.i_2.a(servicesModule, activity);
            }

            private w_2 createApiService() {
                return ij.j_2.a(
                        servicesModule,
                        activity
                );
            }

            /**
             * hi.e_2.c is called directly on the module. The store is the single component-wide
             * instance from conversationStoreProvider.
             */
            private cj.a_2 createStorage() {
                return new cj.a_2(
                        hi.e_2.c(component.dispatcherModule),
                        component.conversationStoreProvider.get()
                );
            }

            /**
             * Uses the application context field, not the activity.
             */
            private zi.k_2 createMessageSaver() {
                return ij.e_2.a(screenModule, component.applicationContext);
            }
        }

        /**
         * Checks the activity and the owner, then builds a ConversationComposeInjector with new
         * ij.c_2 and ij.g_2 modules. arguments is passed on without a check.
         */
        private static final class ConversationComposeInjectorBuilder implements ij.b_2.a_2 {
            private final ConversationComponentImpl component;

            private ConversationComposeInjectorBuilder(ConversationComponentImpl component) {
                this.component = component;
            }

            @Override
            public ij.b_2 a(
                    AppCompatActivity appCompatActivity,
                    SavedStateRegistryOwner savedStateRegistryOwner,
                    Bundle arguments) {
                Preconditions.checkNotNull(appCompatActivity);
                Preconditions.checkNotNull(savedStateRegistryOwner);
                return new ConversationComposeInjectorBuilder.ConversationComposeInjector(
                        component,
                        new ij.c_2(),
                        new ij.g_2(),
                        appCompatActivity,
                        savedStateRegistryOwner,
                        arguments);
            }

            /**
             * Same graph as ConversationInjector. Injection writes only four values and sets
             * neither scope nor the article repository.
             */
            private static final class ConversationComposeInjector implements ij.b_2 {
                private final ConversationComposeInjector self = this;

                private final ConversationComponentImpl component;

                private final ij.c_2 screenModule;

                private final ij.g_2 servicesModule;

                private final AppCompatActivity activity;

                private final SavedStateRegistryOwner owner;

                private final Bundle bundle;

                private ConversationComposeInjector(
                        ConversationComponentImpl component,
                        ij.c_2 screenModule,
                        ij.g_2 servicesModule,
                        AppCompatActivity activity,
                        SavedStateRegistryOwner owner,
                        Bundle bundle
                ) {
                    this.component = component;
                    this.screenModule = screenModule;
                    this.servicesModule = servicesModule;
                    this.activity = activity;
                    this.owner = owner;
                    this.bundle = bundle;
                }

                @Override
                public void a(ConversationComposeActivity activity) {
                    injectConversationCompose(activity);
                }

                /**
                 * The view model factory is built first, then the user source and both dispatchers
                 * are written.
                 */
                private ConversationComposeActivity injectConversationCompose(ConversationComposeActivity instance) {
                    bj.h_2.a(instance, createViewModelFactory());
                    bj.h_2.b(instance, component.userSource);
                    bj.h_2.c(instance, component.ioDispatcher);
                    bj.h_2.d(instance, component.mainDispatcher);
                    return instance;
                }

                /**
                 * Uses the hi.b_2.b dispatcher directly and a storage that wraps the
                 * component-wide store.
                 */
                private bj.k_2 createInteractor() {
                    return new bj.k_2(
                            component.settings,
                            createStorage(),
                            hi.b_2.b(component.dispatcherModule)
                    );
                }

                /**
                 * As in ConversationInjector, createCoordinator runs before createMessageSaver and
                 * createInteractor, and each call builds all three anew.
                 */
                private ConversationScreenViewModelFactory createViewModelFactory() {
                    return ij.d.a(
                            screenModule,
                            component.userSource,
                            createCoordinator(),
                            new zi.f_2(),
                            activity,
                            owner,
                            bundle,
                            component.scope,
                            createMessageSaver(),
                            createInteractor()
                    );
                }

                private t_2 createServices() {
                    return ij.h_2.a(
                            servicesModule,
                            createConnector(),
                            createApiService()
                    );
                }

                /**
                 * As in ConversationInjector, one call reaches createConnector and
                 * createApiService twice each, once through createServices and once directly.
                 */
                private zendesk.messaging.android.internal.conversationscreen.f_2 createCoordinator() {
                    return new zendesk.messaging.android.internal.conversationscreen.f_2(
                            createServices(),
                            createConnector(),
                            createApiService(),
                            component.clock,
                            component.idGenerator,
                            hi.b_2.b(component.dispatcherModule)
                    );
                }

                /**
                 * Reads the captured AppCompatActivity, not the ConversationComposeActivity passed
                 * to a.
                 */
                private v_2 createConnector() {
                    return ij.i_2.a(servicesModule, activity);
                }

                private w_2 createApiService() {
                    return ij.j_2.a(
                            servicesModule,
                            activity
                    );
                }

                /**
                 * Every storage built here shares the one store from conversationStoreProvider.
                 */
                private cj.a_2 createStorage() {
                    return new cj.a_2(
                            hi.e_2.c(component.dispatcherModule),
                            component.conversationStoreProvider.get()
                    );
                }

                private zi.k_2 createMessageSaver() {
                    // Built from the application context field for each view model factory.
                    return ij.e_2.a(screenModule, component.applicationContext);
                }
            }
        }

        /**
         * Same graph as ConversationInjector. Injection writes analyticsTracker instead of scope
         * and the article repository.
         */
        private static final class ImageViewerInjector implements ij.f_2 {
            private final ImageViewerInjector self = this;

            private final ConversationComponentImpl component;

            private final ij.c_2 screenModule;

            private final ij.g_2 servicesModule;

            private final AppCompatActivity activity;

            private final SavedStateRegistryOwner owner;

            private final Bundle bundle;

            private ImageViewerInjector(
                    ConversationComponentImpl component,
                    ij.c_2 screenModule,
                    ij.g_2 servicesModule,
                    AppCompatActivity activity,
                    SavedStateRegistryOwner owner,
                    Bundle bundle
            ) {
                this.component = component;
                this.screenModule = screenModule;
                this.servicesModule = servicesModule;
                this.activity = activity;
                this.owner = owner;
                this.bundle = bundle;
            }

            @Override
            public void a(ImageViewerActivity activity) {
                injectImageViewer(activity);
            }

            /**
             * Builds the view model factory first, then writes the user source, both dispatchers
             * and analyticsTracker, in that order.
             */
            private ImageViewerActivity injectImageViewer(ImageViewerActivity instance) {
                r_2.a(
                        instance,
                        createViewModelFactory()
                );
                r_2.c(
                        instance,
                        component.userSource
                );
                r_2.d(
                        instance,
                        component.ioDispatcher
                );
                r_2.e(
                        instance,
                        component.mainDispatcher
                );
                r_2.b(
                        instance,
                        component.analyticsTracker
                );
                return instance;
            }

            /**
             * The interactor's storage wraps the component-wide store, and its dispatcher comes
             * from the static hi.b_2.b call.
             */
            private bj.k_2 createInteractor() {
                return new bj.k_2(
                        component.settings,
                        createStorage(),
                        hi.b_2.b(component.dispatcherModule)
                );
            }

            /**
             * A new ConversationScreenViewModelFactory per injection, made the same way as in
             * ConversationInjector.
             */
            private ConversationScreenViewModelFactory createViewModelFactory() {
                return ij.d.a(
                        screenModule,
                        component.userSource,
                        createCoordinator(),
                        new zi.f_2(),
                        activity,
                        owner,
                        bundle,
                        component.scope,
                        createMessageSaver(),
                        createInteractor()
                );
            }

            private t_2 createServices() {
                return ij.h_2.a(
                        servicesModule,
                        createConnector(),
                        createApiService()
                );
            }

            /**
             * Each call reaches createConnector and createApiService twice, once through
             * createServices and once directly, and nothing caches their results.
             */
            private zendesk.messaging.android.internal.conversationscreen.f_2 createCoordinator() {
                return new zendesk.messaging.android.internal.conversationscreen.f_2(
                        createServices(),
                        createConnector(),
                        createApiService(),
                        component.clock,
                        component.idGenerator,
                        hi.b_2.b(component.dispatcherModule));
            }

            /**
             * Reads the AppCompatActivity captured when the factory built this injector, not the
             * ImageViewerActivity being injected.
             */
            private v_2 createConnector() {
                return ij.i_2.a(servicesModule, activity);
            }

            private w_2 createApiService() {
                return ij.j_2.a(
                        servicesModule,
                        activity
                );
            }

            /**
             * hi.e_2.c is called directly; the store is the single component-wide instance.
             */
            private cj.a_2 createStorage() {
                return new cj.a_2(
                        hi.e_2.c(component.dispatcherModule),
                        component.conversationStoreProvider.get()
                );
            }

            /**
             * Built from the application context field on each call.
             */
            private zi.k_2 createMessageSaver() {
                return ij.e_2.a(screenModule, component.applicationContext);
            }
        }
    }
}
