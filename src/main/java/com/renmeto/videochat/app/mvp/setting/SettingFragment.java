/*
 * Runs the settings screen as a sliding fragment with two presenters. settingPresenter, created
 * here with this fragment as its SettingView, loads settings and follows the lifecycle. The base
 * getPresenter() receives row actions such as invite code, about, add friend and log out. The
 * invite-code row starts hidden and appears only through showInviteCode, which also records the
 * choice in InviteCodeState. Row clicks come from the view binding, most behind a ClickUtils
 * fast-click check, and confirming the review dialog opens the app store.
 */
package com.renmeto.videochat.app.mvp.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.me.ReviewUsDialog;
import com.renmeto.videochat.app.mvp.slideleft.SlideLeftFragment;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

import core.config.state.InviteCodeState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingFragment extends SlideLeftFragment implements SettingView {

    private static final Logger logger = LoggerFactory.getLogger(SettingFragment.class);

    CustomTitleView mTitleView;
    SwitchButton switchAcceptButton;

    View mInviteCode;

    private CustomTitleView.OnNavigationListener navigationListener =
            new CustomTitleView.OnNavigationListener() {

                @Override
                public void onLeftClick() {
                    goBack();
                }

                @Override
                public void onRightClick() {

                }
            };

    private SettingPresenter2 settingPresenter;

    /**
     * Set in onStop so that onStart knows whether settingPresenter must be restarted.
     */
    private boolean presenterStopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before the view does, so onCreateView can call loadSettings on it.
        settingPresenter = new SettingPresenter(getHostActivity(), this);
        settingPresenter.attach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_setting, container, false);
        ButterKnife.bind(this, v);
        mTitleView.setOnNavigationListener(navigationListener);
        // Hidden before loading, so the row shows only if showInviteCode(true) is called later.
        mInviteCode.setVisibility(View.GONE);
        settingPresenter.loadSettings();
        return v;
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed and dropped before super. Any later lifecycle call here would
        // find settingPresenter null.
        settingPresenter.onDestroy();
        settingPresenter = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onSettingViewDestroyed();
    }

    @Override
    public void showInviteCode(boolean show) {
        InviteCodeState.setVisible(show);
        if (show) {
            mInviteCode.setVisibility(View.VISIBLE);
        } else {
            mInviteCode.setVisibility(View.GONE);
        }
    }

    public void onSwitchAcceptCheck(boolean checked) {
    }

    public void onInviteCodeClick() {
        if (!ClickUtils.isFastClick()) {
            getPresenter().openInviteCode();
        }
    }

    /**
     * If no installed app can open the link, the ActivityNotFoundException is printed and the tap
     * has no other effect.
     */
    public void onSendSuggestionsClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://feedback.example")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onAboutClick() {
        getPresenter().openAbout();
    }

    public void onAddFriendClick() {
        getPresenter().openAddFriend();
    }

    public void onReviewClick() {
        if (!ClickUtils.isFastClick()) {
            ReviewUsDialog dialog = new ReviewUsDialog();
            dialog.setListener(reviewListener);
            dialog.show(getChildFragmentManager(), "REVIEW_US_DIALOG_FRAGMENT");
        }
    }

    /**
     * Confirming the review dialog opens the app store through ActivityNavigator, using the host
     * activity.
     */
    private ReviewUsDialog.OnConfirmListener reviewListener = new ReviewUsDialog.OnConfirmListener() {

        @Override
        public void onConfirm() {
            ActivityNavigator.openAppStore(getHostActivity());
        }
    };

    public void onLogOutClick() {
        if (!ClickUtils.isFastClick()) {
            getPresenter().setLogOutPending(true);
            getPresenter().confirmLogOut();
        }
    }

    @Override
    public void onStop() {
        settingPresenter.onStop();
        presenterStopped = true;
        super.onStop();
    }

    /**
     * Trace: onViewCreated starts the presenter with the flag false, so the first onStart skips a
     * second start. After onStop sets the flag, the next onStart clears it and starts the
     * presenter again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (presenterStopped) {
            presenterStopped = false;
            settingPresenter.onStart();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started once the view exists, stopped in onStop and started again in onStart.
        presenterStopped = false;
        settingPresenter.onStart();
    }
}
