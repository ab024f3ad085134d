package com.renmeto.videochat.app.modules.backpack;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The backpack, and putting on an avatar frame from it. */
@RunWith(StandInServerRunner.class)
public class BackpackJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The backpack lists the user's frame; using it makes it the frame in use, on the server too. */
    @Test
    public void aFrameFromTheBackpackGoesInUse() {
        AppServer.User user = loginAsGuest();
        long frame = server().addFrameTicket(user, "Golden frame");
        MainActivity main = JobSteps.openMain();
        JobSteps.openMeMenu(main, main.getString(R.string.backpack));
        BackpackActivity backpack = JobSteps.open(BackpackActivity.class, nextStarted(BackpackActivity.class));

        RecyclerView list = backpack.findViewById(R.id.recycler_view);
        String redeem = backpack.getString(R.string.bp_s_redeem);
        waitUntil("the frame", () -> action(list, "Golden frame") != null && redeem.contentEquals(action(list, "Golden frame").getText()));

        JobSteps.tap(action(list, "Golden frame"));
        String using = backpack.getString(R.string.bp_a_using);
        waitUntil("the frame in use", () -> action(list, "Golden frame") != null && using.contentEquals(action(list, "Golden frame").getText()));
        assertTrue(server().ticketInUse(user, frame));
    }

    private static TextView action(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.title_text);
            if (name != null && JobSteps.seen(name) && title.contentEquals(name.getText()) && JobSteps.seen(row.findViewById(R.id.tv_action))) {
                return row.findViewById(R.id.tv_action);
            }
        }
        return null;
    }
}
