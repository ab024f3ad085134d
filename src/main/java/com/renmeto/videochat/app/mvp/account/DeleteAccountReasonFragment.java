/*
 * Collects the user's reason for deleting the account, from a radio group of fixed options plus a
 * free-text "other" field, and lets the flow advance only once a non-empty reason exists. The
 * checked-change listener and the text watcher share two fields, selectedId and reason, and both
 * refresh the submit control's selected state after each change. Both fields are saved to the
 * instance-state bundle and restored in onViewCreated before any listener is attached.
 * onNextClicked checks the reason before handing off to the base class.
 */
package com.renmeto.videochat.app.mvp.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.databinding.FragDeleteAccountReasonBinding;

@SuppressWarnings("Convert2MethodRef")
public class DeleteAccountReasonFragment extends BaseDeleteAccountFragment {

    /**
     * Bundle keys shared by onSaveInstanceState and the restore branch of onViewCreated.
     */
    private final String reasonKey = "reason";
    private final String selectionKey = "selection";
    private FragDeleteAccountReasonBinding binding;
    /**
     * -1 means no option is checked, which is the id RadioGroup reports when its selection is
     * cleared.
     */
    private int selectedId = -1;
    /**
     * Null while nothing is checked; otherwise the chosen button's label, or the trimmed "other"
     * text, which may be empty until the user types.
     */
    private String reason;

    /**
     * Recomputes reason from the newly checked id: the "other" option reads the text field, other
     * options read their own button label.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener =
        new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                selectedId = id;
                if (id != -1) {
                    if (id == R.id.other_check) {
                        reason = String.valueOf(binding.tvOther.getText()).trim();
                    } else {
                        // Moves focus onto the group when a listed option is picked, which can
                        // take focus away from tvOther.
                        radioGroup.requestFocus();
                        RadioButton radioButton = radioGroup.findViewById(id);
                        reason = radioButton.getText().toString();
                    }
                } else {
                    reason = null;
                }
                updateSubmitState();
            }
        };

    /**
     * Only afterTextChanged does work, and only while "other" is checked, so typing while a listed
     * option is checked leaves reason unchanged.
     */
    private TextWatcher textWatcher =
        new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (selectedId == R.id.other_check) {
                    reason = String.valueOf(editable).trim();
                    updateSubmitState();
                }
            }
        };

    protected void updateSubmitState() {
        // tvInputCount is the submit control. Its selected state shows whether a non-empty reason
        // exists.
        binding.tvInputCount.setSelected(!TextUtils.isEmpty(reason));
    }

    public String getReason() {
        return reason;
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = FragDeleteAccountReasonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(reasonKey, reason);
        outState.putInt(selectionKey, selectedId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only after this block, so check() and setText() here do not run
        // them, and reason keeps the saved value exactly.
        if (savedInstanceState != null) {
            reason = savedInstanceState.getString(reasonKey);
            selectedId = savedInstanceState.getInt(selectionKey);
            if (selectedId != -1) {
                binding.rgReason.check(selectedId);
                if (selectedId == R.id.other_check) {
                    binding.tvOther.setText(reason);
                }
            }
        }
        binding.bottomTip.setText(
            ResourceUtils.formatString(
                R.string.tips_two_footer,
                ResourceUtils.getString(R.string.app_name)));
        binding.rgReason.setOnCheckedChangeListener(checkedListener);
        binding.tvOther.addTextChangedListener(textWatcher);
        // Focusing the text field checks "other", which fires checkedListener and reads the
        // current field text into reason.
        binding.tvOther.setOnFocusChangeListener(
            new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        binding.rgReason.check(R.id.other_check);
                    }
                }
            });
        // Sets the initial submit state, including the restored reason after a recreation.
        updateSubmitState();
        binding.titleBar.setOnNavigationListener(titleListener);
        // tvInputCount submits and tvExplain closes the flow.
        binding.tvInputCount.setOnClickListener(v -> onNextClicked());
        binding.tvExplain.setOnClickListener(v -> onCloseClicked());
    }

    @Override
    protected void onNextClicked() {
        // Tests the untrimmed text, so whitespace-only input passes here, but its trimmed reason
        // is empty, so the next check stops it without a toast.
        if (selectedId == R.id.other_check && binding.tvOther.getText().toString().isEmpty()) {
            ToastUtils.showTextShort(ResourceUtils.getString(R.string.hint_input_reason));
            return;
        }
        if (!(reason == null || reason.isEmpty())) {
            super.onNextClicked();
        }
    }

    @Override
    public String getPageKey() {
        return "reasons";
    }


}
