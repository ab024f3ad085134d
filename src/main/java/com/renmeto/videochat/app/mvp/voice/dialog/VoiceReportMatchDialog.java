/*
 * Turns the base report dialog into one for a voice match. It relabels, recolors and re-icons the
 * two option rows, and sends their clicks to an optional ReportChoiceListener. The match
 * controller is paused while the dialog's view exists, with the pause in onCreateView paired to
 * the resume in onDestroyView. setMatchController and setReportChecker must be called before the
 * view is created and before back is pressed, because both fields are used without null checks.
 */
package com.renmeto.videochat.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.module.voice.ConversationController;
import com.renmeto.videochat.app.module.voice.ReportChecker;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class VoiceReportMatchDialog extends ReportUserDialog {
    /**
     * Receives which of the two rows was clicked; nothing is called if no listener has been set.
     */
    public interface ReportChoiceListener {
        void onAboveClick2();

        void onBelowClick2();
    }

    private ReportChecker reportChecker;
    private ReportChoiceListener listener;
    private ConversationController matchController;

    public void setMatchController(ConversationController matchController) {
        this.matchController = matchController;
    }

    @Override
    protected boolean onBackPressed() {
        // The report checker's result is returned as is, so it alone decides how the back press is
        // handled.
        return reportChecker.onBackPressed();
    }

    /**
     * Called by the generated binding on a debounced click of the upper row.
     */
    public void onAboveClick() {
        if (listener != null) {
            listener.onAboveClick2();
        }
    }

    public void onBelowClick() {
        if (listener != null) {
            listener.onBelowClick2();
        }
    }

    public void setListener(ReportChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super has built the view; a missing controller throws here.
        matchController.pause();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Resumes before super tears the view down, undoing the pause from onCreateView.
        matchController.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super so these texts, backgrounds and icons replace whatever the base dialog
        // put on the shared row views.
        mAboveText.setText(R.string.report_behavior_btn);
        mBelowText.setText(R.string.report_gender_btn);
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        mAboveIcon.setImageResource(R.drawable.card_report_03_white);
        mBelowIcon.setImageResource(R.drawable.card_report_04_white);
    }

    public void setReportChecker(ReportChecker reportChecker) {
        this.reportChecker = reportChecker;
    }
}
