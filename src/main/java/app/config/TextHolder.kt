/*
 * Holds one nullable String, exposed read-only as text.
 */
package app.config

class TextHolder(val text: String?)
