package conversation.model

/**
 * Credential used for requests: a JWT, a session token, or none.
 */
public sealed class AuthToken {
    /** Token given as a JWT */
    public data class Jwt(public val value: String) : AuthToken()

    /** Token given as a session token */
    public data class SessionToken(public val value: String) : AuthToken()

    /** No token */
    public object Anonymous : AuthToken()
}
