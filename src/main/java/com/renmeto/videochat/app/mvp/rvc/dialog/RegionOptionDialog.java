/*
 * Offers three tappable region choices and reports the chosen one to the listener as an integer.
 * labelText gives 0, checkText gives 1 and subText gives 2. When a listener is set, each tap
 * reports first and then dismisses. With no listener a tap does nothing and the dialog stays open,
 * though an outside touch still closes it.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.DialogRegionOptionBinding;

public class RegionOptionDialog extends BaseDialog {
    private RegionOptionListener listener;

    private DialogRegionOptionBinding binding;

    @Nullable
    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        binding = DialogRegionOptionBinding.inflate(layoutInflater);
        return binding;
    }

    public void setListener(RegionOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setDismissOnTouchOutside(true);
        // Rebinds to the created view, replacing the binding inflated in createBinding.
        binding = DialogRegionOptionBinding.bind(view);
        binding.checkText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRegionSelected(1);
                dismissSafely();
            }
        });

        binding.labelText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRegionSelected(0);
                dismissSafely();
            }
        });

        binding.subText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRegionSelected(2);
                dismissSafely();
            }
        });
    }

    /**
     * Receives only 0, 1 or 2, according to which text was tapped.
     */
    public interface RegionOptionListener {
        void onRegionSelected(int region);
    }
}
