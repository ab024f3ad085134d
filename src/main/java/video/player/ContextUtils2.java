package video.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ContextUtils2 {
    private ContextUtils2() {
    }

    /**
     * The Activity a context is or wraps, or null.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
