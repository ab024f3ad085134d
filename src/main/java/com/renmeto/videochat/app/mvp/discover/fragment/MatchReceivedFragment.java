/*
 * Shows a received match and lets the user accept it, skip it or dismiss it, reporting each choice
 * to a MatchActionListener. The caller must pass the match through setMatch before the view is
 * created, because onViewCreated returns without binding anything when the match is null.
 * onViewCreated sets up the swipe card callbacks and then calls bindMatch. bindMatch styles the
 * views for voice or regular matches and picks one of four layouts from two flags: whether preview
 * mode is on, and whether the match comes from nearby. Accepting shows a waiting view, skipping
 * slides the whole fragment out first, and hideWithAnim calls the base class hide when its
 * animation ends.
 */
package com.renmeto.videochat.app.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.discover.view.DiscoverPointLoadingView;
import com.renmeto.videochat.app.mvp.nearby.swipe.CardSwipeView;
import com.renmeto.videochat.app.data.photoselector.MediaItem;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.widget.card.CardViewHelper;
import com.renmeto.videochat.app.widget.dialog.InsPhotoGalleryDialog;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inherits hide() from BaseDiscoverFragment; hideWithAnim calls it once its animation has
 * finished, and onCloseCardClick calls it directly.
 */
public class MatchReceivedFragment extends BaseDiscoverFragment {
    private static final Logger logger = LoggerFactory.getLogger(MatchReceivedFragment.class);

    /**
     * The card with the matched user's details; it receives the accept animation, and the
     * non-preview regular layout slides it in from the bottom.
     */
    View mMatchReceiveUserRootView;

    View mMatchReceiveUserContent;

    View mMatchGameContent;

    View mMatchReceiveEventTagContent;

    ImageView mMatchReceiveEventTagIcon;

    TextView mMatchReceiveEventTagName;

    //话题选择
    View mMatchReceiveTopicTagContent;

    ImageView mMatchReceiveTopicTagIcon;
    TextView mMatchReceiveTopicTagName;

    //语音匹配
    View mMatchReceiveVoiceDes;

    View mMatchReceiveVoiceIcon;

    CircleImageView mOneUserAvatar;
    TextView mOneUserName;
    TextView mMatchReceiveUserAge;
    View mMatchReceiveUserLgbtq;
    ImageView mMatchReceiveUserCountryFlag;
    TextView mMatchReceiveUserCountry;

    /**
     * Made clickable only outside preview mode, which matches the early return in onContentClick.
     */
    View mContentView;
    TextView mSkipBtn;
    View mWaitingView;
    View mWaitingBackground;
    View mConnectingView;
    View mConnectingBackground;
    /**
     * Holds the accept and skip buttons; several methods null-check this field before touching any
     * other view.
     */
    View mAcceptContentView;
    View mOneUserAvatarView;
    View mOneUserInfoView;
    View mAcceptBtn;
    DiscoverPointLoadingView mWaitingLoading;
    TextView mWaitingText;

    DiscoverPointLoadingView mConnectingLoading;

    TextView mConnectingText;

    /**
     * Nearby layer shown outside preview mode; mPreviewCardContainer inside it holds one inflated
     * card.
     */
    LinearLayout mPreviewLayer;
    FrameLayout mPreviewCardContainer;

    FlexboxLayout mMatchReceiveUserDes;

    FlexboxLayout mMatchReceiveTag;

    /**
     * Carries one nearby card in preview mode; its callbacks stand in for the accept and skip
     * buttons.
     */
    CardSwipeView mCardSwipeView;

    private Unbinder unbinder;
    private View rootView;
    /**
     * True only while the skip slide-out animation is running, so that a second skip request
     * during it is reported at once.
     */
    private boolean isSkipping;
    /**
     * Chooses between the two halves of bindMatch; nothing in this class assigns it, so it stays
     * false unless set elsewhere.
     */
    private boolean isPreviewMode;

    /**
     * If a view is stored here, onDestroyView detaches it from its parent so it does not outlive
     * this fragment's views.
     */
    private View overlayView;

    private OldMatch match;

    /**
     * Viewer's own profile, used for the trial check in preview mode and passed to
     * getCountryOrCity; bindMatch copes with it being null only in the trial check.
     */
    private OldUser currentUser;

    /**
     * First user in the match room, cached by bindMatch and read by every layout branch.
     */
    private OtherUserWrapper matchUser;

    /**
     * When true, the preview layout clicks the accept button itself after its entry animation, and
     * onAcceptClicked skips the accept animation.
     */
    private boolean autoAccept;

    /**
     * Created in onCreate; posts the delayed reveal of the accept buttons in bindMatch.
     */
    private Handler handler;
    private MatchActionListener listener;

    /**
     * Shared by every avatar load: the default avatar is the placeholder, and images are
     * center-cropped with no fade.
     */
    private com.bumptech.glide.request.RequestOptions avatarOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.icon_match_default_avatar).dontAnimate().centerCrop();

    /**
     * Only the skip, like, photo, Instagram and no-more-cards callbacks do anything; a like
     * reports acceptance with autoAccept false, and running out of cards backs out of the hosting
     * activity.
     */
    private void initCardSwipeView() {
        mCardSwipeView.setMode(2);
        mCardSwipeView.setCallback(new CardSwipeView.SwipeCallback() {
            @Override
            public void onNoMoreCards() {
                // The activity can be null if the fragment is detached before the last card is
                // swiped.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).onBackPressed();
                }
            }

            @Override
            public void onSwipeProgress(int progress) {
            }

            @Override
            public void onDislike(NearbyCardUser user) {
            }

            @Override
            public void onSwiped(NearbyCardUser user) {
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onMatchSkipped(match);
                }
            }

            @Override
            public void onLike() {
                if (listener != null) {
                    listener.onMatchAccepted(match, false);
                }
            }

            @Override
            public void onPhotoClick(List<MediaItem> galleryList, int show_index, String name, String url) {
                // The child fragment manager ties the gallery dialog to this fragment rather than
                // to the activity.
                InsPhotoGalleryDialog.newInstance(galleryList, show_index, name, url).showDialog(getChildFragmentManager());
            }

            @Override
            public void onInstagramClick(NearbyCardUser user) {
                // Instagram opens only when an id is present and an activity is attached.
                if (getActivity() != null && !TextUtils.isEmpty(user.getInstagramId())) {
                    ActivityNavigator.openInstagram(getActivity(), user.getInstagramId());
                }
            }

            @Override
            public void onReport(NearbyCardUser user) {

            }
        });
    }

    /**
     * Lets preview mode reveal the matched user's avatar and name even when the viewer has no
     * trial left.
     */
    private boolean hasFullTrialProfile() {
        return match != null && match.isTrialFullProfile();
    }

    /**
     * Does nothing when the buttons view is null.
     */
    public void hideContentViews() {
        if (mAcceptContentView == null) {
            return;
        }
        mAcceptContentView.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
    }

    /**
     * Disabling the button first stops a second tap from reporting the acceptance twice.
     */
    public void onAcceptClicked(View view) {
        view.setClickable(false);
        view.setBackgroundResource(R.drawable.icon_common_white_accept_normal);
        // An automatic accept comes right after bindMatch has already applied the accepted
        // background, so the card animation runs only for a manual accept.
        if (!autoAccept) {
            Animator animator = ViewAnimationHelper.getInstance().animateAccept(mMatchReceiveUserRootView);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The animation can end after the views are gone, so it checks first before
                    // restyling.
                    if (mMatchReceiveUserContent == null) {
                        return;
                    }
                    // After accepting, the card switches to the top-rounded background with a
                    // stroke; voice matches also get the light purple tint on the voice
                    // description.
                    mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_up_16dp_white_solid_with_stroke));

                    if (match != null && match.isSpecialVoice())
                        mMatchReceiveVoiceDes.setBackgroundColor(ResourceUtils.getColor(R.color.purple_e3e4ff));
                }
            });
        }

        mAcceptContentView.setVisibility(View.GONE);
        // The listener is called before the waiting view is set up.
        listener.onMatchAccepted(match, autoAccept);
        if (match != null) {
            com.bumptech.glide.Glide.with(CCApplication.getInstance())
                    .load(match.getMatchRoom().getFirstMatchUserWrapper().getMiniAvatar())
                    .apply(avatarOptions)
                    .into(mOneUserAvatar);
            // The trailing comma separates the name from the age text beside it; the gender icon
            // goes to the right of the age.
            mOneUserName.setText(match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName() + ",");
            mMatchReceiveUserAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, match.getMatchRoom().getFirstMatchUserWrapper().getGenderIconSelected(), 0);
            mOneUserName.setVisibility(View.VISIBLE);
        }

        // Waiting replaces the buttons; connecting stays hidden.
        mWaitingView.setVisibility(View.VISIBLE);
        ViewAnimationHelper.getInstance().animateWaiting(mWaitingView);
        mConnectingView.setVisibility(View.GONE);
    }

    /**
     * Hides without the animation and without calling onPreviewHidden.
     */
    public void onCloseCardClick() {
        hide();
    }

    /**
     * Needs a non-null match. Nearby matches and preview mode ignore content taps; other taps
     * disable the view and hide with animation, which ends in onPreviewHidden(true).
     */
    public void onContentClick(View view) {
        if (match.isMatchWithNearby() || isPreviewMode)
            return;
        view.setClickable(false);
        logger.debug("hideWithAnim onContentClick");
        hideWithAnim(true);
    }

    @Override
    public void onCardDismissed() {

    }


    /**
     * The handler is bound to the looper of the thread that calls onCreate, normally the main
     * thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_discover_match_received, container, false);
        // The unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a recreated view does not start in the skipping state.
        isSkipping = false;
        super.onDestroyView();
        // The overlay is detached before unbind so that none of its views stay attached to the old
        // parent.
        if (overlayView != null) {
            if (overlayView.getParent() != null) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            }
            overlayView = null;
        }
        unbinder.unbind();
    }

    /**
     * The first click starts a slide-out of the whole root view and reports the skip when it ends.
     * A request that arrives while that animation runs takes the isSkipping branch and reports at
     * once.
     */
    public void onSkipClicked(View view) {
        view.setClickable(false);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        if (isSkipping) {
            if (listener != null && match != null) {
                listener.onMatchSkipped(match);
            }
            if (mAcceptContentView != null) {
                mAcceptContentView.setVisibility(View.GONE);
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                    R.anim.slide_out_to_bottom_200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The flag is set on animation start, not when the click arrives, so the
                    // window is exactly the running animation.
                    isSkipping = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isSkipping = false;
                    // Both the listener and the match must be present before the skip is reported.
                    if (listener != null && match != null) {
                        listener.onMatchSkipped(match);
                    }
                    if (mAcceptContentView != null) {
                        mAcceptContentView.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rootView.startAnimation(animation);
        }
    }


    /**
     * Binding needs a match: without one, the layout keeps its inflated defaults and no callbacks
     * are installed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (match == null) {
            return;
        }
        setupViews();

        initCardSwipeView();

        bindMatch(match);

        if (match.isMatchWithNearby()) {
            // Counts nearby matches that are shown, stopping at 3: a stored 0 becomes 1, a stored
            // 2 becomes 3, and a stored 3 stays 3.
            int nearbyCardGuideTimeForOnline = PreferenceStore.getDefaultInstance().getInt("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_ONLINE", 0);
            if (getActivity() != null && nearbyCardGuideTimeForOnline < 3) {
                // Pre-increment, so the value written is the new count.
                PreferenceStore.getDefaultInstance().putInt("NEARBY_LIVE_CARD_GUIDE_TIME_FOR_ONLINE", ++nearbyCardGuideTimeForOnline);
            }
        }
    }

    private void setupViews() {
    }

    /**
     * 以动画隐藏整个布局，包括buttons
     */
    public void hideWithAnim(final boolean animate) {
        if (mAcceptContentView == null) {
            if (listener != null) {
                listener.onPreviewHidden(animate);
            }
            return;
        }

        mAcceptContentView.setVisibility(View.GONE);
        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        AnimatorSet animatorSet = ViewAnimationHelper.getInstance().animateHide(rootView);
        // Clears any listeners already on the set returned by the helper, so only this end
        // listener runs.
        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The qualified super call reaches the base hide from inside the anonymous
                // listener.
                MatchReceivedFragment.super.hide();
                if (listener != null) {
                    listener.onPreviewHidden(animate);
                }
            }
        });
    }

    /**
     * Reads the field, not its parameter; the one call passes the same object.
     */
    private void bindMatch(OldMatch match) {
        matchUser = this.match.getMatchRoom().getFirstMatchUserWrapper();
        logger.debug("initOldMode is onep:{}", this.match.getMatchRoom().isNormalOnepModeRoom());
        // Both loading indicators and texts use white points and white text in every layout.
        mWaitingLoading.setSamePointStyle(R.drawable.shape_oval_6dp_white_solid);
        mConnectingLoading.setSamePointStyle(R.drawable.shape_oval_6dp_white_solid);
        mWaitingText.setTextColor(ResourceUtils.getColor(R.color.white_normal));
        mConnectingText.setTextColor(ResourceUtils.getColor(R.color.white_normal));

        // Voice matches get a purple accept button, no backgrounds behind waiting and connecting,
        // and the voice description and icon; other matches get a red button and dark backgrounds.
        if (this.match.isSpecialVoice()) {
            mAcceptBtn.setBackgroundResource(R.drawable.shape_corner_22dp_purple_5158ff_solid);
            mWaitingBackground.setBackground(null);
            mConnectingBackground.setBackground(null);
            mMatchReceiveVoiceDes.setVisibility(View.VISIBLE);
            mMatchReceiveVoiceIcon.setVisibility(View.VISIBLE);
        } else {
            mAcceptBtn.setBackgroundResource(R.drawable.shape_corner_22dp_red_ff5346_solid);
            mWaitingBackground.setBackgroundResource(R.drawable.shape_corner_4dp_main_text_solid);
            mConnectingBackground.setBackgroundResource(R.drawable.shape_corner_4dp_main_text_solid);
            mMatchReceiveVoiceDes.setVisibility(View.GONE);
            mMatchReceiveVoiceIcon.setVisibility(View.GONE);
        }

        // One-p rooms show the avatar, the info row and the description. The age is written only
        // when isNoVipAge is false; otherwise the age text is left as it was.
        if (this.match.getMatchRoom().isMatchOnePRoom()) {
            mOneUserAvatarView.setVisibility(View.VISIBLE);
            mOneUserInfoView.setVisibility(View.VISIBLE);
            mMatchReceiveUserDes.setVisibility(View.VISIBLE);

            if (!matchUser.isNoVipAge()) {
                mMatchReceiveUserAge.setText(matchUser.getAge() + "");
            }
            // The badge shows only when the gender option is exactly "L".
            mMatchReceiveUserLgbtq.setVisibility("L".equals(matchUser.getOldMatchUser().getGenderOption())
                    ? View.VISIBLE : View.GONE);

            mMatchReceiveUserCountryFlag.setImageResource(matchUser.getCountryFlag(CCApplication.getInstance()));
            // The leading space separates the country text from the flag drawn before it.
            mMatchReceiveUserCountry.setText(" " + matchUser.getCountryOrCity(currentUser));
        }

        mWaitingView.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);

        mContentView.setClickable(!isPreviewMode);

        // Four layouts follow: preview nearby, preview regular, non-preview nearby and non-preview
        // regular.
        if (isPreviewMode) {
            mPreviewLayer.setVisibility(View.GONE);
            // Preview nearby wraps the single matched user in a list for the swipe view, whose
            // callbacks then report acceptance or skipping.
            if (this.match.isMatchWithNearby()) {
                mMatchReceiveUserRootView.setVisibility(View.GONE);
                mCardSwipeView.setVisibility(View.VISIBLE);

                List<NearbyCardUser> cards = new ArrayList<>();
                cards.add(matchUser.getOldMatchUser().getNearbyUser(true, this.match.isMatchWithNearby()));
                mCardSwipeView.setCards(cards);
            } else {
                mCardSwipeView.setVisibility(View.GONE);
                mMatchReceiveUserRootView.setVisibility(View.VISIBLE);
                mAcceptContentView.setVisibility(View.GONE);
                // Identity is revealed when the viewer has a prime trial with uses left, or when
                // the match has a full trial profile. For example, a trial with a remaining count
                // of 0 and no full profile shows the default avatar and hides the name.
                if (currentUser != null &&
                        ((currentUser.getIsPrimeTrial() && currentUser.getRemainTrialCount() > 0) || hasFullTrialProfile())) {
                    com.bumptech.glide.Glide.with(CCApplication.getInstance())
                            .load(matchUser.getMiniAvatar())
                            .apply(avatarOptions)
                            .into(mOneUserAvatar);
                    mOneUserName.setText(matchUser.getAvailableName() + ",");
                    mOneUserName.setVisibility(View.VISIBLE);
                } else {
                    com.bumptech.glide.Glide.with(CCApplication.getInstance())
                            .load(Integer.valueOf(R.drawable.icon_match_default_avatar))
                            .apply(avatarOptions)
                            .into(mOneUserAvatar);
                    mOneUserName.setVisibility(View.GONE);
                }

                mMatchReceiveUserDes.setPadding(0, 0, 0, DensityUtils.dpToPx(26.0F));
                // An automatic accept applies the accepted styling right away, plays the shorter
                // entry animation and then clicks the accept button.
                if (autoAccept) {
                    Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                            R.anim.enter_from_bottom_250_overshot);
                    mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_up_16dp_white_solid_with_stroke));
                    if (match.isSpecialVoice())
                        mMatchReceiveVoiceDes.setBackgroundColor(ResourceUtils.getColor(R.color.purple_e3e4ff));

                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The click is skipped if the views were cleared before the animation
                            // ended.
                            if (mAcceptBtn == null) {
                                return;
                            }
                            mAcceptBtn.performClick();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mMatchGameContent.startAnimation(animation);
                } else {
                    // A manual accept uses the fully rounded background, a 48dp bottom margin and
                    // the longer entry animation, and shows the buttons 50 ms later with their own
                    // entry animation.
                    Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                            R.anim.enter_from_bottom_400_overshot);
                    mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_16dp_white_primary_solid));
                    if (match.isSpecialVoice())
                        mMatchReceiveVoiceDes.setBackgroundResource(R.drawable.shape_corner_bottom_16dp_purple_e3e4ff_solid);
                    ViewUtils.setMargins(mMatchReceiveUserContent, 0, 0, 0, DensityUtils.dpToPx(48.0F));
                    mMatchGameContent.startAnimation(animation);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed reveal checks that the views still exist, because the
                            // fragment may be destroyed within the delay.
                            if (mAcceptContentView == null) {
                                return;
                            }
                            mAcceptContentView.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                                    R.anim.enter_from_bottom_400_overshot);
                            mAcceptContentView.startAnimation(animation);
                        }
                    }, 50);
                }
            }
        } else {
            mCardSwipeView.setVisibility(View.GONE);
            mAcceptContentView.setVisibility(View.GONE);
            // Non-preview nearby shows the inflated card layer instead of the user card.
            if (this.match.isMatchWithNearby()) {
                mMatchReceiveUserRootView.setVisibility(View.GONE);
                mPreviewLayer.setVisibility(View.VISIBLE);
                // The card is inflated only when the container is empty, so binding again does not
                // stack a second card.
                if (mPreviewCardContainer.getChildCount() == 0) {
                    NearbyCardUser user = matchUser.getOldMatchUser().getNearbyUser(false, this.match.isMatchWithNearby());
                    CardViewHelper.inflateCard(CCApplication.getInstance(), mPreviewCardContainer,
                            user,
                            true,
                            null,
                            false);
                }
                Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.enter_from_bottom);
                mPreviewLayer.startAnimation(animation);
            } else {
                // Non-preview regular always shows the full identity and the accepted styling,
                // with the card's margins reset to zero.
                mPreviewLayer.setVisibility(View.GONE);
                mMatchReceiveUserRootView.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(CCApplication.getInstance())
                        .load(matchUser.getMiniAvatar())
                        .apply(avatarOptions)
                        .into(mOneUserAvatar);
                mOneUserName.setVisibility(View.VISIBLE);
                mOneUserName.setText(matchUser.getAvailableName() + ",");
                mMatchReceiveUserDes.setPadding(0, 0, 0, DensityUtils.dpToPx(26.0F));
                mMatchReceiveUserContent.setBackground(ResourceUtils.getDrawable(R.drawable.shape_corner_up_16dp_white_solid_with_stroke));
                if (match.isSpecialVoice())
                    mMatchReceiveVoiceDes.setBackgroundColor(ResourceUtils.getColor(R.color.purple_e3e4ff));

                ViewUtils.setMargins(mMatchReceiveUserRootView, 0, 0, 0, 0);
                Animation animation = AnimationUtils.loadAnimation(CCApplication.getInstance(), R.anim.enter_from_bottom);
                mMatchReceiveUserRootView.startAnimation(animation);
            }
        }
    }


    /**
     * Must be called before the view is created, since onViewCreated reads the match to decide
     * whether to bind.
     */
    public void setMatch(OldMatch match) {
        this.match = match;
    }

    public void setListener(MatchActionListener listener) {
        this.listener = listener;
    }

    /**
     * Skips come from the skip button or a swipe. Acceptances carry the autoAccept flag, and a
     * swipe like always passes false. onPreviewHidden comes from hideWithAnim, either once its
     * animation ends or at once when no views exist.
     */
    public interface MatchActionListener {
        void onMatchSkipped(OldMatch match);

        void onMatchAccepted(OldMatch match, boolean autoAccept);

        void onPreviewHidden(boolean animate);
    }
}
