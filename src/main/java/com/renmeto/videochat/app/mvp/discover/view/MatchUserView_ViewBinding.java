/*
 * Connects MatchUserView to its layout. It fills the profile fields (avatar, name, age, gender,
 * flag, country), the friend icon and tip, five Lottie friend-request animations and the friend
 * button container. Taps on that container go to onLikeRequestClick, and taps on btn_5 go to
 * onDebugCelebrateClick. unbind clears the stored target first, then the fields and listeners, and
 * throws if called twice.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchUserView_ViewBinding implements Unbinder {

    /**
     * Holds the bound MatchUserView until unbind; null marks cleared bindings.
     */
    private MatchUserView _area;

    private View friendContentView;


    private View debugButtonView;

    public MatchUserView_ViewBinding(final MatchUserView _area, View source) {
        this._area = _area;

        // The typed lookup also casts, so a layout view of another class fails here instead of at
        // first use.
        _area.mAvatar = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_avatar, "field 'mAvatar'", CircleImageView.class);
        _area.mName = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_name, "field 'mName'", TextView.class);
        _area.mAge = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_age, "field 'mAge'", TextView.class);
        _area.mGender = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_user_gender, "field 'mGender'", ImageView.class);
        _area.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_user_country_flag, "field 'mCountryFlag'", ImageView.class);
        _area.mCountry = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_country, "field 'mCountry'", TextView.class);

        _area.mFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_stub_match_user_friend_icon, "field 'mFriendIcon'", ImageView.class);
        _area.mFriendTips = Utils.findRequiredViewAsType(source, R.id.tv_stub_match_user_friend_tip, "field 'mFriendTips'", TextView.class);

        _area.mRequestAnim = Utils.findRequiredViewAsType(source, R.id.lottie_add_friend_request, "field 'mRequestAnim'", LottieAnimationView.class);
        _area.mReceiveBgAnim = Utils.findRequiredViewAsType(source, R.id.lottie_add_friend_receive_bg, "field 'mReceiveBgAnim'", LottieAnimationView.class);
        _area.mReceiveSuccessAnim = Utils.findRequiredViewAsType(source, R.id.lottie_add_friend_receive_success, "field 'mReceiveSuccessAnim'", LottieAnimationView.class);
        _area.mRequestSuccessAnim = Utils.findRequiredViewAsType(source, R.id.lottie_add_friend_request_success, "field 'mRequestSuccessAnim'", LottieAnimationView.class);
        _area.mAddSuccessAnim = Utils.findRequiredViewAsType(source, R.id.lottie_add_friend_success, "field 'mAddSuccessAnim'", LottieAnimationView.class);
        // The friend button container is both a field and a click target; friendContentView keeps
        // it so unbind can detach the listener.
        _area.mFriendContent = Utils.findRequiredView(source, R.id.fl_stub_match_user_btn, "field 'mFriendContent' and method 'onLikeRequestClick'");
        friendContentView = _area.mFriendContent;


        friendContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                _area.onLikeRequestClick();
            }
        });

        // btn_5 fills no field, so debugButtonView is the only reference kept for removing its
        // listener.
        debugButtonView = Utils.findRequiredView(source, R.id.btn_5, "method 'onDebugCelebrateClick'");
        debugButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                _area.onDebugCelebrateClick();
            }
        });

    }

    @Override
    public void unbind() {
        MatchUserView target = this._area;
        // Guards against a repeated unbind after this._area was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this._area = null;

        target.mAvatar = null;
        target.mName = null;
        target.mAge = null;
        target.mGender = null;
        target.mCountryFlag = null;
        target.mCountry = null;

        target.mFriendIcon = null;
        target.mFriendTips = null;

        target.mRequestAnim = null;
        target.mReceiveBgAnim = null;
        target.mReceiveSuccessAnim = null;
        target.mRequestSuccessAnim = null;
        target.mAddSuccessAnim = null;
        target.mFriendContent = null;

        // Detaching the listeners releases the captured _area reference held by the anonymous
        // click handlers.
        friendContentView.setOnClickListener(null);
        friendContentView = null;

        debugButtonView.setOnClickListener(null);
        debugButtonView = null;

    }
}
