package com.renmeto.videochat.app.mvp.store;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import standin.server.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The full coin store, with Play Billing's stand-in (it never takes a payment). */
@RunWith(StandInServerRunner.class)
public class StoreJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The store lists the server's products with their coins and Play's prices; a tapped one goes unpaid and the coins stay as they were. */
    @Test
    public void anUnpaidPurchaseLeavesTheCoinsAsTheyWere() {
        AppServer.User user = loginAsGuest();
        // A new user who never paid: the server lists its first-purchase offer among the products.
        user.firstRechargeOffer = true;
        MainActivity main = JobSteps.openMain();
        JobSteps.openMeMenu(main, main.getString(R.string.title_recharge));
        StoreActivity store = JobSteps.open(StoreActivity.class, nextStarted(StoreActivity.class));

        RecyclerView list = store.findViewById(R.id.recycler_view);
        List<Object[]> products = new ArrayList<>(java.util.Arrays.asList(AppServer.COIN_PRODUCTS));
        products.add(AppServer.FIRST_RECHARGE);
        List<String> listed = new ArrayList<>();
        for (Object[] product : products) {
            listed.add(String.valueOf(product[1]));
        }
        waitUntil("the server's products", () -> shownCoins(list).containsAll(listed));
        // All of them under the balance as the store opens, each with its coins and the price Play
        // (its stand-in) gives: the first, 100 coins, at $0.99.
        for (Object[] product : products) {
            View row = rowOf(list, String.valueOf(product[1]));
            String price = String.format(java.util.Locale.US, "$%.2f", (Double) product[2]);
            waitUntil("Play's price", () -> price.contentEquals(((TextView) row.findViewById(R.id.tv_price)).getText()));
            assertTrue(product[1] + " coins", JobSteps.seen(row.findViewById(R.id.tv_gem_count)) && JobSteps.seen(row.findViewById(R.id.tv_price)));
        }
        String coins = JobSteps.text(store.findViewById(R.id.coins_text));
        int money = CurrentUserHelper.getInstance().getUser().getMoney();

        JobSteps.tap(rowOf(list, listed.get(0)));
        waitUntil("the order", () -> server().served().contains("Charge/startTransaction"));
        String failed = store.getString(R.string.txt_toast_payment_failure);
        waitUntil("the payment failure bar", () -> shows(store.getWindow().getDecorView(), failed));

        assertEquals(coins, JobSteps.text(store.findViewById(R.id.coins_text)));
        assertEquals(money, CurrentUserHelper.getInstance().getUser().getMoney());
        assertEquals(0, user.coins);
        assertFalse(server().served().contains("Charge/androidPay"));
    }

    private static List<String> shownCoins(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView count = list.getChildAt(i).findViewById(R.id.tv_gem_count);
            // Each row read as the user scrolls to it.
            if (count != null && count.isShown() && count.getHeight() > 0) {
                shown.add(JobSteps.text(count));
            }
        }
        return shown;
    }

    private static View rowOf(RecyclerView list, String coins) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView count = list.getChildAt(i).findViewById(R.id.tv_gem_count);
            if (count != null && coins.contentEquals(count.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + coins + " coins");
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && JobSteps.seen(view)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
