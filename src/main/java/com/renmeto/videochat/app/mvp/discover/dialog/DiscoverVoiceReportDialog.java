/*
 * Adapts the shared report-user dialog to voice matches by relabeling its two buttons, coloring
 * their backgrounds and icons, and forwarding taps to a ReportActionListener. A playback session
 * is paused when the view is created and resumed when it is destroyed, and a show gate decides
 * visibility. setMatchSession and setMatchGate must both be called before the dialog is shown,
 * since neither field is null-checked where it is used.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class DiscoverVoiceReportDialog extends ReportUserDialog {

    /**
     * onAbove and onBelow map to the upper and lower buttons, which this dialog labels as behavior
     * and gender reports.
     */
    public interface ReportActionListener {
        void onAbove();

        void onBelow();
    }

    /**
     * Required. onCreateView and onDestroyView use it without a null check.
     */
    private PlaybackController matchSession;
    private ShowCondition matchGate;
    private ReportActionListener reportListener;

    public void setMatchSession(PlaybackController matchSession) {
        this.matchSession = matchSession;
    }

    /**
     * With no listener set, a tap on either button has no effect beyond what the base dialog does.
     */
    public void onAboveClick() {
        if (this.reportListener != null) {
            this.reportListener.onAbove();
        }
    }

    public void onBelowClick() {
        if (this.reportListener != null) {
            this.reportListener.onBelow();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is created first, then playback is paused, so a failure in the base
        // inflation leaves the session untouched.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.matchSession.pause();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Resume runs before the base teardown, balancing the pause in onCreateView.
        this.matchSession.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class sets up the fields first. These calls then replace its texts, backgrounds
        // and icons.
        super.onViewCreated(view, savedInstanceState);
        mAboveText.setText(R.string.report_behavior_btn);
        mBelowText.setText(R.string.report_gender_btn);

        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);

        mAboveIcon.setImageResource(R.drawable.card_report_03_white);
        mBelowIcon.setImageResource(R.drawable.card_report_04_white);
    }

    public void setMatchGate(ShowCondition matchGate) {
        this.matchGate = matchGate;
    }

    @Override
    protected boolean canShow() {
        // Unlike the other discover dialogs, there is no fallback when the gate is null, so the
        // gate is the only rule for showing.
        return matchGate.isSatisfied();
    }

    public void setReportListener(ReportActionListener reportListener) {
        this.reportListener = reportListener;
    }
}
