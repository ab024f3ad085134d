package app.chat

/**
 * Why a messaging request failed.
 */
sealed interface ErrorCode {

    /** Failures not tied to one request kind. */
    enum class Generic : ErrorCode {
        UNKNOWN
    }
}
