/*
 * Holds an app's id, status, name and isMultiConvoEnabled flag as immutable values.
 */
package conversation.model

data class App(
    val id: String,
    val status: String,
    val name: String,
    val isMultiConvoEnabled: Boolean
)
