package com.renmeto.videochat.app.mvp.friend;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;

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

/** The friends list, as the Chat tab's friends entry opens it. */
@RunWith(StandInServerRunner.class)
public class FriendListJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** A friend the server holds for the user is listed by name. */
    @Test
    public void theFriendIsListedByName() {
        AppServer.User user = loginAsGuest();
        AppServer.User friend = server().addPhoneUser("1", "5550199", "Nora");
        server().addFriend(user, friend);
        MainActivity main = JobSteps.openMain();

        JobSteps.openTab(main, R.string.main_tab_chat);
        waitUntil("the friends entry", () -> main.findViewById(R.id.friend_entry) != null && JobSteps.seen(main.findViewById(R.id.friend_entry)));
        JobSteps.tap(main, R.id.friend_entry);
        FriendActivity friends = JobSteps.open(FriendActivity.class, nextStarted(FriendActivity.class));

        // The list the screen binds (ActivityFriendBinding.recyclerView).
        RecyclerView list = friends.findViewById(R.id.message_list);
        // The rows below the new friends' header, scrolled to as the user would.
        waitUntil("the friend's row", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return listsName(list, "Nora");
        });
    }

    private static boolean listsName(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            if (row instanceof FriendAdapter.ViewHolder && name.contentEquals(((FriendAdapter.ViewHolder) row).nameText.getText())) {
                return true;
            }
        }
        return false;
    }
}
