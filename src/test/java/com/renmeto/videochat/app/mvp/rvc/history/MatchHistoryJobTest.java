package com.renmeto.videochat.app.mvp.rvc.history;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** The match history, with the stand-in server behind it. */
@RunWith(StandInServerRunner.class)
public class MatchHistoryJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /**
     * The user was matched with Lena from Brazil; the Chat tab's match-history entry opens
     * the match history, which lists her with her nation and its flag; its Back closes it.
     */
    @Test
    public void theMatchHistoryListsTheUsersMatches() {
        AppServer.User user = loginAsGuest();
        AppServer.User lena = server().addPhoneUser("1", "5550123", "Lena");
        lena.nationCode = "BR";
        server().openMatchRequest(lena);
        server().openMatchRequest(user);

        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_chat);
        waitUntil("the match-history entry", () -> main.findViewById(R.id.match_history_entry) != null);
        tap(main, R.id.match_history_entry);
        MatchHistoryActivity history = JobSteps.open(MatchHistoryActivity.class, nextStarted(MatchHistoryActivity.class));
        waitUntil("Lena in the match history", () -> {
            RecyclerView list = history.findViewById(R.id.history_list);
            View row = list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
            TextView name = row == null ? null : row.findViewById(R.id.tv_name);
            return name != null && JobSteps.seen(name) && "Lena".contentEquals(name.getText());
        });
        TextView nation = history.<RecyclerView>findViewById(R.id.history_list).getChildAt(0).findViewById(R.id.tv_nation);
        assertEquals("Brazil", JobSteps.text(nation));
        assertNotNull(nation.getCompoundDrawablesRelative()[0]);
        // One row: the avatar, then her name, nation and time, then the report action.
        View row = history.<RecyclerView>findViewById(R.id.history_list).getChildAt(0);
        assertTrue(JobSteps.seen(row.findViewById(R.id.fl_avatar)) && JobSteps.seen(row.findViewById(R.id.iv_report))
                && JobSteps.seen(row.findViewById(R.id.tv_time)));
        assertTrue(right(row.findViewById(R.id.fl_avatar)) <= left(nation) && right(nation) <= left(row.findViewById(R.id.iv_report)));
        assertTrue(top(row.findViewById(R.id.tv_time)) < top(row.findViewById(R.id.fl_avatar)) + row.findViewById(R.id.fl_avatar).getHeight());

        // The top bar's Back (its picture shown) closes the history.
        assertNotNull(history.<android.widget.ImageView>findViewById(R.id.imageView).getDrawable());
        tap(history, R.id.imageView);
        assertTrue(history.isFinishing());
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    private static int right(View view) {
        return left(view) + view.getWidth();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }
}
