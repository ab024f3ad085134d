/*
 * App-level access pairing an AppProcessor with its LorlaVex storage.
 */
package app.access

import processor.AppProcessor

internal data class AppAccess(
    val appProcessor: AppProcessor,
    val lorlaVexStorage: LorlaVexStorage
) : AccessLevel("AppAccess")
