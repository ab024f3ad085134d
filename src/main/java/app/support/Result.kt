package app.support

/**
 * Sealed success-or-failure result; covariance and Nothing let each case fit any Result.
 */
sealed class Result<out T, out E> {
    data class Success<T>(val value: T) : Result<T, Nothing>()
    data class Failure<E>(val error: E) : Result<Nothing, E>()
}
