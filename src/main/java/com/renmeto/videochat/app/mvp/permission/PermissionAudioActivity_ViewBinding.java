/*
 * Binds the audio permission screen's video view, card and later button to the activity, and wires
 * both buttons to its click methods. unbind clears those fields and removes the listeners.
 */
package com.renmeto.videochat.app.mvp.permission;

import androidx.cardview.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.MyVideoView;

public class PermissionAudioActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; calling unbind a second time throws.
     */
    private PermissionAudioActivity target;
    private View laterButton;
    private View allowButton;

    public PermissionAudioActivity_ViewBinding(final PermissionAudioActivity activity, View source) {
        this.target = activity;

        activity.mWebpImage = Utils.findRequiredViewAsType(source, R.id.webp_image, "field 'mWebpImage'", MyVideoView.class);
        // The later button is both a field and a click target, so it is kept for unbind.
        View laterView = Utils.findRequiredView(source, R.id.btn_permission_audio_later, "field 'mLaterView' and method 'onLaterClick'");
        activity.mLaterView = laterView;
        this.laterButton = laterView;
        // A debounced click listener that calls onLaterClick.
        laterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onLaterClick();
            }
        });
        activity.mCardView = Utils.findRequiredViewAsType(source, R.id.card_permission_content, "field 'mCardView'", CardView.class);
        // The allow button has no field in the activity and is stored only here, so unbind can
        // remove its listener.
        View allowView = Utils.findRequiredView(source, R.id.btn_permission_audio_allow, "method 'onAllowClick'");
        this.allowButton = allowView;
        allowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onAllowClick();
            }
        });
    }

    /**
     * Clears target first, then the activity's fields, then both button listeners, so the buttons
     * stop calling into the activity.
     */
    @Override
    public void unbind() {
        PermissionAudioActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mWebpImage = null;
            target.mLaterView = null;
            target.mCardView = null;
            this.laterButton.setOnClickListener((View.OnClickListener) null);
            this.laterButton = null;
            this.allowButton.setOnClickListener((View.OnClickListener) null);
            this.allowButton = null;
        }
    }
}
