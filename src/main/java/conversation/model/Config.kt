/*
 * Groups the app, base URL, integration and retry policy into one value.
 */
package conversation.model

internal data class Config(
    val app: App,
    val baseUrl: String,
    val integration: UmpConsentHelper,
    val restRetryPolicy: RestRetryPolicy,
)
