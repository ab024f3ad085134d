/*
 * Setup hooks: init has an empty body and createInterceptor always returns null.
 */
package app.setup

import android.app.Application
import okhttp3.Interceptor

object AppSetup {
    fun init(application: Application) {
    }

    fun createInterceptor(): Interceptor? {
        return null
    }
}
