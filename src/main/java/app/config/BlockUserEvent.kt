/*
 * Event value carrying a single target uid as a Long.
 */
package app.config

data class BlockUserEvent(val targetUid: Long)
