package com.renmeto.videochat.app.modules.ads;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.modules.ads.activity.AdsRewardActivity;
import com.renmeto.videochat.app.modules.ads.dialog.AdsNoticeInterRewardDialog;
import com.renmeto.videochat.app.modules.points.PointsExchangeActivity;
import com.renmeto.videochat.app.modules.points.PointsNoEnoughDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Watching a rewarded ad for points, with the ad SDK's stand-in (it never fills, never rewards). */
@RunWith(StandInServerRunner.class)
public class AdsRewardJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** Short of points, the user asks for an ad: the ad screen finds none to play and nothing is rewarded. */
    @Test
    public void anAdThatDoesNotLoadRewardsNothing() {
        // The server offers ads for points (its reward config), so the Me tab lists "earn points".
        server().setAccountConfig("ad_six", java.util.Map.of("enabled", true, "total", 5, "completed", 0, "points", 10));
        loginAsGuest();
        PointsExchangeActivity points = com.renmeto.videochat.app.modules.points.PointsExchangeJobTest.openFromTheMeTab();
        waitUntil("the rewards", () -> productList(points) != null && productList(points).getChildCount() > 0);
        JobSteps.tap(productList(points).getChildAt(0).findViewById(R.id.btn_exchange));
        waitUntil("the not-enough-points dialog", () -> shown(points, PointsNoEnoughDialog.class) != null);

        JobSteps.tap(shown(points, PointsNoEnoughDialog.class).requireView().findViewById(R.id.balance_text));
        waitUntil("the ad offer", () -> shown(points, AdsNoticeInterRewardDialog.class) != null);
        assertTrue(server().served().contains("AdGemSix/riskManageCheck"));
        JobSteps.tap(shown(points, AdsNoticeInterRewardDialog.class).requireView().findViewById(R.id.tv_watch));

        AdsRewardActivity ad = JobSteps.open(AdsRewardActivity.class, nextStarted(AdsRewardActivity.class));
        String failed = ad.getString(R.string.ad_loading_error);
        TextView tip = ad.findViewById(R.id.tv_tip);
        waitUntil("the load failure", () -> JobSteps.seen(tip) && failed.equals(JobSteps.text(tip)));
        assertTrue(JobSteps.seen(ad.findViewById(R.id.tv_reload)));
        JobSteps.tap(ad, R.id.iv_close);
        waitUntil("the ad screen to close", ad::isFinishing);

        assertFalse(server().served().contains("AdGemNew/addAdLookCount"));
        assertFalse(server().served().contains("AdGemSix/adRiskControl"));
        assertEquals(0, CurrentUserHelper.getInstance().getUserScore());
    }

    private static RecyclerView productList(PointsExchangeActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.renmeto.videochat.app.modules.points.PointsExchangeProductFragment && f.getView() != null) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** The dialog of that type shown anywhere in the screen (its fragments' own managers included), with its view. */
    private static <T extends Fragment> T shown(PointsExchangeActivity screen, Class<T> type) {
        return find(screen.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isAdded()) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
