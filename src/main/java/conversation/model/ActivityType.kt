/*
 * Lists the known activity kinds with the wire strings the mapper compares against.
 */
package conversation.model

enum class ActivityType(val type: String) {
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    CONVERSATION_READ("conversation:read"),
}
