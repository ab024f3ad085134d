package app.analytics

/**
 * A server-sent label (e.g. a report reason title) as the text a view shows.
 */
fun String.toDisplayText(): CharSequence = this
