/*
 * Shows a dialog where the user picks the gender and languages wanted for voice matching, with a
 * gem fee per gender option and a discounted fee for VIP users. initializeConversation must run
 * first: it copies the caller's preferences into a private VoiceOption that every button edits,
 * and FilterCallback.onFiltersApplied returns it when the root container is clicked. Sub-pages
 * (gem store, invite friends, language list) are panels in one FrameLayout that slide over the
 * filter content. currentPanel tracks the visible panel, and going back saves its selection into
 * the VoiceOption and redraws the filter page. While the view exists the ConversationController is
 * paused and flagged as having the preference dialog showing.
 */
package com.renmeto.videochat.app.mvp.voice.dialog;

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
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.AppConstants.StoreChannel;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.VoiceOption;
import com.renmeto.videochat.app.module.conversation.ConversationController;
import com.renmeto.videochat.app.module.conversation.ReportChecker;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.invitefriend.InviteFriendsView;
import com.renmeto.videochat.app.mvp.store.GemStoreView;
import com.renmeto.videochat.app.mvp.store.StoreSource;
import com.renmeto.videochat.app.mvp.voice.view.VoiceLanguageView;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.app.widget.base.BaseSelectView;
import com.renmeto.videochat.app.widget.panel.DialogContainer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each panel is handed this dialog through setContainer, so panels can call back into it.
 */
public class VoiceFilterDialog extends BaseDialog implements DialogContainer {
    private static final Logger LOG = LoggerFactory.getLogger(VoiceFilterDialog.class);
    /**
     * Main filter page; hidden while a panel is shown and made visible again when the panel
     * closes.
     */
    View mMatchFilterContent;
    /**
     * Holds the filter content and every panel; its height is pinned before a panel is shown.
     */
    FrameLayout mContentTable;
    TextView mGemsTextView;
    TextView mTvMaleFee;
    TextView mTvFemaleFee;
    TextView mTvLgbtqFee;
    TextView mTvBothFee;
    TextView mTvFemaleFullFee;
    TextView mTvMaleFullFee;
    TextView mTvLgbtqFullFee;
    TextView mBothText;
    TextView mGirlText;
    TextView mBoyText;

    TextView mLgbtqText;

    View mBothContent;
    View mLgbtqContent;
    View mBoyContent;
    View mGirlContent;
    public TextView mOptionLanguage;

    View mVoiceLanguageDevice;

    CustomTextView mPrimeDes;
    View mPrimeContent;

    TextView mLimitMatchTip;
    CustomTextView mNoMatchDes;
    View mNoMatchTitle;
    VoiceLanguageView mVoiceLanguagePage;

    ViewGroup mRootView;

    /**
     * Panel shown over the filter content, or null when the filter page itself is visible;
     * onBackPressed and onClickContainer branch on it.
     */
    private BaseSelectView currentPanel;

    private InviteFriendsView inviteFriendsView;
    private GemStoreView gemStoreView;
    private FilterCallback callback;
    private ConversationController controller;
    private boolean isVip;
    private OldUser user;
    private ReportChecker sessionHandler;
    private AppConfigInformation config;
    /**
     * Working copy built in initializeConversation; gender buttons and each panel's saveSelection
     * write it, and refreshFilterUi reads it.
     */
    private VoiceOption voiceOption;
    private boolean noMatchShown;
    private boolean limitMatchShown;

    /**
     * Pins the container height, then slides the filter content out and currentPanel in, attaching
     * the panel at full width and wrapped height on first use. The height is pinned even when no
     * panel is set, because the null check comes after it.
     */
    private void showCurrentPanel(){
        fixContentHeight();
        if(currentPanel==null) return;
        // beginDelayedTransition must run before the visibility changes below so the start state
        // is recorded and the swap is animated.
        TransitionManager.beginDelayedTransition(mContentTable,createPanelTransition(currentPanel,mMatchFilterContent));
        if(currentPanel.getParent()==null) {
            mContentTable.addView(currentPanel,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT );
        }
        currentPanel.setVisibility(View.VISIBLE);
        mMatchFilterContent.setVisibility(View.GONE);
    }

    /**
     * Redraws the filter page from isVip, config, user and voiceOption. It does nothing until the
     * bound views exist, so it is called from onViewCreated and again each time a panel closes.
     */
    private void refreshFilterUi(){
        if (getView() != null && mTvMaleFee != null) {
            mPrimeContent.setVisibility((isVip)?View.GONE:View.VISIBLE);
            // VIP users see the VIP fee on the male, female and LGBTQ options and others see the
            // regular fee; the both option's fee text is not set here.
            String childGender = String.valueOf(isVip ? config.getMatchFilterFee_VIP() : config.getMatchFilterFee());
            mTvMaleFee.setText(childGender);
            mTvFemaleFee.setText(childGender);
            mTvLgbtqFee.setText(childGender);
            //vip 免费 原价显示逻辑
            String vipOriginalGender = "";
            // Only VIP users get the regular price in the struck-through labels; for others those
            // labels get empty text, so the strike flag shows nothing.
            if (isVip) {
                vipOriginalGender = String.valueOf(config.getMatchFilterFee());
            }
            mTvFemaleFullFee.setPaintFlags(mTvFemaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvMaleFullFee.setPaintFlags(mTvMaleFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvLgbtqFullFee.setPaintFlags(mTvLgbtqFullFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvFemaleFullFee.setText(vipOriginalGender);
            mTvMaleFullFee.setText(vipOriginalGender);
            mTvLgbtqFullFee.setText(vipOriginalGender);

            // Gender code to option: "M" gives 0, "F" gives 1, "L" gives 3, and any other value,
            // including null or what the both button stores, gives both (2).
            String genderPreference = voiceOption.getGender();
            if ("M".equals(genderPreference)) {
                selectGender(0);
            } else if ("F".equals(genderPreference)) {
                selectGender(1);
            }else if ("L".equals(genderPreference)) {
                selectGender(3);
            }else {
                selectGender(2);
            }
            mGemsTextView.setText(String.valueOf(user.getMoney()));
            if(noMatchShown){
                mNoMatchDes.setVisibility(View.VISIBLE);
                mNoMatchTitle.setVisibility(View.VISIBLE);
            }else {
                mNoMatchDes.setVisibility(View.GONE);
                mNoMatchTitle.setVisibility(View.GONE);
            }
            if(limitMatchShown){
                mLimitMatchTip.setVisibility(View.VISIBLE);
            }else {
                mLimitMatchTip.setVisibility(View.GONE);
            }
            // Each VoicePreference entry is split on commas: part 1 is the code looked up in the
            // selected languages and part 0 is the string resource name shown for it. Names come
            // out in the array's order, not in the order they were selected.
            if (voiceOption.getLanguages() != null) {
                List<String> languagesName = new ArrayList<>();
                String[] stringArray = CCApplication.getInstance().getResources().getStringArray(R.array.VoicePreference);
                for (int i=0; i < stringArray.length; i++) {
                    String vStr = stringArray[i];
                    String[] vStrInfo = vStr.split(",");
                    if (voiceOption.getLanguages().contains(vStrInfo[1])) {
                        languagesName.add(ResourceUtils.getStringByName(CCApplication.getInstance(), vStrInfo[0]));
                    }
                }
                voiceOption.setLanguagesName(languagesName);
                // Only VIP users with at least one recognised language get the text label; anyone
                // else with a language list sees the device icon instead.
                if (languagesName.size() > 0 && isVip) {
                    //vip
                    String language = languagesName.get(0);
                    // The ellipsis depends on the count of selected codes, not on matched names:
                    // with two codes of which only one is in the array, the label is that one name
                    // plus "...".
                    if (voiceOption.getLanguages().size() > 1) {
                        language = language + "...";
                    }
                    mOptionLanguage.setText(language);
                    mOptionLanguage.setVisibility(View.VISIBLE);
                    mVoiceLanguageDevice.setVisibility(View.GONE);
                }else {
                    mVoiceLanguageDevice.setVisibility(View.VISIBLE);
                    mOptionLanguage.setVisibility(View.GONE);
                }
            }else {
                // With no language list at all, both the label and the icon are hidden.
                mOptionLanguage.setVisibility(View.GONE);
                mVoiceLanguageDevice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the invite view on first use and reuses it until onDestroyView destroys it; it does
     * nothing once the dialog is not showing or has no view.
     */
    private void showInviteFriends(){
        if(isUnavailable()) return;
        if(inviteFriendsView ==null){
            inviteFriendsView = new InviteFriendsView(getContext(),getActivity());
            inviteFriendsView.setContainer(this);
        }
        if(inviteFriendsView.getParent()==null)
            mContentTable.addView(inviteFriendsView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT );
        currentPanel = inviteFriendsView;
        showCurrentPanel();
    }

    // 0 = male, 1 = female, 3 = LGBTQ, anything else = both
    private void selectGender(int action) {
        // Exactly one of the four options ends up selected, and the others are reset so an earlier
        // choice never stays highlighted.
        if (action == 0) {
            setGenderOptionState(mBoyContent, mBoyText, mTvMaleFee, true);
            setGenderOptionState(mGirlContent, mGirlText, mTvFemaleFee, false);
            setGenderOptionState(mBothContent, mBothText, mTvBothFee, false);
            setGenderOptionState(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (action == 1) {
            setGenderOptionState(mBoyContent, mBoyText, mTvMaleFee, false);
            setGenderOptionState(mGirlContent, mGirlText, mTvFemaleFee, true);
            setGenderOptionState(mBothContent, mBothText, mTvBothFee, false);
            setGenderOptionState(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        } else if (action == 3) {
            setGenderOptionState(mBoyContent, mBoyText, mTvMaleFee, false);
            setGenderOptionState(mGirlContent, mGirlText, mTvFemaleFee, false);
            setGenderOptionState(mBothContent, mBothText, mTvBothFee, false);
            setGenderOptionState(mLgbtqContent, mLgbtqText, mTvLgbtqFee, true);
        } else {
            setGenderOptionState(mBoyContent, mBoyText, mTvMaleFee, false);
            setGenderOptionState(mGirlContent, mGirlText, mTvFemaleFee, false);
            setGenderOptionState(mBothContent, mBothText, mTvBothFee, true);
            setGenderOptionState(mLgbtqContent, mLgbtqText, mTvLgbtqFee, false);
        }
    }

    /**
     * Reverses showCurrentPanel with the same slide pair. The Slide transitions act on visibility,
     * so the panel slides out and the filter content slides back in. The container keeps its
     * pinned height.
     */
    private void hideCurrentPanel(){
        if(currentPanel==null)return;
        TransitionManager.beginDelayedTransition(mContentTable,createPanelTransition(currentPanel,mMatchFilterContent));
        if(currentPanel.getParent()==null) {
            mContentTable.addView(currentPanel,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT );
        }
        currentPanel.setVisibility(View.GONE);
        mMatchFilterContent.setVisibility(View.VISIBLE);
    }

    /**
     * True unless a show was requested and both context and view exist; the panel openers use it
     * to skip work after the dialog is closed.
     */
    private boolean isUnavailable(){
        return !isShowRequested() || getContext()==null || getView()==null;
    }

    /**
     * Replaces the container's height with its current pixel height, so swapping in a panel of
     * another size does not resize the container during or after the slide.
     */
    private void fixContentHeight(){
        ViewGroup.LayoutParams layoutParams = mContentTable.getLayoutParams();
        layoutParams.height= mContentTable.getHeight();
        mContentTable.setLayoutParams(layoutParams);
    }

    /**
     * With true, selects LGBTQ and stores "L"; with false, opens the gem store for that gender and
     * leaves the preference unchanged.
     */
    public void setLgbtqChecked(boolean checked){
        if(checked){
            selectGender(3);
            voiceOption.setGender("L");
        }else {
            showStore("L");
        }
    }

    /**
     * Back first closes an open panel, saving its selection; the dialog is dismissed only when no
     * panel is open.
     */
    @Override
    protected void onBackPressed() {
        if(currentPanel!=null){
            onBackClicked();
        }else {
            dismissSafely();
        }
    }

    /**
     * Must run before the view is created: onCreateView uses the controller, and onViewCreated
     * reads config, user and voiceOption. Only gender and languages are taken from preferences
     * into a new VoiceOption, which the dialog then edits.
     */
    public void initializeConversation(OldUser user,VoiceOption preferences,AppConfigInformation config,ConversationController controller,boolean isVip){
        this.user = user;
        voiceOption = new VoiceOption();
        voiceOption.setGender(preferences.getGender());
        voiceOption.setLanguages(preferences.getLanguages());
        LOG.debug("Language initializeConversation:{}, new:{}", preferences, voiceOption);
        this.config = config;
        this.controller = controller;
        this.isVip = isVip;
    }


    /**
     * Rebinds the language view to the current voiceOption on every call, so it opens on the
     * latest selection.
     */
    public void showLanguagePage() {
        if(isUnavailable())return;
        mVoiceLanguagePage.bindData(voiceOption,user,this);
        mVoiceLanguagePage.setContainer(this);
        currentPanel = mVoiceLanguagePage;
        showCurrentPanel();
    }

    /**
     * Updates only the gem count label; the rest of the page changes on the next refreshFilterUi.
     */
    public void updateUser(OldUser user){
        this.user = user;
        mGemsTextView.setText(String.valueOf(this.user.getMoney()));
    }

    public void onAddFriendClick(){
        if(ClickUtils.isFastClick()) return;
        showInviteFriends();
        clearSelection();
    }

    /**
     * Saving before refreshFilterUi lets the filter page show the panel's choices, such as new
     * languages, as it slides back in.
     */
    @Override
    public void onBackClicked() {
        if(currentPanel != null) {
            currentPanel.saveSelection(voiceOption);
        }
        refreshFilterUi();
        hideCurrentPanel();
        currentPanel = null;
    }

    /**
     * The empty key opens the store on the preference channel instead of a gender channel.
     */
    public void onBuyBtnClicked(View target){
        if(ClickUtils.isFastClick()) return;
        showStore("");
        clearSelection();
    }

    /**
     * Unlike the other gender buttons, both is applied directly here without going through the
     * callback.
     */
    public void onChooseBoyAndGirlBtnClicked(View target){
        selectGender(2);
        voiceOption.setGender("");
        clearSelection();
    }

    /**
     * The gender is not set here; the callback decides, and setBoyChecked, setGirlChecked and
     * setLgbtqChecked are the public ways to apply it or open the store.
     */
    public void onChooseBoyBtnClicked(View target){
        callback.onBoySelected();
        clearSelection();
    }

    public void onChooseGirlBtnClicked(View target){
        callback.onGirlSelected();
        clearSelection();
    }

    public void onChooseLgbtqBtnClicked(View target){
        callback.onLgbtqSelected();
        clearSelection();
    }

    /**
     * Clicking the root applies the filters. Any open panel's selection is saved and the panel is
     * hidden without animation, then dismissal is requested and the callback receives the working
     * VoiceOption and current user.
     */
    public void onClickContainer(View target){
        if(currentPanel != null) {
            currentPanel.saveSelection(voiceOption);
            currentPanel.setVisibility(View.GONE);
            mMatchFilterContent.setVisibility(View.VISIBLE);
            currentPanel = null;
        }
        dismissSafely();
        callback.onFiltersApplied(voiceOption,user);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dims the screen behind the dialog at 0.72 and uses the slide-from-bottom window
        // animation.
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setDimAmount(0.72F);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideBottomAnimation;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matching stays paused for as long as the view exists; onDestroyView resumes it.
        controller.pause();
        controller.setPreferenceDialogShowing(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        noMatchShown = false;
        limitMatchShown = false;
        controller.setPreferenceDialogShowing(false);
        controller.resume();
        // Destroying the store and invite views here means a later showing builds new ones.
        if(gemStoreView!=null){
            gemStoreView.destroy();
            gemStoreView = null;
        }
        if(inviteFriendsView!=null){
            inviteFriendsView.destroy();
            inviteFriendsView = null;
        }
        super.onDestroyView();
    }

    public void onLanguagePreferenceClick(){
        if(ClickUtils.isFastClick()) return;
        showLanguagePage();
        clearSelection();
    }

    public void onPrimeClicked(View target) {
        if(ClickUtils.isFastClick()) return;
        ActivityNavigator.openPrimeStore(getActivity(),"preferences_voice");
        clearSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LOG.debug("onViewCreated :{}", voiceOption);
        // A top padding of a quarter of the screen height leaves empty root area above the
        // content; because the root's click applies the filters, tapping there closes the dialog
        // and keeps the choices.
        mRootView.setPadding(0, (int) (ScreenUtils.getScreenHeight() * 0.25), 0, 0);
        setDismissOnTouchOutside(true);
        refreshFilterUi();
    }

    private void clearSelection(){
    }

    /**
     * Same contract as setLgbtqChecked, for male and "M".
     */
    public void setBoyChecked(boolean checked){
        if(checked){
            selectGender(0);
            voiceOption.setGender("M");
        }else {
            showStore("M");
        }
    }

    public void setGirlChecked(boolean checked){
        if(checked){
            selectGender(1);
            voiceOption.setGender("F");
        }else {
            showStore("F");
        }
    }

    /**
     * Reuses one store view for the view's lifetime. The key says which gender is being bought and
     * picks the channel: gender_voice for a gender, preference_voice for the buy button's empty
     * key.
     */
    private void showStore(String key){
        if(isUnavailable()) return;
        if(gemStoreView==null){
            // The host activity must be a BaseActivity, or the cast throws ClassCastException.
            gemStoreView = new GemStoreView(getContext(),(BaseActivity)getActivity(), StoreSource.common );
            gemStoreView.setContainer(this);
        }
        gemStoreView.setGenderToBuy(key);
        gemStoreView.setStoreChannel(TextUtils.isEmpty(key) ? StoreChannel.preference_voice : StoreChannel.gender_voice);
        currentPanel = gemStoreView;
        showCurrentPanel();
    }

    /**
     * Both slides run at once (ordering 0 is together) with linear timing. from leaves toward the
     * start edge while to enters from the end edge, and hideCurrentPanel reuses the same set to
     * run the reverse.
     */
    private TransitionSet createPanelTransition(View to,View from){
        TransitionSet transitionSet = new TransitionSet();
        Transition transition = new Slide(Gravity.START);
        transition.addTarget(from);
        transition.setInterpolator(new LinearInterpolator());
        Transition transition2 = new Slide(Gravity.END);
        transition2.addTarget(to);
        transition2.setInterpolator(new LinearInterpolator());
        transitionSet.addTransition(transition2).addTransition(transition).setOrdering(0);
        return transitionSet;
    }

    public void setSessionHandler(ReportChecker sessionHandler) {
        this.sessionHandler = sessionHandler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_voice_preference;
    }

    /**
     * Delegates to the ReportChecker passed to setSessionHandler, so that setter must be called
     * before this is used.
     */
    @Override
    protected boolean isDialogBlocked() {
        return sessionHandler.isBlocked();
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Selection shows both as the container's selected state and as white label and fee text;
     * unselected labels and fees use two different colors.
     */
    private void setGenderOptionState(View view, TextView textView, TextView feeTextView, boolean select) {
        view.setSelected(select);
        textView.setTextColor(select ?
                ResourceUtils.getColor(R.color.white_normal)
                :
                ResourceUtils.getColor(R.color.gray_7a242323));
        feeTextView.setTextColor(select ?
                ResourceUtils.getColor(R.color.white_normal)
                :
                ResourceUtils.getColor(R.color.main_text));
    }

    /**
     * The three gender callbacks fire from the boy, girl and LGBTQ buttons; onFiltersApplied fires
     * when the root is clicked, after dismissal is requested.
     */
    public interface FilterCallback {
        void onFiltersApplied(VoiceOption voiceOption, OldUser oldUser);
        void onBoySelected();
        void onGirlSelected();
        void onLgbtqSelected();
    }
}
