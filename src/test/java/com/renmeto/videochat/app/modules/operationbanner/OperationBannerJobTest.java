package com.renmeto.videochat.app.modules.operationbanner;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Job 78: the operation banner the server deploys over the chat list. */
@RunWith(StandInServerRunner.class)
// A tall screen, as for the chat list's own jobs.
@Config(qualifiers = "w360dp-h2000dp")
public class OperationBannerJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The chat list shows the server's chat-list banner page, opened for the signed-in user. */
    @Test
    public void theChatListShowsTheDeployedBanner() {
        String page = server().baseUrl() + "banner/chat-list";
        server().setAccountConfig("banners", Map.of("chat_list", Map.of("banner_url", page)));
        loginAsGuest();
        MainActivity main = JobSteps.open(MainActivity.class, new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class)
                .putExtra(MainActivity.TARGET, "GO_TO_CHAT"));

        waitUntil("the banner", () -> main.findViewById(R.id.banner_container) != null
                && ((ViewGroup) main.findViewById(R.id.banner_container)).getChildCount() > 0);
        WebView banner = (WebView) ((ViewGroup) main.findViewById(R.id.banner_container)).getChildAt(0);
        Uri loaded = Uri.parse(shadowOf(banner).getLastLoadedUrl());
        assertEquals(page, loaded.buildUpon().clearQuery().build().toString());
        assertEquals(CurrentUserHelper.getInstance().getCurrentUserToken(), loaded.getQueryParameter("token"));
    }
}
