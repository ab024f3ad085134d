package logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The app's event log: one slf4j logger for the presenters and views that trace what they do.
 */
object EventLogger {
    private val logger: Logger = LoggerFactory.getLogger("EventLogger")

    @JvmStatic
    fun getInstance(): Logger = logger

    @JvmStatic
    fun getLogger(): Logger = logger
}
