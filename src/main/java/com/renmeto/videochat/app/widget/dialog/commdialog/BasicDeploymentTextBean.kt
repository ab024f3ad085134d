/*
 * Wraps a single immutable text value.
 */
package com.renmeto.videochat.app.widget.dialog.commdialog

data class BasicDeploymentTextBean(val text:String)
