/*
 * Last page of account deletion: the user must type a confirmation word, taken from a string
 * resource, before the submit button is enabled. The hint text names the app and colors that word
 * where it appears. Submit reports the next step to the host, which submits the deletion, and the
 * bottom tip reports close.
 */
package com.renmeto.videochat.app.mvp.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.databinding.FragDeleteAccountBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DeleteAccountFragment extends BaseDeleteAccountFragment  {
    private FragDeleteAccountBinding binding;
    /**
     * Resolved once when the fragment is constructed, so it follows the language in effect at that
     * time.
     */
    private final String confirmText = ResourceUtils.getString(R.string.str_delete_title_delete);

    protected void updateConfirmButton() {
        String s = String.valueOf(binding.etInput.getText());
        // Enabled only on an exact, case-sensitive match; extra spaces or a different case leave
        // the button disabled.
        binding.btnSubmit.setEnabled(confirmText.equals(s));
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checked after every edit, so deleting a character disables the button again.
            updateConfirmButton();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragDeleteAccountBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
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
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consumes clicks on the page so they do not reach the views below it
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        String tipText = ResourceUtils.getStringWithArg(R.string.str_delete_hint, ResourceUtils.getString(R.string.app_name));

        SpannableString spannableString = SpannableString.valueOf(tipText);
        // Only the first occurrence is colored; the span runs from its start to start plus length
        // with the end excluded, so a word of 6 characters found at index 10 covers indices 10 to
        // 15.
        if (tipText.contains(confirmText)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue_mid_3)),
                    tipText.indexOf(confirmText),
                    tipText.indexOf(confirmText) + confirmText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // Set only when the word appears; otherwise tvInputCount keeps its text from the
            // layout.
            binding.tvInputCount.setText(spannableString);
        }

        binding.etInput.addTextChangedListener(textWatcher);
        // Sets the button state for the current input once, since the watcher only fires on later
        // edits.
        updateConfirmButton();
        binding.titleBar.setOnNavigationListener(titleListener);
        binding.btnSubmit.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The host maps this page's key to submitDeletion.
            onNextClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.bottomTip.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Close from here ends the whole deletion screen in the host.
            onCloseClicked();
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    @Override
    public String getPageKey() {
        // Key the host uses to route next and back from this page.
        return "check";
    }
}
