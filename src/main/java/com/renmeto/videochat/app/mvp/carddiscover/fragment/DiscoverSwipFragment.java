/*
 * Runs a swipeable deck of video cards: the user's own camera preview is shown in a side slot, and
 * each top card gets a countdown bar that starts once its video is ready. The presenter loads
 * cards and reports back through the CardDiscoverView callbacks. When the countdown ends, the card
 * slides off and is removed, and repeated removals of this kind bring up a reminder dialog. A
 * swipe with direction 4 counts as a like: it opens a call dialog, asks the presenter for a
 * status, then opens a call screen after a wait. The update, notice and intro dialogs decide
 * whether card loading may go on. onViewCreated must build the swipe listener before the
 * RecyclerView, because the touch callback takes that listener.
 */
package com.renmeto.videochat.app.mvp.carddiscover.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppNoticeInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.CardListResponse;
import com.renmeto.videochat.app.modules.card.callback.CameraPreviewListener;
import com.renmeto.videochat.app.modules.card.callback.OnCardSwipeListener;
import com.renmeto.videochat.app.modules.card.presenter.CardDiscoverPresenter;
import com.renmeto.videochat.app.modules.card.presenter.CardDiscoverView;
import com.renmeto.videochat.app.mvp.carddiscover.adapter.CardAdapter;
import com.renmeto.videochat.app.mvp.carddiscover.dialog.AutoPassRemindDialog;
import com.renmeto.videochat.app.mvp.carddiscover.dialog.CardReportDialog;
import com.renmeto.videochat.app.mvp.carddiscover.dialog.RecivedCallDialog;
import com.renmeto.videochat.app.mvp.carddiscover.view.BothLineProgress;
import com.renmeto.videochat.app.mvp.carddiscover.view.CardItemTouchCallback;
import com.renmeto.videochat.app.mvp.carddiscover.view.CardLayoutManager;
import com.renmeto.videochat.app.mvp.carddiscover.view.RoundedCornerOutline;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.discover.dialog.AppNotificationDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.ForceUpdateDialog;
import com.renmeto.videochat.app.mvp.discover.dialog.RecommendUpdateDialog;
import com.renmeto.videochat.app.mvp.videocall.VideoCallActivity;
import com.renmeto.videochat.app.mvp.videocall.newuser.FreeVideoCallActivity;
import com.renmeto.videochat.app.mvp.videocall.newuser.NewUserIntroduceDialog;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.NetworkUtil;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.view.CameraSurfaceView;
import com.renmeto.videochat.app.widget.dialog.BaseConfirmWithTitleAndScrollDialog;
import com.renmeto.videochat.app.widget.dialog.BaseSingleButtonWithTitleAndScrollDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverSwipFragment extends MainActivity.BaseFragment
        implements CardDiscoverView, BothLineProgress.OnBothLineProgressFinishListener {
    private static final Logger LOGGER =
            LoggerFactory.getLogger(DiscoverSwipFragment.class);

    CardItemTouchCallback touchHelper;
    LottieAnimationView loadingAnimationView;
    TextView refresh;
    LottieAnimationView searchingAnimationView;
    BothLineProgress progressBar;
    CardLayoutManager layoutManager;
    CardView headLayout;
    TextView searchTips;
    RecyclerView recyclerView;
    CircleImageView headView;
    FrameLayout meVideoLayout;
    ImageView reportImagview;
    View touchView;

    private RecivedCallDialog recivedCallDialog;
    private CameraSurfaceView cameraView;
    CardAdapter adapter;
    private CardDiscoverPresenter presenter;
    /**
     * Length passed to progressBar.start for each card. The default is kept unless the loaded
     * config gives a value above zero.
     */
    private long countdownDuration = 10L;
    private AutoPassRemindDialog autoPassDialog;
    /**
     * True once the top card's video became ready, false after a card timeout. trackSwipeResult
     * reads it but does not reset it.
     */
    private boolean cardClicked;
    /**
     * Time of the last card timeout, or 0 after tracking. Together with cardClickTime it picks the
     * tracked result and duration.
     */
    private long cardDismissTime;
    /**
     * Time the last video became ready. trackSwipeResult clears it back to 0 after each tracked
     * swipe.
     */
    private long cardClickTime;


    private AppNotificationDialog notificationDialog;
    private ForceUpdateDialog forceUpdateDialog;
    private RecommendUpdateDialog recommendUpdateDialog;
    private CardReportDialog reportDialog;
    /**
     * Built in initCardListener and also called directly by the hint and swipe-away animations, so
     * drag and scripted motion share one visual path.
     */
    private OnCardSwipeListener<CardListResponse.CardData> cardSwipeListener =
            null;

    /**
     * Updated on every appear or disappear change. The auto-pass reminder only opens while this is
     * true.
     */
    private boolean visibleToUser = true;
    /**
     * Number of counted automatic removals that brings up the auto-pass reminder. Overridden by
     * config when the config value is above zero.
     */
    private int autoPassTimes = 5; // default value
    /**
     * When the remaining card count falls to exactly this number, more cards are requested in
     * append mode.
     */
    private int preloadCount = 2; // default value 2
    /**
     * True while the new-user intro dialog is open. It blocks refresh in onStart and makes
     * isNoDialogShowing false.
     */
    private boolean introducing = false;
    /**
     * Set after the user picks update in the recommend dialog. onStart then continues the search
     * instead of refreshing.
     */
    private boolean skipSearch = false;
    /**
     * True while a force or recommend update dialog was requested. It stops onUserInfoLoaded from
     * loading cards.
     */
    private boolean updating;
    /**
     * The first onStart skips the card refresh, since onUserInfoLoaded already loads the first
     * cards.
     */
    private boolean firstStart = true;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Counts cards removed by removeCurrentCard. It goes back to 0 when onSwiping reports an
     * inactive (released) state or when the reminder opens.
     */
    private int swipeCount;

    /**
     * Stops the loading animation only if it is showing, so calling it again does nothing.
     */
    private void hideLoadingAnimation() {
        if (loadingAnimationView.getVisibility() == View.VISIBLE) {
            loadingAnimationView.setVisibility(View.GONE);
            loadingAnimationView.pauseAnimation();
        }
    }

    /**
     * Creates the listener that the touch callback and the scripted animations use. It also makes
     * this fragment receive the end of the countdown bar.
     */
    private void initCardListener() {
        cardSwipeListener =
                new OnCardSwipeListener<CardListResponse.CardData>() {
                    // Fades the card as it moves, with alpha = 1 - |dX| * 0.2. For example, dX =
                    // -0.5 at the hint's peak gives 0.9, and dX = -1 at the end of the swipe-away
                    // gives 0.8.
                    @Override
                    public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int direction, boolean isCurrentylActive) {
                        CardAdapter.MyViewHolder holder = (CardAdapter.MyViewHolder) viewHolder;
                        viewHolder.itemView.setAlpha(1.0f - Math.abs(dX) * 0.2f);
                        holder.updateSwipeProgress(direction, dX);
                        // An inactive report ends the count of automatic removals, so the reminder
                        // only counts removals that follow one another.
                        if (!isCurrentylActive) {
                            swipeCount = 0;
                        }
                    }

                    // Called after a card leaves the deck. The card view and the countdown are
                    // reset first, so the next card starts clean.
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, CardListResponse.CardData cardData, int direction) {
                        ((CardAdapter.MyViewHolder) viewHolder).resetCardState();
                        progressBar.reset();
                        if (direction == 4) { // 相当于点击喜欢
                            List<Integer> ids = new ArrayList<>();
                            ids.add(cardData.getId());
                            // A missing mini icon becomes an empty string before it goes into the
                            // dialog arguments.
                            String cardICon =
                                    cardData.getIcon_mini() != null ? cardData.getIcon_mini() : "";
                            showRecivedCall(
                                    cardData, ids, cardICon, cardData.getFirst_name(), cardData.getPrivate_call_fee());
                        }
                        trackSwipeResult(direction, cardData);
                        // Compares with exactly preloadCount, so one request is made per threshold
                        // crossing rather than one per swipe below it.
                        if (adapter.getItemCount() == preloadCount) {
                            presenter.loadCards(true);
                        }
                    }

                    // The deck is empty. The loading view is shown, and a fresh, non-append load
                    // starts only if none is running, to avoid a second request.
                    @Override
                    public void onSwipedClear() {
                        showLoading();
                        if (!presenter.isLoadingCards()) {
                            presenter.loadCards(false);
                        }
                    }
                };
        progressBar.setOnBothLineProgressFinishListener(this);
    }

    /**
     * The fragment attaches itself as the presenter's view, so the presenter's results come back
     * through the overridden callbacks below.
     */
    private void initPresenter() {
        presenter = new CardDiscoverPresenter();
        presenter.attachView(this, getMainActivity());
        presenter.start();
    }

    /**
     * Item animations are turned off, so removals and rebinds happen at once while the fragment
     * animates the card itself. The ItemTouchHelper is attached only after the layout manager that
     * holds it is set.
     */
    private void initRecyclerView() {
        recyclerView.setItemAnimator(null);
        adapter = new CardAdapter(getActivity());
        adapter.setListener(
                new CardAdapter.CardActionListener() {
                    // Marks the card as loaded for tracking. Playback and the countdown are held
                    // back if a blocking dialog is open and start when that dialog is confirmed or
                    // dismissed.
                    @Override
                    public void onVideoReady(CustomPlayerView view, String url) {
                        cardClicked = true;
                        cardClickTime = System.currentTimeMillis();
                        if (autoPassDialog != null && autoPassDialog.isShowing()) {
                            autoPassDialog.setListener(
                                    new AutoPassRemindDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            startPlayVideo(view, url);
                                        }
                                    });
                            return;
                        }
                        // The activity's pending dialog takes precedence too. Playback waits for
                        // its dismiss action instead of starting under it.
                        if (getMainActivity() != null
                                && getMainActivity().getPendingDialog() != null
                                && getMainActivity().getPendingDialog().isShowing()) {
                            getMainActivity()
                                    .getPendingDialog()
                                    .setOnDismissAction(
                                            () -> {
                                                startPlayVideo(view, url);
                                            });

                            return;
                        }
                        startPlayVideo(view, url);
                    }

                    // Keeps the countdown in step with playback: it runs only while the video has
                    // focus.
                    @Override
                    public void onVideoFocusChanged(CustomPlayerView view, boolean hasFocus) {
                        LOGGER.debug("onPlayerFocusChanged " + hasFocus);
                        if (hasFocus) {
                            if (!view.isPlaying()) {
                                view.play();
                            }
                            progressBar.resume();
                        } else {
                            progressBar.pause();
                            view.pause();
                        }
                    }

                    // A card that failed to load is tracked as a failure, timed from its bind to
                    // this moment.
                    @Override
                    public void onCardTimeout(CardAdapter.MyViewHolder holder) {
                        LOGGER.debug("onDownloadFailed -- " + holder.getLayoutPosition());
                        cardClicked = false;
                        cardDismissTime = System.currentTimeMillis();
                    }
                });
        recyclerView.setAdapter(adapter);
        touchHelper =
                new CardItemTouchCallback<>(
                        adapter);
        touchHelper.setOnSwipeListener(cardSwipeListener);
        ItemTouchHelper helper =
                new ItemTouchHelper(touchHelper);
        // The layout manager gets both the RecyclerView and the ItemTouchHelper. The helper is
        // attached after setLayoutManager.
        layoutManager = new CardLayoutManager(recyclerView, helper);
        recyclerView.setLayoutManager(layoutManager);
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * Plays a two-part hint that nudges the top card left and then right. It only runs when cards
     * have just loaded and the first-time preference is still set.
     */
    private void playHintAnimationIn() {
        if (recyclerView == null || adapter == null || touchView == null) {
            return;
        }
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0, 1);
        alphaAnimation.setDuration(1000);
        // Runs 1000 ms and repeats once. It uses the child at index 1 when there are two or more
        // cards, else 0. The same rule appears in onAppearChanged, onAutoPass and
        // onBothLineProgressFinish, so all of them act on the same view.
        alphaAnimation.setRepeatCount(1);
        // 只有一条数据时取第一个子View
        int pos = adapter.getItemCount() <= 1 ? 0 : 1;
        // recyclerView 子Item
        View childAt = recyclerView.getChildAt(pos);
        if (childAt == null) {
            return;
        }
        CardAdapter.MyViewHolder childViewHolder =
                (CardAdapter.MyViewHolder) recyclerView.getChildViewHolder(childAt);
        if (childViewHolder == null) {
            return;
        }

        alphaAnimation.addUpdateListener(
                animation -> {
                    // Maps the animated fraction f to a left offset that goes out and back. f ≤
                    // 0.5 gives -f, and f > 0.5 gives f - 1. For example, f = 0.25 gives -0.25, f
                    // = 0.5 gives -0.5 and f = 0.75 gives -0.25.
                    float fraction = animation.getAnimatedFraction();
                    if (fraction > 0.5f) {
                        fraction = animation.getAnimatedFraction() - 1.0f;
                    } else {
                        fraction = -animation.getAnimatedFraction();
                    }
                    LOGGER.debug("fraction   " + fraction);
                    // The offset is halved, so at most the card moves a quarter of its width. On a
                    // 1000 px card the peak is -250 px.
                    childAt.setTranslationX(childAt.getMeasuredWidth() * fraction / 2.0f);
                    if (cardSwipeListener != null) {
                        if (fraction != 0) {
                            cardSwipeListener.onSwiping(
                                    childViewHolder, fraction, ItemTouchHelper.LEFT, true);
                        } else {
                            cardSwipeListener.onSwiping(
                                    childViewHolder, fraction, 1, true);
                        }
                    }
                });
        // touchView is visible for the whole hint and is hidden only when the right-hand part
        // ends.
        alphaAnimation.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        touchView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        playHintAnimationOut();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        alphaAnimation.start();
    }

    /**
     * Right-hand half of the hint. It uses the same child index rule but does not check for a null
     * child.
     */
    private void playHintAnimationOut() {
        if (recyclerView == null || adapter == null || touchView == null) {
            return;
        }
        // The update listener reads getAnimatedFraction, which always goes from 0 to 1, so the
        // 1-to-0 value range has no effect on the motion.
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(1, 0);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(1);
        // 只有一条数据时取第一个子View
        int pos = adapter.getItemCount() <= 1 ? 0 : 1;
        // recyclerView 子Item
        View childAt = recyclerView.getChildAt(pos);
        CardAdapter.MyViewHolder childViewHolder =
                (CardAdapter.MyViewHolder) recyclerView.getChildViewHolder(childAt);
        alphaAnimation.addUpdateListener(
                animation -> {
                    float fraction;
                    // The offset rises to 0.5 and falls back to 0, moving the card right by up to
                    // a quarter of its width (width * 0.5 / 2).
                    if (animation.getAnimatedFraction() > 0.5f) {
                        fraction = 1.0f - animation.getAnimatedFraction();
                    } else {
                        fraction = animation.getAnimatedFraction();
                    }
                    LOGGER.debug("fraction   " + fraction);
                    childAt.setTranslationX(childAt.getMeasuredWidth() * fraction / 2.0f);
                    if (cardSwipeListener != null) {
                        if (fraction != 0) {
                            cardSwipeListener.onSwiping(childViewHolder, fraction, ItemTouchHelper.RIGHT, true);
                        } else {
                            cardSwipeListener.onSwiping(childViewHolder, fraction, 1, true);
                        }
                    }
                });

        alphaAnimation.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    // Resets the card's swipe display and translation, so the top card sits
                    // centered at rest after the hint.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (cardSwipeListener != null) {
                            cardSwipeListener.onSwiping(childViewHolder, 0f, 1, true);
                        }
                        childAt.setTranslationX(0);
                        touchView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        // Waits 500 ms after the left half ends before moving right, and then runs twice like the
        // first half.
        alphaAnimation.setStartDelay(500);
        alphaAnimation.start();
    }

    /**
     * Switches from the empty or searching state to the deck. It shows the report icon and the
     * self-camera slot.
     */
    private void showCardContent() {
        if (searchingAnimationView.getVisibility() == View.VISIBLE) {
            searchingAnimationView.setVisibility(View.GONE);
            searchingAnimationView.pauseAnimation();
        }
        headLayout.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        searchTips.setVisibility(View.GONE);
        reportImagview.setVisibility(View.VISIBLE);
        if (meVideoLayout.getVisibility() != View.VISIBLE) {
            meVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the loading animation only when it is not already visible, so repeated calls do not
     * restart it.
     */
    private void showLoading() {
        if (loadingAnimationView.getVisibility() != View.VISIBLE) {
            loadingAnimationView.setVisibility(View.VISIBLE);
            loadingAnimationView.playAnimation();
        }
        reportImagview.setVisibility(View.GONE);
        searchTips.setVisibility(View.GONE);
    }

    /**
     * Does nothing until onOpenCameraSuccess has created the camera view.
     */
    private void resumeCamera() {
        if (cameraView != null) {
            cameraView.onResume();
        }
    }

    /**
     * The visibility flag is stored before the guards, so the auto-pass gate stays correct even
     * with no cards.
     */
    private void onAppearChanged(boolean isVisible) {
        visibleToUser = isVisible;
        if (recyclerView == null || progressBar == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // 只有一条数据时取第一个子View
        int pos = adapter.getItemCount() <= 1 ? 0 : 1;
        // recyclerView 子Item
        View childAt = recyclerView.getChildAt(pos);
        if (childAt == null) {
            return;
        }
        CardAdapter.MyViewHolder childViewHolder =
                (CardAdapter.MyViewHolder) recyclerView.getChildViewHolder(childAt);
        if (childViewHolder == null) {
            return;
        }
        LOGGER.debug("appearchanged   " + isVisible);
        // Playback and countdown change only when the video state differs. Hiding releases the
        // video rather than just pausing it.
        if (isVisible) {
            if (!childViewHolder.isVideoPlaying()) {
                childViewHolder.videoView.play();
                progressBar.resume();
            }
        } else {
            if (childViewHolder.isVideoPlaying()) {
                childViewHolder.releaseVideo();
                progressBar.pause();
            }
        }
    }

    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();
        LOGGER.debug("onViewDidAppear");
        onAppearChanged(true);
        // The camera resumes 200 ms later through the shared resumeCameraTask on the main-looper
        // handler.
        handler.postDelayed(resumeCameraTask, 200);
    }

    @Override
    public void onViewDidDisappear() {
        super.onViewDidDisappear();
        onAppearChanged(false);
    }

    /**
     * Created lazily and reused. The confirm button only dismisses it, and link clicks go to the
     * presenter when one exists.
     */
    public AppNotificationDialog getNotificationDialog() {
        if (notificationDialog == null) {
            notificationDialog = new AppNotificationDialog();
            notificationDialog.setController(
                    new AppNotificationDialog.NoticeActionListener() {
                        @Override
                        public void onLinkClick(String link) {
                            if (presenter == null) {
                                return;
                            }
                            presenter.handleNoticeLink(link);
                        }

                        @Override
                        public void onConfirm() {
                            notificationDialog.dismissAllowingStateLoss();
                        }
                    });
        }
        return notificationDialog;
    }

    /**
     * True only when none of the three dialogs is added and no intro is open. Calling it creates
     * those dialogs if they do not exist yet.
     */
    public boolean isNoDialogShowing() {
        return !(
                getNotificationDialog().isAdded()
                        || getForceUpdateDialog().isAdded()
                        || getRecommendUpdateDialog().isAdded()
                        || introducing);
    }

    @Override
    public void onCardReported() {
        reportDialog.onReported();
    }

    /**
     * Each success builds a new camera surface, gives it the presenter-backed preview listener and
     * puts it in the self-video slot.
     */
    @Override
    public void onOpenCameraSuccess() {
        LOGGER.debug("onOpenCameraSuccess =====");

        cameraView = new CameraSurfaceView(getMainActivity());
        cameraView.setListener(new CameraPreviewListener(presenter));
        cameraView.enableCameraPreview(true);
        cameraView.setZOrderOnTop(false);
        cameraView.setZOrderMediaOverlay(false);
        // Rounded clipping uses view outlines, which exist only from API 21, so older devices keep
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float radius = getResources().getDimension(R.dimen.card_info_bar_corner_radius);
            cameraView.setOutlineProvider(new RoundedCornerOutline(radius));
            cameraView.setClipToOutline(true);
        }
        setMeVideoView(cameraView);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_video_call, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The camera is paused before the superclass call, the reverse of onResume, which resumes it
     * after.
     */
    @Override
    public void onPause() {
        if (cameraView != null) {
            cameraView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LOGGER.debug("onResume");
        resumeCamera();
    }

    /**
     * Relies on onViewCreated having run first, because it uses presenter without a null check.
     */
    @Override
    public void onStart() {
        super.onStart();
        // If the activity has not set up discovery yet, the camera opens only when permissions are
        // granted, and then the activity is asked to initialize.
        if (getMainActivity().isDiscoverInitialized()) {
            startSearch();
        } else {
            if (PermissionUtils.hasPermissions()) {
                presenter.openCamera();
            }
            getMainActivity().initDiscover();
        }
        // After the user chose to update, the search continues and this onStart returns before the
        // refresh check and before firstStart is cleared.
        if (skipSearch) {
            presenter.continueSearch();
            return;
        }
        // 非首次进入且没有弹窗时刷新卡片
        if (!firstStart
                && !getForceUpdateDialog().isAdded()
                && !getRecommendUpdateDialog().isAdded()
                && !introducing) {
            presenter.refreshCards(false, true);
        }
        firstStart = false;
    }

    /**
     * Order matters: the listener must exist before initRecyclerView hands it to the touch
     * callback. The presenter comes last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCardListener();
        initRecyclerView();
        initPresenter();
    }

    /**
     * Hides the refresh button and starts a fresh, non-append load. It does nothing before the
     * presenter exists.
     */
    public void refreshAgain() {
        if (presenter != null) {
            refresh.setVisibility(View.GONE);
            presenter.loadCards(false);
        }
    }

    /**
     * Reports the card at adapter position 0 and creates a new dialog on each call.
     */
    public void report() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        reportDialog = new CardReportDialog();
        final long cardId = adapter.getItem(0).getId();
        reportDialog.setListener(
                new CardReportDialog.ReportActionListener() {
                    @Override
                    public void onAbove() {
                        // Card id 0 is treated as no card, so neither report option sends
                        // anything.
                        if (cardId == 0) {
                            return;
                        }
                        presenter.reportCard("fake", cardId);
                    }

                    @Override
                    public void onBelow() {
                        if (cardId == 0) {
                            return;
                        }
                        presenter.reportCard("negative", cardId);
                    }
                });
        reportDialog.show(getChildFragmentManager());
    }

    /**
     * Lazily created. Its single button sends the user to the update through the presenter.
     */
    public ForceUpdateDialog getForceUpdateDialog() {
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new ForceUpdateDialog();
            forceUpdateDialog.setListener(
                    new BaseSingleButtonWithTitleAndScrollDialog.ButtonListener() {
                        @Override
                        public void onButtonClick() {
                            if (presenter != null) presenter.goToUpdate();
                        }
                    });
        }
        return forceUpdateDialog;
    }

    /**
     * Lazily created. Both buttons clear updating, but only the update button sets skipSearch.
     */
    public RecommendUpdateDialog getRecommendUpdateDialog() {
        if (recommendUpdateDialog == null) {
            recommendUpdateDialog = new RecommendUpdateDialog();
            recommendUpdateDialog.setListener(
                    new BaseConfirmWithTitleAndScrollDialog.ScrollConfirmListener() {
                        @Override
                        public void onLeftClick() {
                            // Declining dismisses the dialog and resumes the search that the
                            // update prompt had held back.
                            recommendUpdateDialog.dismissAllowingStateLoss();
                            updating = false;
                            if (presenter != null) presenter.continueSearch();
                        }

                        @Override
                        public void onRightClick() {
                            if (presenter != null) presenter.goToUpdate();
                            skipSearch = true;
                            updating = false;
                        }
                    });
        }
        return recommendUpdateDialog;
    }

    /**
     * Public pause for the countdown bar. It does nothing before the view is set up.
     */
    public void pauseProgress() {
        if (progressBar == null) {
            return;
        }
        progressBar.pause();
    }

    /**
     * Opens the intro dialog and sets introducing until either callback clears it.
     */
    @Override
    public void showNewUserIntroduce(List<CardListResponse.CardData> list) {
        //list数据不为空
        if (list == null || list.size() == 0) {
            return;
        }
        introducing = true;
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the given List implementation is Serializable.
        bundle.putSerializable("CARD_LIST", (Serializable) list);
        NewUserIntroduceDialog dialog = new NewUserIntroduceDialog();
        dialog.setCallback(
                new NewUserIntroduceDialog.NewUserIntroduceCallback() {
                    @Override
                    public void onFreeCallRequested() {
                        introducing = false;
                    }

                    @Override
                    public void onCloseRequested() {
                        //关闭弹窗之后也应该去加载card
                        presenter.loadCards(false);
                        introducing = false;
                    }
                });
        dialog.setArguments(bundle);
        // The shown-intro flag is saved before the dialog opens.
        PreferenceStore.getDefaultInstance().putBoolean("SHOW_POP_INTRODUCE", true);
        dialog.show(getChildFragmentManager());
    }

    /**
     * Opening the camera starts the search. onOpenCameraSuccess follows if it works.
     */
    public void startSearch() {
        presenter.openCamera();
    }

    /**
     * Removes the top card at once, without the slide-away animation used when the countdown ends.
     * The report dialog is closed first, since the card it refers to is leaving.
     */
    @Override
    public void onAutoPass() {
        if (reportDialog != null) {
            reportDialog.close();
        }
        int pos = adapter.getItemCount() <= 1 ? 0 : 1;
        View childAt = recyclerView.getChildAt(pos);
        // 第二个View的holder
        CardAdapter.MyViewHolder childViewHolder =
                (CardAdapter.MyViewHolder) recyclerView.getChildViewHolder(childAt);
        removeCurrentCard(childViewHolder);
    }

    /**
     * Marks updating so onUserInfoLoaded will not load cards, then shows the lazily created force
     * dialog with the update's text.
     */
    @Override
    public void onForceUpdate(AppVersionInformation.VersionUpdate update) {
        LOGGER.debug("onForceUpdate");
        updating = true;
        ForceUpdateDialog dialog = getForceUpdateDialog();
        dialog.setDisplayInfos(update.getDisplayInfos());
        dialog.setDescription(update.getDescription());
        dialog.show(getChildFragmentManager());
    }

    /**
     * Shows launch notices only when the list is non-empty and no update dialog is added.
     */
    @Override
    public void onNoticeInfoChanged(AppNoticeInformation info) {
        LOGGER.debug("onNoticeInfoChanged");
        if (info.getLaunchNoticeList() != null
                && info.getLaunchNoticeList().size() > 0
                && !getForceUpdateDialog().isAdded()
                && !getRecommendUpdateDialog().isAdded()) {
            AppNotificationDialog dialog = getNotificationDialog();
            dialog.setNotice(info);
            dialog.show(getChildFragmentManager());
        }
    }

    /**
     * Handles a card result from the presenter. dataFromLast chooses append or replace.
     */
    @Override
    public void onCardsLoaded(List<CardListResponse.CardData> list, boolean forToLast,
                              boolean dataFromLast) {
        hideLoadingAnimation();
        // A null list, or an empty list outside the forToLast case, leads to the searching state.
        // An empty forToLast result still shows the deck.
        if (list == null || (list.size() == 0 && !forToLast)) {
            showSearchingState(true);
            return;
        }
        showCardContent();
        if (dataFromLast) {
            adapter.appendCards(list);
        } else {
            adapter.setCards(list);
        }
        // The preference defaults to true, so the hint plays on the first load. It is set to false
        // once the 200 ms delayed hint starts, so later loads skip it.
        if (PreferenceStore.getDefaultInstance().getBoolean("CARD_INTROTUCE_FIRST", true)) {
            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    playHintAnimationIn();
                                    PreferenceStore.getDefaultInstance().putBoolean("CARD_INTROTUCE_FIRST", false);
                                }
                            },
                            200);
        }
    }

    /**
     * Builds the swipe event fields. The action is 4 for "like", 1 for "pass", and any other
     * value, such as -1 from removeCurrentCard, for "auto_pass".
     */
    private HashMap<String, String> buildTrackParams(int action, CardListResponse.CardData card) {
        HashMap<String, String> params = new HashMap<>();
        params.put("swipe_with_uid", String.valueOf(card.getId()));
        params.put("swipe_with_country", String.valueOf(card.getNation()));
        params.put("card_times", String.valueOf(presenter.getCardTimes()));
        // An empty file path means the card's media is still loading when the swipe is tracked.
        params.put("momento_condition", TextUtils.isEmpty(card.getFilePath()) ? "loading" : "finish");
        params.put("network", NetworkUtil.isWifi() ? "wifi" : "celluar");

        if (action == 4) {
            params.put("action", "like");
        } else if (action == 1) {
            params.put("action", "pass");
        } else {
            params.put("action", "auto_pass");
        }
        return params;
    }

    /**
     * Same flow as the force update, but with the recommend dialog, whose buttons later clear
     * updating.
     */
    @Override
    public void onRecommendUpdate(AppVersionInformation.VersionUpdate update) {
        LOGGER.debug("onRecommendUpdate");
        updating = true;
        RecommendUpdateDialog dialog = getRecommendUpdateDialog();
        dialog.setDisplayInfos(update.getDisplayInfos());
        dialog.setDescription(update.getDescription());
        dialog.show(getChildFragmentManager());
    }

    /**
     * Shown only when the adapter is empty, so a late empty result never hides cards that are on
     * screen.
     */
    @Override
    public void showSearchingState(boolean forTips) {
        if (adapter != null && adapter.getItemCount() > 0) {
            return;
        }
        refresh.setVisibility(View.VISIBLE);
        searchTips.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.VISIBLE);
        reportImagview.setVisibility(View.GONE);

        if (searchingAnimationView.getVisibility() != View.VISIBLE) {
            searchingAnimationView.setVisibility(View.VISIBLE);
            searchingAnimationView.playAnimation();
        }
        // forTips picks the general search tip, and false picks the no-results tip.
        if (forTips) {
            searchTips.setText(getResources().getString(R.string.card_search_tips));
        } else {
            searchTips.setText(getResources().getString(R.string.card_search_no_results_tips));
        }
        meVideoLayout.setVisibility(View.GONE);
    }

    /**
     * Sends one SWIPE_SELECT event per card, then clears both timestamps for the next card.
     */
    private void trackSwipeResult(int direction, CardListResponse.CardData card) {
        String result = cardClicked ? "success" : "failed";
        // The result depends on state. If no click or timeout was recorded, it is "loading", timed
        // from the last bind to now. Otherwise it is "success" with click minus bind, or "failed"
        // with timeout minus bind. For example, bind at 1000 and click at 1500 gives success, 500.
        if (cardDismissTime == 0 && cardClickTime == 0) {
            result = "loading";
        }
        long duration = 0;
        if (adapter != null) {
            long lastbindTime = adapter.getLastBindTime();
            if (result.equals("loading")) {
                //滑动之后还在loading
                duration = System.currentTimeMillis() - lastbindTime;
            } else if (cardClicked) {
                duration = cardClickTime - lastbindTime;
            } else {
                duration = cardDismissTime - lastbindTime;
            }
        }
        DwhAnalyticUtil.getInstance()
                .trackEvent(
                        "SWIPE_SELECT",
                        buildTrackParams(direction, card),
                        "result",
                        result,
                        "duration_time",
                        String.valueOf(duration));
        LOGGER.debug(
                "cardDwh SWIPE_SELECT result = " + result + ", duration_time = " + duration);
        cardDismissTime = 0;
        cardClickTime = 0;
    }

    /**
     * The countdown finished on the top card, which slides off to the left and is then removed.
     */
    @Override
    public void onBothLineProgressFinish() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // 滑动第二个ContainerView
        int pos = adapter.getItemCount() <= 1 ? 0 : 1;
        View childAt = recyclerView.getChildAt(pos);
        // 第二个View的holder
        CardAdapter.MyViewHolder childViewHolder =
                (CardAdapter.MyViewHolder) recyclerView.getChildViewHolder(childAt);
        // 第二个View移除屏幕
        animateSwipeAway(childViewHolder, childAt);
    }

    /**
     * Starts playback and restarts the countdown from zero with the configured length.
     */
    private void startPlayVideo(CustomPlayerView view, String url) {
        view.setVisibility(View.VISIBLE);
        view.setSource(url);
        view.play();
        progressBar.reset();
        progressBar.start(countdownDuration);
    }

    /**
     * Config values replace the defaults only when above zero, so a 0 from the server keeps 10, 5
     * and 2.
     */
    @Override
    public void onUserInfoLoaded(OldUser oldUser, AppConfigInformation appConfigInformation) {
        if (appConfigInformation.getCard_countdown_duration() > 0) {
            countdownDuration = appConfigInformation.getCard_countdown_duration();
        }
        if (appConfigInformation.getCard_auto_pass_times() > 0) {
            autoPassTimes = appConfigInformation.getCard_auto_pass_times();
        }
        if (appConfigInformation.getSwipe_card_preloading() > 0) {
            preloadCount = appConfigInformation.getSwipe_card_preloading();
        }
        // The avatar is loaded only while the fragment has a context.
        if (getContext() != null) {
            com.bumptech.glide.request.RequestOptions avatarOpt =
                    new com.bumptech.glide.request.RequestOptions()
                            .centerCrop()
                            .placeholder(AbstractUser.getDefaultAvatar())
                            .dontAnimate();
            com.bumptech.glide.Glide.with(getContext())
                    .load(oldUser.getMiniAvatar())
                    .apply(avatarOpt)
                    .into(headView);
        }
        // 如果 dialog 没展示，再去搜索视频
        if (!getRecommendUpdateDialog().isAdded() && !getForceUpdateDialog().isAdded() && !updating) {
            // Cards load only when no update dialog is added or pending. Cached cards are
            // preferred over a network load.
            if (presenter.hasCachedCards()) {
                presenter.showCachedCards();
            } else {
                presenter.loadCards(false);
            }
        }
    }

    /**
     * Opens the call-waiting dialog at most once at a time, saves the start time, and then asks
     * the presenter to check availability.
     */
    private void showRecivedCall(
            CardListResponse.CardData data, List<Integer> ids,
            String url, String name, int videoFee) {
        // 弹窗已经显示时不再重复弹出
        if (recivedCallDialog != null && recivedCallDialog.isShowing()) {
            return;
        }
        recivedCallDialog = new RecivedCallDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name", name);
        recivedCallDialog.setArguments(bundle);
        recivedCallDialog.show(getChildFragmentManager());
        // The saved time lets onPcgStatusConfirmed keep the dialog up for a minimum time, however
        // quickly the status comes back.
        PreferenceStore.getDefaultInstance()
                .putLong(
                        "CHECK_STATE_TIME",
                        System.currentTimeMillis());
        presenter.checkPcgStatus(data, ids, url, name, videoFee);
    }

    @Override
    public void onPcgStatusConfirmed(
            int pcgId,
            Boolean officePcgAvailable,
            CardListResponse.CardData card,
            String url,
            String name,
            int videoFee) {
        // Holds the dialog at least 3500 ms from the saved start. For example, start at 10000 and
        // confirm at 11200 gives 3500 - 1200 = 2300 ms, and anything later than 3500 ms gives 0.
        long delay = 0;
        // When no positive start time is stored, the full 3500 ms is used.
        if (PreferenceStore.getDefaultInstance().getLong("CHECK_STATE_TIME")
                > 0) {
            delay =
                    Math.max(
                            0,
                            3500L
                                    - (System.currentTimeMillis()
                                    - PreferenceStore.getDefaultInstance()
                                    .getLong(
                                            "CHECK_STATE_TIME")));
        } else {
            delay = 3500L;
        }
        DwhAnalyticUtil.getInstance()
                .trackEvent(
                        "PCG_STATUS_CONFIRM",
                        "status",
                        officePcgAvailable ? "available" : "busy");
        // Unboxing officePcgAvailable throws if it is null.
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        () -> {
                            // The fragment may have been detached during the delay, so nothing is
                            // started or dismissed then.
                            if (!isAdded()) {
                                return;
                            }
                            // If available, the free call screen gets the card and open flag 0x01,
                            // and otherwise the paid call screen gets id, url, name, fee and flag
                            // 0x00. If busy, the dialog is only dismissed.
                            if (officePcgAvailable) {
                                // 如果空闲,打开视频聊天页面
                                if (presenter.isFreeCallAvailable()) {
                                    Intent intent =
                                            new Intent(
                                                    getActivity(),
                                                    FreeVideoCallActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", card);
                                    bundle.putInt("OPEN_INTENT", 0x01);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    recivedCallDialog.dismiss();
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), VideoCallActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("PCGIRL_ID", pcgId);
                                bundle.putString("PCGIRL_URL", url);
                                bundle.putString("PCGIRL_NAME", name);
                                bundle.putInt("PCGIRL_VIDEO_FEE", videoFee);
                                bundle.putInt("OPEN_INTENT", 0x00);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            recivedCallDialog.dismiss();
                        },
                        delay);
    }

    /**
     * Puts a view as the only, full-size child of the self-video slot. The same view already in
     * place is left alone.
     */
    private void setMeVideoView(View view) {
        if (view == null) {
            return;
        }
        if (view == meVideoLayout.getChildAt(0)) {
            return;
        }
        meVideoLayout.removeAllViews();
        meVideoLayout.setClickable(true);
        // The view is detached from any earlier parent first, because addView throws when a view
        // already has one.
        ViewUtils.removeFromParent(view);
        meVideoLayout.addView(view, 0, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Slides the card a full width left in 300 ms, then removes it. It does nothing with no cards
     * or no holder.
     */
    private void animateSwipeAway(CardAdapter.MyViewHolder holder, final View childAt) {
        if (recyclerView == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0, 1);
        alphaAnimation.setDuration(300);
        if (holder == null) {
            return;
        }
        alphaAnimation.addUpdateListener(
                animation -> {
                    // The fraction goes from 0 to -1, so the translation reaches -width. onSwiping
                    // sees dX = -1 at the end, which gives alpha 0.8.
                    float fraction = -1 * animation.getAnimatedFraction();
                    LOGGER.debug("fraction   " + fraction);
                    childAt.setTranslationX(childAt.getMeasuredWidth() * fraction);
                    if (cardSwipeListener != null) {
                        if (fraction != 0) {
                            cardSwipeListener.onSwiping(holder, fraction, ItemTouchHelper.LEFT, true);
                        } else {
                            cardSwipeListener.onSwiping(holder, fraction, 1, true);
                        }
                    }
                });

        alphaAnimation.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The card is removed first, and then its swipe display and translation
                        // are reset, so the view RecyclerView may reuse is not left offset.
                        removeCurrentCard(holder);
                        if (cardSwipeListener != null) {
                            cardSwipeListener.onSwiping(holder, 0f, 1, true);
                        }
                        childAt.setTranslationX(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        alphaAnimation.start();
    }

    /**
     * Shared removal path for auto-pass and countdown end. It counts toward the reminder, tracks
     * an auto_pass, and triggers loading.
     */
    private void removeCurrentCard(CardAdapter.MyViewHolder holder) {
        LOGGER.debug("removeCurrentCard   " + swipeCount);
        holder.stopVideo();
        holder.itemView.setOnTouchListener(null);
        // 移除数据源
        if (adapter.getItemCount() > holder.getLayoutPosition() && holder.getAdapterPosition() != -1) {
            progressBar.reset();
            int position = holder.getAdapterPosition();
            CardListResponse.CardData data = (CardListResponse.CardData) adapter.removeItem(position);
            // 刷新 ui
            adapter.notifyItemRemoved(position);
            // Item 0 is rebound after the removal, so the new front card refreshes its display.
            adapter.notifyItemChanged(0);
            // With autoPassTimes 5, the fifth counted removal opens the reminder, provided the
            // fragment is visible and no other dialog is up. The count then goes back to 0.
            swipeCount += 1;
            // 判断当前的Activity是否存在其它弹入的dialog
            if (swipeCount >= autoPassTimes
                    && visibleToUser
                    && !getRecommendUpdateDialog().isAdded()
                    && !getForceUpdateDialog().isAdded()
                    && !getNotificationDialog().isAdded()
                    && (autoPassDialog == null || !autoPassDialog.isShowing())) {
                autoPassDialog = new AutoPassRemindDialog();
                autoPassDialog.setCancelableOutside(false);
                autoPassDialog.show(getChildFragmentManager());
                swipeCount = 0;
                DwhAnalyticUtil.getInstance().trackEvent("SWIPE_AUTO_PASS_NOTICE");
            }
            trackSwipeResult(-1, data);
        }
        // This check runs even when the guard above skipped the removal. Exactly preloadCount
        // cards left means an append load, and none left means the loading view and a fresh load.
        if (adapter.getItemCount() == preloadCount) {
            presenter.loadCards(true);
        } else if (adapter.getItemCount() == 0) {
            showLoading();
            presenter.loadCards(false);
        }
    }

    /**
     * Kept as a field, so onViewDidAppear posts the same Runnable each time.
     */
    private Runnable resumeCameraTask =
            new Runnable() {
                @Override
                public void run() {
                    resumeCamera();
                }
            };
}
