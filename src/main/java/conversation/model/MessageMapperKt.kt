/*
 * Converts server message DTOs into ChatUser messages with MatchBanHelper content, and converts
 * sendable ChatUser messages back into OutgoingMessage. toMessageList maps each DTO through
 * toMessage, which builds the author and metadata and hands the payload to toContent to pick a
 * content variant by message type. Form responses carry their own fields, and updateFormResponse
 * fills those fields in from the matching form already in the conversation. findSelected and
 * findSelectedInContent find the selected text item of a message, and isSameMessage matches two
 * messages by either identifier.
 */
package conversation.model

import lorlavex.rest.model.MessageDto
import lorlavex.rest.model.MessageListDto
import lorlavex.rest.model.OutgoingMessage
import java.time.LocalDateTime
import time.conversion.epochSecondsToLocalDateTime

/**
 * Returns null for content types without items, and for text or image content whose items list is
 * null.
 */
internal fun MatchBanHelper.findSelectedInContent(): ContentItem.Text? {
    return when (this) {
        is MatchBanHelper.Text -> items?.findSelected()
        is MatchBanHelper.Image -> items?.findSelected()
        // For carousels the last selected item of all cards wins
        is MatchBanHelper.Carousel -> cards.asSequence().flatMap { it.items }
            .lastOrNull { item -> item is ContentItem.Text && item.selected } as? ContentItem.Text

        else -> null
    }
}

// Fills the fields of a form response with the data of the form it answers
internal fun ChatUser.updateFormResponse(conversation: Conversation): ChatUser {
    (content as? MatchBanHelper.FormResponse)?.let { responseContent ->
        conversation.messages.find { it.id == responseContent.messageId }?.let { message ->
            (message.content as? MatchBanHelper.Form)?.let { formContent ->
                return copy(
                    content =
                        responseContent.copy(
                            fields =
                                responseContent.fields.map { x ->
                                    val f = formContent.fields.find { y -> y.fieldId == x.fieldId }
                                    // Each response field is matched to the first form field with
                                    // the same fieldId; when none matches, or the match is of
                                    // another kind, the response field is kept as is.
                                    when (x) {
                                        is FormField.Rating -> {
                                            if (f is FormField.Rating) {
                                                // Example: a response rating with fieldId r1 and a
                                                // form rating r1 labelled Score with min 1 and max 5
                                                // gives a rating labelled Score with range 1 to 5,
                                                // while the other properties of the response field
                                                // stay.
                                                x.copy(
                                                    label = f.label,
                                                    min = f.min,
                                                    max = f.max
                                                )
                                            } else {
                                                x
                                            }
                                        }

                                        is FormField.Choice -> {
                                            if (f is FormField.Choice) {
                                                // For a choice, the response keeps its own
                                                // value.
                                                x
                                            } else {
                                                x
                                            }
                                        }

                                        is FormField.Input -> {
                                            when (f) {
                                                is FormField.Input -> {
                                                    // For an input, the form's required flag and
                                                    // length replace the response's own.
                                                    x.copy(
                                                        required = f.required,
                                                        length = f.length
                                                    )
                                                }

                                                else -> x
                                            }
                                        }
                                    }
                                }
                        )
                )
            }
        }
    }
    // Reached when the content is not a form response, no message in the conversation has the
    // response's messageId, or that message is not a form; the message is then returned unchanged.
    return this
}

/**
 * Yields the first text item flagged selected, or null for an empty list or when no item is
 * selected.
 */
internal fun List<ContentItem>.findSelected(): ContentItem.Text? {
    return firstNotNullOfOrNull {
        if (it is ContentItem.Text && it.selected) it else null
    }
}

/**
 * A match on either identifier is enough, so two messages with the same id count as the same even
 * when their externalIds differ.
 */
internal fun ChatUser.isSameMessage(message: ChatUser): Boolean {
    return externalId == message.externalId || id == message.id
}

/**
 * time becomes repliedAt; localId falls back to the server id when the metadata has no local id.
 */
internal fun MessageDto.toMessage(
    time: LocalDateTime? = null,
    localId: String = metadata?.localId
        ?: id
): ChatUser {
    // Capabilities that Capability.fromValue cannot map are dropped, a missing name becomes empty,
    // and the epoch-second timestamp is kept both raw and as a LocalDateTime.
    return ChatUser(
        id = id,
        author = Author(
            userId = userId,
            authorType = AuthorType.fromValue(authorType),
            capabilities =
            capabilities.orEmpty().mapNotNull { capability -> Capability.fromValue(capability) },
            name = name.orEmpty(),
            avatarUrl = avatarUrl
        ),
        status = MessageStatusInfo.Default(),
        repliedAt = time,
        timestamp = timestamp.epochSecondsToLocalDateTime(),
        timestampEpoch = timestamp,
        content = toContent(),
        properties = properties,
        displayName = metadata?.displayName.orEmpty(),
        localId = localId,
        externalId = externalId
    )
}

internal fun MessageDto.toContent(): MatchBanHelper {
    val type: MessageType = MessageType.fromValue(type)
    return when (type) {
        // Text messages take their text from title, not from text; attachments that toContentItem
        // cannot convert are dropped.
        MessageType.TEXT ->
            MatchBanHelper.Text(
                text = title.orEmpty(),
                items = attachments?.mapNotNull { a -> a.toContentItem() } ?: emptyList()
            )

        // title is stored as androidType, and a missing size becomes 0.
        MessageType.FILE ->
            MatchBanHelper.MatchBanLoadCallback(
                mediaType = mediaType.orEmpty(),
                mediaUrl = mediaUrl.orEmpty(),
                description = description.orEmpty(),
                size = size ?: 0,
                androidType = title.orEmpty()
            )

        // A form records its own id, which responses to it refer to later; it is not submittable
        // unless the DTO says so.
        MessageType.FORM ->
            MatchBanHelper.Form(
                messageId = id,
                fields = fields.orEmpty().mapNotNull { it.toFormField() },
                isSubmittable = isSubmittable ?: false
            )

        // responseId names the form being answered, and updateFormResponse uses it to look up that
        // form.
        MessageType.FORM_RESPONSE ->
            MatchBanHelper.FormResponse(
                messageId = responseId.orEmpty(),
                fields = fields.orEmpty().mapNotNull { it.toFormField() }
            )

        MessageType.CAROUSEL ->
            MatchBanHelper.Carousel(
                cards = cards.orEmpty().map { x ->
                    x.toMessageItem()
                }
            )

        // Arguments are positional; the third is always null, and a missing size becomes 0.
        MessageType.IMAGE ->
            MatchBanHelper.Image(
                title.orEmpty(),
                mediaUrl.orEmpty(),
                null,
                description.orEmpty(),
                size ?: 0,
                attachments?.mapNotNull { a -> a.toContentItem() } ?: emptyList()
            )

        else -> {
            // Types not handled above still show as text when a non-blank text is present;
            // otherwise they become Unsupported.
            if (!text.isNullOrBlank()) {
                MatchBanHelper.Text(text = text)
            } else {
                MatchBanHelper.Unsupported()
            }
        }
    }
}

/**
 * Each message is converted with no reply time and the default local id; null paging flags pass
 * through unchanged.
 */
internal fun MessageListDto.toMessageList(): MessageList {
    return MessageList(
        messages = messages.map { x -> x.toMessage() },
        hasPrevious = hasPrevious,
        hasNext = hasNext
    )
}

/**
 * Only text and form response content can be sent; any other content throws
 * IllegalArgumentException naming its content type.
 */
internal fun ChatUser.toOutgoing() = when (content) {
    is MatchBanHelper.Text -> OutgoingMessage.Text(
        author.authorType.value,
        properties,
        localId,
        content.text
    )

    is MatchBanHelper.FormResponse -> OutgoingMessage.FormResponse(
        author.authorType.value,
        properties,
        localId,
        content.fields.map { it.toFormFieldDto() },
        content.messageId
    )

    else -> throw IllegalArgumentException(
        "Message with the ${content.contentType} content type cannot be sent by this SDK"
    )
}
