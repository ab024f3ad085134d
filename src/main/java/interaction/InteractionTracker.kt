package interaction

import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers, per user, when this account last interacted with him and how (the caller's type code,
 * e.g. 4 for a gift sent in a conversation).
 */
object InteractionTracker {
    private val lastInteraction = ConcurrentHashMap<Long, ConcurrentHashMap<Int, Long>>()

    fun record(uid: Long, type: Int) {
        lastInteraction.getOrPut(uid) { ConcurrentHashMap() }[type] = System.currentTimeMillis()
    }
}
