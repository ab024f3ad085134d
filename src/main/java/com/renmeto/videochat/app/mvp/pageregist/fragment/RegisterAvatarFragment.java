/*
 * Registration page for the profile photo. Tapping the avatar asks the register callback to start
 * picking. The host then drives the page through setLoadingVisible, through loadAvatar with a URL
 * when a picture is ready, or through resetAvatar to return to the empty state. The avatarSelected
 * flag, set by those last two methods, gates onConfirmClick, which also ignores rapid repeat taps.
 * When the views are already unbound, loadAvatar and setLoadingVisible report onPageInvalid to the
 * callback instead of touching views.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ClickUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterAvatarFragment extends BaseRegisterFragment {

    CircleImageView mAvatar;
    RelativeLayout mLoadingView;
    View mConfirmBtn;

    TextView mTipsText;
    View mTipsIcon;

    private boolean avatarSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_register_avatar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The tap is handed straight to the register callback; this fragment does no picking of its
     * own.
     */
    public void onPhotoChooseClicked(View view) {
        // 点击图片
        getRegisterCallback().onAvatarClick();
    }

    public void onConfirmClick() {
        // The fast-click check runs first, so a suppressed tap changes nothing. A tap that passes
        // goes through only after loadAvatar has set avatarSelected.
        if(ClickUtils.isFastClick()){
            return;
        }
        if (avatarSelected) {
            getRegisterCallback().onAvatarConfirm();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posted so the line count is read after layout, as on the age page; it does nothing if
        // the bindings were cleared in the meantime.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (mTipsText == null) {
                    return;
                }
                int lines = mTipsText.getLineCount();
                //多行就把图标向上排列
                LinearLayout.LayoutParams iconLayout = (LinearLayout.LayoutParams) mTipsIcon.getLayoutParams();
                LinearLayout.LayoutParams textLayout = (LinearLayout.LayoutParams) mTipsText.getLayoutParams();
                if (lines > 1) {
                    iconLayout.gravity = Gravity.TOP;
                    textLayout.gravity = Gravity.TOP;
                } else {

                    iconLayout.gravity = Gravity.CENTER_VERTICAL;
                    textLayout.gravity = Gravity.CENTER_VERTICAL;
                }
                mTipsIcon.setLayoutParams(iconLayout);
                mTipsText.setLayoutParams(textLayout);
            }
        });

    }

    /**
     * Returns silently when unbound, unlike loadAvatar, which reports onPageInvalid. Otherwise it
     * hides loading, re-enables avatar taps, clears the flag and greys the confirm button.
     */
    public void resetAvatar() {
        if (mAvatar == null) {
            return;
        }
        setLoadingVisible(false);
        mAvatar.setClickable(true);
        avatarSelected = false;
        mConfirmBtn.setBackgroundResource(R.drawable.shape_corner_4dp_gray_e2dedd_solid);
    }

    public void loadAvatar(String url) {
        if (mAvatar == null) {
            getRegisterCallback().onPageInvalid();
            return;
        }
        // centerCrop fills the round view without distortion, and dontAnimate skips Glide's
        // transition. Glide.with(this) ties the request to this fragment's lifecycle.
        com.bumptech.glide.request.RequestOptions opts = new com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate();
        com.bumptech.glide.Glide.with(this).load(url).apply(opts).into(mAvatar);
        setLoadingVisible(false);
        mAvatar.setClickable(true);
        // The flag is set as soon as the load is started, not when the image finishes, so confirm
        // is accepted while Glide may still be loading.
        avatarSelected = true;
        mConfirmBtn.setBackgroundResource(R.drawable.shape_corner_4dp_red_ff5346_solid);
    }

    public void setLoadingVisible(boolean show) {
        // When the overlay is unbound, the callback is told the page is invalid and no visibility
        // change happens.
        if (mLoadingView == null) {
            getRegisterCallback().onPageInvalid();
            return;
        }
        if (show) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
