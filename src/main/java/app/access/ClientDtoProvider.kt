/*
 * Assembles the client description sent to the REST API from fixed SDK vendor and version, host
 * app and device details, and the current locale.
 */
package app.access

import lorlavex.rest.model.ClientDetails
import lorlavex.rest.model.ClientRequest
import locale.LocaleProvider

internal class ClientDtoProvider(
    private val sdkVendor: String,
    private val sdkVersion: String,
    private val hostAppInfo: HostAppInfo,
    private val localeProvider: LocaleProvider
) {

    /**
     * The platform is always "android", and userId may be null, in which case mobileUserId is
     * null. The OS string joins name and version with a space, for example "Android" and "14" give
     * "Android 14". The preferred language is the current locale's BCP 47 tag, such as "en-US",
     * read anew on every call.
     */
    fun buildClientRequest(
        integrationId: String,
        clientId: String,
        userId: String?
    ) = ClientRequest(
        id = clientId,
        platform = "android",
        integrationId = integrationId,
        client = ClientDetails(
            appId = hostAppInfo.appId,
            appVersion = hostAppInfo.appVersion,
            sdkVendor = sdkVendor,
            sdkVersion = sdkVersion,
            deviceOperatingSystemVersion = "${hostAppInfo.osName} ${hostAppInfo.osVersion}",
            deviceManufacturer = hostAppInfo.deviceManufacturer,
            deviceModel = hostAppInfo.deviceModel,
            appPackageName = hostAppInfo.packageName,
            appLabelName = hostAppInfo.appName,
            preferredLanguage = localeProvider.currentLocale().toLanguageTag()
        ),
        mobileUserId = userId,
        mobileAppUserId = hostAppInfo.mobileAppUserId
    )
}
