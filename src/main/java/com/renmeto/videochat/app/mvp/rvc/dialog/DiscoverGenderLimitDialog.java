/*
 * Shows a notice that gender filtering is limited, with wording chosen by whether gender is
 * positive, and pauses the match presenter while it is on screen. onViewCreated pauses the
 * presenter and onDestroyView resumes it, and both call it directly, so setMatchPresenter must be
 * called before the dialog is shown. The listener is optional. It answers isStateLost, and it
 * receives onQuitMatching when the user leaves for the store.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.DialogGenderLimitBinding;

public class DiscoverGenderLimitDialog extends BaseDialog {
    private MatchConversationView matchPresenter;
    private GenderLimitListener listener;

    /**
     * A value above zero selects the VIP title and description, hides actionText, and makes both
     * clicks only dismiss. Zero or below selects the plus wording and the store path. The value
     * stays 0 if setGender is never called.
     */
    private int gender;

    private DialogGenderLimitBinding binding;

    @Nullable
    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        binding = DialogGenderLimitBinding.inflate(layoutInflater);
        return binding;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setListener(GenderLimitListener listener) {
        this.listener = listener;
    }

    public void setMatchPresenter(MatchConversationView matchPresenter) {
        this.matchPresenter = matchPresenter;
    }

    @Override
    protected boolean isStateLost() {
        // When a listener is set, its isCancelable answer replaces the base dialog's own state
        // check.
        return listener != null ? listener.isCancelable() : super.isStateLost();
    }

    @Override
    public void onDestroyView() {
        // This resumes the matching paused in onViewCreated. It runs on every teardown, whichever
        // view closed the dialog.
        matchPresenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside touches are both ignored, so only the icon and title clicks
        // close the dialog.
        setBackPressIgnored(true);
        setDismissOnTouchOutside(false);

        // Rebinds to the created view, replacing the binding made in createBinding.
        binding = DialogGenderLimitBinding.bind(view);

        binding.iconImage.setVisibility(View.VISIBLE);
        binding.descriptionText.setText(
                gender > 0
                        ? ResourceUtils.getFormattedString(R.string.gender_limit_desc_vip,
                        ResourceUtils.getFormattedString(R.string.vip_name, ResourceUtils.getString(R.string.app_name)))
                        : ResourceUtils.getFormattedString(R.string.gender_limit_desc,
                        ResourceUtils.getFormattedString(R.string.plus_name, ResourceUtils.getString(R.string.app_name)))
        );

        binding.iconImage.setOnClickListener(v -> {
            // When gender is zero or below, an icon click also switches the presenter to
            // any-gender matching before dismissing.
            if(gender <= 0) {
                matchPresenter.setAnyGenderOption();
            }
            dismiss();
        });

        binding.titleText.setText(gender > 0 ? R.string.gender_limit_title_vip : R.string.gender_limit_title);
        binding.actionText.setVisibility(gender > 0 ? View.GONE : View.VISIBLE);
        binding.actionText.setText(
                ResourceUtils.getFormattedString(R.string.gender_limit_action,
                        ResourceUtils.getFormattedString(R.string.plus_name, ResourceUtils.getString(R.string.app_name))
                ));
        binding.titleText.setOnClickListener(v -> {
            // Returns early when ClickUtils.isClickDouble reports a repeated tap, so the store is
            // not opened twice.
            if (ClickUtils.isClickDouble()) {
                return;
            }
            if (gender > 0) {
                dismiss();
            } else {
                // Opens the store with the source tag and the value 1, then quits matching through
                // the listener and dismisses.
                ActivityNavigator.openSVipStore(getActivity(), "no_gender_option_popup", 1);
                dismissWithCallback();
            }
        });
        // Pausing comes after all views are set up, and it pairs with the resume in onDestroyView.
        matchPresenter.pause();
    }

    /**
     * The listener, if any, is told before dismiss runs.
     */
    private void dismissWithCallback() {
        if (listener != null) listener.onQuitMatching();
        dismiss();
    }

    public interface GenderLimitListener {
        boolean isCancelable();

        void onQuitMatching();
    }
}
