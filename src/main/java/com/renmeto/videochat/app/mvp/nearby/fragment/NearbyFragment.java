/*
 * Drives the nearby card screen: a fragment that hosts a vertical pager whose first page is a main
 * sub-fragment, a stack of swipeable candidate cards, incoming voice and video call panels, a back
 * button that restores the last swiped card, and a rotating strip of matching tips. onCreate
 * builds the presenter and the main sub-fragment and wires them to each other, so it must run
 * before onCreateView, which hands that sub-fragment to the pager adapter. Card-stack callbacks
 * forward likes, skips, dislikes and swipes to the presenter. They also consult a shared
 * swipe-limit counter, which cancels direction-8 swipes on offline cards once it reaches zero. A
 * single main-thread Handler pauses matching after 20 seconds of card inactivity, and the
 * canceledByPending flag records whether that pause fired, so the next card activity either
 * resumes matching or only restarts the countdown. Sticky EventBus events that remove cards or
 * change relationships are received between onStart and onStop.
 */
package com.renmeto.videochat.app.mvp.nearby.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.callback.DataCallback;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.AbstractUser;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppNearbyOptionInformation;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.f.RemoveCardEvent;
import com.renmeto.videochat.app.f.UserRelationshipEvent;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.fragment.NearbyOnBoardingView;
import com.renmeto.videochat.app.mvp.discover.view.VideoCallReceiveView;
import com.renmeto.videochat.app.mvp.nearby.CardListView;
import com.renmeto.videochat.app.mvp.nearby.NearbyActivity;
import com.renmeto.videochat.app.mvp.nearby.NearbyPresenter;
import com.renmeto.videochat.app.mvp.nearby.NearbyPresenterImpl;
import com.renmeto.videochat.app.mvp.nearby.NearbyView;
import com.renmeto.videochat.app.mvp.nearby.adapter.NearbyPagerAdapter;
import com.renmeto.videochat.app.mvp.nearby.adapter.SwipeTipsAdapter;
import com.renmeto.videochat.app.mvp.nearby.g.SwipeLimitManager;
import com.renmeto.videochat.app.mvp.nearby.g.SwipeLimiter;
import com.renmeto.videochat.app.mvp.nearby.h.PageChangeListener;
import com.renmeto.videochat.app.mvp.nearby.h.VideoCallReceiveListener;
import com.renmeto.videochat.app.mvp.nearby.h.VoiceCallReceiveListener;
import com.renmeto.videochat.app.mvp.nearby.swipe.CardSwipeListener;
import com.renmeto.videochat.app.mvp.nearby.swipe.CardSwipeView;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.mvp.voice.min.MiniCallManager;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.view.VerticalViewPager;
import com.renmeto.videochat.app.widget.dialog.InsPhotoGalleryDialog;
import com.renmeto.videochat.app.widget.swipecard.BackWithProgressView;
import com.renmeto.videochat.app.widget.swipecard.loading.CircleAnimLayout;
import com.renmeto.videochat.app.widget.swipecard.loading.RadarView;
import com.renmeto.videochat.app.widget.swipecard.swipe.SwipeCardHelper;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.jude.rollviewpager.RollPagerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyFragment extends NearbyActivity.AbstractNearbyFragment implements NearbyView, CardListView {
  private static final Logger logger = LoggerFactory.getLogger(NearbyFragment.class);
  private NearbyPresenter presenter;
  /**
   * Drag direction of lastSwipedCard, replayed when the card is restored; on undo the presenter is
   * told whether it equalled 8.
   */
  private int lastSwipeDir;
  /**
   * Last offline type-0 card committed off the stack; non-null means the back button can restore
   * it, and it is cleared after one restore.
   */
  private NearbyCardUser lastSwipedCard;

  /**
   * Posts the sub-fragment's appear step and camera start to the handler so they run after the
   * current main-thread message, checking at that later time that the activity is alive and the
   * sub-fragment visible. Returns before touching the presenter or call tip when onCreate has not
   * yet created the handler.
   */
  @Override
  public void onVisible() {
    logger.debug(" onViewDidAppear");
    if (handler == null) return;
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            if (!ActivityNavigator.isActivityDead(getParentActivity())
                && (mainFragment != null && mainFragment.isVisible())) {
              mainFragment.onViewDidAppear();
              refreshMainFragment();
            }
          }
        });

    if (presenter.getCurrentUser() != null) {
      onUserUpdated(presenter.getCurrentUser(), false);
    }
    // The voice call tip is only made visible here, for an active minimized friend call; this
    // method never hides it.
    if (MiniCallManager.getInstance().getCallType() == MiniCallManager.MiniCallType.FRIEND_CALL) {
      mVoiceCallTip.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Stops the camera at once, then after 100 ms tells the sub-fragment it disappeared if the
   * activity is alive and the sub-fragment still visible.
   */
  @Override
  public void onInvisible() {
    logger.debug("onNearbyFragment onViewDidDisappear");
    hideMainFragment();
    if (handler == null) return;
    handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            if (!ActivityNavigator.isActivityDead(getParentActivity())
                && (mainFragment != null && mainFragment.isVisible())) {
              mainFragment.onViewDidDisappear();
            }
          }
        },
        100);
    // Reached only when the handler exists, because of the early return above.
    if (isOnBoardingVisible()) {
      mOnBoardingView.onDisappear();
    }
  }

  /**
   * False before the card view exists.
   */
  public boolean hasSwipeableCards() {
    return mCardSwipeView != null && mCardSwipeView.hasSwipeableCards();
  }

  @Override
  public void resetCardSwipe() {
    if (mCardSwipeView != null) {
      mCardSwipeView.reset();
    }
  }

  /**
   * Sticky events posted before this fragment registers are delivered on registration; the event
   * is cleared from the sticky store only when the card view exists to apply it, so otherwise it
   * stays pending.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onChangeUserRelationship(final UserRelationshipEvent event) {
    if (mCardSwipeView != null) {
      EventBus.getDefault().removeStickyEvent(event);
      mCardSwipeView.updateRelationship(
          event.getData().getUseId(), event.getData().getNewRelationShip());
    }
  }

  public void onCloseClick() {
    getParentActivity().onBackPressed();
  }

  private SubFragmentHelper subFragmentHelper;

  @Override
  public void onMainShown() {}

  /**
   * Main-thread handler created in onCreate; carries the idle pause task and the visibility
   * callbacks, and is null before onCreate.
   */
  private Handler handler;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The sub-fragment gets this fragment as both parent and card list view plus the shared
    // presenter, and the presenter is attached to the sub-fragment and the activity.
    presenter = new NearbyPresenterImpl();
    subFragmentHelper = new SubFragmentHelperImpl();
    subFragmentHelper.attach(this);
    mainFragment = new NearbyMainFragment();
    mainFragment.setParentFragment(this);
    mainFragment.setCardListView(this);
    mainFragment.setPresenter(presenter);
    mainFragment.setActivityContext(getParentActivity());
    presenter.attach(mainFragment, getParentActivity());
    // Created last; onVisible, onInvisible and restartMatchingTimer depend on it.
    handler = new Handler();
  }

  /**
   * Removing the queued task first keeps at most one idle countdown pending; clearing
   * canceledByPending marks matching as active again.
   */
  private void restartMatchingTimer() {
    handler.removeCallbacks(idlePauseTask);
    canceledByPending = false;
    // 20 * 1000 ms, so the pause fires 20 seconds after the most recent restart.
    handler.postDelayed(idlePauseTask, 20 * 1000);
  }

  VerticalViewPager mViewPager;

  View mAnimBackground;

  View circleContent;

  RollPagerView mVpMatchingTip;

  LottieAnimationView mMatchingLottie;

  TextView mVoiceCallTip;

  View mMatchingTipWrapper;

  View mSwipeContainer;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_nearby_card, container, false);
    // Binds this fragment's view fields to the inflated layout before any of them is used below.
    ButterKnife.bind(this, view);

    // The adapter receives mainFragment and subFragmentHelper built in onCreate, so onCreate must
    // have run first.
    nearbyPagerAdapter =
        new NearbyPagerAdapter(getChildFragmentManager(), mainFragment, subFragmentHelper);
    mViewPager.setAdapter(nearbyPagerAdapter);
    final PageChangeListener pageChangeListener = new PageChangeListener(mViewPager);
    mViewPager.setOnPageChangeListener(pageChangeListener);

    // Both call panels come from ViewStubs inflated at once and wrapped in the same
    // VideoCallReceiveView type; only the listener differs, one forwarding video calls and one
    // voice calls to the presenter.
    ViewStub videoReceiveStub = view.findViewById(R.id.stub_video_call_new);
    View videoCallReceiveView = videoReceiveStub.inflate();
    this.videoCallReceiveView = new VideoCallReceiveView(videoCallReceiveView);
    this.videoCallReceiveView.setListener(new VideoCallReceiveListener(presenter));

    ViewStub voiceReceiveStub = view.findViewById(R.id.stub_voice_call_new);
    View voiceCallReceiveView = voiceReceiveStub.inflate();
    this.voiceCallReceiveView = new VideoCallReceiveView(voiceCallReceiveView);
    this.voiceCallReceiveView.setListener(new VoiceCallReceiveListener(presenter));

    // Places the radar circle at 40% of the screen height left after removing 52 dp and 56 dp; for
    // example a 2000 px screen at density 3 gives (2000 − 156 − 168) × 0.4 = 670.4, cast to a 670
    // px top margin.
    double height =
        (ScreenUtils.getScreenHeight()
            - DensityUtils.dpToPx(52.0f)
            - DensityUtils.dpToPx(56.0f))
            * 0.4;
    ViewUtils.setMargins(circleContent, 0, (int) height, 0, 0);
    mRadarView.setPaintColor(RadarView.DEFAULT_COLOR);
    mCircleAnimView.setColorsSet(CircleAnimLayout.DEFAULT_COLORS);
    mCardSwipeView.setMode(1);
    mMatchingLottie.setVisibility(View.INVISIBLE);
    // The tips adapter is built only when the config arrives asynchronously; until then
    // swipeTipsAdapter is null, which the pager-realignment runnable checks. On error the adapter
    // stays null and only a log line is written.
    AppConfigManager.getInstance()
        .fetchConfig(
            new DataCallback.ResultCallback<AppConfigInformation>() {
              @Override
              public void onFetched(AppConfigInformation result) {
                swipeTipsAdapter = new SwipeTipsAdapter(mVpMatchingTip, result.getSwipeTips());
                mVpMatchingTip.setHintView(null);
                mVpMatchingTip.setAdapter(swipeTipsAdapter);
                // Because matchingTipsOpen starts true, passing false here takes the closing
                // branch unless the tips were already closed.
                setMatchingTipsOpen(false, result);
              }

              @Override
              public void onError(String errorCode) {
                logger.error("failed to get app config information {}", errorCode);
              }
            });

    return view;
  }

  CircleImageView circleAvatar;

  /**
   * True when the card stack holds zero cards.
   */
  @Override
  public boolean hasPendingCards() {
    return mCardSwipeView.getCardsSize() == 0;
  }

  /**
   * Cancels the idle countdown so it cannot fire after the presenter and sub-fragment references
   * are dropped.
   */
  @Override
  public void onDestroy() {
    handler.removeCallbacks(idlePauseTask);
    mainFragment = null;
    subFragmentHelper = null;
    presenter = null;
    super.onDestroy();
  }

  /**
   * True only when a swipe limiter exists and its limit is not reached; false whenever no nearby
   * option was available to build one.
   */
  @Override
  public boolean isCardShowing() {
    return swipeLimiter != null && !swipeLimiter.isLimitReached();
  }

  /**
   * Only the shown transition is handled; becoming hidden does not call onInvisible.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    logger.debug("onHiddenChanged :{}", hidden);
    super.onHiddenChanged(hidden);
    if (!hidden) {
      onVisible();
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onRemoveCardEvent(final RemoveCardEvent event) {
    if (mCardSwipeView != null) {
      EventBus.getDefault().removeStickyEvent(event);
      mCardSwipeView.removeCard(event.getData());
    }
  }

  @Override
  public void onStart() {
    // Registers before super.onStart so pending sticky events arrive early; then fetches the
    // current user asynchronously to refresh user and avatar state, and resumes the back button's
    // progress if it is showing.
    EventBus.getDefault().register(this);
    super.onStart();
    UserManager.getInstance()
        .getCurrentUser(
            new UserDataCallback.UserFetchCallback() {
              @Override
              public void onFetched(OldUser oldUser) {
                onUserUpdated(oldUser, false);
                updateAvatarState(oldUser);
              }
            });
    if (mBackWithProgressView.getVisibility() == View.VISIBLE) {
      mBackWithProgressView.startProgress();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Unregisters after super.onStop, pairing with the registration in onStart; the back view's
    // progress is stopped only when that view exists.
    EventBus.getDefault().unregister(this);
    if (mBackWithProgressView != null) {
      mBackWithProgressView.stopProgress();
    }
  }

  CardSwipeView mCardSwipeView;
  private VideoCallReceiveView voiceCallReceiveView;
  private VideoCallReceiveView videoCallReceiveView;
  /**
   * Set by setLimitReached; while true the no-card view stays hidden.
   */
  private boolean limitReached;
  /**
   * True when the last card batch was null or empty, or after any card is dismissed; combined with
   * an empty stack it decides whether the no-card view shows.
   */
  private boolean noCardsLoaded;
  /**
   * Kept so onViewCreated can apply a value set before the pager existed.
   */
  private boolean swipeEnabled = false;

  BackWithProgressView mBackWithProgressView;

  View mNoCardDes;
  View mNoCardGo;

  /**
   * True once idlePauseTask has paused matching; the next card activity then resumes matching
   * instead of restarting the countdown.
   */
  boolean canceledByPending;

  RadarView mRadarView;

  CircleAnimLayout mCircleAnimView;

  /**
   * When set, detached from its parent on the next committed swipe.
   */
  private View pendingRemoveView;
  NearbyOnBoardingView mOnBoardingView;

  /**
   * Any dismissal marks the batch as spent; the no-card view then shows only when the stack is
   * empty and the limit is not reached.
   */
  @Override
  public void onCardDismissed() {
    noCardsLoaded = true;
    showNoCardView(mCardSwipeView.getCardsSize() == 0 && !limitReached);
  }

  public void onNoCardGoClick() {}

  /**
   * Dereferences mOnBoardingView, so the view must exist.
   */
  @Override
  public boolean isOnBoardingVisible() {
    return mOnBoardingView.getVisibility() == View.VISIBLE;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Applies the stored swipeEnabled value to the freshly bound pager.
    mViewPager.setEnableSwipe(swipeEnabled);
    initCardSwipeCallbacks();

    // Without a nearby option no limiter exists, and isCardShowing returns false.
    if (nearbyOption != null) {
      swipeLimiter = new SwipeLimiter(mCardSwipeView, nearbyOption);
    }

    mCardSwipeView.setSwipeStateCallback(
        new CardSwipeListener.SwipeStateCallback() {
          @Override
          public void onSwipeCommitted(NearbyCardUser card, int dragDirection) {
            // Runs for every committed swipe, before the undo check.
            if (pendingRemoveView != null) {
              if (pendingRemoveView.getParent() != null) {
                ((ViewGroup) pendingRemoveView.getParent()).removeView(pendingRemoveView);
              }
              pendingRemoveView = null;
            }
            // Offline candidates can be brought back, except a liked card swiped right
            if (card != null
                && card.getType() == 0
                && !card.isOnline()
                && (!"like".equals(card.getRelationship())
                    || dragDirection != 8)) {
              // Stores the card for the back button and sets hasSwiped so showBackCard actually
              // shows it. Example: an offline type-0 card with relationship "like" swiped in
              // direction 8 is not stored, while the same card swiped any other way is.
              lastSwipedCard = card;
              lastSwipeDir = dragDirection;
              hasSwiped = true;
              showBackCard(true);
              // Resets the back button's countdown for the newly stored card.
              if (mBackWithProgressView.getVisibility() == View.VISIBLE) {
                mBackWithProgressView.resetProgress();
              }
            }
          }

          @Override
          public void onCardShown(NearbyCardUser card) {
            if (presenter != null) {
              // Playback pauses for cards that are not type 0 or are online and resumes for
              // offline type-0 cards; skipped once onDestroy has cleared the presenter.
              if (card.getType() != 0 || card.isOnline()) {
                presenter.pause();
              } else {
                presenter.resumePlayback();
              }
            }
            // Filter icon is hidden for type-3 cards and while onboarding shows.
            mainFragment.setFilterIconVisible(
                3 != card.getType() && !isOnBoardingVisible());
          }

          @Override
          public void onStackPositionChanged(int position) {
            // Example: at position 0 the card view is invisible, background and circle show and
            // the tips wrapper is hidden; at 1 cards, background and circle all show; at 2 or more
            // background and circle are gone.
            mCardSwipeView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            if (position <= 1) {
              mAnimBackground.setVisibility(View.VISIBLE);
              circleContent.setVisibility(View.VISIBLE);
            } else {
              mAnimBackground.setVisibility(View.GONE);
              circleContent.setVisibility(View.GONE);
            }
            // The no-card view needs position 0, a spent or empty batch and no reached limit.
            showNoCardView(!limitReached && position == 0 && noCardsLoaded);

            if (position == 0) {
              mMatchingTipWrapper.setVisibility(View.INVISIBLE);
            } else {
              mMatchingTipWrapper.setVisibility(View.VISIBLE);
            }
          }
        });

    mBackWithProgressView.setCallback(
        new BackWithProgressView.BackCallback() {
          @Override
          public boolean isBackAvailable() {
            return lastSwipedCard != null;
          }

          @Override
          public void onBackClicked() {
            if (lastSwipedCard != null) {
              mCardSwipeView.restoreCard(lastSwipedCard, lastSwipeDir);
              logger.debug(
                  "backCard card:{};mLastSwipeDir:{}",
                  lastSwipedCard,
                  lastSwipeDir);
              // Restores the card with its swipe direction, reports whether that direction was 8,
              // and clears the stored card so each swipe can be undone at most once.
              presenter.onBackCard(lastSwipedCard, lastSwipeDir == 8);
              lastSwipedCard = null;
            }
          }
        });
  }

  /**
   * Becomes true at the first stored swipe and is never reset here; before that showBackCard keeps
   * the button hidden.
   */
  private boolean hasSwiped = false;

  public void setPermissionCard(boolean isEnabled) {
    mCardSwipeView.setShowPermissionCard(isEnabled);
  }

  public void resetViewPagerScroll() {
    mViewPager.setScrollY(0);
  }

  /**
   * Shows the button and starts its progress only when asked and a swipe has been stored; any
   * other call hides it and stops the progress.
   */
  public void showBackCard(boolean isEnabled) {
    logger.debug("tryShowBackCard show = {},mHasSwiped = {}", isEnabled, hasSwiped);
    if (isEnabled && hasSwiped) {
      mBackWithProgressView.setVisibility(View.VISIBLE);
      mBackWithProgressView.startProgress();
    } else {
      mBackWithProgressView.setVisibility(View.INVISIBLE);
      mBackWithProgressView.stopProgress();
    }
  }

  public void refreshMainFragment() {
    mainFragment.startCamera();
  }

  /**
   * The null check covers calls after onDestroy has cleared the sub-fragment.
   */
  public void hideMainFragment() {
    if(mainFragment != null)
      mainFragment.stopCamera();
  }

  /**
   * Pauses the presenter before handing it and this fragment to the onboarding view, then hides
   * the filter icon while onboarding shows.
   */
  @Override
  public void showOnBoardingView() {
    logger.debug("showOnBoardingView()");
    presenter.pause();
    mOnBoardingView.setFragment(presenter, this);
    mOnBoardingView.show();
    getMainFragment().setFilterIconVisible(false);
  }

  /**
   * Does nothing on the first page; otherwise moves back one page.
   */
  public synchronized void scrollToPreviousPage() {
    int currentItem = mViewPager.getCurrentItem();
    if (currentItem == 0) return;
    mViewPager.setCurrentItem(currentItem - 1);
  }

  private NearbyPagerAdapter nearbyPagerAdapter;

  private NearbyMainFragment mainFragment;

  public NearbyMainFragment getMainFragment() {
    return mainFragment;
  }

  private SwipeTipsAdapter swipeTipsAdapter;
  /**
   * Starts true so the first close request from the config fetch counts as a change.
   */
  private boolean matchingTipsOpen = true;

  /**
   * Does nothing without a swipe limiter. For a null user it fetches the current user
   * asynchronously and applies that avatar state later; the second argument is false on both
   * paths.
   */
  private void updateAvatarState(OldUser user) {
    if (swipeLimiter != null) {
      if (user != null) {
        swipeLimiter.setAvatarState(user.isHasAvatar(), false);
      } else {
        UserManager.getInstance()
            .getCurrentUser(
                new UserDataCallback.UserFetchCallback() {
                  @Override
                  public void onFetched(OldUser oldUser) {
                    swipeLimiter.setAvatarState(oldUser.isHasAvatar(), false);
                  }
                });
      }
    }
  }

  public void showCircleContent(boolean isShowRadar, OldUser user, boolean isFinishAnim) {
    logger.debug("showCircleContent nearby:{}, complete:{}", isShowRadar, isFinishAnim);
    // Radar requested gives VISIBLE; otherwise GONE when the animation finished and INVISIBLE when
    // not, so an unfinished hide keeps its layout space. Example: (false, user, true) gives GONE.
    int visibleStatus = isFinishAnim ? View.GONE : View.INVISIBLE;
    if (isShowRadar) visibleStatus = View.VISIBLE;
    circleContent.setVisibility(visibleStatus);
    // Visibility is applied even for a null user; only the avatar load is skipped.
    if (user == null) return;
    // Loads the mini avatar centre-cropped without animation, showing the default avatar
    // meanwhile; Glide is bound to the application context, so the request is not tied to this
    // fragment's lifecycle.
    com.bumptech.glide.request.RequestOptions imageOptions =
        new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(AbstractUser.getDefaultAvatar());
    com.bumptech.glide.Glide.with(CCApplication.getInstance())
        .load(user.getMiniAvatar())
        .apply(imageOptions)
        .into(circleAvatar);
  }

  public void setCircleVisible(boolean isShow) {}

  // The card screen shows nothing of its own for these match states of the main page.
  public void setInMatch(boolean inMatch) {}

  public void setMatchReceived(boolean received) {}

  public void setLoadFailed(boolean failed) {}

  public void setSkipEnabled(boolean enabled) {}

  /**
   * Inflated once on first use and reused for later top-bar displays.
   */
  private ViewGroup todayLikeLimitBar;

  /**
   * Needs an attached activity, which is cast to BaseActivity to show the bar for 3000 ms.
   */
  private void showLikeLimitBar(int likeCountFromServer) {
    if (getActivity() != null) {
      if (todayLikeLimitBar == null) {
        todayLikeLimitBar =
            (ViewGroup) getLayoutInflater().inflate(R.layout.today_like_limit_top_bar, null, false);
        ImageView icon = todayLikeLimitBar.findViewById(R.id.iv_like_bar_left);
        TextView msg = todayLikeLimitBar.findViewById(R.id.tv_like_bar_msg);
      }
      ((BaseActivity) getActivity()).showTopBar(todayLikeLimitBar, 3000);
    }
  }

  // Blocks a right swipe on an offline candidate card once no likes are left
  private final SwipeCardHelper.SwipeDirControlCallback swipeDirCallback =
      new SwipeCardHelper.SwipeDirControlCallback() {
        @Override
        public int onSwipeDirection(RecyclerView.ViewHolder viewHolder, int dir) {
          // Returning 0 replaces the requested direction, cancelling a direction-8 swipe when the
          // remaining limit is zero and the top card is offline and of type 0, and shows the limit
          // bar; all other swipes pass through unchanged.
          if (dir == 8
              && SwipeLimitManager.getInstance().getLimitValue() == 0
              && !mCardSwipeView.getTopCardItem().isOnline()
              && mCardSwipeView.getTopCardItem().getType() == 0) {
            dir = 0;
            showLikeLimitBar(0);
          }
          return dir;
        }
      };

  private void initCardSwipeCallbacks() {
    // The direction guard is installed only while the limit value is zero; onSwiped re-evaluates
    // it after each swipe.
    mCardSwipeView.setSwipeDirControlCallback(
        SwipeLimitManager.getInstance().getLimitValue() == 0 ? swipeDirCallback : null);
    mCardSwipeView.setCallback(
        new CardSwipeView.SwipeCallback() {
          @Override
          public void onNoMoreCards() {
            if (getActivity() != null) {
              ((BaseActivity) getActivity()).handleNoMoreCards();
            }
          }

          @Override
          public void onSkip() {
            presenter.onCardSkipped(false, "skipped", "");
          }

          @Override
          public void onLike() {
            presenter.onCardLiked();
          }

          @Override
          public void onSwiped(NearbyCardUser card) {
            // The manager is updated before the limit is read, so the bar and guard reflect the
            // count after this swipe. Example: a value read as 15 shows the bar, 14 does not.
            SwipeLimitManager.getInstance().onCardSwiped();
            presenter.onCardSwiped(card);
            int likeCountFromServer = SwipeLimitManager.getInstance().getLimitValue();

            if (likeCountFromServer == 30
                || likeCountFromServer == 15
                || likeCountFromServer == 0) {
              showLikeLimitBar(likeCountFromServer);
            }
            // Guard attached at zero and removed for any other value.
            mCardSwipeView.setSwipeDirControlCallback(
                likeCountFromServer == 0 ? swipeDirCallback : null);
          }

          @Override
          public void onInstagramClick(NearbyCardUser card) {
            // Opens Instagram only when attached and the card has a non-empty Instagram id.
            if (getActivity() != null && !TextUtils.isEmpty(card.getInstagramId())) {
              ActivityNavigator.openInstagram((Context) getActivity(), card.getInstagramId());
            }
          }

          @Override
          public void onDislike(NearbyCardUser card) {
            presenter.onCardDisliked(card);
          }

          @Override
          public void onPhotoClick(
              List<MediaItem> list, int position, String name, String avatarUrl) {
            InsPhotoGalleryDialog.newInstance(list, position, name, avatarUrl)
                .showDialog(getChildFragmentManager());
          }

          @Override
          public void onSwipeProgress(int progress) {
            // After onDestroy this returns early, so the limit manager is not told the swipe
            // finished either.
            if (presenter == null) {
              return;
            }
            presenter.onSwipeProgress(progress);
            SwipeLimitManager.getInstance().onSwipeFinished();
          }

          @Override
          public void onReport(NearbyCardUser card) {
            mainFragment.reportUser(card);
          }
        });

    mCardSwipeView.setActiveCallback(
        new CardSwipeView.ActiveCallback() {
          @Override
          public void onActive() {
            logger.debug("onActive() :canceledByPending = {}", canceledByPending);
            // After an idle pause, playback and matching restart; otherwise the idle countdown is
            // pushed back another 20 seconds.
            if (canceledByPending) {
              presenter.resumePlayback();
              presenter.restartMatching();
            } else {
              restartMatchingTimer();
            }
          }
        });
  }

  private SwipeLimiter swipeLimiter;

  private AppNearbyOptionInformation nearbyOption;

  // Pauses matching when the cards stay idle
  Runnable idlePauseTask =
      new Runnable() {
        // Pauses the presenter and reports idleness only while the presenter exists; the flag is
        // set either way, so the next card activity restarts matching.
        @Override
        public void run() {
          if (presenter != null) {
            presenter.pause();
            presenter.onIdle();
          }
          canceledByPending = true;
        }
      };

  /**
   * Reaching the limit hides the no-card view; leaving it shows that view only for an empty stack
   * after an empty batch or a dismissal.
   */
  public void setLimitReached(boolean reached) {
    limitReached = reached;
    if (reached) {
      showNoCardView(false);
    } else {
      showNoCardView(mCardSwipeView.getCardsSize() == 0 && noCardsLoaded);
    }
  }

  @Override
  public void onAppConfigUpdated(AppConfigInformation appConfig) {
    // Reopens the tips and restarts the idle countdown only if they are currently closed.
    setMatchingTipsOpen(true, appConfig);
  }

  public void hideVideoCallReceive() {
    if (videoCallReceiveView == null) return;
    videoCallReceiveView.hide();
  }

  /**
   * Also stored so onViewCreated reapplies it to a recreated pager.
   */
  public void setSwipeEnabled(boolean enabled) {
    swipeEnabled = enabled;
    mViewPager.setEnableSwipe(enabled);
  }

  public void hideVoiceCallReceive() {
    if (voiceCallReceiveView == null) return;
    voiceCallReceiveView.hide();
  }

  public void setMatchingTipsOpen(boolean tipsOpen, AppConfigInformation config) {
    // Calls repeating the current state are ignored. Opening hides the voice tip, shows the
    // animation, resumes the tip pager and restarts the idle countdown; closing hides the
    // animation, pauses the pager and, while cards are showing, puts a fixed tip into the voice
    // tip view.
    if (matchingTipsOpen != tipsOpen) {
      logger.debug("switchMatchingTips：{}, open:{}", tipsOpen, isCardShowing());
      matchingTipsOpen = tipsOpen;
      if (matchingTipsOpen) {
        mVoiceCallTip.setVisibility(View.GONE);
        mMatchingLottie.setVisibility(View.VISIBLE);
        mVpMatchingTip.resume();
        restartMatchingTimer();
      } else {
        mMatchingLottie.setVisibility(View.INVISIBLE);
        if (isCardShowing()) {
          // Uses the second tip only when there are more than two; with zero to two tips or no
          // config the text is empty. Example: three tips show the one at index 1.
          if (config == null
              || config.getSwipeTips() == null
              || config.getSwipeTips().size() <= 2) {
            mVoiceCallTip.setText("");
          } else {
            mVoiceCallTip.setText(config.getSwipeTips().get(1));
          }
          mVoiceCallTip.setVisibility(View.VISIBLE);
        }
        mVpMatchingTip.pause();
        // Realignment runs as a later message on the pager's own view rather than inline.
        final ViewPager viewPager = mVpMatchingTip.getViewPager();
        viewPager.post(
            new Runnable() {
              @Override
              public void run() {
                // Abandons realignment if the fragment was detached or the tips adapter never
                // arrived.
                if (isDetached()) return;
                if (mVpMatchingTip == null || swipeTipsAdapter == null) {
                  return;
                }
                // Advance the looping pager to the start of a real page cycle
                while (viewPager.getCurrentItem() % swipeTipsAdapter.getRealCount() != 0) {
                  // Steps forward one page at a time without animation until the index is a
                  // multiple of the real count. Example: real count 3 and current item 7 steps to
                  // 8, then 9.
                  viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
                }
              }
            });
      }
    }
  }

  @Override
  public void setNearbyCards(List<NearbyCardUser> nearyCards, boolean isReplace) {
    // A null or empty batch sets noCardsLoaded; a replace also refreshes user and avatar state,
    // while an append only adds cards.
    noCardsLoaded = nearyCards == null || nearyCards.isEmpty();
    if (isReplace) {
      mCardSwipeView.setCards(nearyCards);
      onUserUpdated(presenter.getCurrentUser(), true);
      updateAvatarState(presenter.getCurrentUser());
    } else {
      mCardSwipeView.addCards(nearyCards);
    }
  }

  @Override
  public void refreshMatchingTips(AppConfigInformation config) {
    this.setMatchingTipsOpen(false, config);
  }

  public void showToast(String message) {
    ToastUtils.showTextShort(message);
  }

  @Override
  public void insertCard(NearbyCardUser card) {
    // Resets a stored preference counter to 0 before the card is added.
    PreferenceStore.getDefaultInstance()
        .putInt("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_NEARBY", 0);
    mCardSwipeView.addCard(card);
  }

  public void onUserUpdated(OldUser user, boolean needResetView) {

  }

  public void showNoCardView(boolean show) {
    if (show) {
      mNoCardDes.setVisibility(View.VISIBLE);
      mNoCardGo.setVisibility(View.GONE);
      // Each call with true sends the exhaust event to both trackers, even if the view was already
      // showing; the go view stays gone in both branches.
      AnalyticsTracker2.getInstance().trackEvent("NEARBY_SWIPE_EXHAUST");
      DwhAnalyticUtil.getInstance().trackEvent("NEARBY_SWIPE_EXHAUST");
    } else {
      mNoCardDes.setVisibility(View.GONE);
      mNoCardGo.setVisibility(View.GONE);
    }
  }

  public void setMatchingTipsVisible(boolean isShownTips) {}

  public void refreshCardView() {}

  /**
   * Shows the filter icon and resumes presenter playback; both references must still exist.
   */
  public void resumeNearbyCards() {
    getMainFragment().setFilterIconVisible(true);
    presenter.resumePlayback();
  }
}
