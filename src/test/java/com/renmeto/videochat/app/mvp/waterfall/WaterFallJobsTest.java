package com.renmeto.videochat.app.mvp.waterfall;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.profilepre.ProfilePreActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs 37 and 38: the waterfall of recommended talents, the main screen's recommend tab, and the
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
        JobSteps.openTab(main, R.string.main_tab_recommend);
        waitUntil("the recommend tab", () -> wall(main) != null);
        return wall(main);
    }

    private static RecyclerView wall(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaterFallMainFragment && f.isResumed() && f.getView() != null) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** The popular tab shows the talents the server recommends, by name. */
    @Test
    public void theWallShowsTheRecommendedTalents() {
        loginAsGuest();
        RecyclerView cards = openWall();

        waitUntil("the talents' cards", () -> names(cards).contains("Mia"));
        assertTrue(server().served().contains("discover/pc_girl/flow"));
        assertTrue(names(cards).toString(), server().talentNames().containsAll(names(cards)));
    }

    /** Job 38: a tapped card opens the previews at that talent; a swipe shows the next one. */
    @Test
    public void aTappedCardOpensThePreviewsAtThatTalent() {
        loginAsGuest();
        RecyclerView cards = openWall();
        waitUntil("the talents' cards", () -> names(cards).contains("Mia"));
        View mia = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if ("Mia".contentEquals(((TextView) cards.getChildAt(i).findViewById(R.id.tvName)).getText())) {
                mia = cards.getChildAt(i);
            }
        }
        JobSteps.tap(mia);

        ProfilePreActivity previews = JobSteps.open(ProfilePreActivity.class, nextStarted(ProfilePreActivity.class));
        ViewPager2 pager = previews.findViewById(R.id.pager);
        waitUntil("Mia's preview", () -> "Mia".equals(shownName(pager)));
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        waitUntil("the next talent's preview", () -> "Lena".equals(shownName(pager)));
    }

    /** The name on the preview page the pager shows. */
    private static String shownName(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        return page == null || !JobSteps.seen(page.itemView.findViewById(R.id.tvNameOnly)) ? null
                : ((TextView) page.itemView.findViewById(R.id.tvNameOnly)).getText().toString();
    }
}
