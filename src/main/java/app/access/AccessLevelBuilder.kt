/*
 * Builds the two kinds of AccessLevel: an app-level AppAccess and a visitor-level UserAccess. Each
 * build call asks StorageFactory for new storages, so calls share no state beyond the injected
 * factories, config and managers. The app path wraps one REST client, keyed by the configured
 * integration id and base URL, in an AppProcessor. The user path wires the visitor's Faye client,
 * storages and token-bearing REST client into a repository, a messenger and a processor.
 * Construction order matters, because each object takes the ones built before it.
 */
package app.access

import app.chat.IntegrationConfig
import conversation.model.Config
import conversation.model.Visitor
import faye.SunCoFayeClientFactory
import kotlinx.serialization.json.Json
import metadata.MetadataManager
import processor.AppProcessor
import restclient.RestClientFactory
import restclient.RestClientFiles
import user.action.UserActionMessenger
import user.action.UserActionProcessor
import user.repository.AccessContext
import user.repository.ConversationInfo
import user.repository.UserActionDependencies
import di.UserActionProcessorRepository

internal class AccessLevelBuilder(
    private val restClientFactory: RestClientFactory,
    private val sunCoFayeClientFactory: SunCoFayeClientFactory,
    private val storageFactory: StorageFactory,
    private val clientDtoProvider: ClientDtoProvider,
    private val restClientFiles: RestClientFiles,
    private val connectivityObserver: ConnectivityObserver,
    private val metadataManager: MetadataManager,
    private val lorlaVexSettings: IntegrationConfig,
    private val config: Config,
    private val json: Json
) {

    /**
     * The single LorlaVex storage created here goes both to the AppProcessor and to the returned
     * AppAccess. AccessLevel.fetchName therefore reads the token from the same storage the
     * processor was given.
     */
    fun buildAppAccess(): AccessLevel {
        val userStorage = storageFactory.createLorlaVexStorage()
        val appProcessor = AppProcessor(
            lorlaVexSettings = lorlaVexSettings,
            sdkConfig = config,
            restClient = restClientFactory.createRestClient(
                integrationId = config.app.integrationId,
                baseUrl = config.baseUrl
            ),
            clientDtoProvider = clientDtoProvider,
            appStorage = storageFactory.createAppStorage(integrationId = config.app.integrationId),
            userStorage = userStorage,
            listStorage = storageFactory.createMetadataStorage(),
            metadataManager = metadataManager
        )
        return AppAccess(appProcessor, userStorage)
    }

    /**
     * Suspends because the user REST client is given an access token read from userStorage during
     * this call. The client receives the token as stored at that moment, together with the
     * visitor's locale.
     */
    suspend fun buildUserAccess(visitor: Visitor): AccessLevel {
        val userStorage = storageFactory.createLorlaVexStorage()
        // This one client, built from the visitor's integration and client ids, is handed to the
        // dependencies, the messenger and the processor, so all three talk through the same
        // connection object.
        val userActionClient = sunCoFayeClientFactory.create(
            visitor.integrationId, visitor.clientId, json
        )

        val conversationInfo = ConversationInfo(
            visitor = visitor
        )

        // User action storage is keyed by the visitor's id, while app storage is keyed by the
        // configured integration id.
        val accessContext = AccessContext(
            storage = storageFactory.createUserActionStorage(visitor.id),
            appInfoStorage = storageFactory.createAppStorage(integrationId = config.app.integrationId),
            userStorage = userStorage,
            listStorage = storageFactory.createMetadataStorage(),
            fileStorage = restClientFiles
        )

        val userActionDependencies = UserActionDependencies(
            lorlaVexSettings = lorlaVexSettings,
            sdkConfig = config,
            userActionClient = userActionClient,
            restClient = restClientFactory.createUserRestClient(
                integrationId = config.app.integrationId, locale = visitor.locale,
                baseUrl = config.baseUrl,
                accessToken = userStorage.fetchUserToken()
            ),
            clientDtoProvider = clientDtoProvider
        )

        // The repository is shared by the messenger and the processor, and the messenger must
        // exist before the processor, which takes it as a constructor argument.
        val userActionProcessorRepository = UserActionProcessorRepository(
            conversationInfo = conversationInfo,
            context = accessContext,
            actionDependencies = userActionDependencies,
            sdkConfig = config,
            connectivityObserver = connectivityObserver
        )

        val userActionMessenger = UserActionMessenger(
            actionRepository = userActionProcessorRepository,
            userActionClient = userActionClient
        )

        val userProcessor = UserActionProcessor(
            actionRepository = userActionProcessorRepository,
            userActionClient = userActionClient,
            metadataManager = metadataManager,
            userActionMessenger = userActionMessenger
        )

        return UserAccess(userProcessor, userStorage)
    }
}
