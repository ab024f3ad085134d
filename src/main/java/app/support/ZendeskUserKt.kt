/*
 * Maps a Visitor to ZendeskUser by copying its id and externalId.
 */
package app.support

import conversation.model.Visitor

internal fun Visitor.toZendeskUser() =
    ZendeskUser(id = id, externalId = externalId)
