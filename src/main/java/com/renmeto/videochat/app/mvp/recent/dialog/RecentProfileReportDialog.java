package com.renmeto.videochat.app.mvp.recent.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog;

/**
 * Report dialog for a recent user's card: the upper choice reports spam, the lower one
 * inappropriate content. Either choice closes the dialog.
 */
public class RecentProfileReportDialog extends ReportUserDialog {

    public interface ReportListener {
        void onSpam(NearbyCardUser card);

        void onInappropriate(NearbyCardUser card);
    }

    private Activity activity;
    private NearbyCardUser user;
    private ReportListener reportListener;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public void setUser(NearbyCardUser user) {
        this.user = user;
    }

    public void show(FragmentManager fragmentManager) {
        if (activity != null && !activity.isFinishing()) {
            showDialog(fragmentManager);
        }
    }

    @Override
    public void onAboveClick() {
        if (reportListener != null) {
            reportListener.onSpam(user);
        }
        dismiss();
    }

    @Override
    public void onBelowClick() {
        if (reportListener != null) {
            reportListener.onInappropriate(user);
        }
        dismiss();
    }
}
