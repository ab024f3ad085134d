/*
 * Turns each incoming Action into an EffectResult that describes what should follow it: an
 * optional EventBus rebuilt through accessLevelBuilder, the ChatConfig list that effectMapper
 * gives for the action, any follow-up UserActions, and the ApiResult to pass on. process is the
 * only public entry point. It fetches configs first and then dispatches on the action's type,
 * either to a private handler or to an inline Pending result. Handlers return Immediate with one
 * primary action for connectivity, prepared-message and push-token events, and Pending in the
 * other cases. No state is kept between calls apart from the injected collaborators.
 */
package app.access

import app.chat.ApiResult
import app.chat.ChatConfig
import app.chat.ConnectionState
import app.chat.ErrorCode
import locale.LocaleProvider

internal class EffectProcessor(
    private val effectMapper: FormField,
    private val accessLevelBuilder: AccessLevelBuilder,
    private val localeProvider: LocaleProvider,
) {
    /**
     * Both outcomes build the same Pending that carries only the result, so no configs, event bus
     * or actions reach the caller for this action.
     */
    private fun processConnectionEffect(action: Action.AlreadyLoggedInResult) =
        when (action.result) {
            is ApiResult.Success ->
                EffectResult.Pending(result = action.result)

            is ApiResult.Failure ->
                EffectResult.Pending(result = action.result)
        }

    /**
     * A non-null persisted user rebuilds user-level access and emits UserLoaded, then Connected
     * only if that user already has a conversation, so UserLoaded always comes first. A null user
     * leaves the bus null and the list empty, and only the result is forwarded.
     */
    private suspend fun processCheckForPersistedUserResult(action: Action.CheckForPersistedUserResult): EffectResult {
        var newEventBus: EventBus? = null
        val actions: MutableList<UserAction> = mutableListOf()

        if (action.user != null) {
            newEventBus = accessLevelBuilder.buildUserAccess(action.user)
            actions.add(UserAction.UserLoaded(action.user))
            if (action.user.conversations.isNotEmpty()) {
                actions.add(UserAction.Connected)
            }
        }
        return EffectResult.Pending(eventBus = newEventBus, actions = actions, result = action.result)
    }

    private fun processUserUpdate(action: Action.CreateConversationResult): EffectResult {
        // Reads the user's conversation list whatever the result is; only the success check below
        // decides whether the count matters.
        val isFirstConversation = action.user.conversations.size == 1
        return EffectResult.Pending(
            actions =
                if (action.result is ApiResult.Success && isFirstConversation) {
                    listOf(UserAction.Connected)
                } else {
                    emptyList()
                },
            result = action.result,
        )
    }

    /**
     * On success, access is rebuilt from the returned user. Connected is added before
     * PushTokenPending, so a new user with one conversation and a waiting token yields [Connected,
     * PushTokenPending(token)]. On failure the bus stays null and no actions are produced.
     */
    private suspend fun processCreateUserResult(action: Action.CreateUserResult): EffectResult {
        var newEventBus: EventBus? = null

        val actions: MutableList<UserAction> = mutableListOf()
        when (action.result) {
            is ApiResult.Success -> {
                val user = action.result.value
                newEventBus = accessLevelBuilder.buildUserAccess(user)
                if (user.conversations.isNotEmpty()) {
                    actions.add(UserAction.Connected)
                }
                if (action.pendingPushToken != null) {
                    actions.add(UserAction.PushTokenPending(action.pendingPushToken))
                }
            }

            is ApiResult.Failure -> {} // Do nothing
        }
        return EffectResult.Pending(eventBus = newEventBus, actions = actions, result = action.result)
    }

    /**
     * The fetched conversation is selected by id only when the call succeeded and shouldRefresh is
     * set. Otherwise configs and the result pass through with no actions.
     */
    private fun processConversationUpdate(
        action: Action.GetConversationResult,
        configs: List<ChatConfig>,
    ) = EffectResult.Pending(
        configs = configs,
        actions =
            if (action.result is ApiResult.Success && action.shouldRefresh) {
                listOf(UserAction.ConversationSelected(action.result.value.id))
            } else {
                emptyList()
            },
        result = action.result,
    )

    /**
     * Success follows the same access-and-Connected rule as user creation but has no push-token
     * step. Failure forwards only the result and drops configs.
     */
    private suspend fun processLoginUserResult(
        action: Action.LoginUserResult,
    ): EffectResult =
        when (action.result) {
            is ApiResult.Success -> {
                EffectResult.Pending(
                    eventBus = accessLevelBuilder.buildUserAccess(action.result.value),
                    actions =
                        mutableListOf<UserAction>().apply {
                            if (action.result.value.conversations.isNotEmpty()) {
                                add(UserAction.Connected)
                            }
                        },
                    result = action.result,
                )
            }

            is ApiResult.Failure -> {
                EffectResult.Pending(result = action.result)
            }
        }

    /**
     * A successful logout switches to app-level access built without a user and keeps configs. A
     * failed logout sets no event bus and drops configs.
     */
    private fun processAccessLevelUpdate(
        action: Action.LogoutUserResult,
        configs: List<ChatConfig>,
    ) = when (action.result) {
        is ApiResult.Success ->
            EffectResult.Pending(
                eventBus = accessLevelBuilder.buildAppAccess(),
                configs = configs,
                result = action.result,
            )

        is ApiResult.Failure ->
            EffectResult.Pending(result = action.result)
    }

    /**
     * With shouldUpdateConversation set, MetadataUpdated becomes the primary action and
     * MessageAdded follows in the list. Otherwise MessageAdded is the only action. Both refer to
     * the same conversationId.
     */
    private fun processMetadataEvent(
        action: Action.MessagePrepared,
        configs: List<ChatConfig>,
    ) = if (action.shouldUpdateConversation) {
        EffectResult.Immediate(
            configs = configs,
            action = UserAction.MetadataUpdated(action.metadata, action.conversationId),
            actions =
                listOf(
                    UserAction.MessageAdded(action.message, action.conversationId),
                ),
        )
    } else {
        EffectResult.Immediate(
            configs = configs,
            action = UserAction.MessageAdded(action.message, action.conversationId),
        )
    }

    /**
     * Only CONNECTED produces an action. Every other state yields a Pending with configs alone, so
     * no disconnect action is emitted here.
     */
    private fun processConnectionStatus(
        action: Action.NetworkConnectionChanged,
        configs: List<ChatConfig>,
    ) = if (action.connectionStatus == ConnectionState.CONNECTED) {
        EffectResult.Immediate(configs = configs, action = UserAction.Connected)
    } else {
        EffectResult.Pending(configs = configs)
    }

    /**
     * Uses the same selection rule as processConversationUpdate: success plus shouldRefresh
     * selects the returned conversation's id, and anything else yields no actions.
     */
    private fun processConversationLoaded(
        action: Action.CaldaVelReferral,
        configs: List<ChatConfig>,
    ): EffectResult =
        EffectResult.Pending(
            configs = configs,
            actions =
                if (action.result is ApiResult.Success && action.shouldRefresh) {
                    listOf(UserAction.ConversationSelected(action.result.value.id))
                } else {
                    emptyList()
                },
            result = action.result,
        )

    /**
     * Every prepared token is wrapped at once as the primary PushTokenPending action.
     */
    private fun processFieldUpdate(
        action: Action.PushTokenPrepared,
        configs: List<ChatConfig>,
    ): EffectResult =
        EffectResult.Immediate(
            configs = configs,
            action = UserAction.PushTokenPending(action.pushToken),
        )

    /**
     * Passes configs along with no result or actions.
     */
    private fun processNoOp(configs: List<ChatConfig>): EffectResult = EffectResult.Pending(configs = configs)

    /**
     * Forwards the new jwt as JwtRefreshed, with no configs and no result attached.
     */
    private fun processEventQueued(action: Action.ReAuthenticateUser): EffectResult =
        EffectResult.Pending(
            actions = listOf(UserAction.JwtRefreshed(action.jwt)),
        )

    /**
     * Mirrors processConnectionStatus, but only CONNECTED_REALTIME counts, so a plain CONNECTED
     * here yields Pending.
     */
    private fun processRealtimeStatus(
        action: Action.RealtimeConnectionChanged,
        configs: List<ChatConfig>,
    ): EffectResult =
        if (action.connectionStatus == ConnectionState.CONNECTED_REALTIME) {
            EffectResult.Immediate(
                configs = configs,
                action = UserAction.RealtimeConnected,
            )
        } else {
            EffectResult.Pending(configs = configs)
        }

    /**
     * Does work only for a successful refresh. ConversationSelected is always added before
     * LocaleChanged when both apply. A failed refresh forwards configs and the result with an
     * empty list.
     */
    private fun processLocaleUpdate(
        action: Action.RefreshUserResult,
        configs: List<ChatConfig>,
    ): EffectResult {
        val actions = mutableListOf<UserAction>()
        // The device tag is read on every call, even when the refresh failed and the tag goes
        // unused.
        val deviceLocaleLanguageTag = localeProvider.getLocale().toLanguageTag()
        if (action.result is ApiResult.Success) {
            if (action.result.value.conversations.isNotEmpty()) {
                // Picks the first remote conversation flagged isDefault. When none is flagged,
                // this is null.
                val remoteDefaultConversation = action.result.value.conversations.find { it.isDefault }
                val defaultConversation = action.persistedConversation
                // Selection is considered only when a persisted conversation exists and holds at
                // least one message.
                if (defaultConversation != null && defaultConversation.messages.isNotEmpty()) {
                    val lastMessage = remoteDefaultConversation?.messages?.lastOrNull()
                    // Uses equality on the two last messages. A missing remote default gives null,
                    // which differs from any persisted message and so triggers selection.
                    if (lastMessage != defaultConversation.messages.lastOrNull()) {
                        actions.add(
                            UserAction.ConversationSelected(
                                action.result.value.conversations.last().id,
                            ),
                        )
                    }
                }
            }
            // Example: a remote locale of "en-US" with a device tag of "fr-FR" adds
            // LocaleChanged("fr-FR"); equal tags add nothing.
            if (action.result.value.locale != deviceLocaleLanguageTag) {
                actions.add(UserAction.LocaleChanged(deviceLocaleLanguageTag!!))
            }
        }
        return EffectResult.Pending(configs = configs, actions = actions, result = action.result)
    }

    /**
     * Passes the send result through with configs and no follow-up actions.
     */
    private fun processTicketUpdate(
        action: Action.SendMessageResult,
        configs: List<ChatConfig>,
    ) = EffectResult.Pending(
        configs = configs,
        result = action.result,
    )

    /**
     * Access falls back to app level whatever the result is, and the result is still forwarded.
     */
    private fun processAccessRequest(
        action: Action.UserAccessRevoked,
        configs: List<ChatConfig>,
    ): EffectResult =
        EffectResult.Pending(
            eventBus = accessLevelBuilder.buildAppAccess(),
            configs = configs,
            result = action.result,
        )

    /**
     * configs is computed once for every action, even for branches that drop it, such as Reset,
     * user creation, login, persisted-user checks, conversation creation, re-authentication and
     * GetConversationsResult.
     */
    suspend fun process(action: Action): EffectResult {
        val configs = effectMapper.configsFor(action)

        // Branches for ActivityEventReceived and GetVisitType wrap a raw value in Success. Any
        // unlisted action falls to the else branch and yields only configs.
        return when (action) {
            // Reset reports a generic UNKNOWN failure and carries no configs.
            Action.Reset -> EffectResult.Pending(result = ApiResult.Failure(ErrorCode.Generic.UNKNOWN))
            is Action.UserAccessRevoked -> processAccessRequest(action, configs)
            is Action.CreateUserResult -> processCreateUserResult(action)
            is Action.LoginUserResult -> processLoginUserResult(action)
            is Action.AlreadyLoggedInResult -> processConnectionEffect(action)
            is Action.LogoutUserResult -> processAccessLevelUpdate(action, configs)
            is Action.MessageReceived -> EffectResult.Pending(configs = configs)
            is Action.CheckForPersistedUserResult -> processCheckForPersistedUserResult(action)
            is Action.RefreshUserResult -> processLocaleUpdate(action, configs)
            is Action.CreateConversationResult -> processUserUpdate(action)
            is Action.GetConversationResult -> processConversationUpdate(action, configs)
            is Action.RefreshConversationResult -> EffectResult.Pending(configs = configs, result = action.result)
            is Action.ActivityEventReceived -> EffectResult.Pending(configs = configs, result = ApiResult.Success(action.activityEvent))
            is Action.NetworkConnectionChanged -> processConnectionStatus(action, configs)
            is Action.RealtimeConnectionChanged -> processRealtimeStatus(action, configs)
            is Action.MessagePrepared -> processMetadataEvent(action, configs)
            is Action.SendMessageResult -> processTicketUpdate(action, configs)
            is Action.PushTokenPrepared -> processFieldUpdate(action, configs)
            is Action.PushTokenUpdateResult -> processNoOp(configs)
            is Action.LoadMoreMessages -> EffectResult.Pending(configs = configs, result = action.result)
            is Action.GetVisitType -> EffectResult.Pending(configs = configs, result = ApiResult.Success(action.visitType))
            is Action.GetCaldaVel -> EffectResult.Pending(configs = configs, result = action.result)
            is Action.CaldaVelReferral -> processConversationLoaded(action, configs)
            is Action.ReAuthenticateUser -> processEventQueued(action)
            is Action.ConversationAddedResult -> EffectResult.Pending(configs = configs, result = action.result)
            is Action.ConversationRemovedResult -> EffectResult.Pending(configs = configs, result = action.result)
            is Action.GetConversationsResult -> EffectResult.Pending(result = action.result)
            is Action.SendPostbackResult -> EffectResult.Pending(configs = configs, result = action.result)
            else -> EffectResult.Pending(configs = configs)
        }
    }
}
