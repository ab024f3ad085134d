/*
 * Status labels that fall back to the words Online and Busy.
 */
package com.renmeto.videochat.app.data.velrivex

data class Language4VelriVex(var online: String = "Online", var busy: String = "Busy")
