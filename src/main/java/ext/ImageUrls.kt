package ext

/**
 * The address Glide loads for a picture field of the profile API: the server sends full URLs, so
 * this is the field itself, or an empty address (Glide's placeholder) when it is missing.
 */
fun String?.toImageUrl(): String = this ?: ""
