package com.renmeto.videochat.app.mvp.swipe;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;

import standin.server.AppServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The list tab deals the talents' cards, each with her name, age and like button; a card swiped away shows the next. */
@RunWith(StandInServerRunner.class)
public class SwipeCardsJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
        FirebaseRemoteConfig.getInstance().setActivatedValue("swipe_card_preloading", null);
    }

    /** The name shown on the top card (the list's last child: the first card is drawn last), or null. */
    private static String topName(RecyclerView cards) {
        if (cards.getChildCount() == 0) {
            return null;
        }
        TextView name = cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.txt_name);
        return !JobSteps.seen(name) || name.length() == 0 ? null : name.getText().toString();
    }

    /** A finger drawn leftwards across most of the top card. */
    private static void swipeLeft(RecyclerView cards) {
        long down = SystemClock.uptimeMillis();
        float x = cards.getWidth() * 0.8f;
        float y = cards.getHeight() / 2f;
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x -= cards.getWidth() * 0.07f;
            cards.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theListTabDealsTalentCardsAndASwipeShowsTheNext() {
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        waitUntil("the store's offers", () -> !FirstRechargeHelper.Companion.getInstance().isAvailable());
        // The server refuses the first deal: the tab stops searching and offers a retry, which deals the cards.
        server().refuse("discover/pc_girl/get", true);
        JobSteps.openTab(main, R.string.main_tab_list);
        RecyclerView cards = main.findViewById(R.id.rv_cards);
        View loading = main.findViewById(R.id.loading_view);
        waitUntil("the retry", () -> JobSteps.seenText(loading, main.getString(R.string.waitMatchPartnerCanceled)) != null);
        server().refuse("discover/pc_girl/get", false);
        JobSteps.tap(loading.findViewById(R.id.status_text));

        waitUntil("a talent's card", () -> topName(cards) != null);
        String first = topName(cards);
        assertTrue(first, server().served().contains("discover/pc_girl/get"));
        // The card shows the talent the server dealt: her name and age, and the like button.
        AppServer.User talent = server().userByUid(((SwipeCardAdapter) cards.getAdapter()).getCurrentUser().getId());
        assertEquals(talent.firstName, first);
        View card = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals(", " + talent.age, JobSteps.text(card.findViewById(R.id.goddess_age)));
        // No first-purchase bar for a user the server offers none.
        assertFalse(JobSteps.seen(androidx.fragment.app.FragmentManager.findFragment(cards).requireView().findViewById(R.id.float_first_recharge)));
        JobSteps.tap(card.findViewById(R.id.anim_right_like));
        waitUntil("the like's tip", () -> JobSteps.seenText(card, main.getString(R.string.card_tips_like)) != null);

        swipeLeft(cards);
        waitUntil("the next card", () -> topName(cards) != null && !first.equals(topName(cards)));
        assertTrue(server().talentNames().contains(topName(cards)));
        assertNotEquals(first, topName(cards));
    }

    /**
     * With the remote config's swipe_card_preloading at 2, a pass that leaves two cards asks for
     * more; the cards dealt then go below the top card, which keeps her like.
     */
    @Test
    public void moreCardsDealtBehindKeepTheTopCardsLike() {
        FirebaseRemoteConfig.getInstance().setActivatedValue("swipe_card_preloading", "2");
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        waitUntil("the store's offers", () -> !FirstRechargeHelper.Companion.getInstance().isAvailable());
        JobSteps.openTab(main, R.string.main_tab_list);
        RecyclerView cards = main.findViewById(R.id.rv_cards);
        SwipeCardAdapter adapter = (SwipeCardAdapter) cards.getAdapter();
        waitUntil("the talents' cards", () -> topName(cards) != null && adapter.getItemCount() == 6);
        for (int passed = 1; passed <= 3; passed++) {
            String top = topName(cards);
            swipeLeft(cards);
            waitUntil("the next card", () -> topName(cards) != null && !top.equals(topName(cards)));
        }
        server().addTalent("Nora", "US", "en", 25, false);
        server().addTalent("Ida", "DE", "de", 24, false);

        // Two cards left: the pass asks the server for more, and the user likes the new top card
        // while they are on their way (the server holds them until it is free again).
        String liked;
        synchronized (server()) {
            String top = topName(cards);
            swipeLeft(cards);
            for (int step = 0; step < 200 && (topName(cards) == null || top.equals(topName(cards))); step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            liked = topName(cards);
            assertNotEquals(top, liked);
            View card = cards.getChildAt(cards.getChildCount() - 1);
            JobSteps.tap(card.findViewById(R.id.anim_right_like));
            assertTrue(JobSteps.seenText(card, main.getString(R.string.card_tips_like)) != null);
        }
        waitUntil("the next cards", () -> adapter.getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(liked, topName(cards));
        assertTrue(JobSteps.seenText(cards.getChildAt(cards.getChildCount() - 1), main.getString(R.string.card_tips_like)) != null);
    }
}
