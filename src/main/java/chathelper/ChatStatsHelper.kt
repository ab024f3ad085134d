package chathelper

/**
 * Unlocks made in chat, by target uid: the unlock type recorded last for each.
 */
object ChatStatsHelper {
    private val unlocks = HashMap<Long, Int>()

    fun recordUnlock(targetUid: Long, unlockType: Int) {
        unlocks[targetUid] = unlockType
    }
}
