/*
 * Looks up each view a MatchNewFilterTopDialog needs from its inflated layout, stores it in the
 * dialog's fields, and wires click and checked-change listeners that forward to the dialog's
 * handler methods. The constructor does all the binding in one pass, so it must run after the
 * layout exists and before the dialog uses any of those fields. Each view that gets a listener is
 * also kept in this object's own fields, which unbind uses to detach that listener after it nulls
 * the dialog's fields. unbind may be called only once; a second call finds target null and throws.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.discover.view.MatchTagSelectedView;
import com.renmeto.videochat.app.mvp.regionselected.RegionSelectView;
import com.renmeto.videochat.app.view.CustomTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements ButterKnife's Unbinder, so every binding made here can be released with a single
 * unbind call.
 */
public class MatchNewFilterTopDialog_ViewBinding implements Unbinder {

    /**
     * The dialog being bound. unbind sets it to null, and that null is also how a repeated unbind
     * is detected.
     */
    private MatchNewFilterTopDialog target;

    /**
     * Holds the both-genders row so unbind can remove its click listener. Each View field below
     * does the same for one view that gets a listener.
     */
    private View bothContentView;

    private View lgbtqContentView;

    private View boyContentView;

    private View girlContentView;

    /**
     * Kept as a plain View. unbind casts it back to CompoundButton to clear a checked-change
     * listener rather than a click listener; acceptSwitchView works the same way.
     */
    private View localSwitchView;

    private View acceptSwitchView;

    private View rootContainerView;

    private View primeContentView;

    private View tagsItemView;

    /**
     * Bound only for its click handler. The dialog has no field for this view, so this reference
     * is the only one unbind can use. The same holds for regionPreferenceView and buyView.
     */
    private View freeGemView;

    private View regionPreferenceView;

    private View buyView;

    public MatchNewFilterTopDialog_ViewBinding(MatchNewFilterTopDialog target, View source) {
        this.target = target;
        // Reused for each view that gets a listener, because such a view is needed for the dialog
        // field, for the listener and for this class's own reference.
        View view;

        // findRequiredViewAsType fails with an error that names the quoted field when the id is
        // missing from the layout or the view is not of the given class. A layout change that
        // drops or retypes one of these views therefore fails at bind time.
        target.mBothText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_both, "field 'mBothText'", TextView.class);
        target.mGirlText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_girl, "field 'mGirlText'", TextView.class);
        target.mBoyText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_boy, "field 'mBoyText'", TextView.class);
        target.mLgbtqText = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_select_lgbtq, "field 'mLgbtqText'", TextView.class);
        // The quoted text names both the field and the handler, so an error for a missing view
        // points at both bindings.
        view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_boygirl, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
        target.mBothContent = view;
        bothContentView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the target captured from the constructor parameter, not this.target.
                // Clearing the field in unbind does not stop this callback; only detaching the
                // listener does.
                target.onChooseBoyAndGirlBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_lgbtq, "field 'mLgbtqContent' and method 'onChooseLgbtqBtnClicked'");
        target.mLgbtqContent = view;
        lgbtqContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseLgbtqBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_boy, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
        target.mBoyContent = view;
        boyContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseBoyBtnClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_girl, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
        target.mGirlContent = view;
        girlContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseGirlBtnClicked(v);
            }
        });
        // The gem count and the per-option fee labels are plain lookups with no listeners, so
        // unbind only nulls them.
        target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_dialog_gems, "field 'mGemsTextView'", TextView.class);
        target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_discover_new_match_filter_male_fee, "field 'mTvMaleFee'", TextView.class);
        target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_discover_new_match_filter_female_fee, "field 'mTvFemaleFee'", TextView.class);
        target.mTvLgbtqFee = Utils.findRequiredViewAsType(source, R.id.tv_discover_new_match_filter_lgbtq_fee, "field 'mTvLgbtqFee'", TextView.class);
        target.mTvBothFee = Utils.findRequiredViewAsType(source, R.id.tv_match_filter_both_fee, "field 'mTvBothFee'", TextView.class);
        target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_female_full_fee, "field 'mTvFemaleFullFee'", TextView.class);
        target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_male_full_fee, "field 'mTvMaleFullFee'", TextView.class);
        target.mTvLgbtqFullFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_full_fee, "field 'mTvLgbtqFullFee'", TextView.class);
        target.mIvRegionSelectedFlag = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_dialog_regionnal_flag, "field 'mIvRegionSelectedFlag'", ImageView.class);
        target.mIvRegionSelectedFlagView = Utils.findRequiredViewAsType(source, R.id.ll_discover_match_dialog_region_flags, "field 'mIvRegionSelectedFlagView'", LinearLayout.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_discover_new_filter_local, "field 'mTvLocation'", TextView.class);
        // The required view is fetched untyped first, so the same reference can be cast for the
        // dialog field and also kept here for detaching the listener.
        view = Utils.findRequiredView(source, R.id.sc_discover_new_filter_local_button, "field 'mLocalSwitch' and method 'onSwitchLocalChecked'");
        // castView checks that the view is a SwitchButton and fails with the quoted field name if
        // it is not.
        target.mLocalSwitch = Utils.castView(view, R.id.sc_discover_new_filter_local_button, "field 'mLocalSwitch'", SwitchButton.class);
        localSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The listener is attached through a CompoundButton cast, which holds only if the
            // SwitchButton is a CompoundButton. It is not debounced: each checked change forwards
            // just the new state, and the button itself is not passed on.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchLocalChecked(isChecked);
            }
        });
        // Bound the same way as the local switch, but forwards to onSwitchAcceptChecked.
        view = Utils.findRequiredView(source, R.id.sc_discover_new_filter_accept_button, "field 'mAcceptSwitch' and method 'onSwitchAcceptChecked'");
        target.mAcceptSwitch = Utils.castView(view, R.id.sc_discover_new_filter_accept_button, "field 'mAcceptSwitch'", SwitchButton.class);
        acceptSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onSwitchAcceptChecked(isChecked);
            }
        });
        // These two are stored as plain Views, so only their presence in the layout is checked,
        // not their type.
        target.mLocalContent = Utils.findRequiredView(source, R.id.rl_discover_filter_location_content, "field 'mLocalContent'");
        target.mMatchFilterContent = Utils.findRequiredView(source, R.id.ll_discover_new_match_filter_content, "field 'mMatchFilterContent'");
        target.mContentTable = Utils.findRequiredViewAsType(source, R.id.fl_container_table, "field 'mContentTable'", FrameLayout.class);
        // The dialog's root container. Its field is typed as a ViewGroup, and clicks on it go to
        // onClickContainer.
        view = Utils.findRequiredView(source, R.id.rl_discvoer_new_match_filter_container, "field 'mRootView' and method 'onClickContainer'");
        target.mRootView = Utils.castView(view, R.id.rl_discvoer_new_match_filter_container, "field 'mRootView'", ViewGroup.class);
        rootContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContainer(v);
            }
        });
        target.mCompleteSurveyView = Utils.findRequiredView(source, R.id.tv_match_filter_complete_survey, "field 'mCompleteSurveyView'");
        target.mPrimeDes = Utils.findRequiredViewAsType(source, R.id.tv_voice_preference_prime_des, "field 'mPrimeDes'", CustomTextView.class);
        // The prime content row passes the clicked view on to onPrimeClicked.
        view = Utils.findRequiredView(source, R.id.view_voice_preference_prime_content, "field 'mPrimeContent' and method 'onPrimeClicked'");
        target.mPrimeContent = view;
        primeContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrimeClicked(v);
            }
        });


        // The tag preference row. Its handler, onTagsItemClick, takes no arguments, so the clicked
        // view is not passed on.
        view = Utils.findRequiredView(source, R.id.rl_discover_match_dialog_tag_preference, "field 'mTagsItemView' and method 'onTagsItemClick'");
        target.mTagsItemView = Utils.castView(view, R.id.rl_discover_match_dialog_tag_preference, "field 'mTagsItemView'", RelativeLayout.class);
        tagsItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTagsItemClick();
            }
        });


        // The remaining views, including the tag and region selection pages, are plain lookups
        // with no listeners.
        target.mTagsIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_dialog_tag_flag, "field 'mTagsIcon'", ImageView.class);
        target.mTagTip = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_tag_tip_info, "field 'mTagTip'", TextView.class);
        target.mSvScrollWrapper = Utils.findRequiredViewAsType(source, R.id.sv_scroll_wrapper, "field 'mSvScrollWrapper'", ScrollView.class);
        target.mLlScrollContent = Utils.findRequiredViewAsType(source, R.id.ll_scroll_content, "field 'mLlScrollContent'", LinearLayout.class);
        target.mLimitMatchTip = Utils.findRequiredViewAsType(source, R.id.tv_discover_preference_limit_match_tip, "field 'mLimitMatchTip'", TextView.class);
        target.mNoMatchDes = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_filter_no_match_des, "field 'mNoMatchDes'", CustomTextView.class);
        target.mNoMatchTitleIcon = Utils.findRequiredView(source, R.id.iv_match_filter_title_busy, "field 'mNoMatchTitleIcon'");
        target.mNoMatchRegionIcon = Utils.findRequiredView(source, R.id.iv_match_filter_region_busy, "field 'mNoMatchRegionIcon'");
        target.mTagSelectPage = Utils.findRequiredViewAsType(source, R.id.v_tag_select, "field 'mTagSelectPage'", MatchTagSelectedView.class);
        target.mRegionSelectPage = Utils.findRequiredViewAsType(source, R.id.v_region_select, "field 'mRegionSelectPage'", RegionSelectView.class);

        // A method-only binding: the view is found by id just to attach a click that forwards to
        // onAddFriendClick, and no dialog field receives it.
        view = Utils.findRequiredView(source, R.id.rl_discover_match_dialog_free_gem, "method 'onAddFriendClick'");
        freeGemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddFriendClick();
            }
        });

        // Same pattern for the region preference row, which forwards to onRegionPreferenceClick
        // with no arguments.
        view = Utils.findRequiredView(source, R.id.rl_discover_match_dialog_regionnal_preference, "method 'onRegionPreferenceClick'");
        regionPreferenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegionPreferenceClick();
            }
        });

        // Same pattern for the buy row, which forwards the clicked view to onBuyBtnClicked.
        view = Utils.findRequiredView(source, R.id.rl_discover_dialog_buy, "method 'onBuyBtnClicked'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyBtnClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first, so the null check and the clearing happen before any
        // field is touched.
        MatchNewFilterTopDialog t = this.target;
        // A second unbind ends here, because the first one set target to null.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every dialog field set in the constructor, so the dialog no longer holds the view
        // tree after unbinding.
        t.mBothText = null;
        t.mGirlText = null;
        t.mBoyText = null;
        t.mLgbtqText = null;
        t.mBothContent = null;
        t.mLgbtqContent = null;
        t.mBoyContent = null;
        t.mGirlContent = null;
        t.mGemsTextView = null;
        t.mTvMaleFee = null;
        t.mTvFemaleFee = null;
        t.mTvLgbtqFee = null;
        t.mTvBothFee = null;
        t.mTvFemaleFullFee = null;
        t.mTvMaleFullFee = null;
        t.mTvLgbtqFullFee = null;
        t.mIvRegionSelectedFlag = null;
        t.mIvRegionSelectedFlagView = null;
        t.mTvLocation = null;
        t.mLocalSwitch = null;
        t.mAcceptSwitch = null;
        t.mLocalContent = null;
        t.mMatchFilterContent = null;
        t.mContentTable = null;
        t.mRootView = null;
        t.mCompleteSurveyView = null;
        t.mPrimeDes = null;
        t.mPrimeContent = null;
        t.mTagsItemView = null;
        t.mTagsIcon = null;
        t.mTagTip = null;
        t.mSvScrollWrapper = null;
        t.mLlScrollContent = null;
        t.mLimitMatchTip = null;
        t.mNoMatchDes = null;
        t.mNoMatchTitleIcon = null;
        t.mNoMatchRegionIcon = null;
        t.mTagSelectPage = null;
        t.mRegionSelectPage = null;

        // Detaches each listener before dropping the reference. The listeners hold the target from
        // the constructor, so this is what stops later clicks from reaching the dialog.
        bothContentView.setOnClickListener(null);
        bothContentView = null;
        lgbtqContentView.setOnClickListener(null);
        lgbtqContentView = null;
        boyContentView.setOnClickListener(null);
        boyContentView = null;
        girlContentView.setOnClickListener(null);
        girlContentView = null;
        ((CompoundButton) localSwitchView).setOnCheckedChangeListener(null);
        localSwitchView = null;
        ((CompoundButton) acceptSwitchView).setOnCheckedChangeListener(null);
        acceptSwitchView = null;
        rootContainerView.setOnClickListener(null);
        rootContainerView = null;
        primeContentView.setOnClickListener(null);
        primeContentView = null;
        tagsItemView.setOnClickListener(null);
        tagsItemView = null;
        // freeGemView, regionPreferenceView and buyView are released only here, because the dialog
        // never had fields for them.
        freeGemView.setOnClickListener(null);
        freeGemView = null;

        regionPreferenceView.setOnClickListener(null);
        regionPreferenceView = null;

        buyView.setOnClickListener(null);
        buyView = null;

    }
}
