/*
 * A screen shown while a verification code request runs. onViewCreated builds a
 * VerifyPresenterImpl from the "type" and "data" arguments and starts a request. The presenter
 * drives the screen through VerifyView2: showState plays a Lottie asset and sets the status text,
 * showCaptcha loads a web page that reports back through the JavaScript bridge, and showInputCode
 * replaces the container with InputCodeFragment. A captcha result of 0 hands the ticket and
 * randstr to the presenter and requests again, 2 goes back, and any other value reports failure.
 * Navigation requested after state is saved is kept in pendingNavigation and posted from onStart.
 */
package com.renmeto.videochat.app.mvp.smsverify.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.Cancellable;
import com.airbnb.lottie.LottieComposition;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.Captcha;
import com.renmeto.videochat.app.data.SecurityCodeInfo;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.ActivityVerificationCodeResultBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import common.ErrorHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import verify.VerifyPresenter;
import verify.VerifyPresenterImpl;
import verify.VerifyView2;

@NBSInstrumented
public class VerifyingFragment extends BaseFragment implements VerifyView2 {
    private static final Logger LOG = LoggerFactory.getLogger("VerifyingFragment");
    private WebSettings webSettings;

    /**
     * Stays null unless onViewCreated finds arguments.
     */
    VerifyPresenter presenter;

    /**
     * The pending asset load, cancelled when a new animation starts so a late composition cannot
     * replace a newer one.
     */
    private Cancellable lottieTask;

    private void loadCaptchaPage(String url) {
        final WebView webView = binding.webView;
        ViewUtils.setVisible(webView, true);
        // A transparent background and a hardware layer let the page sit over the fragment's own
        // views.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Wide viewport with overview mode fits the page to the width, and skipping the cache
        // loads each captcha fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Returning true keeps every navigation inside this WebView instead of handing it to
        // another app.
        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view == null) {
                    view.loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((android.view.View) view, url);
                }
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches onCaptcha as nativeClient.onCaptcha(json); JavaScript is enabled before
        // the bridge is added and the page is loaded.
        webView.addJavascriptInterface(new CaptchaJsBridge(), "nativeClient");
        NBSWebLoadInstrument.loadUrl((android.view.View) webView, url);
    }

    public class CaptchaJsBridge {
        @JavascriptInterface
        public void onCaptcha(String data) {
            // Bridge methods are called on a WebView background thread, so the work moves to the
            // main thread, where views and the fragment manager may be touched.
            ThreadExecutor.runOnMainThread(() -> {
                // Any exception here, including a JSON parse failure, is recorded to Crashlytics
                // and not passed back to the page.
                try {
                    final WebView webView = getFragment().binding.webView;
                    // The page is hidden before the result is acted on, whatever the outcome.
                    ViewUtils.setVisible(webView, false);
                    Captcha captcha = JsonUtil.fromJson(data, Captcha.class);
                    if (captcha.ret == 0) {
                        getFragment().presenter.setCaptchaResult(
                                captcha.ticket, captcha.randstr);
                        getFragment().presenter.request();
                    } else if (captcha.ret == 2) {
                        getFragment().getFragmentManager().popBackStack();
                    } else {
                        getFragment().presenter.onCaptchaFailed();
                    }
                    // Tracked after the result is handled, so an exception in handling skips the
                    // event.
                    DwhTracker.getInstance()
                            .trackEventWithParam(
                                    "TECH_CAPTCHA_RESULT",
                                    "code",
                                    String.valueOf(captcha.ret)
                            );
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        }

        private VerifyingFragment getFragment() {
            return VerifyingFragment.this;
        }
    }


    /**
     * An empty path keeps the current animation playing.
     */
    public void playAnimation(String path, boolean repeat) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (lottieTask != null) {
            lottieTask.cancel();
            lottieTask = null;
        }

        // Loads the asset asynchronously; the callback plays it in a loop or once, as the repeat
        // flag says.
        lottieTask = LottieComposition.Factory.fromAssetFileName(binding.animationView.getContext(), path, composition -> {
            if (binding.animationView == null) {
                return;
            }
            binding.animationView.loop(repeat);
            binding.animationView.setComposition(composition);
            binding.animationView.playAnimation();
        });
    }

    /**
     * Assigned in onCreateView.
     */
    private ActivityVerificationCodeResultBinding binding;

    public void setPresenter(VerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showCaptcha(String url) {
        DwhTracker.getInstance().trackEvent("TECH_CAPTCHA_SHOW");
        loadCaptchaPage(url);
    }

    /**
     * message is a string resource id and is shown for every state, including error and unmatched
     * states. Only a missing animation view skips it.
     */
    @Override
    public void showState(VerifyPresenterImpl.VerifyState state, int message) {
        if (binding.animationView == null) {
            return;
        }
        switch (state) {
            case loading:
                playAnimation("sms_login_loading_new.json", true);
                break;
            case sent:
                playAnimation("sms_login_sent.json", false);
                break;
            case warning:
                playAnimation("sms_login_error.json", false);
                break;
            case error:
                ErrorHandler.onError();
                // For error the fragment leaves the back stack, though the text is still set
                // below.
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }

        binding.stateText.setText(ResourceUtils.getString(message));
    }

    /**
     * Holds at most one deferred navigation; a later showInputCode while state is saved overwrites
     * it.
     */
    private Runnable pendingNavigation;

    @Override
    public void showInputCode(SecurityCodeInfo info) {
        InputCodeFragment inputCodeFragment = new InputCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", info);
        inputCodeFragment.setArguments(args);
        // With more than one back stack entry, it pops through the last "onSendCodeSuccess" entry
        // inclusive, so repeated sends do not stack input screens. Otherwise it passes a null
        // name.
        if (!getFragmentManager().isStateSaved()) {
            getFragmentManager()
                    .popBackStack(
                            getFragmentManager().getBackStackEntryCount() > 1 ? "onSendCodeSuccess" : null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_in_from_right,
                            R.anim.slide_out_to_left,
                            R.anim.slide_in_from_left,
                            R.anim.slide_out_to_right)
                    .replace(R.id.fl_container, inputCodeFragment)
                    .addToBackStack("onSendCodeSuccess")
                    .commitAllowingStateLoss();
        } else {
            // The deferred copy checks the saved state again when it runs; if state is still saved
            // it does nothing, and onStart has already cleared it.
            pendingNavigation = () -> {
                if (!getFragmentManager().isStateSaved()) {
                    getFragmentManager()
                            .popBackStack(
                                    getFragmentManager().getBackStackEntryCount() > 1 ? "onSendCodeSuccess" : null,
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.anim.slide_in_from_right,
                                    R.anim.slide_out_to_left,
                                    R.anim.slide_in_from_left,
                                    R.anim.slide_out_to_right)
                            .replace(R.id.fl_container, inputCodeFragment)
                            .addToBackStack("onSendCodeSuccess")
                            .commitAllowingStateLoss();
                }
            };
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflated without attaching; the fragment manager adds the root to the container.
        binding = ActivityVerificationCodeResultBinding.inflate(
                inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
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
        // Posted rather than run inline, then cleared, so it runs at most once.
        if (pendingNavigation != null) {
            ThreadExecutor.post(pendingNavigation);
            pendingNavigation = null;
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.hintText.setText(ResourceUtils.getString(R.string.verify_welcome_to) + " " +
                ResourceUtils.getString(R.string.app_name));
        Bundle args = getArguments();
        // Without arguments no presenter is created and no request is made.
        if (args != null) {
            int type = args.getInt("type", 0);
            SecurityCodeInfo info = args.getParcelable("data");
            setPresenter(new VerifyPresenterImpl(this, info, type));
            presenter.request();
        }
        binding.backButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            getFragmentManager().popBackStack();
            NBSActionInstrumentation.onClickEventExit();
        });
    }


}
