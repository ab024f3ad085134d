/*
 * Binds the voice fragment's pager and permission panel into its fields. It also wires the
 * microphone-enable button to onMicEnableClick through a debounced listener. All three views are
 * required. unbind clears the fields and the listener and throws if called twice.
 */
package com.renmeto.videochat.app.mvp.voice.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.VerticalViewPager;

public class VoiceFragment_ViewBinding implements Unbinder {
    private VoiceFragment target;

    private View enableMicView;

    public VoiceFragment_ViewBinding(final VoiceFragment target, View source) {
        this.target = target;

        // Also checks the found view is a VerticalViewPager, failing with the field name
        // otherwise.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_voice_main, "field 'mViewPager'", VerticalViewPager.class);
        target.mPermissionContent = Utils.findRequiredView(source, R.id.ll_voice_permission_content, "field 'mPermissionContent'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_voice_microphone_permission_enable, "method 'onMicEnableClick'");
        enableMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMicEnableClick();
            }
        });
    }

    @Override
    public void unbind() {
        VoiceFragment target = this.target;
        // A null target means this binding was already unbound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mPermissionContent = null;

        // Removing the listener releases the anonymous class's reference to the fragment.
        enableMicView.setOnClickListener(null);
        enableMicView = null;
    }
}
