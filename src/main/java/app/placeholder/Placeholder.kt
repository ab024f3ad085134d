/*
 * A single object that holds a fixed text value and a reset function with an empty body.
 */
package app.placeholder

object Placeholder {

    val text = ""

    fun reset() {
    }
}
