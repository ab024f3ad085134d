/*
 * Shows the about screen inside a slide-left host. It displays a version value that its presenter
 * pushes, and it routes row clicks to the host or to account deletion. The presenter is created
 * and initialised in onCreate, follows onStart and onStop, and is destroyed and then released in
 * onDestroy. Views and click methods are wired in onCreateView by the generated binding.
 */
package com.renmeto.videochat.app.mvp.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.account.DeleteAccountActivity;
import com.renmeto.videochat.app.mvp.slideleft.SlideLeftFragment;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.time.TimeFormatter;
import com.renmeto.videochat.app.view.CustomTitleView;

/***
 * about info页面*/
public class AboutFragment extends SlideLeftFragment implements AboutView {
    /**
     * Left package-private so the generated binding in this package can assign it directly, and it
     * stays null until onCreateView runs.
     */
    TextView mTvVersion;
    CustomTitleView mTitleView;
    private AboutPresenter presenter;

    @Override
    public void showVersion(long packageInfo) {
        // The long goes through TimeFormatter, so the label shows the formatted form and not the
        // raw number.
        mTvVersion.setText(TimeFormatter.format(packageInfo));
    }

    public void onPrivacyPolicyClick() {
        // Drops a click that comes too soon after a previous one, on top of the binding's own
        // debouncing listener.
        if (ClickUtils.isFastClick()) {
            return;
        }
        getSlideLeftHost().openPrivacyPolicy();
    }

    public void onAboutServiceClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        getSlideLeftHost().openTermsOfService();
    }

    public void onCommunityClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        getSlideLeftHost().openCommunity();
    }

    public void onDeleteAccount() {
        // No fast-click check is made here, so repeat taps are held back only by the binding's
        // debouncing listener.
        Activity activity = getActivity();
        ActivityNavigator.startActivity(activity,DeleteAccountActivity.class);
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AboutPresenter(getHostActivity(), this);
        presenter.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.act_about_info, container, false);
        ButterKnife.bind(this, ret);
        // Only the left action does anything: it leaves through goBack, and the right action is
        // left empty.
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onLeftClick() {
                goBack();
            }

            @Override
            public void onRightClick() {

            }
        });
        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts in every onStart and is stopped in every onStop.
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the superclass call and then nulled, so the fragment
        // keeps no reference to it after destruction.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
