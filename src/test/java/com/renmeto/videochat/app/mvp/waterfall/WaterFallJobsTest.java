package com.renmeto.videochat.app.mvp.waterfall;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.profilepre.ProfilePreActivity;
import com.renmeto.videochat.app.mvp.waterfall.dialog.WaterFallFilterDialog;

import com.renmeto.videochat.app.widget.firstrecharge.FirstRechargeHelper;

import app.filter.LanguageFilterManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The waterfall of recommended talents, the main screen's recommend tab, and the
 * profile previews a tap on a card opens.
 */
@RunWith(StandInServerRunner.class)
public class WaterFallJobsTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
        // The language picked stays until sign-out.
        LanguageFilterManager.getInstance().clear();
    }

    /** The names on the cards the list shows. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null && JobSteps.seen(name) && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The wall's cards, in the main screen's recommend tab. */
    private static RecyclerView openWall() {
        MainActivity main = JobSteps.openMain();
        // The offers the store lists for this user (none), in before the tab is opened.
        waitUntil("the store's offers", () -> !FirstRechargeHelper.Companion.getInstance().isAvailable());
        JobSteps.openTab(main, R.string.main_tab_recommend);
        waitUntil("the recommend tab", () -> wall(main) != null);
        return wall(main);
    }

    private static RecyclerView wall(androidx.fragment.app.FragmentActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaterFallMainFragment && f.isResumed() && f.getView() != null) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** The times the server was asked for a page of the wall's talents. */
    private static long wallLoads() {
        return server().served().stream().filter("discover/pc_girl/flow"::equals).count();
    }

    /** The tab (top bar, filter, offer bar) around the wall of cards. */
    private static View page(RecyclerView cards) {
        return FragmentManager.findFragment(cards).requireParentFragment().requireView();
    }

    /**
     * The popular tab shows the talents the server recommends, by name, after the filter entry
     * where the server puts it; no first-purchase bar for a user the server offers none.
     */
    @Test
    public void theWallShowsTheRecommendedTalents() {
        loginAsGuest();
        RecyclerView cards = openWall();

        waitUntil("the talents' cards", () -> names(cards).contains("Mia"));
        assertTrue(server().served().contains("discover/pc_girl/flow"));
        assertTrue(names(cards).toString(), server().talentNames().containsAll(names(cards)));
        assertNotNull(JobSteps.seenText(cards.getChildAt(0), cards.getContext().getString(R.string.add_filters)));
        assertFalse(JobSteps.seen(page(cards).findViewById(R.id.float_first_recharge)));
    }

    /**
     * The waterfall screen (as a "waterfall" link opens it) left and come back to (home and back):
     * its wall is shown again and loads the talents afresh from the server.
     */
    @Test
    public void theWaterfallScreenReloadsItsWallWhenTheUserComesBack() {
        loginAsGuest();
        WaterFallActivity screen = JobSteps.open(WaterFallActivity.class,
                new android.content.Intent(ApplicationProvider.getApplicationContext(), WaterFallActivity.class).putExtra("type", 0));
        waitUntil("the talents' cards", () -> wall(screen) != null && names(wall(screen)).contains("Mia"));
        okhttp3.Dispatcher calls = JobSteps.serverCalls();
        waitUntil("the pages' loads to end", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        com.scwang.smart.refresh.layout.SmartRefreshLayout pull = (com.scwang.smart.refresh.layout.SmartRefreshLayout) wall(screen).getParent();
        waitUntil("the refresh header to go", () -> pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        long loads = wallLoads();

        org.robolectric.android.controller.ActivityController<?> controller = JobSteps.controllerOf(screen);
        controller.pause().stop();
        controller.restart().resume();
        waitUntil("the wall to load again", () -> wallLoads() > loads);
        waitUntil("the talents' cards again", () -> names(wall(screen)).contains("Mia"));
    }

    /** The waterfall's filter: the languages Filter offers; with German applied the wall lists the German talents. */
    @Test
    public void theFilterLeavesTheTalentsOfTheLanguagePicked() {
        loginAsGuest();
        RecyclerView cards = openWall();
        waitUntil("the talents' cards", () -> names(cards).contains("Mia"));
        Fragment tab = FragmentManager.findFragment(cards).requireParentFragment();
        JobSteps.tap(page(cards).findViewById(R.id.iv_filter_btn));
        waitUntil("the languages", () -> filter(tab) != null && JobSteps.seenText(filter(tab), "German") != null);
        JobSteps.tap(JobSteps.seenText(filter(tab), "German"));
        JobSteps.tap(filter(tab).findViewById(R.id.action_text_4));

        waitUntil("the German talents", () -> List.of("Lena", "Clara").equals(names(cards)));
        assertEquals("German", JobSteps.text(page(cards).findViewById(R.id.tv_language)));
    }

    /**
     * A card's Call without coins: the no-money dialog tells the talent's fee per minute and offers
     * Recharge, with worded buttons only.
     */
    @Test
    public void aCardsCallWithoutCoinsTellsTheFee() {
        loginAsGuest();
        RecyclerView cards = openWall();
        waitUntil("the talents' cards", () -> names(cards).contains("Mia"));
        JobSteps.tap(JobSteps.rowWith(cards, "Mia").findViewById(R.id.ibtnChat));

        Fragment tab = FragmentManager.findFragment(cards).requireParentFragment();
        waitUntil("the no-money dialog", () -> noMoney(tab) != null);
        assertTrue(JobSteps.text(noMoney(tab).findViewById(R.id.tv_content)).contains("60 coins"));
        assertFalse(JobSteps.seen(noMoney(tab).findViewById(R.id.btn_positive)));
        assertEquals(cards.getContext().getString(R.string.no_money_recharge), JobSteps.text(noMoney(tab).findViewById(R.id.tv_confirm)));
    }

    private static View noMoney(Fragment tab) {
        for (Fragment f : tab.getParentFragmentManager().getFragments()) {
            if (f instanceof NoMoneyForCallDialog && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The language filter's sheet over the tab, or null. */
    private static View filter(Fragment tab) {
        for (Fragment f : tab.getParentFragmentManager().getFragments()) {
            if (f instanceof WaterFallFilterDialog && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** A tapped card opens the previews at that talent, the first of them; a swipe shows the next one. */
    @Test
    public void aTappedCardOpensThePreviewsAtThatTalent() {
        loginAsGuest();
        ViewPager2 pager = previewsAtMia();
        // Back from the first talent: no page before her (the wall's filter entry is no talent's).
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("Mia", shownName(pager));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        waitUntil("the next talent's preview", () -> "Lena".equals(shownName(pager)));
    }

    /** Swiped on to near the last talent, the previews load more: the pager is told of them as pages added after her. */
    @Test
    public void morePreviewsLoadedComeAfterTheLastTalent() {
        loginAsGuest();
        ViewPager2 pager = previewsAtMia();
        int talents = pager.getAdapter().getItemCount();
        List<String> added = new ArrayList<>();
        pager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                added.add(start + "+" + count);
            }
        });
        server().addTalent("Nora", "US", "en", 25, false);

        for (int page = 1; page <= talents - 3; page++) {
            int next = page;
            pager.setCurrentItem(next);
            waitUntil("the next talent's preview", () -> pager.getCurrentItem() == next && shownName(pager) != null);
        }
        waitUntil("Nora's preview to load", () -> pager.getAdapter().getItemCount() == talents + 1);
        assertEquals(List.of(talents + "+1"), added);
    }

    /** A tap on Mia's card on the wall opens the previews at her. */
    private static ViewPager2 previewsAtMia() {
        RecyclerView cards = openWall();
        waitUntil("the talents' cards", () -> names(cards).contains("Mia"));
        JobSteps.tap(JobSteps.rowWith(cards, "Mia"));
        ProfilePreActivity previews = JobSteps.open(ProfilePreActivity.class, nextStarted(ProfilePreActivity.class));
        ViewPager2 pager = previews.findViewById(R.id.pager);
        waitUntil("Mia's preview", () -> "Mia".equals(shownName(pager)));
        return pager;
    }

    /** The name on the preview page the pager shows. */
    private static String shownName(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return page == null || !JobSteps.seen(page.itemView.findViewById(R.id.tvNameOnly)) ? null
                : ((TextView) page.itemView.findViewById(R.id.tvNameOnly)).getText().toString();
    }
}
