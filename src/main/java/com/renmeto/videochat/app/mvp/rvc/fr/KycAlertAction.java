/*
 * Runs when the KYC alert is confirmed: it reports a KYC_ALERT_SHOW event carrying the show count
 * and the enough value, then starts the liveness check. The second callback given to startLiveness
 * toggles loading through ShowDialogRunnable, and BillingResultCallback handles the outcome; both
 * reach the same DiscoverMainFragment through this object.
 */
package com.renmeto.videochat.app.mvp.rvc.fr;

import com.renmeto.videochat.app.helper.TdRiskHelper;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.ThreadExecutor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reports the KYC alert and starts the liveness check
 *
 */
class KycAlertAction implements Function0<Unit> {
    final int enough;
    final String showTimes;
    final DiscoverMainFragment fragment;

    KycAlertAction(DiscoverMainFragment fragment, String showTimes, int enough) {
        this.fragment = fragment;
        this.showTimes = showTimes;
        this.enough = enough;
    }

    /**
     * enough is sent as its decimal string, so 3 becomes "3"; the scene and decision parameters
     * are fixed.
     */
    @Override
    public Unit invoke() {
        // log analytic
        AnalyticsHub.create("KYC_ALERT_SHOW").addParam("show_scene", "match").
                        addParam("show_times", showTimes).
                        addParam("user_desicion", "confirm")
                .addParam("enough", String.valueOf(this.enough))
                .report();
        TdRiskHelper.INSTANCE.startLiveness(
                new BillingResultCallback(this),
                show -> {
                    ThreadExecutor.execute(new ShowDialogRunnable(this, show));
                    return null;
                });
        return null;
    }
}
