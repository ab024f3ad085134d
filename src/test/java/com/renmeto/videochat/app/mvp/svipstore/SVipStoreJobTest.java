package com.renmeto.videochat.app.mvp.svipstore;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import standin.server.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The SVIP/VIP store, with Play Billing's stand-in (it never takes a payment). */
@RunWith(StandInServerRunner.class)
public class SVipStoreJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The store lists the server's plans; the subscription ordered goes unpaid and the user stays without VIP. */
    @Test
    public void anUnpaidSubscriptionLeavesTheUserWithoutVip() {
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        JobSteps.openMeMenu(main, main.getString(R.string.common_become, main.getString(R.string.vip)));
        SVipStoreActivity store = JobSteps.open(SVipStoreActivity.class, nextStarted(SVipStoreActivity.class));

        List<String> plans = new ArrayList<>();
        for (Object[] plan : AppServer.SUBSCRIPTION_PLANS) {
            if ("vcp".equals(plan[0])) {
                plans.add(plan[2] + " " + store.getString("week".equals(plan[3]) ? R.string.discount_week : R.string.discount_month));
            }
        }
        RecyclerView list = store.findViewById(R.id.rv_svip_products);
        waitUntil("the server's plans", () -> shownPlans(list).equals(plans));

        JobSteps.tap(store, R.id.tv_svip_purchase);
        waitUntil("the order", () -> server().served().contains("Subscription/startTransaction"));
        String failed = store.getString(R.string.payment_failed_hint);
        waitUntil("the payment failure", () -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertFalse(server().served().contains("Subscription/VCP/GooglePlay/validateReceipt"));
        assertFalse(PrimeHelper.getInstance().isVip());
        assertFalse(CurrentUserHelper.getInstance().getUser().getIsVip());
    }

    private static List<String> shownPlans(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView period = list.getChildAt(i).findViewById(R.id.tv_period);
            TextView unit = list.getChildAt(i).findViewById(R.id.tv_unit);
            shown.add(JobSteps.text(period) + " " + JobSteps.text(unit));
        }
        return shown;
    }
}
