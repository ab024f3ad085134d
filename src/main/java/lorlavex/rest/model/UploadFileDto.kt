/*
 * Pairs an Upload with its author and metadata; it carries no @Serializable annotation.
 */
package lorlavex.rest.model

data class UploadFileDto(
    val author: DownloadManager,
    val metadata: JsonUtil,
    val upload: Upload
)
