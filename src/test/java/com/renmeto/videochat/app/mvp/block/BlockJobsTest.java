package com.renmeto.videochat.app.mvp.block;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.profile.UGCProfileV2Activity;
import com.renmeto.videochat.app.mvp.setting.SettingActivity;
import com.renmeto.videochat.app.widget.dialog.BaseCommonDialog;
import com.renmeto.videochat.app.widget.dialog.ReportAndBlockDialog;
import com.renmeto.videochat.app.widget.dialog.ReportUserDialog2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Blocking a user from the user's profile, and the blocked-users
 * list of the settings, where a user is unblocked; the stand-in server holds the blocks.
 */
@RunWith(StandInServerRunner.class)
public class BlockJobsTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** Another user's profile, opened from the users the user follows, with its report-and-block menu shown. */
    private static UGCProfileV2Activity openProfileMenu(AppServer.User me, AppServer.User other) {
        me.following.add(other.uid);
        UGCProfileV2Activity profile = JobSteps.openFollowedProfile(other.firstName, UGCProfileV2Activity.class);
        waitUntil("the profile", () -> JobSteps.seen(profile.findViewById(R.id.followers_text))
                && other.firstName.contentEquals(((TextView) profile.findViewById(R.id.followers_text)).getText()));
        tap(profile, R.id.more_image);
        waitUntil("the menu", () -> shown(profile, ReportAndBlockDialog.class) != null);
        return profile;
    }

    /** Taps Block in the profile's menu and waits for the block confirmation. */
    private static void openBlockConfirmation(UGCProfileV2Activity profile) {
        RecyclerView items = shown(profile, ReportAndBlockDialog.class).requireView().findViewById(R.id.recycler_view);
        waitUntil("the Block row", () -> row(items, "Block") != null);
        tap(row(items, "Block"));
        waitUntil("the block confirmation", () -> shown(profile, BaseCommonDialog.class) != null);
    }

    /** The profile's menu blocks the user once the block is confirmed. */
    @Test
    public void aUserIsBlockedFromTheProfile() {
        AppServer.User me = loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        UGCProfileV2Activity profile = openProfileMenu(me, other);
        openBlockConfirmation(profile);
        tap(shown(profile, BaseCommonDialog.class).requireView().findViewById(R.id.btn_positive));
        waitUntil("the block at the server", () -> server().blockedBy(me).contains(other.uid));
    }

    /**
     * A profile re-created while the block confirmation is up comes back without it, as the
     * confirmation's actions are not kept; nothing is blocked.
     */
    @Test
    public void theBlockConfirmationClosesWhenTheProfileIsRecreated() {
        AppServer.User me = loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        UGCProfileV2Activity profile = openProfileMenu(me, other);
        openBlockConfirmation(profile);

        UGCProfileV2Activity again = (UGCProfileV2Activity) JobSteps.controllerOf(profile).recreate().get();
        waitUntil("the confirmation closed", () -> shown(again, BaseCommonDialog.class) == null);
        assertTrue(server().blockedBy(me).isEmpty());
    }

    /** The profile's menu reports the user with the reason picked, and blocks too when asked. */
    @Test
    public void aUserIsReportedFromTheProfile() {
        AppServer.User me = loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        UGCProfileV2Activity profile = openProfileMenu(me, other);

        RecyclerView items = shown(profile, ReportAndBlockDialog.class).requireView().findViewById(R.id.recycler_view);
        waitUntil("the Report row", () -> row(items, "Report") != null);
        tap(row(items, "Report"));
        waitUntil("the report dialog", () -> shown(profile, ReportUserDialog2.class) != null);
        View report = shown(profile, ReportUserDialog2.class).requireView();
        // The first reason (porn, 1) and the block box.
        tap(((android.view.ViewGroup) report.findViewById(R.id.rg_reason)).getChildAt(0));
        tap(report.findViewById(R.id.cb_block));
        tap(report.findViewById(R.id.btn_confirm));
        waitUntil("the report at the server", () -> Integer.valueOf(1).equals(other.reports.get(me.uid)));
        waitUntil("the block at the server", () -> server().blockedBy(me).contains(other.uid));
    }

    /**
     * The settings' blocked-users list shows the blocked users; tapping one unblocks that
     * user, also a row that moved up after an unblock above it.
     */
    @Test
    public void aBlockedUserIsListedAndUnblocked() {
        AppServer.User me = loginAsGuest();
        AppServer.User other = server().addPhoneUser("1", "5550111", "Jonas");
        AppServer.User mia = server().addPhoneUser("1", "5550112", "Mia");
        server().addBlock(me, other);
        server().addBlock(me, mia);
        BlackListActivity list = openBlockList();

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitUntil("Jonas listed", () -> row(rows, "Jonas") != null);
        unblock(list, row(rows, "Jonas"));
        waitUntil("Jonas unblocked at the server", () -> !server().blockedBy(me).contains(other.uid));
        waitUntil("Mia's row moved up", () -> rows.getAdapter().getItemCount() == 1 && row(rows, "Mia") != null);
        unblock(list, row(rows, "Mia"));
        waitUntil("the unblock at the server", () -> server().blockedBy(me).isEmpty());
        waitUntil("the row removed", () -> rows.getAdapter().getItemCount() == 0);
        assertTrue(server().served().contains("BlockList/unBlock"));
    }

    /** A block list the server refuses to serve ends the refresh, and the list stays as it was. */
    @Test
    public void aRefusedBlockListEndsTheRefresh() {
        loginAsGuest();
        server().refuse("BlockList/getBlockList", true);
        BlackListActivity list = openBlockList();
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        waitUntil("the list asked for", () -> server().served().contains("BlockList/getBlockList"));
        waitUntil("the refresh ended", () -> refresh.getState() == RefreshState.None);
    }

    /** The settings' blocked-users list, opened from the Me tab. */
    private static BlackListActivity openBlockList() {
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> main.findViewById(R.id.iv_setting) != null && JobSteps.seen(main.findViewById(R.id.iv_setting)));
        tap(main, R.id.iv_setting);
        SettingActivity settings = JobSteps.open(SettingActivity.class, nextStarted(SettingActivity.class));
        // The blacklist row (about_us_button opens the block list).
        tap(settings, R.id.about_us_button);
        return JobSteps.open(BlackListActivity.class, nextStarted(BlackListActivity.class));
    }

    /** Taps the row and confirms the unblock. */
    private static void unblock(BlackListActivity list, View row) {
        tap(row);
        waitUntil("the unblock confirmation", () -> shown(list, BaseCommonDialog.class) != null);
        tap(shown(list, BaseCommonDialog.class).requireView().findViewById(R.id.btn_positive));
    }

    /** The row of the list that shows the text, as the user sees it. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (hasText(child, text)) {
                return child;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && JobSteps.seen(view)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
