/*
 * Shows the about page inside its host activity: a title bar whose back arrow closes the host,
 * buttons that open the privacy policy and the subscription terms in a web view, and a duration
 * text filled in by SettingPresenter. The presenter is driven from the fragment lifecycle, started
 * and stopped with the fragment, and calls back through the SettingView methods, of which only
 * showDuration changes the screen.
 */
package com.renmeto.videochat.app.mvp.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.databinding.ActAboutInfoBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import setting.SettingPresenter;
import setting.SettingView;

@NBSInstrumented
public class AboutMeetNowFragment extends BaseFragment implements SettingView {

    /**
     * Set in onCreateView; showDuration writes through it, so it must not be called before the
     * view exists.
     */
    private ActAboutInfoBinding binding;
    private SettingPresenter presenter;

    public AboutMeetNowFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built in onCreate, before any view exists. It is only started in
        // onStart, once binding is set, and again on each later start after onStop.
        presenter = new SettingPresenter(getActivity(), this);
        presenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = ActAboutInfoBinding.inflate(inflater, container, false);
        binding.titleBar.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onLeftClick() {
                // getActivity is null once the fragment is detached, so a late click then does
                // nothing.
                if (null != getActivity()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onRightClick() {
            }
        });

        binding.privacyButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Drops a repeated tap as judged by ClickUtils, and still closes the instrumentation
            // click event before returning so enter and exit stay paired.
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The page title comes from a string resource, so it follows the app language.
            ActivityNavigator.openWebView(getActivity(), "https://videochat-app.example/privacy.html", ResourceUtils.getString(R.string.text_account_privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.termsButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Same double-tap guard as the privacy button.
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            ActivityNavigator.openWebView(getActivity(), "https://videochat-app.example/terms.html", ResourceUtils.getString(R.string.text_pay_subscription_terms));
            NBSActionInstrumentation.onClickEventExit();
        });
        FrameLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        // Started here, after onCreateView has set binding (showDuration writes to binding), so
        // a return after onStop starts it again.
        presenter.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        // Stopped before super.onStop, mirroring onStart where it is started after super.onStart.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onStatusChanged(boolean b) {

    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // Dropped after onDestroy so this fragment cannot call into a destroyed presenter.
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onPreReadText(String preReadText, boolean isDirectMatch) {

    }

    @Override
    public void showDuration(long duration) {
        // TimeUtils turns the raw duration value the presenter reports into display text.
        binding.durationText.setText(TimeUtils.formatDuration(duration));
    }
}
