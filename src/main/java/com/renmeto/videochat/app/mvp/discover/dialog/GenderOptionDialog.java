/*
 * Shows a panel for choosing which gender to match with, and swaps to a store panel when the
 * user's plan does not cover the choice. A click goes through applyGender and then
 * handleSelection. applyGender writes the tentative value into the shared OnlineOption and
 * highlights one of three views. handleSelection either reports the option to the listener or
 * opens the store and asks the listener for products. The gender field keeps the last confirmed
 * value, so going back from the store, or calling restoreOption, can undo a tentative click.
 * setPlayback must be called before the view is created, because playback is paused while the view
 * exists and resumed when it is destroyed.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.core.view.GravityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.CoinsRedeemProduct;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.response.CoinsMatchProductResponse;
import com.renmeto.videochat.app.mvp.discover.view.GenderOptionStoreView;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.widget.base.BaseSelectView;
import com.renmeto.videochat.app.widget.panel.DialogContainer;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class GenderOptionDialog extends BaseDialog implements GenderOptionStoreView.PurchaseListener, DialogContainer {

    FrameLayout mContentTable;
    GenderOptionStoreView mStoreView;
    View mGenderView;
    View mGuyView;
    View mGirlView;
    View mAllView;

    /**
     * Non-null only while the store panel is shown; onBackPressed and onBackClicked use it to tell
     * which panel is up.
     */
    private BaseSelectView currentContent;
    /**
     * Last confirmed gender, copied from the option in onViewCreated and applyOption, while the
     * option's own gender may hold an unconfirmed click.
     */
    private String gender;
    private PlaybackController playback;
    private OnlineOption option;
    private OldUser user;
    private GenderOptionListener listener;
    private ShowCondition showCondition;

    public void setPlayback(PlaybackController playback) {
        this.playback = playback;
    }

    public interface GenderOptionListener {

        /**
         * Called when the selected gender option has to be bought first
         */
        void onStoreRequested();

        /**
         * Callback when product chosen
         *
         * @param product selected
         */
        void onProductRedeemed(CoinsRedeemProduct product, OnlineOption option);

        /**
         * Callback when discover option been changed
         *
         * @param option  selected
         * @param toApply whether the option is to be applied now
         */
        void onOptionChanged(OnlineOption option, boolean toApply);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gender_option;
    }


    @Override
    protected void onBackPressed() {
        // With the store panel open, back returns to the gender panel instead of dismissing the
        // dialog.
        if (currentContent != null) {
            onBackClicked();
            return;
        }
        dismissSafely();
    }

    public void setShowCondition(ShowCondition showCondition) {
        this.showCondition = showCondition;
    }

    public void setMatchProducts(CoinsMatchProductResponse product) {
        // Products are dropped when the view is not ready; otherwise they are shown against the
        // current option.
        if (isViewNotReady()) {
            return;
        }
        mStoreView.showProducts(product, option);
    }

    public void setUserInfo(OnlineOption option, OldUser user) {
        this.option = option;
        this.user = user;
    }

    public void reloadStore() {
        if (isViewNotReady()) {
            return;
        }
        mStoreView.showFailedView();
    }

    public GenderOptionDialog() {
    }

    /**
     * Debounced by ClickUtils, then applies the All choice and checks whether the user may use it.
     */
    public void onAllClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        applyGender("");
        handleSelection();
    }

    @Override
    public void onBackClicked() {
        if (currentContent != null) {
            // Lets the store panel write its current selection into the option before the gender
            // is rolled back.
            currentContent.saveSelection(option);

        }
        // Rolls the option back to the last confirmed gender, undoing the click that opened the
        // store.
        applyGender(gender); //restore
        showGenderContent();
        // Cleared only after showGenderContent, which does nothing when currentContent is null.
        currentContent = null;
    }

    public void onClose() {
        dismissSafely();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog.getWindow().setDimAmount(0);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The video stays paused from here until onDestroyView resumes it.
        playback.pause();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        playback.resume();
        super.onDestroyView();
    }

    public void onGirlClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        applyGender("F");
        handleSelection();
    }

    public void onGuyClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        applyGender("M");
        handleSelection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setDismissOnTouchOutside(true);
        // Without an option nothing is preselected, and applyGender would do nothing anyway.
        if (option != null) {
            gender = option.getGender();
            applyGender(option.getGender());
        }
        // Purchases made in the store panel come back through onBuyProduct.
        mStoreView.setListener(this);
    }

    /**
     * Restores the previously chosen gender and optionally closes the dialog.
     */
    public void restoreOption(boolean apply) {
        applyGender(gender);
        if (apply) {
            dismissSafely();
        }
    }

    /**
     * Reports the option only when both the option and a listener exist.
     */
    public void notifyOptionSelected(boolean toApply) {
        if (option == null) {
            return;
        }
        if (listener != null) {
            listener.onOptionChanged(option, toApply);
        }
    }

    @Override
    protected boolean canDismiss() {
        return showCondition.canDismiss();
    }

    private boolean isViewNotReady() {
        // Not ready when no show has been requested, or when the context or view is gone.
        return !isShowRequested() || getContext() == null || getView() == null;
    }

    private TransitionSet createTransition(final View from, final View to) {
        TransitionSet transitionSet = new TransitionSet();
        Slide slideOut = new Slide(GravityCompat.END);
        slideOut.addTarget(from);
        slideOut.setInterpolator(new LinearInterpolator());
        Slide fadeIn = new Slide(GravityCompat.START);
        fadeIn.addTarget(to);
        fadeIn.setInterpolator(new LinearInterpolator());
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the outgoing view slides toward the
        // end while the incoming one slides in from the start at the same time.
        transitionSet.addTransition(slideOut).addTransition(fadeIn).setOrdering(0);
        return transitionSet;
    }

    private void applyGender(String gender) {
        // The option is updated even before views are bound; the mGuyView check skips only the
        // highlighting step.
        if (option == null) {
            return;
        }
        option.setGender(gender);
        if (mGuyView == null) {
            return;
        }
        // Exactly one of the three views ends selected: M picks guy, F picks girl, and any other
        // value, null included, picks All.
        if ("M".equals(gender)) {
            mGuyView.setSelected(true);
            mGirlView.setSelected(false);
            mAllView.setSelected(false);

        } else if ("F".equals(gender)) {
            mGuyView.setSelected(false);
            mGirlView.setSelected(true);
            mAllView.setSelected(false);
        } else {
            mGuyView.setSelected(false);
            mGirlView.setSelected(false);
            mAllView.setSelected(true);
        }
    }

    /**
     * Replaces the option and treats its gender as confirmed; with toApply the dialog also closes.
     */
    public void applyOption(OnlineOption option, boolean toApply) {
        this.option = option;
        this.gender = this.option.getGender();
        applyGender(gender);
        if (toApply) {
            dismissSafely();
        }
    }

    private void handleSelection() {
        if (user == null || option == null) {
            return;
        }
        // The choice is usable when the user is cost-free, has a match duration still ahead of the
        // current time, or has match times left. Example: a duration of 1000 with a current time
        // of 900 gives 100 > 0, so the option is reported without applying; with a current time of
        // 1000 the check falls through to the store.
        if (user.isCostFree() || (user.isCostDuration()
                && user.getMatchDuration() > 0 && (user.getMatchDuration() - TimeUtils.currentTime() > 0))
                || (user.isCostTime() && user.getMatchTimes() > 0)
                ) {
            notifyOptionSelected(false);
            return;
        }
        //open store page
        if (listener != null) {
            openStore();
            listener.onStoreRequested();
        }
    }

    private void openStore() {
        if (isViewNotReady()) {
            return;
        }
        // Gives the store view this dialog as its DialogContainer, whose onBackClicked returns to
        // the gender panel.
        mStoreView.setContainer(this);
        currentContent = mStoreView;
        showStoreContent();
    }

    private void showStoreContent() {
        if (currentContent == null) {
            return;
        }
        // The delayed transition starts before the visibility changes so that those changes
        // animate.
        TransitionManager.beginDelayedTransition(mContentTable, createTransition(currentContent, mGenderView));
        if (currentContent.getParent() == null) {
            // Attaches the store view on first use, with MATCH_PARENT width and WRAP_CONTENT
            // height.
            mContentTable.addView(currentContent, -1, -2);
        }
        currentContent.setVisibility(View.VISIBLE);
        mGenderView.setVisibility(View.GONE);
    }

    private void showGenderContent() {
        if (currentContent == null) {
            return;
        }
        TransitionManager.beginDelayedTransition(mContentTable, createTransition(currentContent, mGenderView));
        if (currentContent.getParent() == null) {
            mContentTable.addView(currentContent, -1, -2);
        }
        currentContent.setVisibility(View.GONE);
        mGenderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBuyProduct(CoinsRedeemProduct product, OnlineOption option) {
        if (listener != null) {
            // Forwards the dialog's own option alongside the product; the option argument is not
            // used.
            listener.onProductRedeemed(product, this.option);
        }
    }

    public void setGenderOptionListener(GenderOptionListener listener) {
        this.listener = listener;
    }

}
