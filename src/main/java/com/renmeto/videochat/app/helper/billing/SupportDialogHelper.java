/*
 * Shows a help confirmation dialog over the current top activity and, when the user accepts, opens
 * support. Accepting first fetches the app configuration, then uses in-app support messages when a
 * remote-config flag enables them, and otherwise falls back to the configured FAQ page. The dialog
 * is skipped when there is no usable activity; cancelling, or a failed configuration fetch, does
 * nothing.
 */
package com.renmeto.videochat.app.helper.billing;

import android.text.TextUtils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.SupportChatHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;

import callback.FetchCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SupportDialogHelper {
    public static SupportDialogHelper getInstance() {
        return SupportDialogHolder.instance;
    }

    public void showFaqDialog() {
        // The cast to BaseActivity gives access to the support fragment manager that showDialog
        // needs.
        BaseActivity activity = (BaseActivity) CCApplication.getInstance().getTopActivity();
        if (ActivityNavigator.isActivityInvalid(activity)) {
            return;
        }
        BaseCommonDialog dialog = new BaseCommonDialog.Builder()
                .setTitle(ResourceUtils.getString(R.string.need_help_ext))
                .setPositiveButton(ResourceUtils.getString(R.string.OK), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The configuration is fetched on each OK press rather than kept by this
                        // class.
                        AppInformationHelper.getInstance().getAppConfigInformation(new FetchCallback<AppConfigInformation>() {
                            @Override
                            public void onFetched(AppConfigInformation appConfigInformation) {
                                String faqUrl = appConfigInformation.getFaqUrl();
                                boolean enabledZendesk = RemoteConfigHelper.getInstance().isZendeskHelpCenterEnabled();
                                // The remote flag takes priority; the FAQ URL is used only when
                                // the flag is off and the URL is non-empty, and otherwise the tap
                                // has no effect.
                                if (enabledZendesk) {
                                    SupportChatHelper.getInstance().showMessages(activity);
                                } else if (!TextUtils.isEmpty(faqUrl)) {
                                    ActivityNavigator.switchToLocal(activity, faqUrl);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        // Returning null satisfies the Function0<Unit> signature when implemented
                        // from Java.
                        return null;
                    }
                }).setNegativeButton(ResourceUtils.getString(R.string.CANCEL), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                })
                .setCancelable(true)
                .build();
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * The JVM creates the single instance when getInstance first uses this holder class.
     */
    private static class SupportDialogHolder {
        private static final SupportDialogHelper instance = new SupportDialogHelper();
    }
}
