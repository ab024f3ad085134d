package com.renmeto.videochat.app.mvp.webview;

import static com.renmeto.videochat.app.JobSteps.loginAsGuest;
import static com.renmeto.videochat.app.JobSteps.nextStarted;
import static com.renmeto.videochat.app.JobSteps.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.JobSteps;
import com.renmeto.videochat.app.StandInServerRunner;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A web page of the app calling the app through the nativeClient bridge, and paying through it. */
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

    /** The app's terms page, as the user opens it: the Me tab's settings, its terms row. */
    private static WebViewActivity openTerms() {
        MainActivity main = JobSteps.openMain();
        JobSteps.openTab(main, R.string.main_tab_me);
        JobSteps.waitUntil("the Me tab's settings button", () -> main.findViewById(R.id.iv_setting) != null && JobSteps.seen(main.findViewById(R.id.iv_setting)));
        JobSteps.tap(main, R.id.iv_setting);
        SettingActivity settings = JobSteps.open(SettingActivity.class, nextStarted(SettingActivity.class));
        JobSteps.tap(settings, R.id.terms_button);
        return JobSteps.open(WebViewActivity.class, nextStarted(WebViewActivity.class));
    }

    /** The page loads its address; its toNativeUrl call opens the app's screen it names. */
    @Test
    public void thePageOpensAnAppScreenThroughTheBridge() throws Exception {
        loginAsGuest();
        WebViewActivity screen = openTerms();
        WebView web = screen.findViewById(R.id.web_view);
        // The page's title is shown over it.
        android.view.View title = screen.findViewById(R.id.title_view_5);
        assertEquals(screen.getString(R.string.terms_of_service), JobSteps.text(title.findViewById(R.id.tv_save)));

        // What the page's script runs: nativeClient.toNativeUrl("nativeLink://main?type=3").
        Object bridge = shadowOf(web).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method toNativeUrl = bridge.getClass().getMethod("toNativeUrl", String.class);
        toNativeUrl.setAccessible(true);
        toNativeUrl.invoke(bridge, "nativeLink://main?type=3");
        assertEquals("GO_TO_ME", nextStarted(MainActivity.class).getStringExtra(MainActivity.TARGET));
    }

    /**
     * The page's link to another site opens in the web view without the user's token, and that
     * site's page opens no app screen through the bridge.
     */
    @Test
    public void anotherSitesPageGetsNeitherTheTokenNorTheBridge() throws Exception {
        loginAsGuest();
        WebViewActivity screen = openTerms();

        // What the page's script runs: nativeClient.toUrl("https://partner.example/offer").
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.web_view)).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method toUrl = bridge.getClass().getMethod("toUrl", String.class);
        toUrl.setAccessible(true);
        toUrl.invoke(bridge, "https://partner.example/offer");
        Intent page = nextStarted(WebViewActivity.class);
        assertEquals("partner.example", android.net.Uri.parse(page.getStringExtra("LOAD_URL")).getHost());
        assertNull(android.net.Uri.parse(page.getStringExtra("LOAD_URL")).getQueryParameter("token"));

        // That page's script runs nativeClient.toNativeUrl("nativeLink://main?type=3").
        WebViewActivity other = JobSteps.open(WebViewActivity.class, page);
        Object otherBridge = shadowOf((WebView) other.findViewById(R.id.web_view)).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method toNativeUrl = otherBridge.getClass().getMethod("toNativeUrl", String.class);
        toNativeUrl.setAccessible(true);
        toNativeUrl.invoke(otherBridge, "nativeLink://main?type=3");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(JobSteps.started(MainActivity.class));
    }

    /**
     * A mail link in the page: with no mail app on the device the page stays; with one, the mail
     * goes to it, copied to the link's cc.
     */
    @Test
    public void aMailLinkInThePageGoesToAMailApp() throws Exception {
        loginAsGuest();
        WebViewActivity screen = openTerms();
        WebView web = screen.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String link = "mailto:help@renmeto.com?cc=team@renmeto.com&subject=Help";
        // Starts that no app takes fail, as on a device.
        shadowOf(screen.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertFalse(screen.isFinishing());

        // A mail app is installed.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.ComposeActivity");
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("message/rfc822");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(mail, sends);
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent sent = nextStarted(Intent.ACTION_SEND);
        assertArrayEquals(new String[] {"help@renmeto.com"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[] {"team@renmeto.com"}, sent.getStringArrayExtra(Intent.EXTRA_CC));
    }

    /** The page's buy call orders the product and goes to Play Billing; its stand-in takes no payment, nothing is credited. */
    @Test
    public void aPurchaseFromThePageGoesUnpaid() throws Exception {
        standin.server.AppServer.User user = loginAsGuest();
        WebViewActivity screen = openTerms();
        int money = com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney();

        // What the page's script runs: nativeClient.launchGoogleBuy("coins_100", "0.99", "event").
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.web_view)).getJavascriptInterface("nativeClient");
        java.lang.reflect.Method buy = bridge.getClass().getMethod("launchGoogleBuy", String.class, String.class, String.class);
        buy.setAccessible(true);
        buy.invoke(bridge, "coins_100", "0.99", "event");

        // Play (its stand-in) describes the product, the server opens its order, and Play refuses payment:
        // the page stays, no coins come.
        JobSteps.waitUntil("the order", () -> server().served().contains("Charge/startTransaction"));
        JobSteps.settle();
        org.junit.Assert.assertFalse(screen.isFinishing());
        org.junit.Assert.assertEquals(0, user.coins);
        org.junit.Assert.assertEquals(money, com.renmeto.videochat.app.helper.CurrentUserHelper.getInstance().getUser().getMoney());
        org.junit.Assert.assertFalse(server().served().contains("Charge/androidPay"));
    }
}
