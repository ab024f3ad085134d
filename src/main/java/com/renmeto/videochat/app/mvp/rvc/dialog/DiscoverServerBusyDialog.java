/*
 * Keeps its own presenter reference in place of the parent's. It pauses that presenter when the
 * view is created and resumes it on teardown unless the confirm action closed the dialog.
 */
package com.renmeto.videochat.app.mvp.rvc.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.mvp.videocall2.MatchConversationView;

public class DiscoverServerBusyDialog extends ServerBusyDialog {
    private MatchConversationView matchPresenter2;

    @Override
    public void setMatchPresenter(MatchConversationView matchPresenter) {
        this.matchPresenter2 = matchPresenter;
    }

    @Override
    public void onDestroyView() {
        // Resumes only when the confirm action did not close the dialog, then clears the flag for
        // the next showing.
        if (!dismissedByUser) {
            matchPresenter2.resume();
        }
        dismissedByUser = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        matchPresenter2.pause();
    }
}
