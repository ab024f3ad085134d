/*
 * Reuses the two-row report dialog for reporting a card. onViewCreated labels the above row with
 * report_profile_btn and the below row with report_attitude_btn, sets both icons and shows them.
 * The binding class routes row taps to onAboveClick and onBelowClick, which forward to an optional
 * listener, and the window behind the dialog is dimmed to 0.9.
 */
package com.renmeto.videochat.app.mvp.carddiscover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class CardReportDialog extends ReportUserDialog {
    
    public interface ReportActionListener {
        void onAbove();
        void onBelow();
    }
    
    private ReportActionListener listener;
    
    public void setListener(ReportActionListener listener) {
        this.listener = listener;
    }
    
    public void onAboveClick() {
        if (listener != null) listener.onAbove();
    }
    
    public void onBelowClick() {
        if (listener != null) listener.onBelow();
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dim amount runs from 0, meaning no dimming, to 1, meaning opaque black, so 0.9 leaves
        // the screen behind almost hidden.
        dialog.getWindow().setDimAmount(0.9f);
        return dialog;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBelowText.setText(R.string.report_attitude_btn);
        mAboveText.setText(R.string.report_profile_btn);
        mAboveIcon.setImageResource(R.drawable.icon_card_report_20);
        mBelowIcon.setImageResource(R.drawable.icon_report_behavior_20);
        mAboveIcon.setVisibility(View.VISIBLE);
        mBelowIcon.setVisibility(View.VISIBLE);
    }
}
