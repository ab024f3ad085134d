/*
 * Runs the first page of the verification flow, where the user picks a country and types a phone
 * number. The country starts as the CountryManager default and can be changed through a
 * SelectCountryDialog, whose choice goes to updateCountry to refresh the flag and the "+code"
 * label. Next builds a SecurityCodeInfo from the country's locale, the label's digits and the
 * trimmed number. It then stacks a VerifyingFragment of type 1 in fl_container, tagged with its
 * class name. onResume uses that tag to show the keyboard only while no verifying page is present.
 */
package com.renmeto.videochat.app.mvp.smsverify.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.Country;
import com.renmeto.videochat.app.data.SecurityCodeInfo;
import com.renmeto.videochat.app.mvp.common.BaseFragment;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.KeyboardUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.databinding.ActivityInhouseVerifyBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import country.CountryManager;

@NBSInstrumented
public class PhoneNumberFragment extends BaseFragment  {
    /**
     * Kept on the fragment rather than the view, so a chosen country survives the view being
     * recreated; onViewCreated falls back to the default only when it is null.
     */
    private Country selectedCountry;
    /**
     * Created on first use and reused after that, so its listener is set only once.
     */
    private SelectCountryDialog countryDialog;
    private com.renmeto.videochat.databinding.ActivityInhouseVerifyBinding binding;

    // Makes the two links inside the agreement text clickable
    private void setupAgreementText() {
        String terms = ResourceUtils.getString(R.string.terms_of_service_link);
        String privacyPolicy = ResourceUtils.getString(R.string.privacy_policy_link);
        String fullText = ResourceUtils.getString(R.string.verify_agreement_text);
        int termsIndex = fullText.indexOf(terms);
        int privacyIndex = fullText.indexOf(privacyPolicy);

        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

        if (termsIndex != -1 && privacyIndex != -1) {
            spannable.setSpan(new SpanUtils.TermsClickableSpan(getActivity()),
                    termsIndex, termsIndex + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new SpanUtils.PrivacyClickableSpan(getActivity()),
                    privacyIndex, privacyIndex + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT);
        binding.tvAgreement.setText(spannable);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void goToVerifying(String phone,String token) {
        // The code is taken back from the label text, so "+86" becomes "86".
        String phoneCode = binding.tvCountryCode.getText().toString().replace("+","");
        // selectedCountry must be non-null here, since its locale is read.
        SecurityCodeInfo securityCodeInfo = new SecurityCodeInfo(selectedCountry.getLocale(), phoneCode, phone);
        Fragment verifyingFragment = new VerifyingFragment();
        securityCodeInfo.setToken(token);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putParcelable("data", securityCodeInfo);
        verifyingFragment.setArguments(bundle);
        // onResume looks up this class-name tag, and the back-stack entry lets back return to this
        // page.
        getFragmentManager().beginTransaction().add(R.id.fl_container, verifyingFragment, VerifyingFragment.class.getName()).addToBackStack(null).commit();
        KeyboardUtils.hideSoftInput(binding.etPhone);
    }

    private void onNextClick() {
        EditText editText = binding.etPhone;
        if (editText == null) {
            return;
        }
        String phone = editText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Passes an empty token; the number is already known to be non-blank here.
        goToVerifying(phone,"");
    }

    private void showCountryPicker() {
        // Hides the keyboard before the dialog opens.
        KeyboardUtils.hideKeyboard(getActivity());
        if (countryDialog == null) {
            countryDialog = new SelectCountryDialog();
            countryDialog.setCountrySelectListener(this::updateCountry);
        }
        countryDialog.showDialog(getChildFragmentManager());
    }

    private void updateCountry(Country country) {
        // Stored even when null; the null check below skips only the view updates.
        selectedCountry = country;
        if (binding.tvCountryCode == null || country == null) {
            return;
        }
        // An icon name with no matching drawable gives id 0, which clears the flag image.
        int id = getResources().getIdentifier(country.getIcon(), "drawable", CCApplication.getInstance().getPackageName());
        binding.ivFlag.setImageResource(id);
        // A code of 44 shows as "+44", which goToVerifying strips back to "44".
        binding.tvCountryCode.setText("+" + country.getCode());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = ActivityInhouseVerifyBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(binding.etPhone);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // The keyboard is shown only while no verifying page is on top
        boolean verifying = false;
        try {
            // Any exception during the lookup is printed and treated as meaning no verifying page
            // is present.
            verifying = getFragmentManager().findFragmentByTag(VerifyingFragment.class.getName()) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!verifying) {
            // Delayed by 100 ms, and the field is checked again when the delayed call runs.
            binding.etPhone.postDelayed(() -> {
                if (binding.etPhone != null) {
                    KeyboardUtils.showSoftInput(binding.etPhone);
                }
            }, 100);
        }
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
        binding.tvTitle.setText(ResourceUtils.getString(R.string.verify_welcome_to) + " " + ResourceUtils.getString(R.string.app_name));
        if (selectedCountry == null) {
            Country defaultCountry = CountryManager.getInstance().getDefaultCountry();
            selectedCountry = defaultCountry;
        }
        updateCountry(selectedCountry);
        setupAgreementText();
        // Each click handler ignores a rapid second tap and still calls the exit hook on that
        // early return, so enter and exit calls stay paired.
        binding.ivBack.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (getActivity() != null) {
                // Goes through the activity's back dispatcher, so the same handling as a system
                // back press applies.
                getActivity().getOnBackPressedDispatcher().onBackPressed();
            }
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.llCountry.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            PhoneNumberFragment.this.showCountryPicker();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.btnNext.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isClickDouble()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            PhoneNumberFragment.this.onNextClick();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (binding.etPhone == null) {
                    return;
                }
                // Whitespace-only text trims to empty, so "   " keeps Next disabled; any other
                // text enables it.
                String phone = binding.etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    binding.btnNext.setEnabled(false);
                    binding.btnNext.setClickable(false);
                    return;
                }
                binding.btnNext.setEnabled(true);
                binding.btnNext.setClickable(true);
            }
        });
    }


}
