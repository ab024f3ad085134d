/*
 * Visitor-level access pairing a UserActionProcessor with its LorlaVex storage.
 */
package app.access

import user.action.UserActionProcessor

internal data class UserAccess(
    val userProcessor: UserActionProcessor,
    val lorlaVexStorage: LorlaVexStorage
) : AccessLevel("UserAccess")
