/*
 * Fetches one conversation from the repository by the id the action carries and returns it as a
 * successful conversation result.
 */
package user.action

import app.access.Action
import app.access.Action.GetConversationResult
import app.access.UserAction.GetConversation
import app.chat.ApiResult

/**
 * Fetches the conversation for the requested [action] from the repository.
 */
internal class GetConversationAction(
    private val processor: UserActionProcessor,
    private val action: GetConversation
) {
    suspend operator fun invoke(): Action {
        val result = processor.repository.getConversationRemotely(action.id)
        // The result is always wrapped as Success; an exception from the repository call is not
        // caught here.
        return GetConversationResult(ApiResult.Success(result), runServices = false)
    }
}
