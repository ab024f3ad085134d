/*
 * Pairs any Class object with an Int count for event subscribers.
 */
package app.config

data class DialogCountChangeEvent(
    val actClass: Class<out Any>,
    val count: Int
)
