package drawable.callback

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

/**
 * Every callback has an empty default body, so implementers override only what they need. All are
 * marked for the main thread.
 */
public interface DrawableLoadListener {

    /**
     * Called when the Drawable starts loading.
     */
    @MainThread
    public fun onStart(drawable: Drawable) { /* no-op */
    }

    /**
     * Called when the drawable errors
     */
    @MainThread
    public fun onError(drawable: Drawable?) { /* no-op */
    }

    /**
     * Called when the Drawable successfully loads.
     */
    @MainThread
    public fun onSuccess(drawable: Drawable?) { /* no-op */
    }
}
