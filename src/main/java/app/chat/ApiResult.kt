package app.chat

/**
 * Outcome of a messaging request: the value it produced, or the error code it failed with.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val value: T) : ApiResult<T>()

    data class Failure(val error: ErrorCode) : ApiResult<Nothing>()
}
