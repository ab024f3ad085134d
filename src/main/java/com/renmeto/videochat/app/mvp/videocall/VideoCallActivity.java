package com.renmeto.videochat.app.mvp.videocall;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.report.ReportReason;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.AgoraEngineWorkerHelper;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.match.MatchView;
import com.renmeto.videochat.app.mvp.rvc.view.MatchSuccessDetailView;
import com.renmeto.videochat.app.mvp.rvc.widget.CountdownWidget;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.view.StopWatchView;
import com.renmeto.videochat.databinding.ActVideoCallBinding;

import filter.FilterGroup;
import filter.FilterItem;
import app.filter.data.FilterItemToService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The outgoing paid video call screen. ActivityNavigator.startVideoCall hands the callee under
 * "data"; the pc-girl path of DiscoverSwipFragment hands PCGIRL_ID and PCGIRL_VIDEO_FEE instead.
 * VideoCallPresenter runs the call and drives this screen through VideoCallView.
 */
public class VideoCallActivity extends BaseAgoraActivity implements VideoCallView {

    /**
     * Two-digit seconds, as shown after "00:" in the connect countdown.
     */
    public static String formatSeconds(long seconds) {
        return String.format(Locale.US, "%02d", seconds);
    }

    ActVideoCallBinding binding;

    /** Set by KeyboardListener while the keyboard is up. */
    boolean isCallEnding;
    boolean isInputFocused;
    boolean isKeyboardShown;
    boolean isSmallVideoMode;

    // Fields bound by VideoCallActivity_ViewBinding.
    ViewGroup mRootView;
    ViewGroup clRecommandTalent;
    ViewPager2 viewpager;
    ImageView ivPre;
    ImageView ivNext;
    ImageView ivRecommandClose;
    FrameLayout flFreeCall;
    ImageView ivUserAvatar;
    FrameLayout fullLayout;
    FrameLayout miniLayout;
    RelativeLayout videoRoot;
    TextView mEnterBackgroundDes;
    View closeBtn;
    View cancelGroup;
    View closeTv;
    TextView mTvVideoCallUserName;
    TextView mCountDownView;
    TextView mCallRateView;
    LottieAnimationView callLike;
    TextView status;
    TextView desText;
    View mTipsView;
    MatchView mMatchAvatar;
    View mLottieAnimationView;
    View mConnectLayer;
    LinearLayout mTouchableView;
    ImageView mBtnChatMessage;
    RecyclerView mChatMessagesView;
    View mSlideContent;
    ImageView mLoadingBackground;
    GiftDisplayView mSendGiftSuccessView;
    View mBusyTipsGroup;
    TextView mBusyTipsView;
    View mAllowBtn;
    CustomPlayerView videoPlayer;
    View mClRoomBaseRoot;
    MatchSuccessDetailView matchSuccessDetailView;
    View clNewFreeTrialRoot;
    TextView tvNewFreeTrialCountdown;
    LinearLayoutCompat llcAccountMoney;
    TextView tvAccountMoney;
    View mSwitchCameraView;
    StopWatchView mExitDuration;
    LinearLayout mInputLayout;
    EditText mEditChatMessage;
    View flChatMessageInputRoot;
    FrameLayout flOutGem;
    CountdownWidget countdownWidget;
    TextView tvProductCoins;
    TextView tvProductPrice;
    View clPriceLayout;
    TextView tvOffPrice;
    TextView tvOriginalPrice;
    ImageView ivOffIcon;
    TextView tvFreeTrailCountDown;
    FrameLayout mFlBannerContainer;

    private VideoCallPresenter presenter;
    private CountDownTimer countDownTimer;
    private boolean callReady;
    private boolean showingStore;
    private final List<ReportReason> reportReasons = new ArrayList<>();
    private final List<FilterItem> filterItems = new ArrayList<>();
    private FilterItem selectedFilter;
    /** The user called, as handed under "data". */
    private User callee;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActVideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new VideoCallPresenter(this, this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            User user = extras.getParcelable("data");
            if (user != null) {
                callee = user;
                presenter.setTargetUid(user.getUid());
                presenter.setMatchedUser(user);
                presenter.setPrivateCallFee(user.getPrivateCallFee());
                binding.videoCallConnect.tvVideoCallUserName.setText(user.getFirstName());
                loadAvatar(binding.videoCallConnect.avatarImage, user.getMiniAvatar());
            } else if (extras.containsKey("PCGIRL_ID")) {
                presenter.setTargetUid(extras.getInt("PCGIRL_ID"));
                binding.videoCallConnect.tvVideoCallUserName.setText(extras.getString("PCGIRL_NAME"));
                loadAvatar(binding.videoCallConnect.avatarImage, extras.getString("PCGIRL_URL"));
            }
            if (extras.getString("PROFILE_FROM") != null) {
                presenter.setProfileFrom(extras.getString("PROFILE_FROM"));
            }
            presenter.setScene(extras.getInt("OPEN_INTENT"));
        }
        binding.videoCallConnect.tvCardCancel.setOnClickListener(v -> onCloseBtnClicked());
        findViewById(R.id.btn_gift).setOnClickListener(v -> onGiftEnter());
        binding.roomBaseElement.messageInput.btnInput.setOnClickListener(v -> onSendMessageBtnClicked(v));
        binding.roomBaseElement.messageInput.btnSecondary.setOnClickListener(v -> onSwitchCameraClick());
        binding.roomBaseElement.messageInput.chatInputButton.setOnClickListener(v -> startChat(v));
        mInputLayout = (LinearLayout) binding.roomBaseElement.commonInput.inputContainer;
        mEditChatMessage = binding.roomBaseElement.commonInput.etInput;
        mEditChatMessage.setOnEditorActionListener(this::onEditImeOptionsClick);
        presenter.onCreate();
        // Listeners and engine first; the invite goes out once the pre-start has the conversation.
        presenter.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /** The call screen is left: calls may come in again (VideoCallPresenter marked the user as in a call). */
    @Override
    public void finish() {
        super.finish();
        IncomingCallManager.getInstance().setCurrentInPc(false, "VideoCall");
    }

    @Override
    protected void onDestroy() {
        cancelCountdown();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onCloseBtnClicked();
    }

    private void loadAvatar(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(view).load(url).into(view);
        }
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /** Moves the chat list above the keyboard; KeyboardListener passes the keyboard height. */
    void adjustMessageListMargin(int keyboardHeight) {
        ViewGroup.LayoutParams params = binding.roomBaseElement.recyclerView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = keyboardHeight;
            binding.roomBaseElement.recyclerView.setLayoutParams(params);
        }
    }

    // Handlers wired by VideoCallActivity_ViewBinding.

    void toggleViews() {
        isSmallVideoMode = !isSmallVideoMode;
    }

    void onCloseBtnClicked() {
        presenter.stop(false);
        finish();
    }

    void onSendMessageBtnClicked(View view) {
        if (mInputLayout != null) {
            mInputLayout.setVisibility(View.VISIBLE);
        }
        if (mEditChatMessage != null) {
            mEditChatMessage.requestFocus();
        }
    }

    void onNotificationClicked() {
        requestNotificationPermission();
    }

    void accountMoneyClick() {
        showRecharge();
    }

    void onSwitchCameraClick() {
        presenter.onReverseCameraClick();
    }

    boolean onEditImeOptionsClick(TextView textView, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        String text = textView.getText().toString().trim();
        if (!text.isEmpty()) {
            presenter.sendTextMessage(text);
            textView.setText("");
        }
        return true;
    }

    void onInputFocusChanged(EditText editText, boolean hasFocus) {
        isInputFocused = hasFocus;
    }

    void onInputMessageChanged() {
        if (mBtnChatMessage != null && mEditChatMessage != null) {
            mBtnChatMessage.setEnabled(mEditChatMessage.getText().length() > 0);
        }
    }

    void outGemViewClick() {
        showRecharge();
    }

    void startChat(View clicked) {
        presenter.openChat();
    }

    void onGiftEnter() {
        presenter.startMatchMode();
    }

    void onStartBtnClicked() {
        presenter.start();
    }

    // VideoCallView

    @Override
    public void showCaller(OldUser user, String avatar, String name) {
        binding.videoCallConnect.tvVideoCallUserName.setText(name);
        loadAvatar(binding.videoCallConnect.avatarImage, avatar);
    }

    @Override
    public void showTipText(String uid, String text, boolean blur) {
        binding.roomBaseElement.connectTip.setText(text);
        binding.roomBaseElement.connectTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserProfile(OldUser partner) {
        binding.roomBaseElement.titleText.setText(partner.getFirstName());
    }

    @Override
    public void showConversation(CombinedConversationWrapper wrapper, String tag, String textMessage) {
        binding.roomBaseElement.subtitleText.setText(textMessage);
    }

    @Override
    public void showBalanceNotice(long targetUid, GetStoreItemResponse response) {
        showingStore = false;
        hideLoading();
    }

    @Override
    public void showBalanceCharge(long targetUid, GetStoreItemResponse item) {
        showingStore = false;
        hideLoading();
    }

    @Override
    public void clearMessages() {
        binding.roomBaseElement.subtitleText.setText("");
    }

    @Override
    public void showMessage(String string) {
        ToastUtils.showShort(string);
    }

    @Override
    public void showCountdown(int totalSeconds) {
        cancelCountdown();
        TextView countDown = binding.videoCallConnect.tvCountDown;
        countDown.setVisibility(View.VISIBLE);
        countDown.setText("00:" + formatSeconds(totalSeconds));
        countDownTimer = new CountDownTimer(totalSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDown.setText("00:" + formatSeconds(millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                countDown.setText("00:" + formatSeconds(0));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void hideLoading() {
        binding.videoCallConnect.firstAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onCallFailed() {
        hideLoading();
        binding.videoCallConnect.statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        binding.videoCallConnect.firstAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSwipeCountdown(long minutes) {
        binding.roomBaseElement.countText.setText(String.valueOf(minutes));
    }

    @Override
    public void showRelationUser(RelationUserWrapper relationUser) {
        binding.videoCallConnect.tvVideoCallUserName.setText(relationUser.getFirstName());
        loadAvatar(binding.videoCallConnect.avatarImage, relationUser.getAvatar());
    }

    @Override
    public boolean isSmallVideoMode() {
        return isSmallVideoMode;
    }

    @Override
    public void showTip(String reason) {
        binding.videoCallConnect.hintText.setText(reason);
        binding.videoCallConnect.hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallConnected() {
        callReady = true;
        cancelCountdown();
        binding.videoCallConnect.getRoot().setVisibility(View.GONE);
        binding.roomBaseElement.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onCallEnded() {
        callReady = false;
        binding.stopWatch.reset();
        finish();
    }

    @Override
    public void hideCountdown() {
        cancelCountdown();
        binding.videoCallConnect.tvCountDown.setVisibility(View.GONE);
    }

    @Override
    public void showOnlineStatus() {
        binding.videoCallConnect.statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyFaceEffects(List<FilterGroup> groups, OldUser user, List<FilterItemToService> selectedFilters) {
    }

    @Override
    public void onMatchEnded(boolean enabled, CombinedConversationWrapper wrapper) {
        binding.roomBaseElement.messageInput.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshMessages() {
        RecyclerView.Adapter<?> adapter = binding.roomBaseElement.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setRemainingTime(int remainingTime) {
        binding.roomBaseElement.countText.setText(String.valueOf(remainingTime));
    }

    @Override
    public boolean isCallReady() {
        return callReady;
    }

    @Override
    public void showRecharge() {
        showingStore = true;
        ActivityNavigator.openStore(this, AppConstants.StoreChannel.auto_hangup, true, "video_call");
    }

    @Override
    public void takeScreenshot(int second, String targetAppUid, long targetUid) {
    }

    @Override
    public void showPcTimer() {
        binding.stopWatch.setVisibility(View.VISIBLE);
        binding.stopWatch.start();
    }

    @Override
    public void hideFilters() {
    }

    @Override
    public void startVideoView(View videoView, OldUser user, boolean isPcRoom) {
        if (videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        binding.firstCard.removeAllViews();
        binding.firstCard.addView(videoView);
        onCallConnected();
    }

    @Override
    public void showTwoPInvite() {
    }

    @Override
    public void dismissCallViews() {
        hideLoading();
        hideCountdown();
    }

    @Override
    public void openGiftStore(StoreTip tip, AppConstants.StoreChannel channel, AppConfigInformation.Gift gift) {
        showingStore = true;
        ActivityNavigator.openStore(this, channel, true, "video_call");
    }

    @Override
    public void showBeautyDialog() {
    }

    @Override
    public void openStoreForBalance(long gems, int discount, AppConstants.StoreChannel storeChannel, String callerId) {
        showingStore = true;
        ActivityNavigator.openStore(this, storeChannel, true, "video_call");
    }

    @Override
    public void onGiftSent(AppConfigInformation.Gift gift, boolean discount, OldUser chatUser,
                               CombinedConversationWrapper wrapper) {
    }

    @Override
    public boolean isCallEnding() {
        return isCallEnding;
    }

    @Override
    public boolean isShowingStore() {
        return showingStore;
    }

    @Override
    public void showPcGirls(List<User> userList) {
    }

    @Override
    public void showFreeCallTip() {
    }

    @Override
    public void showSwipeFree() {
    }

    @Override
    public void onCallTimeout() {
        presenter.onCallTimeout();
        finish();
    }

    @Override
    public void hideTwoPInvite() {
    }

    @Override
    public void showReportReasons(List<ReportReason> reportReasons) {
        this.reportReasons.clear();
        this.reportReasons.addAll(reportReasons);
    }

    @Override
    public void updateGems(int balance) {
        if (tvAccountMoney != null) {
            tvAccountMoney.setText(String.valueOf(balance));
        }
    }

    @Override
    public void onCallStarted() {
        binding.stopWatch.start();
    }

    @Override
    public void downloadFilters(List<FilterItem> filterItems) {
        this.filterItems.clear();
        this.filterItems.addAll(filterItems);
    }

    @Override
    public void onFilterDownloadNeeded(FilterItem filterItem) {
        selectedFilter = filterItem;
    }

    @Override
    public void updateFilter(List<FilterGroup> filterGroups, FilterItem filterItem, boolean showTab) {
        selectedFilter = filterItem;
    }

    @Override
    public void showRelation(OldUser user, String imAccount) {
        showUserProfile(user);
    }

    @Override
    public void onPushMessage(CombinedConversationWrapper wrapper, String title, String content, String avatar) {
        binding.roomBaseElement.subtitleText.setText(content);
    }

    @Override
    public boolean isFreeCallActive() {
        return getIntent().getBooleanExtra("IS_UGC_FREE_PC", false);
    }

    @Override
    public boolean isMomentoFreeTrial() {
        return false;
    }

    @Override
    public boolean isTalentFreeTrial() {
        return getIntent().hasExtra("SWIPE_FREE_TRAIL");
    }

    @Override
    public boolean isNewFreeTrial() {
        return false;
    }

    @Override
    public void prepareCall(OldUser currentUser) {
        showLoading();
        binding.videoCallConnect.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPreStartVideoChat() {
        showLoading();
    }

    @Override
    public void onPreStart() {
        hideLoading();
    }

    @Override
    public void onPreStartFailed() {
        onCallFailed();
    }

    @Override
    public void onUserReady() {
        hideLoading();
        if (callee != null) {
            presenter.checkVideoChatDialog((int) callee.getUid(), callee.getPrivateCallFee(), callee.getMiniAvatar(),
                    callee.getFirstName(), -1);
        }
    }

    @Override
    public void onCallRejected() {
        finish();
    }

    @Override
    public void onCallerCancel() {
        finish();
    }

    @Override
    public void onCancelCall() {
        cancelCountdown();
    }

    @Override
    public void onUserBlocked() {
        finish();
    }

    @Override
    public void hideVideoCallView() {
        binding.videoCallConnect.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onFinishVideoCall() {
        finish();
    }

    @Override
    public void showNoVideoChat() {
        onCallFailed();
    }

    @Override
    public void showBusy() {
        binding.videoCallConnect.statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCallEnd(String duration) {
        binding.stopWatch.reset();
        ToastUtils.showShort(duration);
    }

    @Override
    public void showPcGirlHint() {
    }

    @Override
    public void showDiscountPrice(int price) {
        binding.videoCallConnect.hintText.setText(String.valueOf(price));
    }

    @Override
    public void showInsufficientGems(int talentFee) {
        showRecharge();
    }

    /**
     * The balance monitor's word, after an update of the user, that the balance covers the call's
     * fee again: the low-balance store is done with (no store opens).
     */
    @Override
    public void onInsufficientBalance() {
        showingStore = false;
    }

    @Override
    public void hideStoreLoading() {
        showingStore = false;
    }

    @Override
    public void showPurchaseSuccess() {
        showingStore = false;
    }

    @Override
    public void reverseCamera() {
        AgoraEngineWorkerHelper.getInstance().switchCamera();
    }

    @Override
    public void showVipPopup(String source, String from, boolean isHalf) {
        ActivityNavigator.openVipStore(this, source);
    }

    @Override
    public void sendCallInvite(OldUser currentUser, String content) {
        binding.roomBaseElement.subtitleText.setText(content);
    }
}
