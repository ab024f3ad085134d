/*
 * Callback reporting a code and message on result or failure.
 */
package net

interface ResultCallback {

    fun onResult(code: Int, message: String)

    fun onFail(code: Int, message: String)

}
