/*
 * Shows an incoming video call screen for a match user passed as JSON in the intent, with a
 * looping ringtone and entry animations, until the user rejects, accepts or a remote-config
 * countdown runs out. onCreate parses the extras and loads the peer's profile; onStart observes
 * that profile to play a muted looping preview video and, once the current user loads, starts the
 * auto-reject countdown. Accepting checks the balance against the call fee unless a free trial
 * applies, may wait for a Bluetooth permission callback, then shows a PcHelper dialog and
 * schedules a finish one second later. onDestroy undoes the EventBus registration, timers,
 * ringtone and player.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;
import com.renmeto.videochat.app.mvp.profile.UserInfoViewModel;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.StoreLauncher;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;
import com.renmeto.videochat.databinding.ActivityAgencyVideoAnswerBinding;
import com.renmeto.videochat.databinding.LayoutVideoAnswerConnectBinding;

import callback.UserCallbacks;

import app.config.GiftSelection;

import app.analytics.ViewExtsKt;

import app.calldialog.PcHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.backpack.ticket.BackpackTicketManager;

public class AgencyVideoAnswerActivity extends BaseAgoraActivity implements BaseAgoraActivity.PermissionListener {
    private static final Logger logger = LoggerFactory.getLogger(AgencyVideoAnswerActivity.class);
    private ActivityAgencyVideoAnswerBinding binding;
    private LayoutVideoAnswerConnectBinding connectBinding;
    private OldMatchUser matchUser;
    private OldUser currentUser;
    private String sourceName;
    private CountDownTimer timeoutTimer;
    private Handler timeoutHandler;
    /**
     * Set false by acceptCall and at the end of every onResume; onResume restarts the ringtone
     * only while this is false and a player exists, so the first resume after creation skips the
     * restart.
     */
    boolean resumeMusic = true;

    /**
     * Compared with the SOURCE extra: a match selects the false_video_replace analytics value,
     * store channel and dialog source, and any other value selects card_false_pc.
     */
    private String agentSource = "agent_send_2022";

    private UserInfoViewModel userInfoViewModel;

    /**
     * Finishes only when both the double-click guard and the activity-validity check pass; the
     * delayed timeoutRunnable goes through the same checks.
     */
    private void finishIfInvalid() {
        if (ClickUtils.isClickDouble() || ActivityNavigator.isActivityInvalid(this)) {
            return;
        }
        finish();
    }

    /**
     * Posted by startCall and acceptCall to fire one second after the call dialog is shown, and
     * removed in onDestroy.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            finishIfInvalid();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgencyVideoAnswerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        connectBinding = binding.videoAnswerConnect;
        Bundle bundle = getIntent().getExtras();
        // Missing extras or an empty MATCH_DATA string end the screen before any view model, timer
        // or EventBus registration is set up.
        if (bundle == null) {
            finish();
            return;
        }
        String json = bundle.getString("MATCH_DATA");
        if (TextUtils.isEmpty(json)) {
            finish();
            return;
        }
        matchUser = JsonUtil.fromJson(json, OldMatchUser.class);
        sourceName = bundle.getString("SOURCE");
        // A null parse result or a missing SOURCE finishes here but, with no return, still falls
        // through to the EventBus registration below, which onDestroy undoes.
        if (matchUser == null || sourceName == null) {
            finish();
        } else {
            // The profile load feeds the LiveData that onStart observes to start the preview
            // video.
            userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
            userInfoViewModel.loadUser(matchUser.getUid());
            initView();
            // The timer text shows only for a quality match while the current user still has a
            // free trial, the same test isFreeTrialEligible applies before the balance check.
            if (matchUser.isQuality() && CurrentUserHelper.getInstance().havaFreeTrial()) {
                connectBinding.timerText.setVisibility(View.VISIBLE);
            } else {
                connectBinding.timerText.setVisibility(View.GONE);
            }
            // Created before any accept path can run; startCall and acceptCall post the delayed
            // finish only while this is non-null.
            timeoutHandler = new Handler();
            AnalyticsHub.create("VIDEO_CHAT_RECEIVED")
                    .addParam("from", sourceName.equals(agentSource) ? "false_video_replace" : "card_false_pc")
                    .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                    .addParam("with_dwh_app_id", "" + matchUser.getAppId())
                    .report();
            // Registers this activity as the permission listener so onBluetoothResult can continue
            // an accept deferred by requestBluetoothPermission; onDestroy removes it.
            updateListener(this, true);
        }

        // The guard keeps a second registration of the same subscriber from being attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        int height = ScreenUtils.getScreenHeight();
        // Places the avatar pair at 176/640 of the screen height: on a 1920-pixel screen, 1920 *
        // 176 / 640 = 528. Multiplying before dividing keeps integer division from truncating the
        // ratio to zero.
        int top = height * 176 / 640;
        ViewUtils.setMargins(connectBinding.matchView, 0, top, 0, 0);
        binding.videoAnswerConnect.infoText.setText(ResourceUtils.getString(R.string.call_info_others_with_target, matchUser.getFirstName()));
        ResourceUtils.setFormattedText(R.string.amount_coins, connectBinding.hintText, matchUser.getPrivateCallFee());
        // With a coupon, the status and name views are shown with the discounted fee computed from
        // the match's private call fee; without one they keep their layout visibility.
        PcCouponTicket coupon = BackpackTicketManager.INSTANCE.getSoonestExpiringCoupon();
        if (coupon != null) {
            ViewExtsKt.setAllVisibility(true, connectBinding.statusText, connectBinding.nameText);
            ResourceUtils.setFormattedText(R.string.amount_coins, connectBinding.nameText, coupon.getDiscountPrice(matchUser.getPrivateCallFee(), matchUser.getIsPrivateCallFee()));
        }
        connectBinding.avatarImage.setVisibility(View.VISIBLE);
        connectBinding.firstAnimation.setVisibility(View.VISIBLE);
        connectBinding.secondAnimation.setVisibility(View.VISIBLE);
        // Each animation plays once and hides itself when it ends.
        playLottieOnce(connectBinding.secondAnimation);
        playLottieOnce(connectBinding.firstAnimation);
        startMusic();
        // Tapping the avatar rejects: it cancels the countdown so no auto_reject is reported as
        // well, reports reject, stops the ringtone and finishes.
        connectBinding.avatarImage.setOnClickListener(v -> {
            if (ClickUtils.isClickDouble() || ActivityNavigator.isActivityInvalid(this)) {
                return;
            }
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            // 拒绝
            AnalyticsHub.create("VIDEO_CHAT_RECEIVED_CLICK")
                    .addParam("from", sourceName.equals(agentSource) ? "false_video_replace" : "card_false_pc")
                    .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                    .addParam("result", "reject")
                    .addParam("with_dwh_app_id", "" + matchUser.getAppId())
                    .report();
            stopMusic();
            finish();
        });
        // Tapping the first animation accepts; it does nothing until onStart's user callback has
        // set currentUser.
        connectBinding.firstAnimation.setOnClickListener(v -> {
            if (ClickUtils.isClickDouble() || currentUser == null || matchUser == null) {
                return;
            }
            // Without a free trial, a balance below the fee opens a recharge path instead of the
            // call, e.g. 50 coins against a fee of 60. The two source strings end up equal: both
            // false_video_replace for the agent source, both card_false_pc otherwise.
            if (!isFreeTrialEligible() && currentUser.getMoney() < matchUser.getPrivateCallFee()) {
                String source = "card_false_pc";
                String sourceTwo = "false_video_replace";
                if (FirstRechargeHelper.Companion.getInstance().isAvailable()) {
                    if (agentSource.equals(sourceName)) {
                        source = "false_video_replace";
                    } else {
                        sourceTwo = "card_false_pc";
                    }
                    FirstRechargeHelper.Companion.getInstance().showDialog(source, AgencyVideoAnswerActivity.this, sourceTwo, "pc").showDialog(getSupportFragmentManager());
                } else {
                    AppConstants.StoreChannel storeChannel;
                    if (agentSource.equals(sourceName)) {
                        storeChannel = AppConstants.StoreChannel.false_video_replace;
                        source = "false_video_replace";
                    } else {
                        storeChannel = AppConstants.StoreChannel.card_false_pc;
                    }
                    // Request code 135 is the one onActivityResult checks before starting the
                    // call.
                    new StoreLauncher.Builder()
                            .setStoreChannel(storeChannel)
                            .setStoreTip(StoreTip.common)
                            .setIsFg(true)
                            .setBackendStoreSource(source)
                            .setRechargeReason("pc")
                            .build()
                            .openStoreForResult(AgencyVideoAnswerActivity.this, 135);
                }
                return;
            }
            // A true result means a permission request is pending, and onBluetoothResult calls
            // acceptCall when it comes back.
            if (requestBluetoothPermission()) {
                return;
            }
            acceptCall();
        });
    }

    private void acceptCall() {
        resumeMusic = false;
        // startCall already posts the one-second finish; removing and reposting below leaves only
        // one finish pending.
        startCall();
        // Cancelling the countdown keeps an auto_reject from being reported after the accept.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, 1000);
        }
        if (matchUser != null) {
            // 接受
            AnalyticsHub.create("VIDEO_CHAT_RECEIVED_CLICK")
                    .addParam("from", sourceName.equals(agentSource) ? "false_video_replace" : "card_false_pc")
                    .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                    .addParam("result", "accept")
                    .addParam("with_dwh_app_id", "" + matchUser.getAppId())
                    .report();
        }
    }

    /**
     * False when no match is loaded; otherwise true only for a quality match while the current
     * user has a free trial.
     */
    private boolean isFreeTrialEligible() {
        return matchUser == null ? false : matchUser.isQuality() && CurrentUserHelper.getInstance().havaFreeTrial();
    }

    /**
     * Builds the call dialog from the match's user: the agent source selects the
     * false_video_replace channel and source string with age 31, any other source card_false_pc
     * with age 28. Reached from acceptCall, a successful store result and onPurchaseSuccess.
     */
    private void startCall() {
        AppConstants.StoreChannel storeChannel;
        int age; String store;
        if (agentSource.equals(sourceName)){
            storeChannel = AppConstants.StoreChannel.false_video_replace;
            store = "false_video_replace";
            age = 31;
        } else {
            storeChannel = AppConstants.StoreChannel.card_false_pc;
            store = "card_false_pc";
            age = 28;
        }
        PcHelper.Builder pcBuilder = PcHelper.Factory2.newBuilder(matchUser.getUser())
                .setAge(age)
                .setFreeTrial(matchUser.isQuality())
                .setStoreSource(store);
        pcBuilder.setStoreChannel(storeChannel);
        pcBuilder.setDialogSource(store);
        pcBuilder.build().show(this);
        // Scheduled after show so this screen closes one second after the dialog opens; once
        // onDestroy has nulled the handler, nothing is posted.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, 1000);
        }
    }

    /**
     * The end listener cancels and hides the view, so each animation is seen for a single run.
     */
    private void playLottieOnce(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setVisibility(View.GONE);
            }
        };
        lottieAnimationView.addAnimatorListener(animatorListenerAdapter);
    }

    protected MediaPlayer mediaPlayer2;
    /**
     * Set once the ringtone has prepared and started and never reset, so startMusic plays at most
     * once per activity, even after stopMusic releases the player.
     */
    private boolean musicStarted2 = false;

    @Override
    public void startMusic() {
        logger.debug("startMusic");
        if (musicStarted2) {
            return;
        }
        try {
            if (mediaPlayer2 == null) {
                mediaPlayer2 = new MediaPlayer();
                // The raw resource is read through its file descriptor with offset and length, and
                // the descriptor is closed as soon as setDataSource returns.
                AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.music_incoming_call);
                mediaPlayer2.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer2.prepare();
                musicStarted2 = true;
                mediaPlayer2.start();
                // loop the ringtone until it is stopped
                mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A completion that arrives after stopMusic has cleared the field does not
                        // restart the released player.
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.start();
                        }
                    }
                });
            }
        } catch (IOException e) {
            // Failure to open or prepare the ringtone is only logged, and the screen carries on
            // without sound.
            logger.warn("Failed to play music", e);
        }
    }

    @Override
    public boolean stopMusic() {
        logger.debug("stopMusic");
        if (mediaPlayer2 != null) {
            boolean result = mediaPlayer2.isPlaying();
            mediaPlayer2.stop();
            mediaPlayer2.release();
            mediaPlayer2 = null;
            return result;
        } else {
            return false;
        }
    }

    /**
     * Stops and releases the preview player that onStart's observer starts; called from onDestroy.
     */
    public void releaseVideoPlayer() {
        if (connectBinding.playerView != null) {
            connectBinding.playerView.stop();
            connectBinding.playerView.release();
        }
    }

    @Override
    public void onBluetoothResult() {
        if (!isFinishing()) {
            acceptCall();
        }
    }

    /**
     * EventBus delivers this on the main thread while the activity is registered, between onCreate
     * and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(GiftSelection selection) {
        if (selection.getGiftId() > matchUser.getPrivateCallFee()) {
            startCall();
        }
        if (currentUser != null) {
            currentUser.setMoney(selection.getGiftId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful store result starts the call directly, without the balance check, unless a
        // permission request is pending, in which case onBluetoothResult continues through
        // acceptCall.
        if (requestCode == 135) {
            if (resultCode == RESULT_OK) {
                if (matchUser != null) {
                    if (!requestBluetoothPermission()) {
                        startCall();
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AgencyVideoAnswerActivity activity = this;
        // Removing earlier observers first keeps repeated onStart calls from stacking observers on
        // the same LiveData.
        userInfoViewModel.getUserLiveData().removeObservers(this);
        userInfoViewModel.getUserLiveData().observe(this, userBean -> {
            String url = userBean.getFirstVideoUrl();
            // Profiles for any other uid are ignored, so only the current match's video plays.
            if (matchUser.getUid() != userBean.getUid()) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                CustomPlayerView playerView = connectBinding.playerView;
                playerView.setVisibility(View.VISIBLE);
                playerView.setResizeMode(3);
                playerView.setAutoPlay(true);
                playerView.setLooping(true);
                playerView.setMute(true);
                playerView.seekTo(0L);
                playerView.setSource(url);
                playerView.start();
            }
        });
        // Every onStart reloads the current user, redraws the avatar pair and restarts the
        // countdown, cancelling the timer from any earlier start.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser data) {
                currentUser = data;
                connectBinding.matchView.loadAvatars(data.getMiniAvatar(), matchUser.getAvatar());
                connectBinding.matchView.animateTogether();
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                // The countdown length comes from remote config in milliseconds, with one-second
                // ticks; onTick is empty, so only onFinish has an effect.
                timeoutTimer = new CountDownTimer(RemoteConfigHelper.getInstance().getPcGuideAutoSkipTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // 拒绝
                        if (ActivityNavigator.isActivityInvalid(activity)) {
                            return;
                        }
                        activity.finish();
                        AnalyticsHub.create("VIDEO_CHAT_RECEIVED_CLICK")
                                .addParam("from", sourceName.equals(agentSource) ? "false_video_replace" : "card_false_pc")
                                .addParam("talent_uid", String.valueOf(matchUser.getUid()))
                                .addParam("result", "auto_reject")
                                .addParam("with_dwh_app_id", "" + matchUser.getAppId())
                                .report();
                    }
                };
                timeoutTimer.start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after creation sees resumeMusic true and skips this; later resumes
        // restart the ringtone while a player still exists, and any exception is only printed.
        if (!resumeMusic && mediaPlayer2 != null) {
            try {
                mediaPlayer2.prepare();
                mediaPlayer2.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        resumeMusic = false;
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending finish and nulling timeoutHandler make any later startCall skip
        // posting.
        // The permission listener is removed before super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        timeoutHandler = null;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // Stopping the ringtone and releasing the preview player here covers every exit: reject,
        // accept, auto-reject and early finish.
        stopMusic();
        releaseVideoPlayer();
        updateListener(this, false);
        super.onDestroy();
    }
}
