/*
 * Binds the avatar page's views into the fragment: the avatar image, loading overlay, confirm
 * button and tips views. The avatar and confirm views also get debounced listeners that call
 * onPhotoChooseClicked, passing the tapped view, and onConfirmClick. Those two views are kept here
 * so unbind can remove their listeners.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterAvatarFragment_ViewBinding implements Unbinder {
    private RegisterAvatarFragment target;

    private View avatarView;
    private View confirmView;

    public RegisterAvatarFragment_ViewBinding(final RegisterAvatarFragment target, View source) {
        this.target = target;

        View view;
        // The view is first found as a plain View to attach the listener; castView then checks
        // that it is a CircleImageView and throws if the layout uses another type.
        view = Utils.findRequiredView(source, R.id.image_register_header, "field 'mAvatar' and method 'onPhotoChooseClicked'");
        target.mAvatar = Utils.castView(view, R.id.image_register_header, "field 'mAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPhotoChooseClicked(view);
            }
        });
        // Like every required lookup here, this throws when frag_register_avatar lacks the id.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rl_register_loading, "field 'mLoadingView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_register_avatar_confirm, "field 'mConfirmBtn' and method 'onConfirmClick'");
        target.mConfirmBtn = view;
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClick();
            }
        });
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'mTipsText'", TextView.class);
        target.mTipsIcon = Utils.findRequiredView(source, R.id.iv_register_tips_icon, "field 'mTipsIcon'");
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw. The fragment fields are then nulled,
        // and finally the listeners are detached so the views drop their references to the
        // fragment.
        RegisterAvatarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mLoadingView = null;
        target.mConfirmBtn = null;
        target.mTipsText = null;
        target.mTipsIcon = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
