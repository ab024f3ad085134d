/*
 * Drives a rewarded video ad screen. setup stores the activity, ad, orientation and listener, then
 * builds the overlay views, and the player reports state changes to onStateChanged. Those states
 * send listener video events, start, pause or resume the countdown ring, grant the reward once,
 * and switch the overlay between its playing and stopped layouts. View changes are posted to the
 * main thread, and the stopped layout arms a delayed task that reveals the close button. Click
 * handlers and click tasks read the shared flags and touch points kept in the fields.
 */
package ad.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miravel.ak.R$mipmap;
import com.miravel.ak.log.AkLogger;
import com.miravel.ak.video.media.AkVideoPlayerImpl;
import com.miravel.ak.view.CirclePercentView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import admodel.AdInfo;

import executor.TaskExecutor;

import app.mivaria.BidParser;
import app.mivaria.DensityUtils;

import video.player.VideoPlayerController;

import widget.EndCardView;
import widget.EndCardGestureListener;
import widget.PlayButtonView;

import listener.AdListener;

import task.AsyncTask2;

import core.AppContext;

public class RewardVideoPlayerController extends VideoPlayerController {

    /**
     * Serves as the context for every created view and is finished by closePlayer.
     */
    public Activity activity;
    public AdInfo ad;
    /**
     * Holds this controller after setup; overlay views are added to it and it is passed to
     * listener events.
     */
    public RelativeLayout container;
    public ImageView coverImage;
    public PlayButtonView replayButton;
    public EndCardView endCard;
    public GestureDetector gestureDetector;
    public ImageView closeButton;
    public CirclePercentView countDownView;
    public ImageView soundButton;

    /**
     * Copied from setup: 0 picks full-width, wrap-height params, and any other value picks
     * full-height.
     */
    public int orientation;
    /**
     * Set when the state reaches -1 or 8 and cleared on replay. It gates the close button and
     * stops closePlayer from sending event 84 a second time.
     */
    public boolean videoClosed = false;
    /**
     * Keeps onReward to at most one call per controller, even if state 8 is reported again after a
     * replay.
     */
    public boolean rewarded = false;
    public boolean muted = false;
    /**
     * True only when the ad has a companion landing page, the only case where the end card is
     * attached. refreshUi then keeps the replay button hidden.
     */
    public boolean endCardReady = false;

    /**
     * Touch coordinates recorded by the end card's touch listener and read by the click tasks.
     * Both are null until that view has seen a down or up event.
     */
    public Point downPoint;
    public Point upPoint;
    /**
     * Posted with a 3-second delay by refreshUi(true) and removed by cancelCloseTask. It runs
     * scheduleShowClose.
     */
    public Runnable showCloseTask;
    /**
     * The previously reported state; onStateChanged compares against it before overwriting it.
     */
    public int playState = 0;
    public AdListener adCallback;

    public RewardVideoPlayerController(Context context) {
        super(context);
    }

    /**
     * Must run before the controller is used, since initViews reads activity, ad and orientation,
     * and the handlers use adCallback.
     */
    public void setup(Activity activity, AdInfo output, int orientation, AdListener callback) {
        this.activity = activity;
        this.ad = output;
        this.orientation = orientation;
        this.adCallback = callback;
        container = this;
        // 0x00000000 is fully transparent.
        setBackgroundColor(0x00000000);
        LayoutParams params = this.orientation == 0
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        initViews();
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void updateSeekProgress(long time, int percent) {

    }

    /**
     * Adds overlay views in stacking order: cover image, end card, replay button, then sound
     * button. The countdown and close button are created hidden and attached later by
     * showCountDown and showCloseButton.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        coverImage = new ImageView(activity);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        coverImage.setVisibility(View.GONE);
        container.addView(coverImage);

        // The end card is always created so the listeners and gesture detector can refer to it,
        // but it is attached only when a companion landing page exists.
        String companionLandingPage = BidParser.getCompanionUrl(ad);

        //加载endcard
        endCard = new EndCardView(activity, ad, orientation);
        // View ids come from hashCode so RelativeLayout rules can refer to them.
        endCard.setId(endCard.hashCode());
        endCard.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(companionLandingPage)) {
            //有落地页才加载endcard
            endCardReady = true;
            container.addView(endCard);
        }

        //加载重播按钮
        replayButton = new PlayButtonView(activity);
        replayButton.setOnClickListener(v -> onReplayClick(v));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        replayButton.setLayoutParams(params);
        container.addView(replayButton);

        //设置 点击事件
        gestureDetector = new GestureDetector(AppContext.getContext(), new EndCardGestureListener(endCard));
        endCard.setOnTouchListener((v, event) -> onEndCardTouch(v, event));
        endCard.setOnClickListener(v -> {
            onEndCardClick(v);
        });
        container.setOnClickListener(v -> {
            onContainerClick(v);
        });

        countDownView = new CirclePercentView(activity, null);
        countDownView.setId(countDownView.hashCode());//用于布局
        countDownView.setVisibility(View.GONE);

        closeButton = new ImageView(activity);
        closeButton.setId(closeButton.hashCode());//用于布局
        closeButton.setImageResource(R$mipmap.primaryIcon);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
        closeButton.setBackground(null);

        soundButton = new ImageView(activity);
        soundButton.setId(soundButton.hashCode());//用于布局
        soundButton.setImageResource(R$mipmap.tertiaryIcon);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Toggles mute, swaps the icon to match and applies the flag to the player, which
                // is cast to the implementation exposing setMuted.
                muted = !muted;
                if (muted) {
                    soundButton.setImageResource(R$mipmap.quaternaryIcon);
                } else {
                    soundButton.setImageResource(R$mipmap.tertiaryIcon);
                }
                ((AkVideoPlayerImpl) getVideoPlayer()).setMuted(muted);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Sits top-left at 61x27 dp with 10 dp left and 15 dp top margins, mirroring the 27 dp
        // top-right slot used by the countdown and close button.
        RelativeLayout.LayoutParams soundParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(61), DensityUtils.dpToPx(27));
        soundParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        soundParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        soundParams.setMargins(DensityUtils.dpToPx(10), DensityUtils.dpToPx(15), 0, 0);
        soundButton.setLayoutParams(soundParams);

        container.addView(soundButton);
        // Stored once so the same instance can be both posted and removed.
        showCloseTask = this::scheduleShowClose;
        // The shown event is delivered as an executor task rather than inline during view setup.
        TaskExecutor.execute(new AsyncTask2("ad_show", 99) {
            @Override
            public Object call() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (hasCallback()) {
                    adCallback.onAdShow(container);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
                return null;
            }
        });
    }

    /**
     * Shows nothing unless videoClosed is set, so a pending task that runs after a replay leaves
     * the button hidden. On first use the button is attached at the countdown's top-right spot: 27
     * dp square with a 15 dp top and 10 dp right margin. It therefore takes that place once the
     * countdown is hidden.
     */
    private void showCloseButton() {
        if (videoClosed) {
            if (closeButton.getParent() == null) {
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                closeParams.width = DensityUtils.dpToPx(27);
                closeParams.height = DensityUtils.dpToPx(27);
                closeParams.setMargins(0, DensityUtils.dpToPx(15), DensityUtils.dpToPx(10), 0);
                closeButton.setLayoutParams(closeParams);
                container.addView(closeButton);
            }
            closeButton.setVisibility(View.VISIBLE);
            AkLogger.debug("RewardVideoPlayerController: show close");
        } else {
            AkLogger.debug("RewardVideoPlayerController: video not close ,not show close");
        }
    }

    /**
     * Stops the ring and zeroes its seconds, sweep angle and started flag so the next
     * startCountdown begins fresh, then hides it.
     */
    private void resetCountDown() {
        AkLogger.debug("CirclePercentView reset countDown");
        countDownView.stopCountdown();
        countDownView.totalSeconds = 0;
        countDownView.currentSeconds = 0;
        countDownView.sweepAngle = 0.0F;
        countDownView.started = false;
        countDownView.removeCallbacks(null);
        countDownView.invalidate();
        countDownView.setVisibility(View.GONE);
    }

    /**
     * Does nothing before the countdown view exists; the reset itself runs on the main thread.
     */
    public final void resetCountDownAsync() {
        if (countDownView != null) {
            AppContext.runOnMainThread((() -> {
                resetCountDown();
            }));
        }
    }

    /**
     * The countdown starts on the main thread, while event 81 is sent from the caller's thread
     * with the current position.
     */
    public final void onVideoStart() {
        AkLogger.debug("RewardVideoPlayerController change2StartStatue");
        AppContext.runOnMainThread((() -> {
            showCountDown();
        }));
        if (hasCallback()) {
            adCallback.onVideoEvent(container, 81, videoPlayer.getCurrentPosition());
        }
    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoError() {
        // Only the pending close-button task is cancelled; the layout is left as it is.
        cancelCloseTask();

    }

    @Override
    public void updateProgress() {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void setLength(long length) {

    }

    //定时器
    private void showCountDown() {
        AkLogger.debug("RewardVideoPlayerController change2StartStatue  " + videoPlayer.getDuration() + "ms");
        // Truncated to whole seconds: a duration of 15500 ms gives 15.
        int duration = videoPlayer.getDuration() / 1000;
        // On the first run only, attaches the ring top-right and ties the sound button's top edge
        // to it; later runs just restart the countdown.
        if (countDownView.getParent() == null) {
            LayoutParams params = new LayoutParams(DensityUtils.dpToPx(27), DensityUtils.dpToPx(27));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, DensityUtils.dpToPx(15), DensityUtils.dpToPx(10), 0);
            countDownView.setLayoutParams(params);
            container.addView(countDownView);

            LayoutParams soundParams = (LayoutParams) soundButton.getLayoutParams();
            // Builds fresh params if the sound button has none.
            if (soundParams == null) {
                soundParams = new LayoutParams(DensityUtils.dpToPx(61), DensityUtils.dpToPx(27));
            }
            soundParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            soundParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            soundParams.addRule(RelativeLayout.ALIGN_TOP, countDownView.getId());
            soundParams.setMargins(DensityUtils.dpToPx(10), DensityUtils.dpToPx(15), 0, 0);
            soundButton.setLayoutParams(soundParams);
        }
        countDownView.startCountdown(duration);
        countDownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateChanged(int playState) {
        // Each case compares against this.playState, which still holds the previous state until
        // the assignment after the switch.
        switch (playState) {
            // Marks the video closed, reports event 84 and switches to the stopped layout.
            case -1:
                videoClosed = true;
                if (hasCallback()) {
                    adCallback.onVideoEvent(container, 84, videoPlayer.getCurrentPosition());
                }
                refreshUiAsync(true);
                break;
            case 2:
                if (hasCallback()) {
                    adCallback.onVideoEvent(container, 80, videoPlayer.getCurrentPosition());
                }
                break;
            case 3:
                // Reaching 3 from 2 or 8 restarts the countdown through onVideoStart. From any
                // other state except 3 it resumes: the progress timer restarts, a paused ring
                // animation continues and event 83 is sent. A repeated 3 does nothing.
                if (this.playState == 2 || this.playState == 8) {
                    onVideoStart();
                } else if (this.playState != 3) {
                    startUpdateProgressTimer();
                    if (countDownView != null) {
                        if (countDownView.animator != null && countDownView.animator.isPaused()) {
                            countDownView.animator.resume();
                        }
                    }
                    //回调
                    if (hasCallback()) {
                        adCallback.onVideoEvent(container, 83, videoPlayer.getCurrentPosition());
                    }
                }
                break;
            case 4: {
                // Stops progress updates and pauses a running ring animation so that a later 3 can
                // resume it where it stopped.
                cancelUpdateProgressTimer();
                if (countDownView != null) {
                    if (countDownView.animator != null && countDownView.animator.isRunning()) {
                        countDownView.animator.pause();
                    }
                }
                //回调
                if (hasCallback()) {
                    adCallback.onVideoEvent(container, 82, videoPlayer.getCurrentPosition());
                }
                break;
            }
            case 8: {
                // Sizes the cover to the video's width and height and centres it, before
                // refreshUi(true) makes it visible.
                RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(getVideoPlayer().getVideoW(), getVideoPlayer().getVideoH());
                coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                coverImage.setLayoutParams(coverParams);
                videoClosed = true;
                if (hasCallback()) {
                    // The reward and event 85 are issued only when a listener is set, and the
                    // rewarded flag limits onReward to one call.
                    if (!rewarded) {
                        adCallback.onReward();
                    }
                    rewarded = true;
                    adCallback.onVideoEvent(container, 85, videoPlayer.getCurrentPosition());
                }
                refreshUiAsync(true);
                break;
            }
        }
        this.playState = playState;
    }

    /**
     * Click work runs as executor tasks holding this controller, from which they read the
     * activity, touch points and listener.
     */
    private void onEndCardClick(View v) {
        TaskExecutor.execute(new EndCardClickTask(this, "prepare", 99, v));
    }

    private void onContainerClick(View v) {
        TaskExecutor.execute(new ContainerClickTask(this, "prepare", 99, v));
    }

    /**
     * Cancels the pending close task, resets the ring and restores the playing layout before
     * restarting. Clearing videoClosed means a close task already posted will not show the button.
     */
    private void onReplayClick(View v) {
        if (getVideoPlayer() != null) {
            cancelCloseTask();
            resetCountDownAsync();
            refreshUiAsync(false);
            videoClosed = false;
            ((AkVideoPlayerImpl) getVideoPlayer()).restart();
        }
    }

    /**
     * Records the down and up coordinates for the click tasks, then defers to the gesture
     * detector. When it returns true, the view's own touch handling is skipped, and with it the
     * click listener.
     */
    private boolean onEndCardTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint = new Point((int) event.getX(), (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upPoint = new Point((int) event.getX(), (int) event.getY());
        }
        return gestureDetector.onTouchEvent(event);
    }

    private void onCloseClick(View v) {
        closePlayer();
    }

    /**
     * Target of showCloseTask; moves the showing onto the main thread.
     */
    public final void scheduleShowClose() {
        AppContext.runOnMainThread(() -> showCloseButton());
    }

    /**
     * removeCallbacks on this view drops the pending postDelayed from refreshUi and has no effect
     * if the task has already run.
     */
    public final void cancelCloseTask() {
        if (showCloseTask != null) {
            removeCallbacks(showCloseTask);
            AkLogger.debug("RewardVideoPlayerController: cancel close task");
        }
    }

    //关闭播放器
    public final void closePlayer() {
        // Order matters here. Event 84 is sent only if no state has already closed the video, and
        // before release so the position can still be read. Then the player is released and
        // cleared, onAdClose fires and the activity finishes.
        cancelCloseTask();
        if (countDownView != null) {
            countDownView.stopCountdown();
        }
        if (hasCallback()) {
            if (!videoClosed) {
                adCallback.onVideoEvent(container, 84, videoPlayer.getCurrentPosition());
            }
        }
        if (videoPlayer != null) {
            ((AkVideoPlayerImpl) videoPlayer).release();
            videoPlayer = null;
        }
        if (hasCallback()) {
            adCallback.onAdClose();
        }
        activity.finish();
    }

    public final boolean hasCallback() {
        return adCallback != null;
    }

    /**
     * Every layout switch goes through here so the view changes run on the main thread.
     */
    public final void refreshUiAsync(final boolean isStop) {
        AkLogger.debug("RewardVideoPlayerController  uiRefresh isStop : " + isStop);
        AppContext.runOnMainThread(() -> refreshUi(isStop));
    }

    private void refreshUi(boolean isStop) {
        AkLogger.debug("RewardVideoPlayerController runOnMainThread uiRefresh isStop : " + isStop);
        // The stopped layout shows the replay button only when there is no end card and shows the
        // cover and end card. It re-arms the close task 3 seconds out, cancelling any earlier one
        // first so only one is ever pending.
        if (isStop) {
            soundButton.setVisibility(View.GONE);
            if (endCardReady) {
                replayButton.setVisibility(View.GONE);
            } else {
                replayButton.setVisibility(View.VISIBLE);
            }

            countDownView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            cancelCloseTask();
            postDelayed(showCloseTask, 3 * 1000);
            endCard.setVisibility(View.VISIBLE);
        } else {
            // The playing layout undoes the stopped one and hides the close button again.
            cancelCloseTask();
            replayButton.setVisibility(View.GONE);
            endCard.setVisibility(View.GONE);
            soundButton.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            countDownView.setVisibility(View.VISIBLE);
        }
    }
}
