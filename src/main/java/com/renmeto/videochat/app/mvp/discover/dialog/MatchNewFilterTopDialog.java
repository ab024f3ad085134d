/*
 * Shows match filter settings for a working OnlineOption: gender tabs with fees, region flags, a
 * local or world location, an auto-accept switch and a tag icon. Sub-pages for tags, regions, the
 * gem store and inviting friends slide in over the main content inside one frame. initConversation
 * must run before the view is created, because onCreateView pauses sessionController and
 * refreshFilterView reads user, appConfig and onlineOption. currentPage holds the sub-page on
 * screen. Going back saves that page's choices into onlineOption and redraws. Closing from the
 * container saves them, dismisses, and hands the option to FilterActionListener.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.MatchTag;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.helper.ViewAnimationHelper;
import com.renmeto.videochat.app.mvp.discover.view.MatchTagSelectedView;
import com.renmeto.videochat.app.mvp.invitefriend.InviteFriendsView;
import com.renmeto.videochat.app.mvp.regionselected.RegionSelectView;
import com.renmeto.videochat.app.mvp.store.GemStoreView;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.RegionManager;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.base.BaseSelectView;
import com.renmeto.videochat.app.widget.panel.DialogContainer;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Match filter dialog.
 **/
public class MatchNewFilterTopDialog extends BaseDialog
        implements MatchTagSelectedView.TagsBoundListener, DialogContainer {

    private static final Logger logger = LoggerFactory.getLogger(MatchNewFilterTopDialog.class);

    /**
     * refreshFilterView treats a null mTvMaleFee as a sign that these views are not available yet,
     * and then skips all drawing.
     */
    ViewGroup mRootView;
    ScrollView mSvScrollWrapper;
    LinearLayout mLlScrollContent;
    FrameLayout mContentTable;
    TextView mTvMaleFee;
    TextView mTvFemaleFee;
    TextView mTvBothFee;
    TextView mTvLgbtqFee;
    TextView mTvMaleFullFee;
    TextView mTvFemaleFullFee;
    TextView mTvLgbtqFullFee;
    TextView mTvLocation;
    TextView mGemsTextView;
    CustomTextView mPrimeDes;
    CustomTextView mNoMatchDes;
    View mNoMatchRegionIcon;
    View mNoMatchTitleIcon;
    View mBothContent;
    View mBoyContent;
    View mGirlContent;
    View mLgbtqContent;
    TextView mBoyText;
    TextView mGirlText;
    TextView mBothText;
    TextView mLgbtqText;
    SwitchButton mAcceptSwitch;
    LinearLayout mIvRegionSelectedFlagView;
    ImageView mIvRegionSelectedFlag;
    TextView mLimitMatchTip;
    SwitchButton mLocalSwitch;
    View mMatchFilterContent;
    View mPrimeContent;
    RelativeLayout mTagsItemView;
    ImageView mTagsIcon;
    TextView mTagTip;
    View mLocalContent;
    View mCompleteSurveyView;
    /**
     * Both embedded pages get this dialog as their container. They are bound to the working
     * onlineOption each time they are opened.
     */
    MatchTagSelectedView mTagSelectPage;
    RegionSelectView mRegionSelectPage;

    /**
     * This is the sub-page shown in mContentTable in place of mMatchFilterContent, and null while
     * the main filter content is showing. Back handling and container clicks branch on it.
     */
    private BaseSelectView currentPage;
    private OldUser user;
    /**
     * A new OnlineOption built in initConversation from the caller's field values. Sub-pages write
     * their selections into it, and onClickContainer passes it to onFilterClosed.
     */
    private OnlineOption onlineOption;
    private AppConfigInformation appConfig;
    private PlaybackController sessionController;
    private FilterActionListener listener;
    /**
     * canDismiss calls this with no null check, so setStateChecker must be called before the
     * dialog can be dismissed.
     */
    private ShowCondition stateChecker;
    /**
     * Both views are created on first use and then reused. onDestroyView destroys them and clears
     * the fields.
     */
    private GemStoreView gemStoreView;
    private InviteFriendsView inviteFriendsView;

    /**
     * Cached from the user in initConversation. It chooses the VIP fee and hides the prime banner.
     */
    private boolean isVip;
    /**
     * These flags drive the no-match views and the limit tip in refreshFilterView. onDestroyView
     * resets both to false.
     */
    private boolean hasNoMatch;
    private boolean isLimitMatch;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_new_match_filter_bottom;
    }

    /**
     * Dismissal is allowed only while the injected ShowCondition is satisfied.
     */
    @Override
    protected boolean canDismiss() {
        return stateChecker.isSatisfied();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the screen behind the dialog to 72 percent and uses the bottom slide animation for
        // the window.
        dialog.getWindow().setDimAmount(0.72f);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideBottomAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Playback pauses while the dialog's view exists, and the matching resume is in
        // onDestroyView. A null sessionController here means initConversation was not called
        // first.
        sessionController.pause();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        logger.debug("onViewCreated :{}", onlineOption);
        // Adds top padding of a quarter of the screen height, for example 500 px on a 2000 px
        // screen. resetContentHeight removes it the first time a sub-page opens.
        mRootView.setPadding(0, (int) (0.25 * ScreenUtils.getScreenHeight()), 0, 0);
        setDismissOnTouchOutside(true);
        refreshFilterView();
        updateCompleteSurveyView();
        mTagSelectPage.setListener(this);
        // Registered here and removed in onDestroyView, so the height trimming runs only while
        // this view exists.
        mRootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * The survey view shows only for a newly registered male user while the stored flag is still
     * false. The flag is written true on every call, so the view appears at most once per install,
     * whether or not it was shown.
     */
    private void updateCompleteSurveyView() {
        boolean show = user.isMale() && user.isNewRegistration()
                && !PreferenceStore.getDefaultInstance().getBoolean("HAS_SHOWN_GUY_FIRST_GUIDE", false);
        mCompleteSurveyView.setVisibility(show ? View.VISIBLE : View.GONE);
        PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOWN_GUY_FIRST_GUIDE", true);
    }

    @Override
    public void onDestroyView() {
        hasNoMatch = false;
        isLimitMatch = false;
        // Paired with the pause in onCreateView.
        sessionController.resume();

        if (gemStoreView != null) {
            gemStoreView.destroy();
            gemStoreView = null;
        }
        if (inviteFriendsView != null) {
            inviteFriendsView.destroy();
            inviteFriendsView = null;
        }

        // The listener is removed before super.onDestroyView, while mRootView still refers to the
        // view tree it was added to.
        if (preDrawListener != null && mRootView != null) {
            mRootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        super.onDestroyView();
    }

    public void onTagsItemClick() {
        // Fast repeated taps are ignored so the page is not opened twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        showMatchTagPage();
        onActionDone();
    }

    public void onRegionPreferenceClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        showRegionSelectPage();
        onActionDone();
    }

    /**
     * MatchTagSelectedView calls this once its tags are bound. The tags row must become visible
     * first, because showTagIcon returns early while the row is hidden. The refresh then draws the
     * icon.
     */
    @Override
    public void onTagsBound() {
        mTagsItemView.setVisibility(View.VISIBLE);
        refreshFilterView();
    }

    private void onActionDone() {}

    public void setFilterListener(FilterActionListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the view is created. It keeps the user, VIP state, config and playback
     * controller, and fills a new OnlineOption with the caller's fee, gender, location, region and
     * tag values.
     */
    public void initConversation(OldUser user, OnlineOption onlineOption, AppConfigInformation appConfig,
                                 PlaybackController sessionController) {
        this.user = user;
        isVip = this.user.getIsVip();

        this.onlineOption = new OnlineOption();
        this.onlineOption.setFee(onlineOption.getFee());
        this.onlineOption.setGender(onlineOption.getGender());
        this.onlineOption.setLocation(onlineOption.getLocation());
        this.onlineOption.setRegionList(onlineOption.getRegionList());
        this.onlineOption.setRegionFlagList(onlineOption.getRegionFlagList());
        this.onlineOption.setRegionNameList(onlineOption.getRegionNameList());
        this.onlineOption.setMatchTagList(onlineOption.getMatchTagList());

        // Users without the new preference always start with the location set to "world", whatever
        // the caller passed.
        if (!this.user.isNewPreference()) {
            this.onlineOption.setLocation("world");
        }

        logger.debug("region initializeConversation:{}, new:{}", onlineOption, this.onlineOption);
        // Only runs when the caller's option has region codes. When RegionManager reports loaded,
        // each code is mapped in order to a name and a flag resource id, and both lists replace
        // those on the dialog's option. The callback does not redraw, so the flags show on the
        // next refreshFilterView.
        if (onlineOption.getRegionList() != null
                && onlineOption.getRegionList().size() > 0) {
            RegionManager.getInstance().loadRegions(new RegionManager.RegionLoadCallback() {
                @Override
                public void onLoaded() {
                    List<String> regionNames = new ArrayList<>();
                    List<Integer> regionFlagImgs = new ArrayList<>();
                    for (String code : onlineOption.getRegionList()) {
                        String name = RegionManager.getInstance().getRegionName(code);
                        int flag = RegionManager.getInstance().getFlagResId(code);
                        regionNames.add(name);
                        regionFlagImgs.add(flag);
                    }
                    logger.debug("region count flag init:{}", regionFlagImgs);
                    MatchNewFilterTopDialog.this.onlineOption.setRegionNameList(regionNames);
                    MatchNewFilterTopDialog.this.onlineOption.setRegionFlagList(regionFlagImgs);
                }
            });
        }

        this.appConfig = appConfig;
        this.sessionController = sessionController;
    }

    /**
     * Redraws the whole main filter content from the current fields and onlineOption. It runs on
     * view creation, after tags bind and after each return from a sub-page.
     */
    private void refreshFilterView() {
        if (getView() == null || mTvMaleFee == null) {
            return;
        }

        mPrimeContent.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // VIP users see the VIP fee, with the normal fee struck through beside it. Other users see
        // the normal fee and an empty full-fee label.
        String fee = String.valueOf(isVip
                ? appConfig.getMatchFilterFee_VIP() : appConfig.getMatchFilterFee());
        mTvMaleFee.setText(fee);
        mTvFemaleFee.setText(fee);
        mTvLgbtqFee.setText(fee);

        String fullFee = isVip ? String.valueOf(appConfig.getMatchFilterFee()) : "";
        // The strike-through flag is added to each of the three labels, keeping their own flags.
        mTvFemaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvMaleFullFee.setPaintFlags(mTvMaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvLgbtqFullFee.setPaintFlags(mTvLgbtqFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvFemaleFullFee.setText(fullFee);
        mTvMaleFullFee.setText(fullFee);
        mTvLgbtqFullFee.setText(fullFee);

        // Maps the gender code to a tab: "M" to 0, "F" to 1 and "L" to 3. Anything else, including
        // "" and null, selects tab 2, the both-genders tab.
        String gender = onlineOption.getGender();
        if ("M".equals(gender)) {
            selectGenderTab(0);
        } else if ("F".equals(gender)) {
            selectGenderTab(1);
        } else if ("L".equals(gender)) {
            selectGenderTab(3);
        } else {
            selectGenderTab(2);
        }
        mGemsTextView.setText(String.valueOf(user.getMoney()));
        if (hasNoMatch) {
            mNoMatchDes.setVisibility(View.VISIBLE);
            mNoMatchTitleIcon.setVisibility(View.VISIBLE);
            mNoMatchRegionIcon.setVisibility(View.VISIBLE);
        } else {
            mNoMatchDes.setVisibility(View.GONE);
            mNoMatchTitleIcon.setVisibility(View.GONE);
            mNoMatchRegionIcon.setVisibility(View.GONE);
        }

        if (isLimitMatch) {
            mLimitMatchTip.setVisibility(View.VISIBLE);
        } else {
            mLimitMatchTip.setVisibility(View.GONE);
        }

        logger.debug("region select code:{}, flag:{}", onlineOption.getRegionList(),
                onlineOption.getRegionFlagList());
        // Local mode shows a single local icon. Otherwise up to three flags are shown when both
        // the code list and the flag list are non-empty, and the worldwide icon is shown in any
        // other case.
        if (onlineOption.isLocalOption()) {
            mIvRegionSelectedFlag.setVisibility(View.VISIBLE);
            mIvRegionSelectedFlagView.setVisibility(View.GONE);
            mIvRegionSelectedFlag.setImageResource(R.drawable.icon_local);
        } else {
            if (onlineOption.getRegionList() != null
                    && onlineOption.getRegionList().size() > 0
                    && onlineOption.getRegionFlagList() != null
                    && onlineOption.getRegionFlagList().size() > 0) {
                // Caps the row at three flags. For example, five flags show 3 and two flags show
                // 2.
                int maxShowCount =
                        onlineOption.getRegionFlagList().size() > 3 ? 3 : onlineOption.getRegionFlagList().size();
                // The row is cleared first so repeated refreshes do not stack duplicate flags.
                mIvRegionSelectedFlagView.removeAllViews();

                for (int i = 0; i < maxShowCount; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setImageResource((Integer) onlineOption.getRegionFlagList().get(i));
                    // Each flag is a 16 dp square, centered, with a 4 dp left margin.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(16.0F),
                            DensityUtils.dpToPx(16.0F));
                    layoutParams1.gravity = Gravity.CENTER;
                    layoutParams1.leftMargin = DensityUtils.dpToPx(4.0F);
                    mIvRegionSelectedFlagView.addView(imageView, i, layoutParams1);
                }
                mIvRegionSelectedFlagView.setVisibility(View.VISIBLE);
                mIvRegionSelectedFlag.setVisibility(View.GONE);
            } else {
                mIvRegionSelectedFlag.setVisibility(View.VISIBLE);
                mIvRegionSelectedFlagView.setVisibility(View.GONE);
                mIvRegionSelectedFlag.setImageResource(R.drawable.icon_worldwide);
            }
        }
        // Auto-accept counts as on when the preference has never been written.
        boolean isAutoAccept = PreferenceStore.getDefaultInstance().getBoolean("IS_AUTO_ACCEPT", true);
        mAcceptSwitch.setChecked(isAutoAccept);
        showTagIcon(mTagSelectPage.collectSelectedTags(onlineOption));
    }

    public void onSwitchLocalChecked(boolean isEnableLocalPriority) {
        applyLocationOption(isEnableLocalPriority);
    }

    /**
     * An open sub-page's choices are saved before dismissing, so the option sent to onFilterClosed
     * includes them. The listener must already be set.
     */
    public void onClickContainer(View v) {
        if (currentPage != null) {
            currentPage.saveSelection(onlineOption);
            currentPage.setVisibility(View.GONE);
            mMatchFilterContent.setVisibility(View.VISIBLE);
            currentPage = null;
        }
        dismissSafely();
        listener.onFilterClosed(onlineOption, user);
    }

    /**
     * Back inside a sub-page returns to the main content. Back on the main content dismisses the
     * dialog.
     */
    @Override
    protected void onBackPressed() {
        if (currentPage != null) {
            onBackClicked();
        } else {
            dismissSafely();
        }
    }

    /**
     * The dialog's option is not changed here. The gender choice is left to the listener.
     */
    public void onChooseBoyBtnClicked(View view) {
        listener.onBoySelected();
        onActionDone();
    }

    public void onChooseGirlBtnClicked(View view) {
        listener.onGirlSelected();
        onActionDone();
    }

    public void onChooseLgbtqBtnClicked(View view) {
        listener.onLgbtqSelected();
        onActionDone();
    }

    /**
     * The empty gender string is what refreshFilterView maps back to the both-genders tab.
     */
    public void onChooseBoyAndGirlBtnClicked(View view) {
        selectGenderTab(2);
        onlineOption.setGender("");
        onActionDone();
    }

    public void onAddFriendClick() {
        showInviteFriendsPage();
        AnalyticsTracker2.getInstance().trackEvent("FREE_GEMS_ENTER", "entrance",
                "discovery_gender_option");
        DwhAnalyticUtil.getInstance().trackEvent("FREE_GEMS_ENTER", "entrance",
                "discovery_gender_option");
        onActionDone();
    }

    public void onBuyBtnClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        openGemStore("");
        onActionDone();
    }

    public void onPrimeClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openPrimeStore(getActivity(), "preferences_voice");
        onActionDone();
    }

    public void onSwitchAcceptChecked(boolean checked) {
        PreferenceStore.getDefaultInstance().putBoolean("IS_AUTO_ACCEPT", checked);
        final String ACCEPT = "turn_on";
        final String REJECT = "turn_off";

        AnalyticsTracker2.getInstance().trackEvent("AUTO_ACCEPT",
                "result",
                checked ? ACCEPT : REJECT);

        // dwh
        DwhAnalyticUtil.getInstance().trackEvent("AUTO_ACCEPT",
                "result",
                checked ? ACCEPT : REJECT);
    }

    /**
     * When the girl option is allowed, the tab and the "F" gender are applied. Otherwise the gem
     * store opens to buy access for "F".
     */
    public void onGirlGenderChanged(boolean isGirlOption) {
        if (isGirlOption) {
            selectGenderTab(1);
            onlineOption.setGender("F");
        } else {
            openGemStore("F");
        }
    }

    public void onLgbtqGenderChanged(boolean isLgbtqOption) {
        if (isLgbtqOption) {
            selectGenderTab(3);
            onlineOption.setGender("L");
        } else {
            openGemStore("L");
        }
    }

    public void onBoyGenderChanged(boolean isBoyOption) {
        if (isBoyOption) {
            selectGenderTab(0);
            onlineOption.setGender("M");
        } else {
            openGemStore("M");
        }
    }

    /**
     * Binds the tag page to the current option, makes it the current page and slides it in. The
     * first time ever, it also shows the tag tip.
     */
    public void showMatchTagPage() {
        if (isDialogUnavailable()) {
            return;
        }

        mTagSelectPage.setContainer(this);
        mTagSelectPage.bindFilter(onlineOption, user, this);
        currentPage = mTagSelectPage;
        showCurrentPage();
        showMatchTagTipOnce();
    }

    public void showRegionSelectPage() {
        if (isDialogUnavailable()) {
            return;
        }

        mRegionSelectPage.setContainer(this);
        mRegionSelectPage.bindOption(onlineOption, user, this);
        currentPage = mRegionSelectPage;
        showCurrentPage();
    }

    /**
     * An empty gender comes from the buy button and uses the preference channel. A gender code
     * uses the gender channel. Either way, the gender is passed on as the one to buy.
     */
    private void openGemStore(String gender) {
        if (isDialogUnavailable()) {
            return;
        }

        if (gemStoreView == null) {
            gemStoreView = new GemStoreView(getContext(), (BaseActivity) getActivity(), StoreSource.common);
            gemStoreView.setContainer(this);
        }
        gemStoreView.setGenderToBuy(gender);
        gemStoreView.setStoreChannel(TextUtils.isEmpty(gender) ? StoreChannel.preference_video : StoreChannel.gender_video);
        currentPage = gemStoreView;
        showCurrentPage();
    }

    private void showInviteFriendsPage() {
        if (isDialogUnavailable()) {
            return;
        }

        if (inviteFriendsView == null) {
            inviteFriendsView = new InviteFriendsView(getContext(), getActivity());
            inviteFriendsView.setContainer(this);
        }
        currentPage = inviteFriendsView;
        showCurrentPage();
    }

    /**
     * Pages are not opened when showing has not been requested, or when there is no context or
     * view.
     */
    private boolean isDialogUnavailable() {
        return !isShowRequested() || getContext() == null || getView() == null;
    }

    /**
     * Fixes the content frame at its current measured height and drops the top padding, so the
     * frame keeps its size while pages swap. After the first call the padding stays at zero.
     */
    private void resetContentHeight() {
        ViewGroup.LayoutParams layoutParams = mContentTable.getLayoutParams();
        layoutParams.height = mContentTable.getHeight();
        mContentTable.setLayoutParams(layoutParams);
        mRootView.setPadding(0, 0, 0, 0);
    }

    /**
     * 1、layout filter内容 滑入动画
     * 2、add page
     */
    private void showCurrentPage() {
        resetContentHeight();
        if (currentPage == null) {
            return;
        }

        // The transition is started before the visibility changes so that the changes are
        // animated.
        TransitionManager.beginDelayedTransition(mContentTable, createPageTransition(currentPage, mMatchFilterContent));

        // A page is added to the frame only once. Later calls reuse it by toggling its visibility.
        if (currentPage.getParent() == null) {
            mContentTable.addView(currentPage, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        currentPage.setVisibility(View.VISIBLE);
        mMatchFilterContent.setVisibility(View.GONE);
    }

    /**
     * 1、layout 页面 滑出动画
     * 2、show filter内容
     */
    private void hideCurrentPage() {
        if (currentPage == null) {
            return;
        }

        // Uses the same paired slide as showing a page, this time with the page going out and the
        // main content coming back.
        TransitionManager.beginDelayedTransition(mContentTable, createPageTransition(currentPage, mMatchFilterContent));

        if (currentPage.getParent() == null) {
            mContentTable.addView(currentPage, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        currentPage.setVisibility(View.GONE);
        mMatchFilterContent.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the page's choices into onlineOption and hides the tag tip when leaving the tag page.
     * It refreshes before hiding so the main content slides back in with the new values.
     * currentPage is cleared last because hideCurrentPage needs it.
     */
    @Override
    public void onBackClicked() {
        if (currentPage != null) {
            currentPage.saveSelection(onlineOption);
            if (currentPage instanceof MatchTagSelectedView) {
                mTagTip.setVisibility(View.GONE);
            }
        }

        refreshFilterView();
        hideCurrentPage();
        currentPage = null;
    }

    private Slide createSlideTransition(int gravity) {
        Slide slide = new Slide(gravity);
        slide.setInterpolator(new LinearInterpolator());
        return slide;
    }

    /**
     * The incoming view slides from the end edge and the outgoing view from the start edge.
     * Ordering 0 is TransitionSet.ORDERING_TOGETHER, so both slides play at the same time.
     */
    private TransitionSet createPageTransition(View inView, View outView) {
        TransitionSet transition = new TransitionSet();
        Transition slideAnimateStart = createSlideTransition(Gravity.START).addTarget(outView);
        Transition slideAnimateEnd = createSlideTransition(Gravity.END).addTarget(inView);
        transition.addTransition(slideAnimateEnd).addTransition(slideAnimateStart).setOrdering(0);
        return transition;
    }

    /**
     * Index 0 is boy, 1 girl and 3 LGBTQ. Any other value selects both. Exactly one of the four
     * tabs ends up selected.
     */
    private void selectGenderTab(int index) {
        if (index == 0) {
            updateTabStyle(mBoyContent, mBoyText, mTvMaleFee, true);
            updateTabStyle(mGirlContent, mGirlText, mTvFemaleFee, false);
            updateTabStyle(mBothContent, mBothText, mTvBothFee, false);
            updateTabStyle(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (index == 1) {
            updateTabStyle(mBoyContent, mBoyText, mTvMaleFee, false);
            updateTabStyle(mGirlContent, mGirlText, mTvFemaleFee, true);
            updateTabStyle(mBothContent, mBothText, mTvBothFee, false);
            updateTabStyle(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (index == 3) {
            updateTabStyle(mBoyContent, mBoyText, mTvMaleFee, false);
            updateTabStyle(mGirlContent, mGirlText, mTvFemaleFee, false);
            updateTabStyle(mBothContent, mBothText, mTvBothFee, false);
            updateTabStyle(mLgbtqContent, mLgbtqText, mTvLgbtqFee, true);
        } else {
            updateTabStyle(mBoyContent, mBoyText, mTvMaleFee, false);
            updateTabStyle(mGirlContent, mGirlText, mTvFemaleFee, false);
            updateTabStyle(mBothContent, mBothText, mTvBothFee, true);
            updateTabStyle(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        }
    }

    /**
     * The selected tab gets white label and fee text, and unselected tabs get the gray label and
     * main text color.
     */
    private void updateTabStyle(View view, TextView label, TextView fee, boolean isSelected) {
        view.setSelected(isSelected);
        label.setTextColor(isSelected ? ResourceUtils.getColor(R.color.white_normal)
                : ResourceUtils.getColor(R.color.gray_7a242323));
        fee.setTextColor(ResourceUtils.getColor(isSelected ? R.color.white_normal : R.color.main_text));
    }

    /**
     * The tip and its animation show only while the stored flag is still at its default true, and
     * the flag is cleared right after.
     */
    private void showMatchTagTipOnce() {
        final boolean isFirst =
                PreferenceStore.getDefaultInstance().getBoolean("IS_FIRST_SHOW_MATCH_TAG_DAILOG_TIP", true);
        if (isFirst) {
            mTagTip.setVisibility(View.VISIBLE);
            ViewAnimationHelper.getInstance().showTipAnimation(mTagTip);
            PreferenceStore.getDefaultInstance().putBoolean("IS_FIRST_SHOW_MATCH_TAG_DAILOG_TIP", false);
        } else {
            mTagTip.setVisibility(View.GONE);
        }
    }

    /**
     * Writes "local" or "world" into the option and shows that same string in mTvLocation.
     */
    private void applyLocationOption(boolean isEnableLocalPriority) {
        if (isEnableLocalPriority) {
            onlineOption.setLocation("local");
        } else {
            onlineOption.setLocation("world");
        }

        mTvLocation.setText(onlineOption.getLocation());
    }

    /**
     * Does nothing for a null list or while the tags row is hidden. No tags shows the default icon
     * and one tag loads its icon. With several tags, it loads the first tag of type 3, or the
     * first tag when none has type 3.
     */
    private void showTagIcon(List<MatchTag> selectedTags) {
        if (selectedTags == null || mTagsItemView.getVisibility() != View.VISIBLE) {
            return;
        }

        mTagsIcon.setVisibility(View.VISIBLE);
        com.bumptech.glide.request.RequestOptions imageOptions = new com.bumptech.glide.request.RequestOptions().dontAnimate().fitCenter().placeholder(R.drawable.icon_tag_default);
        if (selectedTags.size() == 0) {
            mTagsIcon.setImageResource(R.drawable.icon_tag_default);
        } else if (selectedTags.size() == 1) {
            com.bumptech.glide.Glide.with(CCApplication.getInstance())
                    .load(selectedTags.get(0).getIcon())
                    .apply(imageOptions)
                    .into(mTagsIcon);
        } else {
            MatchTag highLight = selectedTags.get(0);
            for (MatchTag tag : selectedTags) {
                if (3 == tag.getType()) {
                    highLight = tag;
                    break;
                }
            }
            com.bumptech.glide.Glide.with(CCApplication.getInstance())
                    .load(highLight.getIcon())
                    .apply(imageOptions)
                    .into(mTagsIcon);
        }
    }

    public void setStateChecker(ShowCondition stateChecker) {
        this.stateChecker = stateChecker;
    }

    /**
     * Trims the scroll wrapper so the last row that fits is cut through its middle. The trim runs
     * only when the content is taller than the wrapper and its height has changed since the last
     * trim. A fixed wrapper height is first reset to WRAP_CONTENT, and that draw is cancelled so
     * the next pass measures again.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        private int lastContentHeight;

        @Override
        public boolean onPreDraw() {
            if (null != mSvScrollWrapper && null != mLlScrollContent) {
                if (mSvScrollWrapper.getHeight() < mLlScrollContent.getHeight()
                        && mLlScrollContent.getHeight() != lastContentHeight) {
                    if (mSvScrollWrapper.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        mSvScrollWrapper.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mSvScrollWrapper.setLayoutParams(mSvScrollWrapper.getLayoutParams());
                        return false;
                    } else {
                        // Recording the height stops the trim repeating until the content size
                        // changes.
                        lastContentHeight = mLlScrollContent.getHeight();
                        // find bottom position
                        for (int i = mLlScrollContent.getChildCount() - 1; i >= 0; i--) {
                            View child = mLlScrollContent.getChildAt(i);
                            if (child.getVisibility() != View.VISIBLE || child.getHeight() == 0) {
                                continue;
                            }
                            int mid = (child.getTop() + child.getHeight() / 2);
                            if (mid < mSvScrollWrapper.getHeight()) {
                                ViewGroup.LayoutParams params = mSvScrollWrapper.getLayoutParams();
                                params.height = mid;
                                mSvScrollWrapper.setLayoutParams(params);
                                logger.error(
                                    "onPreDraw(): contentHeight = {},wrapperHeight = {}\uff0citem_middle = {}",
                                    mLlScrollContent.getHeight(),
                                    mSvScrollWrapper.getHeight(),
                                    mid);
                                // Cancels this draw so the next frame uses the new wrapper height.
                                return false;
                            }
                        }
                    }
                }
            }

            return true;
        }
    };

    /**
     * Receives gender button taps and, on close, the edited option together with the user.
     */
    public interface FilterActionListener {

        void onBoySelected();

        void onGirlSelected();

        void onLgbtqSelected();

        void onFilterClosed(OnlineOption online, OldUser oldUser);
    }
}
