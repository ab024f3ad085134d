/*
 * Specializes the base report dialog for a match partner: the above and below rows are labelled
 * and given icons according to the other user's gender, and clicks on them become gender or
 * behavior reports for the listener. Playback is paused through the presenter when the view is
 * built and resumed when the view is destroyed, at which point the permission checker is also told
 * the dialog closed. The presenter must be set before the view is created, and the permission
 * checker before any dismissal check, because those uses have no null guard.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.PlaybackController;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

public class ReportMatchUserDialog extends ReportUserDialog {

    /**
     * Receives the chosen report type; clicks on either row are ignored while it is null.
     */
    private ReportChoiceListener listener;
    private PlaybackController presenter;
    private ShowCondition permissionChecker;

    public void setPresenter(PlaybackController presenter) {
        this.presenter = presenter;
    }

    // For female users the gender option is shown above the behavior option
    public void onAboveClick() {
        if (listener != null) {
            if (mOtherUser != null && mOtherUser.isFemale()) {
                listener.onReportGender();
            } else {
                listener.onReportBehavior();
            }
        }
    }

    /**
     * Mirror of onAboveClick: the below row reports behavior for a female other user and gender
     * otherwise, so a null mOtherUser takes the non-female order.
     */
    public void onBelowClick() {
        if (listener != null) {
            if (mOtherUser != null && mOtherUser.isFemale()) {
                listener.onReportBehavior();
            } else {
                listener.onReportGender();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Darkens the content behind the dialog to 0.9, heavier than the base dim level.
        dialog.getWindow().setDimAmount(0.9f);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Pauses playback each time a view is built; the matching resume is in onDestroyView, so
        // pause and resume stay paired per view.
        presenter.pause();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Playback resumes before the checker is notified and before the base class tears the view
        // down.
        presenter.resume();

        if (permissionChecker != null) {
            permissionChecker.onDialogClosed();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels and icons must agree with the click mapping: female other user puts gender on
        // top, anyone else or a null other user puts behavior on top.
        if (mOtherUser != null && mOtherUser.isFemale()) {
            mBelowText.setText(R.string.report_behavior_btn);
            mAboveText.setText(R.string.report_gender_btn);
            mAboveIcon.setImageResource(R.drawable.icon_report_gender_20);
            mBelowIcon.setImageResource(R.drawable.icon_report_behavior_20);
        } else {
            mAboveText.setText(R.string.report_behavior_btn);
            mBelowText.setText(R.string.report_gender_btn);
            mBelowIcon.setImageResource(R.drawable.icon_report_gender_20);
            mAboveIcon.setImageResource(R.drawable.icon_report_behavior_20);
        }
        // Both icons are shown after either branch, so each row always displays its icon.
        mAboveIcon.setVisibility(View.VISIBLE);
        mBelowIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Despite the parameter name, this sets the checker used by canDismiss and onDestroyView.
     */
    public void setPermissionChecker(ShowCondition presenter) {
        this.permissionChecker = presenter;
    }

    @Override
    protected boolean canDismiss() {
        // No null check here, so setPermissionChecker must have been called before the base class
        // asks whether it may dismiss.
        return permissionChecker.isDismissAllowed();
    }

    public void setListener(ReportChoiceListener listener) {
        this.listener = listener;
    }

    public interface ReportChoiceListener {
        void onReportGender();
        void onReportBehavior();
    }
}
