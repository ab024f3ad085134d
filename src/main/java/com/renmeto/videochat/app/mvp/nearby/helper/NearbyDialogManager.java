package com.renmeto.videochat.app.mvp.nearby.helper;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.NearbyOption;
import com.renmeto.videochat.app.mvp.nearby.NearbyListener;
import com.renmeto.videochat.app.mvp.nearby.dialog.NearbyFilterDialog;
import com.renmeto.videochat.app.mvp.nearby.dialog.NearbyProfileReportDialog;
import com.renmeto.videochat.app.mvp.nearby.dialog.NearbyReportMatchDialog;
import com.renmeto.videochat.app.mvp.nearby.fragment.NearbyMainFragment;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The dialogs of the nearby main page, each made once on first use with the page's presenter and
 * the page as the check whether it may still show them.
 */
public class NearbyDialogManager {

    private final NearbyListener presenter;
    private final NearbyMainFragment fragment;
    private NearbyProfileReportDialog reportDialog;
    private NearbyReportMatchDialog exitDialog;
    private NearbyFilterDialog filterDialog;
    private BaseCommonDialog settingsDialog;

    public NearbyDialogManager(NearbyListener presenter, NearbyMainFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    /** Reporting a nearby card: either choice skips the user. */
    public NearbyProfileReportDialog getReportDialog() {
        if (reportDialog == null) {
            reportDialog = new NearbyProfileReportDialog();
            reportDialog.setPresenter(presenter);
            reportDialog.setAccessChecker(fragment);
            reportDialog.setListener(new NearbyProfileReportDialog.ReportActionListener() {
                @Override
                public void onAboveSelected(NearbyCardUser user) {
                    reportDialog.dismissSafely();
                    presenter.skip("report");
                }

                @Override
                public void onBelowSelected(NearbyCardUser user) {
                    reportDialog.dismissSafely();
                    presenter.skip("report");
                }
            });
        }
        return reportDialog;
    }

    /** Leaving a match: report the other user or just leave. */
    public NearbyReportMatchDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = new NearbyReportMatchDialog();
            exitDialog.setPresenter(presenter);
            exitDialog.setAccessChecker(fragment);
            exitDialog.setListener(new NearbyReportMatchDialog.ReportMatchListener() {
                @Override
                public void onAboveSelected() {
                    exitDialog.dismissSafely();
                    presenter.skip("report");
                }

                @Override
                public void onBelowSelected() {
                    exitDialog.dismissSafely();
                    presenter.skip("report");
                }
            });
        }
        return exitDialog;
    }

    public NearbyReportMatchDialog getExitMatchDialog() {
        return getExitDialog();
    }

    /** The nearby filter; its changes come back through the page's onOptionsChanged. */
    public NearbyFilterDialog getFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new NearbyFilterDialog();
            filterDialog.setPresenter(presenter);
            filterDialog.setAccessChecker(fragment);
            filterDialog.setFilterListener(new NearbyFilterDialog.FilterListener() {
                @Override
                public void onFilterChanged(NearbyOption option) {
                    fragment.onOptionsChanged();
                }
            });
        }
        return filterDialog;
    }

    public NearbyFilterDialog getOptionsDialog() {
        return getFilterDialog();
    }

    /** Camera and microphone settings when they were refused. */
    public BaseCommonDialog getSettingsDialog() {
        if (settingsDialog == null) {
            BaseCommonDialog.Builder builder = new BaseCommonDialog.Builder();
            builder.setTitle(ResourceUtils.g(R.string.permission_dialog_title))
                    .setPositiveButton(ResourceUtils.g(R.string.common_go_settings), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            if (fragment.getActivity() != null) {
                                ActivityNavigator.openPermissionSettings(fragment.getActivity());
                            }
                            return null;
                        }
                    })
                    .setNegativeButton(ResourceUtils.g(R.string.permission_rationale_cancel), null);
            settingsDialog = new BaseCommonDialog(builder);
        }
        return settingsDialog;
    }

    /** A settings dialog left open while the app was away is closed once the permissions are back. */
    public void onResume() {
        if (settingsDialog != null && settingsDialog.isShowRequested()
                && PermissionUtils.isPermissionGranted()) {
            settingsDialog.dismissSafely();
        }
    }
}
