package com.renmeto.videochat.app.modules.points;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import standin.server.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Exchanging ad points for coins. */
@RunWith(StandInServerRunner.class)
public class PointsExchangeJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The points screen as the user opens it: the Me tab's "earn points" row. */
    public static PointsExchangeActivity openFromTheMeTab() {
        MainActivity main = JobSteps.openMain();
        JobSteps.openMeMenu(main, main.getString(R.string.earn_points));
        return JobSteps.open(PointsExchangeActivity.class, nextStarted(PointsExchangeActivity.class));
    }

    /** The screen lists the server's rewards; one the user's points don't cover brings up "not enough points", no exchange. */
    @Test
    public void withoutThePointsTheExchangeIsNotMade() {
        // The server offers ads for points (its reward config), so the Me tab lists "earn points".
        server().setAccountConfig("ad_six", java.util.Map.of("enabled", true, "total", 5, "completed", 0, "points", 10));
        loginAsGuest();
        PointsExchangeActivity screen = openFromTheMeTab();

        List<String> offered = new ArrayList<>();
        for (Object[] product : AppServer.POINTS_PRODUCTS) {
            offered.add(String.valueOf(product[2]));
        }
        waitUntil("the server's rewards", () -> products(screen) != null && shownPoints(products(screen)).equals(offered));
        TextView points = screen.findViewById(R.id.pointsText);
        waitUntil("the user's points", () -> JobSteps.seen(points) && "0".equals(JobSteps.text(points)));

        JobSteps.tap(products(screen).getChildAt(0).findViewById(R.id.btn_exchange));
        waitUntil("the not-enough-points dialog", () -> notEnough(screen) != null && notEnough(screen).getView() != null);
        assertFalse(server().served().contains("AdGemSix/adExchangeProduct"));
        JobSteps.tap(notEnough(screen).requireView().findViewById(R.id.second_container));
        waitUntil("the dialog to close", () -> notEnough(screen) == null);
    }

    private static PointsExchangeProductFragment page(PointsExchangeActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PointsExchangeProductFragment && f.getView() != null) {
                return (PointsExchangeProductFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView products(PointsExchangeActivity screen) {
        return page(screen) == null ? null : page(screen).requireView().findViewById(R.id.recycler_view);
    }

    private static PointsNoEnoughDialog notEnough(PointsExchangeActivity screen) {
        for (Fragment f : page(screen).getChildFragmentManager().getFragments()) {
            if (f instanceof PointsNoEnoughDialog) {
                return (PointsNoEnoughDialog) f;
            }
        }
        return null;
    }

    private static List<String> shownPoints(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(JobSteps.text(row.findViewById(R.id.tv_points)));
        }
        return shown;
    }
}
