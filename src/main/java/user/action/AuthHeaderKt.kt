package user.action

import conversation.model.AuthToken
import conversation.model.Visitor
import okhttp3.Credentials

/**
 * Jwt gives "Bearer <token>", SessionToken gives Basic credentials from username and token; other
 * tokens give an empty string.
 */
val Visitor.authorizationHeader: String
    get() = when (authToken) {
        is AuthToken.Jwt -> "Bearer ${authToken.value}"
        is AuthToken.SessionToken -> Credentials.basic(
            username = username,
            password = authToken.value
        )

        else -> ""
    }

/**
 * Returns the id of the first conversation marked as default, or null if there is none.
 */
internal fun Visitor.findActiveKey(): String? = conversations.find { it.isDefault }?.id
