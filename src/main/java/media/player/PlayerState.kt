/*
 * Lifecycle states a player can be in, from NOT_PREPARED to RELEASE.
 */
package media.player

enum class PlayerState {
    NOT_PREPARED, PREPARED, STARTED, PAUSED, STOPPED, RELEASE
}
