/*
 * A RequestHandler that runs nothing and always returns Success wrapping Unit.
 */
package app.access

import app.chat.ApiResult

internal class NoOpRequestHandler : RequestHandler {
    override suspend fun <T : Any> execute(action: UserAction): ApiResult<T> =
        ApiResult.Success(Unit as T)
}
