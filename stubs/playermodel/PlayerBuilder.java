// Stand-in for ByteDance AlphaPlayer's player configuration (not served), under the name the app's files give it.
package playermodel;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class PlayerBuilder {
    final Context context;
    final LifecycleOwner lifecycleOwner;
    RenderMode renderMode = RenderMode.GL_SURFACE_VIEW;

    public PlayerBuilder(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public PlayerBuilder setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
        return this;
    }
}
