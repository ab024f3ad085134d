package com.renmeto.videochat.app.mvp.me;

import static com.renmeto.videochat.app.JobSteps.loginByPhone;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import standin.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The Me tab of the main screen shows the signed-in user and opens the help center. */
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

    /** The tab shows the user's name, age (from the birthday) and uid as the server holds them. */
    @Test
    public void theMeTabShowsTheUser() {
        AppServer.User user = loginByPhone("Ann");
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);

        waitUntil("the Me tab", () -> tab(main) != null);
        View tab = tab(main);
        TextView name = tab.findViewById(R.id.tv_name);
        int age = java.time.Period.between(java.time.LocalDate.parse(user.birthday), java.time.LocalDate.now()).getYears();
        waitUntil("the user's name and age", () -> JobSteps.seen(name) && name.getText().toString().equals("Ann, " + age));
        TextView uid = tab.findViewById(R.id.tv_uid);
        org.junit.Assert.assertTrue(JobSteps.text(uid).endsWith(String.valueOf(user.uid)));
    }

    /** The tab's support button opens the help center's FAQ page (the support chat is off). */
    @Test
    public void theSupportButtonOpensTheFaq() {
        loginByPhone("Ann");
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        waitUntil("the Me tab", () -> tab(main) != null);
        JobSteps.tap(tab(main).findViewById(R.id.iv_customer_service));

        Intent page = JobSteps.nextStarted(com.renmeto.videochat.app.mvp.webview.WebViewActivity.class);
        android.net.Uri url = android.net.Uri.parse(page.getStringExtra("LOAD_URL"));
        org.junit.Assert.assertEquals("/faq.html", url.getPath());
        org.junit.Assert.assertEquals(com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getCurrentUserToken(),
                url.getQueryParameter("token"));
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
