package appcontext

import android.content.Context
import com.renmeto.videochat.app.CCApplication

/**
 * The application context, for code that has no context of its own.
 */
class AppContextHolder private constructor() {
    companion object {
        @JvmStatic
        fun getContext(): Context = CCApplication.getInstance()
    }
}
