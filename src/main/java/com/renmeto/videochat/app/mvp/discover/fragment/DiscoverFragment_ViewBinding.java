/*
 * Binds the discover fragment's video page, voice page and spotlight wrapper from its layout into
 * the fragment's fields, throwing inside the constructor if any id is absent. unbind() nulls those
 * fields and may be called only once.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
        this.target = target;

        target.mVideoPageView = Utils.findRequiredView(source, R.id.main_page_video_layout, "field 'mVideoPageView'");
        target.mVoicePageView = Utils.findRequiredView(source, R.id.main_page_voice_layout, "field 'mVoicePageView'");
        target.mSpotLightWrapper = Utils.findRequiredViewAsType(source, R.id.fl_spot_light_wrapper, "field 'mSpotLightWrapper'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // A second call throws because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVideoPageView = null;
        target.mVoicePageView = null;
        target.mSpotLightWrapper = null;
    }
}
