/*
 * Turns a REST message item response into the model MessageItem.
 */
package conversation.model

import lorlavex.rest.model.MessageItemResponse

/**
 * Actions whose toContentItem returns null are dropped, and any size other than exactly "large",
 * case-sensitive, becomes COMPACT.
 */
fun MessageItemResponse.toMessageItem(): MessageItem =
    MessageItem(
        title = this.title,
        description = this.description,
        actions = this.actions.mapNotNull { it.toContentItem() },
        size = if (this.size == "large") MessageItemSize.LARGE else MessageItemSize.COMPACT,
        metadata = this.metadata,
        mediaUrl = this.mediaUrl,
        mediaType = this.mediaType
    )
