/*
 * Contract for executing a UserAction and returning a typed ApiResult.
 */
package app.access

import app.chat.ApiResult

internal interface RequestHandler {
    suspend fun <T : Any> execute(action: UserAction): ApiResult<T>
}
