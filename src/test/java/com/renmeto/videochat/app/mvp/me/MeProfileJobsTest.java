package com.renmeto.videochat.app.mvp.me;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.editprofile.EditProfileRenmetoActivity;
import com.renmeto.videochat.app.mvp.follow.act.FollowEachActivity;
import com.renmeto.videochat.app.mvp.me.profile.MyProfileDialog;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.widget.dialog.BaseBottomListDialog;

import country.CountryManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

/** What the user reaches from the Me tab about their own profile. */
@RunWith(StandInServerRunner.class)
public class MeProfileJobsTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The main screen on the Me tab. */
    private static MainActivity openMeTab() {
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        return main;
    }

    /** The names shown in the lists of the screen (first name and age in each row). */
    private static List<String> listed(android.app.Activity screen) {
        List<String> names = new ArrayList<>();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
            if (v.getId() == R.id.tv_item_follow_nickname && JobSteps.seen(v)) {
                names.add(((TextView) v).getText().toString());
            }
        }
        return names;
    }

    /** "following" lists the users the server holds as followed by the user. */
    @Test
    public void theFollowListShowsWhomTheUserFollows() {
        AppServer.User me = loginAsGuest();
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        me.following.add(nora.uid);
        MainActivity main = openMeTab();

        JobSteps.tap(main, R.id.tv_following);
        FollowEachActivity follows = JobSteps.open(FollowEachActivity.class, nextStarted(FollowEachActivity.class));
        waitUntil("Nora in the list", () -> listed(follows).contains("Nora, 25"));
        // A followed user's row offers Unfollow, not Follow.
        View row = JobSteps.rowWith(follows.getWindow().getDecorView(), "Nora, 25");
        org.junit.Assert.assertTrue(JobSteps.seen(row.findViewById(R.id.tv_item_following)));
        org.junit.Assert.assertFalse(JobSteps.seen(row.findViewById(R.id.tv_item_follow)));
    }

    /**
     * "followers" lists the users who follow the user, and still does after the screen is made
     * again (as on a rotation), not whom the user follows.
     */
    @Test
    public void theFollowersListStaysAfterTheScreenIsRecreated() {
        AppServer.User me = loginAsGuest();
        AppServer.User nora = server().addTalent("Nora", "US", "en", 25, false);
        AppServer.User ida = server().addTalent("Ida", "DE", "de", 23, false);
        me.following.add(nora.uid);
        ida.following.add(me.uid);
        MainActivity main = openMeTab();

        JobSteps.tap(main, R.id.tv_follower);
        FollowEachActivity follows = JobSteps.open(FollowEachActivity.class, nextStarted(FollowEachActivity.class));
        waitUntil("Ida in the list", () -> listed(follows).contains("Ida, 23"));

        FollowEachActivity again = (FollowEachActivity) JobSteps.controllerOf(follows).recreate().get();
        waitUntil("Ida in the list again", () -> listed(again).contains("Ida, 23"));
        org.junit.Assert.assertFalse(listed(again).contains("Nora, 25"));
    }

    /** The avatar on the Me tab opens the user's own profile card with their name. */
    @Test
    public void theAvatarShowsTheOwnProfileCard() {
        JobSteps.loginByPhone("Ann");
        MainActivity main = openMeTab();

        JobSteps.tap(main, R.id.me_avatar);
        waitUntil("the profile card", () -> card(main) != null && card(main).getView() != null);
        assertEquals("Ann", JobSteps.text(card(main).requireView().findViewById(R.id.tv_name)));
    }

    private static MyProfileDialog card(MainActivity main) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MeRenmetoFragment) {
                for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof MyProfileDialog) return (MyProfileDialog) f;
                }
            }
        }
        return null;
    }

    /**
     * The user edits their first name (after picking how they feel, without which the
     * screen offers no save) and saves; the server keeps the new name.
     */
    @Test
    public void anEditedNameIsKeptByTheServer() {
        AppServer.User ann = JobSteps.loginByPhone("Ann");
        MainActivity main = openMeTab();

        JobSteps.tap(main, R.id.iv_edit_profile);
        EditProfileRenmetoActivity edit = JobSteps.open(EditProfileRenmetoActivity.class, nextStarted(EditProfileRenmetoActivity.class));
        EditText name = edit.findViewById(R.id.et_name);
        waitUntil("the editable name", () -> server().served().contains("Account/getEditFormInfo")
                && "Ann".contentEquals(name.getText()) && JobSteps.seen(name));

        JobSteps.tap(edit, R.id.linear_layout_b);
        waitUntil("the feelings list", () -> feelings(edit) != null && feelings(edit).getChildCount() == 2);
        JobSteps.tap(feelings(edit).getChildAt(1));
        JobSteps.type(name, "Anna");
        JobSteps.tap(edit, R.id.text_view_i);

        waitUntil("the edit screen to close", edit::isFinishing);
        assertEquals("Anna", ann.firstName);
        assertEquals("1", ann.emotional);
    }

    /** The rows of the bottom list the edit screen shows, or null. */
    private static RecyclerView feelings(EditProfileRenmetoActivity edit) {
        java.util.ArrayDeque<androidx.fragment.app.Fragment> fragments = new java.util.ArrayDeque<>(edit.getSupportFragmentManager().getFragments());
        while (!fragments.isEmpty()) {
            androidx.fragment.app.Fragment f = fragments.poll();
            if (f instanceof BaseBottomListDialog && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }
}
