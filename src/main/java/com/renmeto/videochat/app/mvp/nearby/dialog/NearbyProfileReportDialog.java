/*
 * Adapts the shared report dialog for a nearby profile card. It recolours the two option rows,
 * swaps their icons, and forwards a tap on either row to the ReportActionListener together with
 * the card user given to setUser. The presenter is paused when the view is created and resumed
 * when it is destroyed, so setPresenter must come before showing. Without an access checker,
 * canShow returns false and the dialog is not shown.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.mvp.nearby.NearbyAccessChecker;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class NearbyProfileReportDialog extends ReportUserDialog {

    public interface ReportActionListener {
        void onAboveSelected(NearbyCardUser user);
        void onBelowSelected(NearbyCardUser user);
    }

    private NearbyCardUser user;
    private ReportActionListener listener;
    private NearbyAccessChecker checker;
    private com.renmeto.videochat.app.mvp.nearby.NearbyListener presenter;

    /**
     * Neither click handler dismisses the dialog. The user is passed as last set, which is null if
     * setUser was never called.
     */
    public void onAboveClick() {
        if (listener != null) {
            listener.onAboveSelected(user);
        }
    }

    public void onBelowClick() {
        if (listener != null) {
            listener.onBelowSelected(user);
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
        mAboveContent.setBackgroundResource(R.drawable.shape_corner_20dp_green_28bf8f_solid);
        mBelowContent.setBackgroundResource(R.drawable.shape_corner_20dp_orange_ff9327_solid);
        mAboveIcon.setImageResource(R.drawable.card_report_01_white);
        mBelowIcon.setImageResource(R.drawable.card_report_02_white);
    }

    @Override
    public void onDestroyView() {
        // Resumes before the base teardown, the reverse of onCreateView, which pauses only after
        // the base has built the view.
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    protected boolean canShow() {
        return checker != null ? checker.canShow() : false;
    }

    public void setUser(NearbyCardUser user) {
        this.user = user;
    }

    public void setListener(ReportActionListener listener) {
        this.listener = listener;
    }

    public void setPresenter(com.renmeto.videochat.app.mvp.nearby.NearbyListener presenter) {
        this.presenter = presenter;
    }

    public void setAccessChecker(NearbyAccessChecker checker) {
        this.checker = checker;
    }
}
