/*
 * Drives the match card for one matched user and the add-friend exchange with that user. bindMatch
 * fills in the avatar, name, age, gender and location. Three entry points move between states held
 * in two flags: likeSent, for a like from this side, and mutualMatch, for a like or acceptance
 * from the other side. These show icons, tip text or Lottie animations and report this side's
 * likes through LikeCallback. Each playAnimation cancels the previous pending composition load,
 * and the end of a mutual-match animation posts a celebration animation. destroy clears pending
 * posts and loads and drops the root view, after which reset, bindMatch and late composition
 * results do nothing.
 */
package com.renmeto.videochat.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;

import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchUserView implements DestroyableView {
  private static final Logger LOGGER = LoggerFactory.getLogger(MatchUserView.class);

  private View rootView;
  /**
   * All view fields are filled by ButterKnife.bind in the constructor.
   */
  TextView mName;
  ImageView mGender;
  TextView mAge;
  ImageView mCountryFlag;
  TextView mCountry;
  View mFriendContent;
  ImageView mFriendIcon;
  TextView mFriendTips;
  LottieAnimationView mRequestAnim;
  LottieAnimationView mReceiveBgAnim;

  LottieAnimationView mReceiveSuccessAnim;
  LottieAnimationView mRequestSuccessAnim;

  LottieAnimationView mAddSuccessAnim;

  CircleImageView mAvatar;

  private OtherUserWrapper currentUser;
  /**
   * likeSent, mutualMatch and pendingCelebrate are the card's state; showMutualMatched sets
   * pendingCelebrate and the animation end listener clears it.
   */
  private boolean likeSent;
  private boolean mutualMatch;
  private boolean pendingCelebrate;
  //tips will hide it self after a few seconds
  private int tipDelayMs = 3000;
  private LikeCallback callback;

  private AnimatorListenerAdapter animatorListener;
  private Handler handler;

  // pending composition load, cancelled before a new one starts
  private Cancellable lottieTask;

  public MatchUserView(View view) {
    rootView = view;
    ButterKnife.bind(this, view);
    // The no-argument Handler uses the constructing thread's Looper, so the view must be built on
    // a thread that has one.
    handler = new Handler();
  }

  @Override
  public void destroy() {
    // reset runs first because it returns early once rootView is null.
    reset();
    // A null token removes every pending callback, including the hide-tip and celebration
    // runnables.
    handler.removeCallbacksAndMessages(null);
    if (lottieTask != null) {
      lottieTask.cancel();
      lottieTask = null;
    }
    rootView = null;
    hideTipRunnable = null;
  }

  public void onDebugCelebrateClick() {
    playAnimation("celebrate4.json", mAddSuccessAnim, true);
  }

  public void onLikeRequestClick() {
    // Ignored until bindMatch has set currentUser; setCallback must have been called before the
    // first like, because callback is used without a null check.
    if (currentUser == null) {
      return;
    }
    // Example: with neither flag set, a click sets likeSent, shows the waiting state and calls
    // onLikeSent. If the other side liked first, it plays the requester success animation and
    // calls onLikeAccepted. A repeat click while waiting shows the waiting tip, and after a mutual
    // match it does nothing.
    if (likeSent) {
      if (!mutualMatch) {
        showWaitingAcceptTip();
      }
    } else {
      likeSent = true;
      if (mutualMatch) {
        showMutualMatched(true);
        callback.onLikeAccepted(currentUser);
      } else {
        showLikedByMe();
        callback.onLikeSent(currentUser);
      }
    }
  }

  public void onAcceptRequest() {
    if (currentUser == null) {
      return;
    }
    //我已经是mutual匹配状态，且发过请求
    mutualMatch = true;
    likeSent = true;
    // false selects the receive-side success animation.
    showMutualMatched(false);
  }

  public void onMatchReceived() {
    if (currentUser == null) {
      return;
    }
    mutualMatch = true;
    // A like already sent means this event completes the match; otherwise it is shown as an
    // incoming request.
    if (likeSent) {
      showMutualMatched(false);
    } else {
      showReceiveLike();
    }
  }

  /**
   * Hides every animation and the tip and clears both flags, but keeps currentUser and
   * pendingCelebrate.
   */
  public void reset() {
    if (rootView == null) {
      return;
    }
    rootView.setVisibility(View.GONE);
    mFriendTips.setVisibility(View.GONE);
    mRequestAnim.setVisibility(View.GONE);
    mReceiveBgAnim.setVisibility(View.GONE);
    mReceiveSuccessAnim.setVisibility(View.GONE);
    mRequestSuccessAnim.setVisibility(View.GONE);
    mAddSuccessAnim.setVisibility(View.GONE);

    mutualMatch = likeSent = false;

  }

  public void bindMatch(OldMatch match, OldUser user) {
    if (rootView == null || user == null) {
      return;
    }
    // match and its room must be non-null; only user is checked.
    currentUser = match.getMatchRoom().getFirstMatchUserWrapper();
    // No fade, centre crop, and a placeholder head icon while the avatar loads.
    RequestOptions url = new RequestOptions().dontAnimate().centerCrop()
        .placeholder(R.drawable.icon_video_head_124);

    com.bumptech.glide.Glide.with(CCApplication.getAppContext()).load(currentUser.getMiniAvatar()).apply(url).into(mAvatar);
    mName.setText(currentUser.getAvailableName());
    mAge.setText("," + currentUser.getAge());
    mGender.setImageResource(currentUser.getGenderIconSelected());
    mCountryFlag.setImageResource(currentUser.getCountryFlag(CCApplication.getAppContext()));
    mCountry.setText(currentUser.getCountryOrCity(user));

    // Restores the default add-friend icon, which earlier states may have replaced or hidden.
    mFriendIcon.setImageResource(R.drawable.icon_add_friend_normal_32);
    mFriendIcon.setVisibility(View.VISIBLE);
    mFriendContent.setVisibility(View.VISIBLE);
    rootView.setVisibility(View.VISIBLE);
  }

  public void setCallback(LikeCallback callback) {
    this.callback = callback;
  }

  private void showLikedByMe() {
    LOGGER.debug("onLikedByMe");
    mFriendIcon.setVisibility(View.VISIBLE);
    mFriendIcon.setImageResource(R.drawable.friend_bg_purple_32);

    // start animation of loading...
    playAnimation("add_friend_request.json", mRequestAnim, false);
    showFriendTip();
  }

  private void showReceiveLike() {
    //存在loading动画
    LOGGER.debug("onReceiveLike");
    mFriendIcon.setImageResource(R.drawable.icon_add_friend_receive_32);
    mReceiveBgAnim.setVisibility(View.VISIBLE);
    showFriendTip();
  }

  private void showMutualMatched(boolean isRequester) {
    LOGGER.debug("onMutualMatched:{}", isRequester);
    // hide loading and display request/receive animation
    mFriendIcon.setVisibility(View.GONE);
    mRequestAnim.setVisibility(View.GONE);
    mReceiveBgAnim.setVisibility(View.GONE);

    pendingCelebrate = true;
    if (isRequester) {
      playAnimation("add_friend_success_request.json", mRequestSuccessAnim, false);
    } else {
      playAnimation("add_friend_success_receive.json", mReceiveSuccessAnim, false);
    }
    showFriendTip();
  }

  private void showFriendTip() {
    if (mFriendTips == null) {
      return;
    }
    LOGGER.debug("showAddFriendTip");
    // Only the case with no like sent and a mutual match ends non-zero; every likeSent case ends
    // at 0, so the tip is cleared and hidden. Example: onMatchReceived before any like shows the
    // receive-request text.
    int tipId = 0;
    if (likeSent && mutualMatch) {
      // i send request, and receive back the response.
      tipId = 0;
    } else if (likeSent && !mutualMatch) {
      // i send request, and waiting the response
      tipId = 0;
    } else if (!likeSent && mutualMatch) {
      // i receive request, waiting my response
      tipId = R.string.match_friends_request_receive;
    }
    if (likeSent) {
      // i sent request no matter status is waiting or responded
      tipId = 0;
    }

    if (tipId > 0) {
      mFriendTips.setText(tipId);
      mFriendTips.setVisibility(View.VISIBLE);
    } else {
      mFriendTips.setText("");
      mFriendTips.setVisibility(View.GONE);
    }
    // Removing before posting keeps a single pending hide and restarts its timer on each call.
    handler.removeCallbacks(hideTipRunnable);
    handler.postDelayed(hideTipRunnable, tipDelayMs);
    LOGGER.debug("showAddFriendTip:{}", mFriendTips.getText().toString());
  }

  private void showWaitingAcceptTip() {
    LOGGER.debug("showWaiteAcceptTip");
    // A tip that is already visible is left alone, so repeated clicks do not extend its timer.
    if (mFriendTips.getVisibility() == View.VISIBLE) {
      return;
    }
    mFriendTips.setText(R.string.match_friends_response);
    mFriendTips.setVisibility(View.VISIBLE);

    handler.removeCallbacks(hideTipRunnable);
    handler.postDelayed(hideTipRunnable, tipDelayMs);
  }

  private Runnable hideTipRunnable = new Runnable() {
    @Override
    public void run() {
      if(mFriendTips!=null&&mFriendTips.getVisibility()==View.VISIBLE) {
        ViewAnimationHelper.getInstance().hide(mFriendTips);
      }
    }
  };

  private Runnable celebrateRunnable = new Runnable() {
    @Override
    public void run() {
      // The celebration view is hidden again when its animation ends.
      playAnimation("celebrate.json", mAddSuccessAnim, true);
    }
  };

  public void playAnimation(final String fileName,
      final LottieAnimationView animView,
      final boolean hideAfterPlay) {
    if (animView == null || TextUtils.isEmpty(fileName)) {
      return;
    }
    // Only one composition load is tracked for all animation views of this object, so starting any
    // animation cancels a pending load for another view.
    if (lottieTask != null) {
      lottieTask.cancel();
      lottieTask = null;
    }
    // Shown immediately; the composition is applied when the asynchronous asset load reports back.
    animView.setVisibility(View.VISIBLE);
    lottieTask = LottieComposition.Factory
        .fromAssetFileName(animView.getContext(), fileName, compo -> {
          // Drops a result that arrives after destroy.
          if (rootView == null) {
            return;
          }
          animView.setComposition(compo);
          animView.playAnimation();
        });

    // A new listener is built on every call, replacing the one this view had.
    animView.removeAllAnimatorListeners();
    // The listener captures this call's animView and hideAfterPlay. Example: a mutual match sets
    // pendingCelebrate and plays a success animation without hiding; when it ends, the celebration
    // is posted 100 ms later and the flag is cleared, so the celebration's own end only hides its
    // view and does not post again.
    animatorListener = new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (hideAfterPlay) {
          animView.setVisibility(View.GONE);
        }
        // play celebration animation for (1) I accecpt the request, or (2) sent request has been
        // approved.
        if (handler != null && pendingCelebrate) {
          handler.postDelayed(celebrateRunnable, 100);
          pendingCelebrate = false;
        }
      }
    };
    animView.addAnimatorListener(animatorListener);
  }

  /**
   * onLikeSent fires when this side likes first, and onLikeAccepted fires when this side likes
   * after the other side already did; onAcceptRequest and onMatchReceived call neither.
   */
  public interface LikeCallback {
    void onLikeSent(OtherUserWrapper otherUser);

    void onLikeAccepted(OtherUserWrapper otherUser);
  }
}
