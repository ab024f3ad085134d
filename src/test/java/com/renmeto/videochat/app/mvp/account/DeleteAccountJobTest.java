package com.renmeto.videochat.app.mvp.account;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.tap;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.setting.SecuritySettingActivity;
import com.renmeto.videochat.app.mvp.setting.SettingActivity;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Deleting the account from the settings, through the tips, reason and confirm pages. */
@RunWith(StandInServerRunner.class)
public class DeleteAccountJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /**
     * The user types the word the last page's instruction asks for; the confirmed deletion is
     * scheduled at the server and the flow closes.
     */
    @Test
    public void theDeletionIsScheduled() {
        AppServer.User user = loginAsGuest();
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab's settings button", () -> main.findViewById(R.id.iv_setting) != null && JobSteps.seen(main.findViewById(R.id.iv_setting)));
        tap(main, R.id.iv_setting);
        SettingActivity settings = JobSteps.open(SettingActivity.class, nextStarted(SettingActivity.class));
        tap(settings, R.id.share_button);
        SecuritySettingActivity security = JobSteps.open(SecuritySettingActivity.class, nextStarted(SecuritySettingActivity.class));
        // The Delete account row lies below the title bar, not under it.
        int[] bar = new int[2];
        int[] row = new int[2];
        security.findViewById(R.id.title_view).getLocationOnScreen(bar);
        security.findViewById(R.id.content_layout).getLocationOnScreen(row);
        assertTrue(row[1] >= bar[1] + security.findViewById(R.id.title_view).getHeight());
        tap(security, R.id.content_layout);
        DeleteAccountActivity delete = JobSteps.open(DeleteAccountActivity.class, nextStarted(DeleteAccountActivity.class));

        tap(page(delete, DeleteAccountTipsFragment.class).findViewById(R.id.tv_next));
        waitUntil("the reasons page", () -> page(delete, DeleteAccountReasonFragment.class) != null);
        View reasons = page(delete, DeleteAccountReasonFragment.class);
        tap(reasons.findViewById(R.id.item2));
        tap(reasons.findViewById(R.id.btn_submit));
        waitUntil("the confirm page", () -> page(delete, DeleteAccountFragment.class) != null);
        View confirm = page(delete, DeleteAccountFragment.class);
        JobSteps.type(confirm.findViewById(R.id.et_input), askedWord(confirm.findViewById(R.id.tv_input_count)));
        tap(confirm.findViewById(R.id.btn_submit));

        waitUntil("the deletion", () -> user.deleteAt > 0);
        waitUntil("the flow to close", delete::isFinishing);
        assertTrue(server().served().contains("AccountDelete/schedule"));
    }

    /** The word the confirm page's instruction asks the user to type: the one it highlights. */
    private static String askedWord(TextView instruction) {
        CharSequence text = instruction.getText();
        ForegroundColorSpan[] marked = text instanceof Spanned
                ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0];
        assertEquals("the word marked in the instruction \"" + JobSteps.text(instruction) + "\"", 1, marked.length);
        return text.subSequence(((Spanned) text).getSpanStart(marked[0]), ((Spanned) text).getSpanEnd(marked[0])).toString();
    }

    private static View page(DeleteAccountActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }
}
