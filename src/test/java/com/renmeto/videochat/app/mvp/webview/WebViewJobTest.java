package com.renmeto.videochat.app.mvp.webview;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 94: a web page of the app, and its page calling the app through the nativeClient bridge. */
@RunWith(StandInServerRunner.class)
public class WebViewJobTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        JobSteps.closeScreens();
    }

    /** The page loads its address; its toNativeUrl call opens the app's screen it names. */
    @Test
    public void thePageOpensAnAppScreenThroughTheBridge() throws Exception {
        loginAsGuest();
        MainActivity main = JobSteps.open(MainActivity.class, null);
        ActivityNavigator.openWebView(main, "https://app.example/event.html", "Event");
        WebViewActivity screen = JobSteps.open(WebViewActivity.class, nextStarted(WebViewActivity.class));
        WebView web = screen.findViewById(R.id.web_view);
        // The page's title is shown over it.
        android.view.View title = screen.findViewById(R.id.title_view_5);
        assertEquals("Event", ((android.widget.TextView) title.findViewById(R.id.tv_save)).getText().toString());

        // What the page's script runs: nativeClient.toNativeUrl("nativeLink://main?type=3").
        Object bridge = shadowOf(web).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method toNativeUrl = bridge.getClass().getMethod("toNativeUrl", String.class);
        toNativeUrl.setAccessible(true);
        toNativeUrl.invoke(bridge, "nativeLink://main?type=3");
        assertEquals("GO_TO_ME", nextStarted(MainActivity.class).getStringExtra(MainActivity.TARGET));
    }
}
