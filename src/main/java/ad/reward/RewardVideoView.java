/*
 * Reward video player controller that builds the overlay views, turns player state changes into
 * listener events and grants the reward once. init must run first: it stores the activity, ad
 * data, orientation and listener, makes this view its own container and then builds the views.
 * Clicks and the ad show callback reach the listener through background tasks on TaskExecutor,
 * while view changes are posted to the main thread. Touch points recorded on the end card are kept
 * in public fields that the click tasks read later.
 */
package ad.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import admodel.AdInfo;

import executor.TaskExecutor;

import task.AsyncTask2;

import app.mivaria.BidParser;
import app.mivaria.DensityUtils;

import video.player.VideoPlayerController;

import widget.EndCardView;
import widget.EndCardGestureListener;
import widget.PlayButtonView;

import core.AppContext;

import listener.AdListener;

public class RewardVideoView extends VideoPlayerController {
    public ImageView coverView;//视频暂停或者播放完毕的时候，显示预览图标
    public ImageView soundButton;
    public PlayButtonView replayButton;
    public EndCardView endCardView;
    public ImageView closeButton;
    public boolean ended = false;//播放完毕
    public boolean rewarded = false;//是否已经发放过奖励
    public boolean muted = false;//是否静音
    public boolean hasEndCard = false;
    /**
     * The handling of state 3 depends on the state before it, so the previous state is kept here.
     */
    public int playState = 0;//上一次的播放状态
    public RelativeLayout container;
    public Activity activity;
    public AdInfo adData;
    public int orientation;
    public AdListener listener;
    public GestureDetector gestureDetector;
    /**
     * Lets closeAd run its body at most once.
     */
    private boolean closed = false;


    public RewardVideoView(Context context) {
        super(context);
    }


    /**
     * Turns player states into listener event codes and UI updates; states without a case do
     * nothing but are still stored in playState.
     */
    @Override
    public void onStateChanged(int playerState) {
        switch (playerState) {
            case -1:
                // State -1 marks playback as ended, reports it with the current position and
                // switches the overlay to its stopped layout.
                ended = true;
                if (hasListener()) listener.onVideoEvent(container, 84, videoPlayer.getCurrentPosition());
                refreshUi(true);
                break;
            case 8:
                //封面按视频尺寸居中，首次到达时发放奖励
                RelativeLayout.LayoutParams coverViewL = new RelativeLayout.LayoutParams(getVideoPlayer().getVideoW(), getVideoPlayer().getVideoH());
                coverViewL.addRule(RelativeLayout.CENTER_IN_PARENT);
                coverView.setLayoutParams(coverViewL);
                // The reward and ended flags change only when a listener exists; refreshUi runs
                // either way.
                if (hasListener()) {
                    if (!rewarded) {
                        listener.onReward();
                    }
                    rewarded = true;
                    ended = true;
                    listener.onVideoEvent(container, 85, videoPlayer.getCurrentPosition());
                }
                refreshUi(true);
                break;
            case 2:
                if (hasListener()) listener.onVideoEvent(container, 80, videoPlayer.getCurrentPosition());
                break;
            case 3:
                // Compares against the previous state. After 2 or 8, the close and sound buttons
                // are laid out and event 81 is sent. A repeated 3 does nothing. From any other
                // state, the progress timer starts and event 83 is sent.
                switch (playState) {
                    case 2:
                    case 8:
                        //关闭按钮和音量按钮在主线程中调整
                        AkLogger.debug("RewardVideoPlayerController change2StartStatue");
                        AppContext.runOnMainThread(new RestartTask(this));
                        if (hasListener()) listener.onVideoEvent(container, 81, videoPlayer.getCurrentPosition());

                        break;
                    case 3:
                        break;
                    default:
                        startUpdateProgressTimer();

                        if (hasListener()) listener.onVideoEvent(container, 83, videoPlayer.getCurrentPosition());
                }
                break;
            case 4:
                // State 4 stops the progress timer that was started on entering state 3.
                cancelUpdateProgressTimer();
                if (hasListener()) listener.onVideoEvent(container, 82, videoPlayer.getCurrentPosition());
                break;

            default:
                break;
        }

        // Stored after the switch, so the nested switch above still sees the old value.
        playState = playerState;
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void updateProgress() {
    }

    /**
     * Fills the fields that initViews reads before calling it, so these assignments must come
     * first.
     */
    public void init(Activity activity, AdInfo adData, int orientation, AdListener listener) {
        this.activity = activity;
        this.adData = adData;
        this.orientation = orientation;
        this.listener = listener;
        this.container = this;

        setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams containerLayoutParam = null;
        // Orientation 0 stretches the width and wraps the height; any other value does the
        // opposite.
        if (this.orientation == 0) {
            containerLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        } else {
            containerLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        setLayoutParams(containerLayoutParam);

        initViews();
    }


    /**
     * Adds the cover, end card, replay and sound buttons to the container in that order, so later
     * views draw above earlier ones; the close button is only added later by RestartTask.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        //覆盖一层视频缩略图
        coverView = new ImageView(activity);
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        coverView.setVisibility(GONE);
        container.addView(coverView);

        String companionImageReward = BidParser.getCompanionUrl(adData);
        String endcardIcon = BidParser.getLinearIconUrl(adData);
        //落地页
        endCardView = new EndCardView(activity, adData, orientation);
        endCardView.setId(endCardView.hashCode());
        endCardView.setVisibility(View.GONE);
        // The end card joins the container only when the ad has a companion image or linear icon
        // URL; otherwise it stays detached and hasEndCard stays false, so refreshUi shows the
        // replay button instead.
        if (!TextUtils.isEmpty(companionImageReward) || !TextUtils.isEmpty(endcardIcon)) {
            hasEndCard = true;
            container.addView(endCardView);
        }


        //重播按钮
        replayButton = new PlayButtonView(activity);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replay switches the overlay back to its playing layout, clears ended so that a
                // later close reports event 84 again, and restarts the player.
                if (getVideoPlayer() != null) {
                    refreshUi(false);
                    ended = false;
                    ((AkVideoPlayerImpl) getVideoPlayer()).restart();
                }

            }
        });
        RelativeLayout.LayoutParams replayButtonL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        replayButtonL.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        replayButton.setLayoutParams(replayButtonL);
        container.addView(replayButton);

        gestureDetector = new GestureDetector(AppContext.getContext(), new EndCardGestureListener(endCardView));
        //接收点击
        endCardView.setOnTouchListener((v, event) -> onViewTouch(v, event));
        endCardView.setOnClickListener(v -> dispatchPrepareClick(v));
        container.setOnClickListener(v -> dispatchAdClick(v));


        //关闭按钮
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R$mipmap.primaryIcon);
        closeButton.setVisibility(View.GONE);
        // The close button starts hidden and detached; it becomes visible after the delay and is
        // attached by RestartTask.
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        closeButton.postDelayed(() -> showCloseButton(), 2000);//2秒以后显示关闭按钮

        //音量按钮
        soundButton = new ImageView(activity);
        soundButton.setId(soundButton.hashCode());
        soundButton.setImageResource(R$mipmap.tertiaryIcon);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click flips the icon and applies the new mute state to the player, cast to
                // AkVideoPlayerImpl.
                muted = !muted;
                if (muted) {
                    soundButton.setImageResource(R$mipmap.quaternaryIcon);
                } else {
                    soundButton.setImageResource(R$mipmap.tertiaryIcon);
                }

                ((AkVideoPlayerImpl) getVideoPlayer()).setMuted(muted);
            }
        });


        // Starting place is the top left, 10 dp from the left and 15 dp from the top; RestartTask
        // keeps these margins and adds alignment with the close button.
        RelativeLayout.LayoutParams soundButtonL = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(61.0F), DensityUtils.dpToPx(27.0F));
        soundButtonL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        soundButtonL.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        soundButtonL.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(15.0F), 0, 0);
        soundButton.setLayoutParams(soundButtonL);

        container.addView(soundButton);


        //adShow
        TaskExecutor.execute(new AsyncTask2("ad_show", 99) {
            @Override
            public Object call() {
                if (hasListener()) listener.onAdShow(container);
                return null;
            }
        });
    }


    /**
     * Records the ACTION_DOWN and ACTION_UP coordinates, relative to the end card, for the click
     * tasks, then lets the gesture detector decide whether the touch is consumed.
     */
    private boolean onViewTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint = new Point((int) event.getX(), (int) event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upPoint = new Point((int) event.getX(), (int) event.getY());
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Last touch points on the end card; they are null until the first touch and are read by
     * AdClickTask and PrepareClickTask.
     */
    public Point downPoint, upPoint;

    /**
     * End card clicks go to PrepareClickTask and other clicks on the container go to AdClickTask;
     * both run on TaskExecutor with priority 99.
     */
    private void dispatchPrepareClick(View v) {
        TaskExecutor.execute(new PrepareClickTask(this, "prepare", 99, v));


    }

    private void dispatchAdClick(View v) {
        TaskExecutor.execute(new AdClickTask(this, "prepare", 99, v));

    }

    /**
     * Posts the visibility change to the main thread, so player callbacks can call it. True shows
     * the cover and end card and hides the sound button, showing the replay button only when there
     * is no end card; false restores the playing layout.
     */
    public final void refreshUi(final boolean isStop) {
        AkLogger.debug("RewardVideoPlayerController  uiRefresh isStop : " + isStop);

        AppContext.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AkLogger.debug("RewardVideoPlayerController runOnMainThread uiRefresh isStop : " + isStop);
                if (isStop) {
                    soundButton.setVisibility(View.GONE);
                    if (hasEndCard)
                        replayButton.setVisibility(View.GONE);
                    else
                        //没有落地页，则显示播放按钮
                        replayButton.setVisibility(View.VISIBLE);

                    coverView.setVisibility(View.VISIBLE);
                    endCardView.setVisibility(View.VISIBLE);
                } else {
                    replayButton.setVisibility(View.GONE);
                    endCardView.setVisibility(View.GONE);
                    soundButton.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void onCloseClicked(View view) {
        closeAd();
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    public final boolean hasListener() {
        return listener != null;
    }

    /**
     * 关闭广告
     */
    public final void closeAd() {
        // Repeated clicks or calls return here at once.
        if (closed) return;
        closed = true;
        if (hasListener()) {
            // Closing before ended is set sends event 84, the code that state -1 also sends.
            if (!ended)
                listener.onVideoEvent(container, 84, videoPlayer.getCurrentPosition());

            // The player is released and cleared before onAdClose, and activity.finish runs
            // whether or not a listener is set.
            if (videoPlayer != null) {
                ((AkVideoPlayerImpl) videoPlayer).release();
                videoPlayer = null;
            }
            listener.onAdClose();
        }
        activity.finish();
    }

    @Override
    public void setLength(long length) {
    }


    @Override
    public void updateSeekProgress(long progress, int maxProgress) {
        //重写以屏蔽此方法的执行
    }

    @Override
    public void onVideoCompleted() {
        // Completion is handled in onStateChanged.
    }

    @Override
    public void hideControls() {
        //重写以屏蔽此方法的执行
    }

    @Override
    public void showControls() {
        //重写以屏蔽此方法的执行
    }
}
