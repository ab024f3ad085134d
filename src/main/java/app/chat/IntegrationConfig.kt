/*
 * Holds integration settings that can only be made through Builder, which starts with the US
 * region and no subdomain.
 */
package app.chat

class IntegrationConfig private constructor(
    val integrationId: String,
    private val region: Region,
    private val subdomain: String
) {
    enum class Region(internal val value: String) { US(""), EU(".eu-1") }

    class Builder(private val integrationId: String) {
        private var region: Region = Region.US
        private var subdomain: String? = null

        /**
         * A subdomain still null becomes an empty string here, so the built config never holds
         * null.
         */
        fun build(): IntegrationConfig {
            return IntegrationConfig(
                integrationId = integrationId,
                region = region,
                subdomain = subdomain ?: ""
            )
        }
    }

    companion object {
        fun builder(integrationId: String): Builder {
            return Builder(integrationId)
        }
    }
}
