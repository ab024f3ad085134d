/*
 * Data holder for a nullable device ID string, which is private to the class.
 */
package app.config

data class ShuMeiDeviceIdUpdateEvent(private val shuMeiDeviceID: String?)
