/*
 * Shows a modal request-limit dialog that back press and outside touches cannot close, so it ends
 * only through its close, dismiss or store buttons. While its view exists it pauses the given
 * MatchConversationView: it pauses at the end of onViewCreated and resumes in onDestroyView, so
 * setPausable must be called before the dialog is shown. Close and dismiss notify the
 * RequestLimitListener through dismissWithCallback before dismissing. The store button dismisses
 * without notifying and then opens the store.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.DialogRequestLimitBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DiscoverRequestLimitDialog extends BaseDialog {

    /**
     * Assigned once by createBinding when inflated, then reassigned in onViewCreated by binding
     * the same root view.
     */
    private DialogRequestLimitBinding binding;

    private RequestLimitListener listener;

    private int limitType;

    /**
     * Required, because both onViewCreated and onDestroyView use it without a null check.
     */
    private MatchConversationView pausable;

    public void setListener(RequestLimitListener listener) {
        this.listener = listener;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setPausable(MatchConversationView pausable) {
        this.pausable = pausable;
    }

    @Override
    protected boolean isStateLost() {
        // When a listener is set, its canDismiss answer replaces the base class result entirely.
        if (listener != null) {
            return listener.canDismiss();
        }
        return super.isStateLost();
    }

    private void dismissWithCallback() {
        // The listener is notified first and dismiss() runs afterwards; with no listener the
        // dialog still dismisses.
        if (listener != null) {
            listener.onLimitDismissed();
        }

        dismiss();
    }

    @Override
    @Nullable
    protected ViewBinding createBinding(@NonNull LayoutInflater inflater) {
        binding = DialogRequestLimitBinding.inflate(inflater);
        return binding;
    }

    @Override
    public void onDestroyView() {
        // Resumes what onViewCreated paused, so pause and resume stay paired once per view
        // lifetime.
        pausable.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackPressIgnored(true);
        setDismissOnTouchOutside(false);

        binding = DialogRequestLimitBinding.bind(view);
        binding.closeButton.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Rapid repeat taps are dropped, but the exit call is still made so every enter call
            // has a matching exit.
            if (ClickUtils.isFastClick()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            dismissWithCallback();
            NBSActionInstrumentation.onClickEventExit();
        });

        binding.dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isFastClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                dismissWithCallback();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        binding.storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (ClickUtils.isFastClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Unlike the close and dismiss buttons, this skips onLimitDismissed, then opens
                // the store with the fixed source tag and 0.
                DiscoverRequestLimitDialog.this.dismiss();
                ActivityNavigator.openSVipStore(getActivity(), "no_free_match_popup", 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Paused last, after all three click listeners are wired.
        pausable.pause();
    }

    public interface RequestLimitListener {
        boolean canDismiss();

        void onLimitDismissed();
    }
}
