/*
 * Shows a first-start policy dialog whose hint text carries three tappable titles, each opening
 * WebViewActivity with its own page and title. createBinding inflates the layout and keeps the
 * binding, which onViewCreated then uses to build the linked text, set the confirm state and
 * attach click handlers, so createBinding must run first. Toggling binding.c flips policyAccepted
 * and mirrors it onto binding.d, and tapping binding.d stores two preference flags and dismisses.
 * isStateLost defers to the LoginView given through setPresenter.
 */
package com.renmeto.videochat.app.mvp.login.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.mvp.login.LoginView;
import com.renmeto.videochat.app.mvp.webview.WebViewActivity;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.DialogFirstPolicyBinding;

public class FirstPolicyDialog extends BaseDialog {
    private DialogFirstPolicyBinding binding;
    /**
     * Starts true in onViewCreated, so the first tap on binding.c turns it false and disables
     * binding.d.
     */
    private boolean policyAccepted;
    private LoginView presenter;


    /**
     * Keeps the check image and the clickable and enabled state of binding.d in step, so binding.d
     * cannot be tapped while the flag is off.
     */
    private void setConfirmEnabled(boolean enabled) {
        binding.b.setImageResource(enabled ? R.drawable.vector_dialog_check_button_on : R.drawable.vector_dialog_check_button_off);
        binding.d.setClickable(enabled);
        binding.d.setEnabled(enabled);
    }

    /**
     * Builds the intent from the application instance and passes the page and title under the
     * LOAD_URL and TITLE_TEXT keys.
     */
    private void openWebPage(String url, String title) {
        Intent intent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setupPolicyText() {
        String termsText = ResourceUtils.getString(R.string.title_web_terms);
        String privacyText = ResourceUtils.getString(R.string.title_web_privacy);
        String eulaText = ResourceUtils.getString(R.string.title_web_eula);
        String fullText = ResourceUtils.formatString(R.string.first_startup_and_policy_update_hint, termsText, privacyText, eulaText);

        // indexOf finds each title's first occurrence in the formatted text, and a title the
        // format string leaves out yields -1.
        int termsStart = fullText.indexOf(termsText);
        int privacyStart = fullText.indexOf(privacyText);
        int eulaStart = fullText.indexOf(eulaText);

        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

        // Spans are added only when all three titles were found, so a translation missing any of
        // them shows plain text with no links instead of a span at an invalid range.
        if (termsStart != -1 && privacyStart != -1 && eulaStart != -1) {
            spannable.setSpan(new TermsLinkSpan(), termsStart, termsStart + termsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new PrivacyLinkSpan(), privacyStart, privacyStart + privacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new EulaLinkSpan(), eulaStart, eulaStart + eulaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A transparent highlight keeps a tapped link from being painted with the selection color,
        // and LinkMovementMethod routes touches on the text to the ClickableSpan handlers.
        binding.e.setHighlightColor(Color.TRANSPARENT);
        binding.e.setText(spannable);
        binding.e.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Nullable
    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
        binding = DialogFirstPolicyBinding.inflate(inflater);
        return binding;
    }

    public void setClickListeners() {
        binding.d.setOnClickListener(v -> {
            PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOWN_FIRST_POLICY", true);
            PreferenceStore.getDefaultInstance().putBoolean("IS_SHOW_PROTOCOL_UPDATE_DIALOG", true);
            dismissSafely();
        });
        binding.c.setOnClickListener(v -> {
            policyAccepted = !policyAccepted;
            setConfirmEnabled(policyAccepted);
        });
    }

    public void setPresenter(LoginView presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean isStateLost() {
        // presenter is only set through setPresenter, which has to be called before the base
        // dialog asks this, or the call fails on null.
        return presenter.isStateSaved();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressIgnored(true);
        setupPolicyText();
        setConfirmEnabled(true);
        setClickListeners();
        // Set after setConfirmEnabled(true) so the flag and the confirm state agree before the
        // first toggle.
        policyAccepted = true;
    }

    /**
     * Each link span clears the background of the tapped TextView and opens its page, titled with
     * the same string resource that located it in the text.
     */
    private class TermsLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://policy.example/terms.html", ResourceUtils.getString(R.string.title_web_terms));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent call applies the default link paint first, and the pink color and
            // underline then override it.
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.pink));
            ds.setUnderlineText(true);
        }
    }

    private class PrivacyLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://policy.example/privacy.html", ResourceUtils.getString(R.string.title_web_privacy));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.pink));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Same pattern for the EULA title, with a draw state matching the other two so all three links
     * look alike.
     */
    private class EulaLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://policy.example/eula.html", ResourceUtils.getString(R.string.title_web_eula));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtils.getColor(R.color.pink));
            ds.setUnderlineText(true);
        }
    }
}
