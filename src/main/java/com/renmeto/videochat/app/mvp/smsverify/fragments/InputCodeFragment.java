/*
 * Runs the code-entry page of the verification flow. It takes the SecurityCodeInfo from its "data"
 * argument, collects the code typed into codeView and hands the info to a new VerifyingFragment
 * stacked in fl_container. Verifying sends type 2 with the entered code. Resending clears the
 * code, ticket and rand string, sends type 3 and also removes this page. A handler-driven
 * countdown hides the resend link for 60 seconds after the view is set up, and the fragment stays
 * registered on the default EventBus from onViewCreated until onDestroyView.
 */
package com.renmeto.videochat.app.mvp.smsverify.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.SecurityCodeInfo;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.mvp.smsverify.InHouseVerifyActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.KeyboardUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.databinding.ActivityVerificationCodeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.config.LogoutEvent;

import login.LoginType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class InputCodeFragment extends BaseFragment {
    private ActivityVerificationCodeBinding binding;

    /**
     * Set from the arguments in onViewCreated and changed in place by both click handlers before
     * it is passed on.
     */
    private SecurityCodeInfo securityCodeInfo;

    // Makes the two links inside the agreement text clickable
    private void setupAgreementText() {
        String terms = ResourceUtils.getString(R.string.terms_of_service_link);
        String privacyPolicy = ResourceUtils.getString(R.string.privacy_policy_link);
        String fullText = ResourceUtils.getString(R.string.verify_agreement_text);
        // indexOf finds the first occurrence of each link text in the full sentence.
        int termsIndex = fullText.indexOf(terms);
        int privacyIndex = fullText.indexOf(privacyPolicy);

        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

        // Spans are added only when both link texts are found; otherwise the sentence shows as
        // plain text. A link found at index 10 with length 5 gets a span covering characters 10 to
        // 14.
        if (termsIndex != -1 && privacyIndex != -1) {
            spannable.setSpan(new SpanUtils.TermsClickableSpan(getActivity()),
                    termsIndex, termsIndex + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new SpanUtils.PrivacyClickableSpan(getActivity()),
                    privacyIndex, privacyIndex + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Hides the tap highlight. LinkMovementMethod is what routes taps to the clickable spans.
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
        binding.tvAgreement.setText(spannable);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Absolute end time in wall-clock milliseconds, so each tick recomputes the time left instead
     * of counting ticks.
     */
    private long deadline;
    private Handler handler;

    // Counts down 60 seconds before the resend option is shown again
    private void startCountdown() {
        deadline = System. currentTimeMillis() + 60000;
        handler = new Handler(msg -> {
            if (binding.tvResend == null && handler == null) {
                return false;
            }
            // The remaining milliseconds are rounded up to whole seconds: 59,500 ms left shows 60,
            // 500 ms shows 1, and zero or less ends the countdown.
            int seconds = (int) Math.ceil((deadline - System. currentTimeMillis()) / 1000.0F);
            if (seconds > 0) {
                binding.tvResend.setVisibility(View.INVISIBLE);
                binding.tvCountdown.setVisibility(View.VISIBLE);
                binding.tvCountdown.setText("(" + seconds + ")");
                // Re-posts itself once a second until the deadline passes; onDestroyView removes
                // any pending tick.
                handler.sendEmptyMessageDelayed(1, 1000);
            } else {
                binding.tvResend.setVisibility(View.VISIBLE);
                binding.tvCountdown.setVisibility(View.INVISIBLE);
            }
            return false;
        });
        // The first tick runs as soon as the message is handled, so the counter shows 60 straight
        // away.
        handler.sendEmptyMessage(1);
    }

    public void onVerifyClick(View v) {
        // Ignored on a rapid second tap or while the button is not fully opaque.
        if (ClickUtils.isClickDouble()  || binding.btnVerify.getAlpha() != 1.0f) {
            return;
        }
        // The code is copied into the shared info before the view is cleared, so clearing does not
        // lose it.
        securityCodeInfo.setSecurityCode(binding.codeView.getCode());
        binding.codeView.clearCode();
        Fragment fragment = new VerifyingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putParcelable("data", securityCodeInfo);
        fragment.setArguments(bundle);
        // Added with a back-stack entry, so pressing back on the verifying page returns here.
        getFragmentManager().beginTransaction().add(R.id.fl_container, fragment).addToBackStack(null).commit();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public void onBackClick() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    public void onResendClick() {
        // Does nothing while the resend link is disabled.
        if (binding.tvResend == null) {
            return;
        }
        if (!binding.tvResend.isEnabled()) {
            return;
        }
        binding.codeView.clearCode();
        // Clears the old code, ticket and rand string so the resend request carries none of the
        // previous attempt's values.
        securityCodeInfo.setSecurityCode("");
        securityCodeInfo.setTicket(null);
        securityCodeInfo.setRandStr(null);
        Fragment fragment = new VerifyingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putParcelable("data", securityCodeInfo);
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.fl_container, fragment).addToBackStack(null).commit();
        // The removal is a separate transaction that is not put on the back stack, so popping the
        // verifying page does not bring this page back.
        getFragmentManager().beginTransaction().remove(InputCodeFragment.this).commit();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * On any LogoutEvent posted while registered, shows a dialog with the error title and one OK
     * button whose action returns null. The builder is made non-dismissible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShowCodeErrorEvent(LogoutEvent event) {
        BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
        builder.setTitle(ResourceUtils.getString(R.string.verify_code_error_title))
                .setPositiveButton(ResourceUtils.getString(R.string.verify_code_error_ok),() -> {
                    return null;
                })
                .setPositiveBackground(R.drawable.bg_btn_next_enabled)
                .setDismissible(false)
                .build();
        new BaseCommonDialog(builder).showDialog(getChildFragmentManager());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = ActivityVerificationCodeBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending messages and the handler stops the countdown from touching the views
        // after they are gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Waits 200 ms before raising the keyboard on the code view.
        ThreadExecutor.postDelayed(() -> {
            if (binding.codeView != null) {
                binding.codeView.showKeyboard();
            }
        }, 200);
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The registration is guarded so that a recreated view does not register twice;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.tvTitle.setText(ResourceUtils.getString(R.string.verify_welcome_to) + " " + ResourceUtils.getString(R.string.app_name));
        setupAgreementText();
        // This cast requires the host to be InHouseVerifyActivity.
        if (((InHouseVerifyActivity) getActivity()).getLoginType() == LoginType.fireBase) {
            binding.codeView.setDigitCount(6);
        }else {
            binding.codeView.setDigitCount(4);
        }
        securityCodeInfo = (SecurityCodeInfo) getArguments().getParcelable("data");
        // Without data the whole activity finishes, and no listeners or countdown are set up.
        if (securityCodeInfo == null) {
            getActivity().finish();
            return;
        }
        // The verify button is enabled only while the code view reports a complete code.
        binding.codeView.setOnInputChangeListener((complete, code) -> binding.btnVerify.setEnabled(complete));
        startCountdown();
        // Underlines the resend text
        binding.tvResend.getPaint().setFlags(8);
        binding.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                InputCodeFragment.this.onVerifyClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                InputCodeFragment.this.onBackClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        binding.tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                InputCodeFragment.this.onResendClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
