/*
 * Finds the process's Application through reflection on the framework's ActivityThread and caches
 * it in a volatile field, with double-checked locking so that the lookup normally runs once.
 */
package app.appcontext

import android.annotation.SuppressLint
import android.app.Application

object ApplicationHolder {
    @Volatile
    private var application: Application? = null

    @JvmStatic
    fun getApplication(): Application {
        if (application == null) {
            synchronized(this::javaClass) {
                if (application == null) {
                    application = this.loadCurrentApplication()
                }
            }
        }
        return application!!
    }

    @SuppressLint("PrivateApi")
    private fun loadCurrentApplication(): Application {
        // currentApplication is static, so it is invoked with a null receiver; if it returns null,
        // the non-null cast throws.
        return Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null as Any?) as Application
    }
}
