/*
 * Adapts the shared report-user dialog to the chat screen. It recolours the upper and lower option
 * rows and swaps in white icons. A tap on either option passes the conversation given through
 * setConversation to the ReportListener. Whether actions are allowed is left to the ChatView given
 * through setPresenter, which isActionEnabled uses without a null check, so the presenter must be
 * set first.
 */
package com.renmeto.videochat.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.chat.ChatView;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class ChatReportDialog extends ReportUserDialog {

    private ChatView presenter;
    private CombinedConversationWrapper conversation;

    private ReportListener listener;

    public void setPresenter(ChatView presenter) {
        this.presenter = presenter;
    }

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    /**
     * Reached through the upper option row's click binding. With no listener the tap does nothing.
     * The conversation passed is null if setConversation was never called.
     */
    public void onAboveClick() {
        if (listener != null) {
            listener.onAboveSelected(conversation);
        }
    }

    public void onBelowClick() {
        if (listener != null) {
            listener.onBelowSelected(conversation);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first, and the content views and icons restyled below are fields of
        // the base dialog.
        super.onViewCreated(view, savedInstanceState);
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

    @Override
    protected boolean isActionEnabled() {
        return presenter.isDialogActionEnabled();
    }

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public interface ReportListener {
        void onAboveSelected(CombinedConversationWrapper conversation);

        void onBelowSelected(CombinedConversationWrapper conversation);
    }
}
