/*
 * Data holder that hands one AppConfigInformation instance to event subscribers.
 */
package app.config

import com.renmeto.videochat.app.data.AppConfigInformation

data class AppConfigFinishEvent(
    val appConfigInformation: AppConfigInformation
)
