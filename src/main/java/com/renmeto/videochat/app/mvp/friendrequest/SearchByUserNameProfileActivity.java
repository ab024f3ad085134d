/*
 * Shows the profile of a user found by user-name search and lets the viewer act on the friendship
 * from it. onCreate reads a FriendSearch from the intent extras and fills the profile views.
 * applyFriendStatus then picks one of three button setups by status. Taps either call
 * FriendSearchPresenter (accept, chat, delete) or run chained slide and fade animations that swap
 * the message button, the unfriend button and a two-button confirmation panel. The flags pending
 * and chatEnabled, shared by the click handlers, decide what those buttons do, and several buttons
 * stay disabled from the tap until an animation's end listener re-enables them.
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
import com.renmeto.videochat.app.data.FriendSearch;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.LoadingDialogHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.ViewAnimator;
import g5.ImageLoader;
import logging.core.util.LogUtil;

/**
 * 用户名搜索结果的 Profile Activity
 */
public class SearchByUserNameProfileActivity extends BaseActivity implements FriendSearchView {

    /**
     * These are set by SearchByUserNameProfileActivity_ViewBinding during ButterKnife.bind in
     * onCreate, which also routes clicks on mOthersDel and the root layout to this class.
     */
    LinearLayout mOtherLayout;
    ImageView mOthersAvatar;
    ImageView mOthersGender;
    ImageView mOthersDel;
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
     * Created once in onCreate; the right panel button shows it before a delete request, and
     * onRequestFailed dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Pixel sizes read from dimension resources in onCreate and used only as Y offsets for
     * mOtherLayout; removeHeight plus marginHorizon is the offset paired with opening or closing
     * the confirmation panel.
     */
    private int removeHeight;
    private int buttonHeight;
    private int marginHorizon;
    private int slideDistance;

    FriendSearchPresenter presenter;
    FriendSearch friendSearch;
    /**
     * Set when the pending-request message button is tapped. While true, the left panel button
     * closes the screen and the right one folds the panel back; otherwise the left one cancels an
     * unfriend and the right one sends the delete. Only the end of restoreProfileLayout clears it.
     */
    boolean pending;
    /**
     * When true, the friend message button starts a chat; mOthersDelClick and confirmUnfriend
     * clear it so the same button, relabelled cancel, backs out of the unfriend instead.
     */
    private boolean chatEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_username_profile);
        ButterKnife.bind(this);

        // Read before any click can start an animation that uses them.
        removeHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_dialog_remove_height);
        buttonHeight = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_message_button_height);
        marginHorizon = ResourceUtils.getDimensionPixelSize(R.dimen.others_profile_margin_horizon);
        // Example: buttonHeight 44 and marginHorizon 16 give slideDistance 60, the step the layout
        // rises when the unfriend button appears and drops when it goes away.
        slideDistance = buttonHeight + marginHorizon;

        loadingDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);

        // The searched user arrives as a Parcelable under the key "FriendSearch" in the intent
        // extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            friendSearch = bundle.getParcelable("FriendSearch");
        }
        // The presenter receives the same FriendSearch this screen shows, so accept, chat and
        // delete act on that user.
        presenter = new FriendSearchPresenter(this, this, friendSearch);
        bindProfile();

        // Runs after bindProfile and only sets up the message, unfriend and delete buttons,
        // leaving the bound profile fields as they are.
        applyFriendStatus(friendSearch.getStatus());
    }

    @Override protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override protected void onDestroy() {
        // The presenter hears of the destroy before the field is nulled; nothing may call through
        // presenter after this.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * Copies the profile fields into the views and wires the social and panel buttons. An empty
     * Instagram or Snapchat id shows the no_instagram or no_snapchat image and disables that row;
     * otherwise the open call receives the stored id.
     */
    private void bindProfile() {
        ImageLoader.getInstance().load(mOthersAvatar, friendSearch.getAvatar());
        mOthersName.setText(friendSearch.getUserName());
        mOthersAge.setText(String.valueOf(friendSearch.getAge()));
        mOthersAge.setTextColor(ResourceUtils.getColor(friendSearch.getGenderColorSelected()));
        mOthersCountry.setText(friendSearch.getCountry());
        mOthersGender.setBackgroundResource(friendSearch.getGenderIconSelected());

        if (TextUtils.isEmpty(friendSearch.getInstagramId())) {
            mIns.setImageResource(R.drawable.no_instagram);
            mOtherIns.setEnabled(false);
        } else {
            mOtherIns.setEnabled(true);
            mIns.setImageResource(R.drawable.icon_instagram);
            mIns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openInstagram(SearchByUserNameProfileActivity.this, friendSearch.getInstagramId());
                }
            });
        }

        if (TextUtils.isEmpty(friendSearch.getSnapchatId())) {
            mSnapchat.setImageResource(R.drawable.no_snapchat);
            mOtherSnap.setEnabled(false);
        } else {
            mSnapchat.setImageResource(R.drawable.icon_snapchat);
            mOtherSnap.setEnabled(true);
            mOtherSnap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openSnapchat(SearchByUserNameProfileActivity.this, friendSearch.getSnapchatId());
                }
            });
        }

        // With pending set, this closes the screen. Otherwise it disables itself and runs
        // restoreFriendView, whose end listener re-enables it, so a second tap mid-animation does
        // nothing.
        mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pending) {
                    SearchByUserNameProfileActivity.this.finish();
                } else {
                    mLeftTextView.setEnabled(false);
                    restoreFriendView(friendSearch);
                }
            }
        });
        // With pending set, this disables itself and folds the panel back via
        // restoreProfileLayout. Otherwise it shows the loading dialog and asks the presenter to
        // delete this friend; onRequestFailed dismisses the dialog on failure.
        mRightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pending) {
                    mRightTextView.setEnabled(false);
                    restoreProfileLayout();
                } else {
                    loadingDialog.show();
                    presenter.deleteFriend(friendSearch);
                }
            }
        });
    }

    /**
     * Bound to the delete icon's click; starts the unfriend step. Chat is turned off so the
     * message button, now reading cancel, calls cancelUnfriend, and the delete icon is greyed and
     * disabled. The unfriend button fades in while mOtherLayout rises by slideDistance, e.g. from
     * Y 500 to 440 with a 60 px step.
     */
    public void mOthersDelClick() {
        chatEnabled = false;
        mOthersDel.setEnabled(false);
        mOthersDel.setImageResource(R.drawable.icon_is_friend_disable);
        mOtherMessage.setText(ResourceUtils.getString(R.string.string_cancel));
        mUnfriend.setVisibility(View.VISIBLE);

        ViewAnimator.alpha(mUnfriend, 200, 0, 0f, 1f);
        // Disabled on tap until confirmUnfriend's first slide ends.
        mUnfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnfriend.setEnabled(false);
                confirmUnfriend(friendSearch);
            }
        });
        ViewAnimator.translateY(mOtherLayout, 300, 0, mOtherLayout.getY(), mOtherLayout.getY() - slideDistance);
    }

    /**
     * Bound to the root layout's click; closes with the same exit transition as the back key.
     */
    public void onRootViewClick() {
        finish();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition applies to the exit only when called right after finish, which
        // super.onBackPressed performs here.
        super.onBackPressed();
        overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_bottom);
    }

    @Override
    public void onRequestFailed() {
        // Only the loading dialog shown by the right button is closed, and the failure is told.
        loadingDialog.dismiss();
        ToastUtils.showStringShort(R.string.error_fail_in_connection);
    }

    // 根据好友状态设置消息按钮
    public void applyFriendStatus(Integer status) {
        // 0 sets up accepting a request, 1 an existing friend and 2 a request still pending; any
        // other value leaves the buttons as the layout defines them. E.g. status 1 runs
        // showFriendView, which shows the delete icon and labels the button with getGenderString.
        switch (status) {
            case 0:
                showAcceptedView();
                break;
            case 1:
                showFriendView();
                break;
            case 2:
                showPendingView();
                break;
        }
    }

    /**
     * Grey message button with unfriend hidden; a tap opens the confirmation panel through
     * showPendingState.
     */
    private void showPendingView() {
        LogUtil.log("showPending");
        mUnfriend.setVisibility(View.GONE);
        mOtherMessage.setVisibility(View.VISIBLE);
        mOtherMessage.setBackgroundResource(R.drawable.shape_corner_14dp_gray_primary);

        mOtherMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("等待");
                showPendingState(friendSearch);
            }
        });
    }

    /**
     * Blue message button labelled with getGenderString; the delete icon is shown so
     * mOthersDelClick can start an unfriend.
     */
    private void showFriendView() {
        LogUtil.log("showFriend");
        mUnfriend.setVisibility(View.GONE);
        mOtherMessage.setVisibility(View.VISIBLE);
        mOtherMessage.setText(friendSearch.getGenderString());
        mOtherMessage.setBackgroundResource(R.drawable.selector_common_14dp_blue_primary);

        mOtherMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chatEnabled is read at tap time, so this one listener serves both the chat and
                // the cancel-unfriend roles.
                if (chatEnabled) {
                    presenter.startChat();
                } else {
                    // Re-enabled when cancelUnfriend's fade ends.
                    mOtherMessage.setEnabled(false);
                    cancelUnfriend(friendSearch);
                }
            }
        });
        mOthersDel.setVisibility(View.VISIBLE);
    }

    /**
     * Orange message button whose tap asks the presenter to accept the request; the delete icon is
     * hidden since there is no friendship to remove yet.
     */
    private void showAcceptedView() {
        LogUtil.log("showAccept");
        mUnfriend.setVisibility(View.GONE);
        mOtherMessage.setVisibility(View.VISIBLE);
        mOtherMessage.setBackgroundResource(R.drawable.selector_common_14dp_orange_primary);
        mOtherMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.acceptFriendRequest();
            }
        });
        mOthersDel.setVisibility(View.GONE);
    }

    /**
     * 取消删除好友，恢复好友视图
     */
    private void restoreFriendView(final FriendSearch searchResult) {
        // Restored at once so the message button starts a chat again. The panel fades out, then
        // the message button fades back and the delete icon is re-enabled, while the layout drops
        // by removeHeight plus marginHorizon and then rises by slideDistance.
        chatEnabled = true;
        ViewAnimator.alpha(mNeedPay, 200, 0, 1f, 0f)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNeedPay.setVisibility(View.GONE);
                        mOtherMessage.setVisibility(View.VISIBLE);
                        mOthersDel.setEnabled(true);
                        mOthersDel.setImageResource(R.drawable.icon_is_friend);
                        ViewAnimator.alpha(mOtherMessage, 200, 100, 0f, 1f);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

        // Worked: with slideDistance 60, removeHeight 100 and marginHorizon 16, a layout left at Y
        // 444 by confirmUnfriend goes to 560 and then 500, its Y before mOthersDelClick.
        ViewAnimator.translateY(mOtherLayout, 200, 200, mOtherLayout.getY(), mOtherLayout.getY() + (removeHeight + marginHorizon))
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // getY() is read again inside the listener, so this move starts from where
                        // the first one ended.
                        ViewAnimator.translateY(mOtherLayout, 400, 0, mOtherLayout.getY(), mOtherLayout.getY() - slideDistance);

                        // Matches the disable in the left button's click; pending is not touched
                        // on this path.
                        mLeftTextView.setEnabled(true);
                        mOtherMessage.setText(searchResult.getGenderString());
                    }
                });
    }

    /**
     * 等待状态下点击，显示底部确认区域
     */
    private void showPendingState(FriendSearch searchResult) {
        // Blocks further taps and sets pending before animating, so the panel buttons already act
        // in their pending roles.
        mOtherMessage.setEnabled(false);
        pending = true;
        ViewAnimator.alpha(mOtherMessage, 200, 0, 1f, 0f)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mOtherMessage.setVisibility(View.GONE);
                        mNeedPay.setVisibility(View.VISIBLE);
                        ViewAnimator.alpha(mNeedPay, 50, 0, 0f, 1f);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

        // Drop by slideDistance, then rise by removeHeight plus marginHorizon: with 60, 100 and 16
        // a layout at Y 500 ends at 444, and restoreProfileLayout applies the same offsets in
        // reverse to return it to 500.
        ViewAnimator.translateY(mOtherLayout, 300, 0, mOtherLayout.getY(), mOtherLayout.getY() + slideDistance)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewAnimator.translateY(mOtherLayout, 200, 0, mOtherLayout.getY(), mOtherLayout.getY() - removeHeight - marginHorizon);
                        mOtherMessage.setEnabled(true);
                    }
                });
    }

    /**
     * Closes the panel opened by showPendingState. The panel fades out and the message button
     * fades back, while the layout drops by removeHeight plus marginHorizon and then rises by
     * slideDistance.
     */
    private void restoreProfileLayout() {
        ViewAnimator.alpha(mNeedPay, 200, 0, 1f, 0f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNeedPay.setVisibility(View.GONE);
                mOtherMessage.setVisibility(View.VISIBLE);
                ViewAnimator.alpha(mOtherMessage, 200, 100, 0f, 1f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ViewAnimator.translateY(mOtherLayout, 200, 200, mOtherLayout.getY(), mOtherLayout.getY() + (removeHeight + marginHorizon))
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewAnimator.translateY(mOtherLayout, 400, 0, mOtherLayout.getY(), mOtherLayout.getY() - slideDistance);

                        mLeftTextView.setEnabled(true);
                        // pending is cleared only once the first move ends, so a left-button tap
                        // before then still closes the screen.
                        pending = false;
                        mRightTextView.setEnabled(true);
                    }
                });
    }

    /**
     * Backs out of the unfriend step begun by mOthersDelClick. When the unfriend button has faded,
     * chat, the delete icon and the gender label come back; the layout drops by slideDistance,
     * undoing its earlier rise.
     */
    private void cancelUnfriend(final FriendSearch searchResult) {
        ViewAnimator.alpha(mUnfriend, 200, 0, 1f, 0f)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        chatEnabled = true;
                        mUnfriend.setVisibility(View.GONE);
                        mOthersDel.setEnabled(true);
                        mOthersDel.setImageResource(R.drawable.icon_is_friend);
                        mOtherMessage.setEnabled(true);
                        mOtherMessage.setText(searchResult.getGenderString());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
        ViewAnimator.translateY(mOtherLayout, 300, 100, mOtherLayout.getY(), mOtherLayout.getY() + slideDistance);
    }

    /**
     * Follows the unfriend tap. The bottom area fades out and the confirmation panel fades in,
     * while the layout drops two slideDistance steps and then rises by removeHeight plus
     * marginHorizon. With 60, 100 and 16 it goes from 440 to 560, then 444. The panel's left
     * button undoes this via restoreFriendView; the right one sends the delete.
     */
    private void confirmUnfriend(FriendSearch searchResult) {
        // Kept false so only restoreFriendView, from the panel's left button, turns chat back on.
        chatEnabled = false;
        ViewAnimator.alpha(mBottom, 200, 0, 1f, 0f)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mUnfriend.setVisibility(View.GONE);
                        mOtherMessage.setVisibility(View.GONE);
                        mNeedPay.setVisibility(View.VISIBLE);
                        ViewAnimator.alpha(mNeedPay, 200, 200, 0f, 1f);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

        ViewAnimator.translateY(mOtherLayout, 300, 200, mOtherLayout.getY(), mOtherLayout.getY() + slideDistance * 2)
                .addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ViewAnimator.translateY(mOtherLayout, 300, 0, mOtherLayout.getY(), mOtherLayout.getY() - (removeHeight + marginHorizon));
                        // Re-enabled after the second move starts, matching its disable in the
                        // unfriend click.
                        mUnfriend.setEnabled(true);
                    }
                });
    }
}
