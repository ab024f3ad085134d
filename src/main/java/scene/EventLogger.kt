package scene

import org.slf4j.LoggerFactory

/**
 * Runs the work of a match scene ("rvc_pc" ...) and logs it. Nothing here holds a scene back, so
 * the work runs at once; onDeferred is for a scene that can't run now and gets its name.
 */
class EventLogger private constructor() {

    private val logger = LoggerFactory.getLogger(EventLogger::class.java)

    fun runOrDefer(scene: String, action: () -> Unit, onDeferred: (String) -> Unit) {
        logger.debug("runOrDefer {}", scene)
        action()
    }

    companion object {
        private val instance = EventLogger()

        fun getInstance(): EventLogger = instance
    }
}
