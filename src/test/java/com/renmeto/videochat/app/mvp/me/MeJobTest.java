package com.renmeto.videochat.app.mvp.me;

import static com.renmeto.videochat.app.JobSteps.loginByPhone;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 80: the Me tab of the main screen shows the signed-in user. */
@RunWith(StandInServerRunner.class)
public class MeJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The tab shows the user's name and uid as the server holds them. */
    @Test
    public void theMeTabShowsTheUser() {
        AppServer.User user = loginByPhone("Ann");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra(MainActivity.TARGET, "GO_TO_ME");
        MainActivity main = JobSteps.open(MainActivity.class, intent);

        waitUntil("the Me tab", () -> tab(main) != null);
        View tab = tab(main);
        TextView name = tab.findViewById(R.id.tv_name);
        waitUntil("the user's name", () -> name.isShown() && name.getText().toString().startsWith("Ann, "));
        TextView uid = tab.findViewById(R.id.tv_uid);
        org.junit.Assert.assertTrue(uid.getText().toString().endsWith(String.valueOf(user.uid)));
    }

    private static View tab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeRenmetoFragment && f.isResumed() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }
}
