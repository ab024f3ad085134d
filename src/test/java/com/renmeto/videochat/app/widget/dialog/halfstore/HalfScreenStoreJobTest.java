package com.renmeto.videochat.app.widget.dialog.halfstore;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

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

/** The half-screen store over the current screen, with Play Billing's stand-in (it never takes a payment). */
@RunWith(StandInServerRunner.class)
public class HalfScreenStoreJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The half store lists the server's half-screen products with their coins and prices; the one bought goes unpaid, the store stays open. */
    @Test
    public void anUnpaidPurchaseKeepsTheHalfStoreOpen() {
        AppServer.User user = loginAsGuest();
        // A link from outside the app (an ad, a message) to the half store, with storage allowed as
        // the splash asks.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JobSteps.launchLink("https://www.app-link.example/?goto=store&type=0");
        MainActivity main = JobSteps.open(MainActivity.class, nextStarted(MainActivity.class));
        JobSteps.allowPermissionGuide(main);
        waitUntil("the half store", () -> store(main) != null && store(main).getView() != null);
        View sheet = store(main).requireView();

        List<String> listed = new ArrayList<>();
        for (Object[] product : AppServer.COIN_PRODUCTS) {
            listed.add(String.valueOf(product[1]));
        }
        RecyclerView list = sheet.findViewById(R.id.page_list);
        waitUntil("the server's products", () -> shownCoins(list).equals(listed));
        // Each with its coins and the price Play (its stand-in) gives.
        for (Object[] product : AppServer.COIN_PRODUCTS) {
            View row = JobSteps.rowWith(list, String.valueOf(product[1]));
            assertEquals(String.format(java.util.Locale.US, "$%.2f", (Double) product[2]), JobSteps.text(row.findViewById(R.id.price_text)));
        }
        assertTrue(server().served().contains("Store/getHalfSizeProducts"));

        JobSteps.tap(sheet.findViewById(R.id.buy_text));
        waitUntil("the order", () -> server().served().contains("Charge/startTransaction"));
        JobSteps.settle();
        assertTrue(store(main) != null && store(main).isAdded());
        assertFalse(server().served().contains("Charge/androidPay"));
        assertEquals(0, user.coins);
    }

    private static HalfScreenStoreDialog store(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HalfScreenStoreDialog) {
                return (HalfScreenStoreDialog) f;
            }
        }
        return null;
    }

    private static List<String> shownCoins(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView count = list.getChildAt(i).findViewById(R.id.gem_text);
            // Each row read as the user scrolls to it.
            if (count != null && count.isShown() && count.getHeight() > 0) {
                shown.add(JobSteps.text(count));
            }
        }
        return shown;
    }
}
