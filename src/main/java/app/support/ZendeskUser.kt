/*
 * Plain user record pairing an id with an optional external id.
 */
package app.support

data class ZendeskUser(
    val id: String,
    val externalId: String?
)
