/*
 * Version of ReportUserDialog for chat messages. After the base view is built, it recolors its two
 * option panels and icons, and it passes taps on them to a ReportChoiceListener. Unlike the other
 * dialogs here, its click handlers do not close the dialog.
 */
package com.renmeto.videochat.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageValidator;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class ChatMessageReportDialog extends ReportUserDialog {

    public interface ReportChoiceListener {
        void onAbove();

        void onBelow();
    }

    @Override
    protected boolean canShow() {
        return mPresenter == null || mPresenter.isValid();
    }

    private ChatMessageValidator mPresenter;

    private ReportChoiceListener listener;

    /**
     * With no listener set, taps on either option do nothing.
     */
    public void setListener(ReportChoiceListener listener) {
        this.listener = listener;
    }

    public void onAboveClick() {
        if(listener != null) {
            listener.onAbove();
        }
    }

    public void onBelowClick() {
        if(listener != null) {
            listener.onBelow();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so these backgrounds and icons are applied last and
        // override any set there.
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);

        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

}
