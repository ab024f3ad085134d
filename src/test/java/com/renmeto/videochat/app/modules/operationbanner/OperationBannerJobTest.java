package com.renmeto.videochat.app.modules.operationbanner;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.server;
import static com.renmeto.videochat.app.JobSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.IMMessageManager;
import com.renmeto.videochat.app.mvp.common.MainActivity;

import app.im.command.CommandDispatcher;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The operation banner the server deploys over the chat list. */
@RunWith(StandInServerRunner.class)
public class OperationBannerJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The banner page in a banner container the user sees under the view, or null. */
    private static WebView banner(android.view.View view) {
        if (view.getId() == R.id.banner_container && JobSteps.seen(view) && ((ViewGroup) view).getChildCount() > 0
                && ((ViewGroup) view).getChildAt(0) instanceof WebView) {
            return (WebView) ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chat list shows the server's chat-list banner page, opened for the signed-in user. */
    @Test
    public void theChatListShowsTheDeployedBanner() {
        String page = server().baseUrl() + "banner/chat-list";
        server().setAccountConfig("banners", Map.of("chat_list", Map.of("banner_url", page)));
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_chat);

        waitUntil("the banner", () -> banner(main.getWindow().getDecorView()) != null);
        WebView banner = banner(main.getWindow().getDecorView());
        Uri loaded = Uri.parse(shadowOf(banner).getLastLoadedUrl());
        assertEquals(page, loaded.buildUpon().clearQuery().build().toString());
        assertEquals(CurrentUserHelper.getInstance().getCurrentUserToken(), loaded.getQueryParameter("token"));
    }

    /** A closed screen leaves no banner listener behind in the app's IM registry. */
    @Test
    public void aClosedScreenStopsListeningForBannerMessages() throws Exception {
        server().setAccountConfig("banners", Map.of("chat_list", Map.of("banner_url", server().baseUrl() + "banner/chat-list")));
        loginAsGuest();
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_chat);
        waitUntil("the banner", () -> banner(main.getWindow().getDecorView()) != null);
        JobSteps.closeScreens();

        Field listeners = CommandDispatcher.class.getDeclaredField("conversationListeners");
        listeners.setAccessible(true);
        Map<?, ?> registered = (Map<?, ?>) listeners.get(IMMessageManager.getInstance().getMessageRegistry());
        assertFalse(registered.keySet().stream().anyMatch(l -> l.getClass().getEnclosingClass() == OperationBannerViewModel.class));
    }
}
