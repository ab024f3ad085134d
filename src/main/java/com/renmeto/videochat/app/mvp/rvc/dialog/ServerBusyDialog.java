/*
 * Shows a server busy notice and pauses matching while it is up. Creation pauses the optional
 * presenter. Teardown resumes it unless the user chose the confirm action, which instead forwards
 * onServerBusyAction to the listener. The close button only dismisses, so matching resumes. Both
 * the presenter and the listener are null-checked, so either may be left unset.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;
import com.renmeto.videochat.databinding.DialogServerBusyBinding;

public class ServerBusyDialog extends BaseDialog {
    private MatchConversationView matchPresenter;
    private ServerBusyListener listener;
    /**
     * This is true only between a confirm tap and the next onDestroyView. It is protected so a
     * subclass can read and clear it as well.
     */
    protected boolean dismissedByUser;

    private DialogServerBusyBinding binding;

    @Nullable
    @Override
    protected ViewBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        binding = DialogServerBusyBinding.inflate(layoutInflater);
        return binding;
    }

    public void setListener(ServerBusyListener listener) {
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
        if (!dismissedByUser && matchPresenter != null) {
            matchPresenter.resume();
        }
        // Reset here so the next showing starts with resume enabled.
        dismissedByUser = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses do nothing. Outside touches are left at the base dialog's setting.
        setBackPressIgnored(true);

        bindClickListeners();

        if (matchPresenter != null) {
            matchPresenter.pause();
        }
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(v -> dismissSafely());
        binding.confirmButton.setOnClickListener(v -> {
            // Set before the callback and the dismissal so that onDestroyView sees it and skips
            // the resume.
            dismissedByUser = true;
            if (listener != null) {
                listener.onServerBusyAction();
            }
            dismissSafely();
        });
    }

    public interface ServerBusyListener {
        boolean isCancelable();

        void onServerBusyAction();
    }
}
