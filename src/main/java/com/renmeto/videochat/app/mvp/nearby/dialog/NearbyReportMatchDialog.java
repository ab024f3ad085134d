/*
 * Adapts the shared report dialog: it sets the two option texts from the report_behavior_btn and
 * report_gender_btn strings, recolours the rows, swaps their icons, and passes a tap on either row
 * to the ReportMatchListener without any user. The presenter is paused from onCreateView until
 * onDestroyView. Unlike the profile report dialog, canShow has no fallback, so setAccessChecker
 * and setPresenter must both be called before showing.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.nearby.NearbyAccessChecker;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class NearbyReportMatchDialog extends ReportUserDialog {

    private ReportMatchListener listener;

    private NearbyAccessChecker checker;
    private com.renmeto.videochat.app.mvp.nearby.NearbyListener presenter;

    /**
     * Clicks only notify the listener when one is set. The dialog is not dismissed here.
     */
    public void onAboveClick() {
        if (listener != null) {
            listener.onAboveSelected();
        }
    }

    public void onBelowClick() {
        if (listener != null) {
            listener.onBelowSelected();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter.pause();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAboveText.setText(R.string.report_behavior_btn);
        mBelowText.setText(R.string.report_gender_btn);
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        mAboveIcon.setImageResource(R.drawable.card_report_03_white);
        mBelowIcon.setImageResource(R.drawable.card_report_04_white);
    }

    @Override
    public void onDestroyView() {
        // Resumes before the base teardown, mirroring onCreateView, which pauses after the base
        // has built the view.
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    protected boolean canShow() {
        return checker.canShow();
    }

    public void setListener(ReportMatchListener listener) {
        this.listener = listener;
    }

    public void setPresenter(com.renmeto.videochat.app.mvp.nearby.NearbyListener presenter) {
        this.presenter = presenter;
    }

    public void setAccessChecker(NearbyAccessChecker checker) {
        this.checker = checker;
    }

    public interface ReportMatchListener {
        void onAboveSelected();
        void onBelowSelected();
    }
}
