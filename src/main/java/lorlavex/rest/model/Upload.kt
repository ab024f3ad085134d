/*
 * Describes a file to upload by its URI, name, size and MIME type.
 */
package lorlavex.rest.model

data class Upload(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
)
