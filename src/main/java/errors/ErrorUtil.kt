package errors

/**
 * A failure as one log line: its class and message.
 */
object ErrorUtil {
    @JvmStatic
    fun describe(t: Throwable?): String = t?.toString() ?: "unknown error"
}
