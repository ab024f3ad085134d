/*
 * Shows the profile card of the user behind a FriendRequest taken from the launching intent, and
 * runs a confirm panel (mNeedPay) for two flows: blocking that user or confirming the request.
 * Tapping block, or delete and then unfriend, slides mOtherLayout and swaps the message button for
 * the panel. The panel's right button calls the presenter, which answers through onRequestSuccess,
 * onRequestFailed or onBlockSuccess; the left button cancels, and each of these ends in
 * animateRestore. The blockFlow flag is the state these paths share: it tells the panel buttons
 * and the restore animation which flow is active. The presenter's lifecycle follows the
 * activity's, from onCreate to onDestroy.
 */
package com.renmeto.videochat.app.mvp.friendrequest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.FriendRequest;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ViewAnimator;
import g5.ImageLoader;

public class FriendRequestActivity extends BaseActivity implements FriendRequestView {

    /**
     * View fields stay package-visible and non-final because the binding class assigns them during
     * ButterKnife.bind in onCreate; they are null before that call and after unbind.
     */
    LinearLayout mOtherLayout;

    LinearLayout mLlOthersProfileContent;

    ImageView mOthersAvatar;

    ImageView mOthersGender;

    ImageView mOthersDel;

    ImageView mOthersBlock;

    TextView mOthersName;

    TextView mOthersAge;

    TextView mOthersCountry;

    LinearLayout mOtherSnap;

    LinearLayout mOtherIns;

    TextView mOtherMessage;

    View mBottom;

    ImageView mSnapchat;

    ImageView mIns;

    TextView mUnfriend;

    View mNeedPay;

    TextView mDescriptionTextView;
    TextView mLeftTextView;
    TextView mRightTextView;

    /**
     * Progress dialog shown only on the confirm-request path; onRequestSuccess and onRequestFailed
     * dismiss it.
     */
    private Dialog dialog;
    private int removeDialogHeight;
    private int messageButtonHeight;
    private int horizontalMargin;
    /**
     * Distance the card moves when the message row appears or goes, e.g. a 48 px button plus a 16
     * px margin gives 64 px.
     */
    private int slideDistance;
    FriendRequestPresenter presenter;
    FriendRequest friendRequest;
    /**
     * Set to true by a block tap and to false by a delete tap; read by both panel buttons and by
     * animateRestore.
     */
    boolean blockFlow=false;

    @Override
    public void onRequestSuccess() {
        dialog.dismiss();
        animateRestore(friendRequest, true);
    }

    @Override
    public void onRequestFailed() {
        dialog.dismiss();
    }

    @Override
    public void onBlockSuccess() {
        animateRestore(friendRequest, true);
        mOthersBlock.setImageResource(R.drawable.icon_block_gray);
        mOthersBlock.setEnabled(false);
    }

    @Override
    public void onClearState() {
    }

    /**
     * Disabling first stops a second tap from stacking another slide, and blockFlow must be set
     * before the panel's buttons can be tapped.
     */
    public void mOthersBlockClick() {
        mOthersBlock.setEnabled(false);
        blockFlow=true;
       animateBlockedState(friendRequest);
    }

    /**
     * Shows the unfriend button and moves the card up by slideDistance; each tap installs a fresh
     * unfriend listener, replacing the last.
     */
    public void mOthersDelClick() {
        mOthersDel.setEnabled(false);
        blockFlow=false;
        mOthersDel.setImageResource(R.drawable.icon_is_friend_disable);
        mOtherMessage.setText(ResourceUtils.getString(R.string.string_cancel));
        mUnfriend.setVisibility(View.VISIBLE);
        ViewAnimator.fade(mUnfriend, 200, 0, 0.0f, 1.0f);

        mUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until the second slide in animateUnfriendState re-enables it.
                mUnfriend.setEnabled(false);
                animateUnfriendState(friendRequest);
            }
        });

        ViewAnimator
                .translateY(mOtherLayout,
                        300,
                        0,
                        mOtherLayout.getY(),
                        mOtherLayout.getY() - slideDistance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);
        ButterKnife.bind(this);

        removeDialogHeight = ResourceUtils
                .getDimensionPixelSize(R.dimen.others_profile_dialog_remove_height);
        messageButtonHeight = ResourceUtils
                .getDimensionPixelSize(R.dimen.others_profile_message_button_height);
        horizontalMargin = ResourceUtils
                .getDimensionPixelSize(R.dimen.others_profile_margin_horizon);
        // Computed after both dimensions are read, because it is their sum.
        slideDistance = messageButtonHeight + horizontalMargin;
        dialog= LoadingDialogHelper.getInstance().createProgressDialog(this);
        Bundle bundle= getIntent().getExtras();
        if(bundle!=null){
            friendRequest=bundle.getParcelable("FriendRequest");
        }

        presenter= new FriendRequestPresenter(this,this,friendRequest);
        presenter.onCreate();
        bindProfile();
        AnalyticsTracker2.getInstance().logEvent("POPUP_BLOCK_SHOW", "entrance", "profile friend request");

    }

    @Override
    protected void onDestroy() {
        // The presenter cleans up before the reference is dropped and before the activity's own
        // teardown.
        presenter.onDestroy();
        presenter= null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenter start follows the activity's start, while onStop below stops the presenter
        // first, mirroring the order.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();

    }

    /**
     * Fills the card once; TextUtils.isEmpty treats null and "" alike, so a missing social id
     * greys out its icon and disables its row.
     */
    private void bindProfile(){
        ImageLoader.getInstance().loadImage(mOthersAvatar, this.friendRequest.getAvatar());
        mOthersName.setText(this.friendRequest.getAvailableName());
        mOthersAge.setText(String.valueOf(this.friendRequest.getAge()));
        mOthersAge.setTextColor(ResourceUtils
                .getColor(this.friendRequest.getGenderColorSelected()));
        mOthersCountry.setText(this.friendRequest.getCountry());
        mOthersGender
                .setBackgroundResource(this.friendRequest.getGenderIconSelected());
        if (TextUtils.isEmpty(this.friendRequest.getInstagramId())) {
            mIns.setImageResource(R.drawable.no_instagram);
            mOtherIns.setEnabled(false);
        } else {
            mOtherIns.setEnabled(true);
            mIns.setImageResource(R.drawable.icon_instagram);
            mIns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openInstagram(FriendRequestActivity.this,
                            friendRequest.getInstagramId());
                }
            });
        }
        if (TextUtils.isEmpty(this.friendRequest.getSnapchatId())) {
            mSnapchat.setImageResource(R.drawable.no_snapchat);
            mOtherSnap.setEnabled(false);
        } else {
            mSnapchat.setImageResource(R.drawable.icon_snapchat);
            mOtherSnap.setEnabled(true);
            mOtherSnap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openSnapchat(FriendRequestActivity.this,
                            friendRequest.getInstagramId());
                }
            });

        }

        // Cancel for either flow: disables itself until restore ends, logs "no" only for a block,
        // and restores with pass=false so the block button is enabled again.
        mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLeftTextView.setEnabled(false);
                if(blockFlow){
                    AnalyticsTracker2.getInstance().logEvent("POPUP_BLOCK_CLICK", "result", "no");
                }
                animateRestore(friendRequest, false);
            }

        });

        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocking goes straight to the presenter without the progress dialog; confirming
                // shows the dialog first, and a presenter callback dismisses it.
                if(blockFlow){
                    presenter.blockUser(friendRequest.getUid());
                    AnalyticsTracker2.getInstance().logEvent("POPUP_BLOCK_CLICK", "result", "yes");

                }else {
                    dialog.show();
                    presenter.confirmRequest(friendRequest);
                }
            }

        });


    }



    /**
     * Fades out mBottom, then hides unfriend and message and fades in the panel. Meanwhile the
     * card drops by twice slideDistance, undoing the delete slide plus one more, then rises by
     * removeDialogHeight + horizontalMargin. With 64, 200 and 16 px it goes from y0-64 to y0+64
     * and rests at y0-152.
     */
    private void animateUnfriendState(FriendRequest info) {
        Animation animation = ViewAnimator
                .fade(mBottom, 200, 0, 1.0f, 0.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mUnfriend.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.GONE);
                mNeedPay.setVisibility(View.VISIBLE);
                ViewAnimator.fade(mNeedPay, 200, 200, 0.0f, 1.0f);

            }
        });

        ViewAnimator
                .translateY(mOtherLayout, 300, 200, mOtherLayout.getY(),
                        mOtherLayout.getY() + slideDistance * 2)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // getY() is read when the first slide ends, so this offset counts from
                        // where the card landed.
                        ViewAnimator
                                .translateY(mOtherLayout,
                                        300,
                                        0,
                                        mOtherLayout.getY(),
                                        mOtherLayout.getY()
                                                - (removeDialogHeight + horizontalMargin));
                        mUnfriend.setEnabled(true);
                    }
                });
    }

    /**
     * Same end position as the unfriend flow: with 64, 200 and 16 px the card goes from y0 to
     * y0+64, then rests at y0-152. The panel fades in over only 50 ms once the message button has
     * faded out.
     */
    private void animateBlockedState(FriendRequest info) {
        Animation animation = ViewAnimator
                .fade(mOtherMessage, 200, 0, 1.0f, 0.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mOtherMessage.setVisibility(View.GONE);
                mNeedPay.setVisibility(View.VISIBLE);
                ViewAnimator.fade(mNeedPay, 50, 0, 0.0f, 1.0f);
            }
        });

        ViewAnimator
                .translateY(mOtherLayout, 300, 0, mOtherLayout.getY(),
                        mOtherLayout.getY() + slideDistance)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewAnimator
                                .translateY(mOtherLayout,
                                        200,
                                        0,
                                        mOtherLayout.getY(),
                                        mOtherLayout.getY() - removeDialogHeight - horizontalMargin);
                        // The message button is enabled again, but block stays disabled while the
                        // panel is up.
                        mOtherMessage.setEnabled(true);
                        mOthersBlock.setEnabled(false);
                    }
                });
    }

    /**
     * Reverses either confirm state: fades the panel out, brings the message button back and
     * re-enables delete. The card drops by removeDialogHeight + horizontalMargin, then rises by
     * slideDistance, so from y0-152 it returns to y0 with 64, 200 and 16 px.
     */
    private void animateRestore(FriendRequest info, boolean pass) {

        Animation animation = ViewAnimator
                .fade(mNeedPay, 200, 0, 1.0f, 0.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNeedPay.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                mOthersDel.setEnabled(true);
                mOthersDel.setImageResource(R.drawable.icon_is_friend);
                ViewAnimator.fade(mOtherMessage, 200, 100, 0.0f, 1.0f);
            }
        });

        ViewAnimator
                .translateY(mOtherLayout, 200, 200, mOtherLayout.getY(),
                        mOtherLayout.getY() + (removeDialogHeight + horizontalMargin))
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        ViewAnimator
                                .translateY(mOtherLayout,
                                        400,
                                        0,
                                        mOtherLayout.getY(),
                                        mOtherLayout.getY() - slideDistance);
                        mLeftTextView.setEnabled(true);
                        // Block stays disabled only after a successful block (pass and blockFlow
                        // both true); a cancel or a confirmed friend request enables it again.
                        mOthersBlock.setEnabled(!(pass && blockFlow));
                    }
                });


    }

}
