/*
 * Data holder for a single icon string, empty by default.
 */
package com.renmeto.videochat.app.data

data class Top100Girl(var icon: String = "")
