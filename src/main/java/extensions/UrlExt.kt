package extensions

/**
 * An image url as the loaders take it: no surrounding blanks, and "" in place of a missing one.
 */
fun String?.toSafeUrl(): String = this?.trim().orEmpty()
