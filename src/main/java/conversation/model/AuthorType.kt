package conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.AuthorType")
enum class AuthorType(
    internal val value: String,
) {
    /**
     * Each serial name matches its value, so serialized entries and fromValue use the same wire
     * strings.
     */
    @SerialName("appUser")
    USER("appUser"),

    @SerialName("appMaker")
    BUSINESS("appMaker"),
    ;

    companion object {
        /** Returns the entry with the given value, or [USER] when none matches. */
        fun fromValue(value: String) = values().find { it.value == value } ?: USER
    }
}
