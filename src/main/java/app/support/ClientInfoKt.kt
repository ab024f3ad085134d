/*
 * Builds a ClientInfo from ConversationSettings by decoding a base64 JSON body into SdkSettings
 * and re-encoding it as the install id.
 */
package app.support

import android.os.Build
import app.client.ClientInfo
import app.settings.ErrorResult
import app.settings.SdkSettings
import app.settings.SettingsEncoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64

@Throws(ErrorResult.SettingsException::class)
internal fun ConversationSettings.fromResponse(): ClientInfo {
    // ignoreUnknownKeys lets extra fields in the payload decode without failing.
    val settings = decodeSettings(Json { ignoreUnknownKeys = true })
        ?: throw ErrorResult.SettingsException

    val installId = SettingsEncoder.encode(settings)

    return ClientInfo(
        deviceId = this,
        installId = installId,
        version = "3.4.0",
        osVersion = Build.VERSION.RELEASE ?: ""
    )
}

// Decodes the base64-encoded settings payload; any failure yields null.
internal fun ConversationSettings.decodeSettings(json: Json): SdkSettings? = try {
    val jsonElement = body.decodeBase64()?.utf8()
        ?: throw ErrorResult.SettingsException

    json.decodeFromString<SdkSettings>(jsonElement)
} catch (e: Throwable) {
    null
}
