package com.miravel.ak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.miravel.ak.ad.listener.InterstitialVideoEventListener;
import com.miravel.ak.ad.response.impl.InterstitialDataImpl;
import com.miravel.ak.factory.AkHelper;
import com.miravel.ak.landingpage.LandingPage;
import com.miravel.ak.request.AkApiAdapterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import admodel.AdInfo;
import admodel.BidResponse;
import app.mivaria.BidParser;
import app.mivaria.CacheDirectory;
import app.mivaria.CryptoUtil;
import app.mivaria.UrlDigest;
import core.AppContext;
import net.rentarex.ResultHolder;
import response.Result;

@RunWith(RobolectricTestRunner.class)
public class AdKitTest {
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine>"
            + "<AdTitle>src-7</AdTitle><Description>https://example.org/go</Description>"
            + "<Impression><![CDATA[https://example.org/imp]]></Impression>"
            + "<Creatives><Creative><Linear><Duration>00:00:15</Duration>"
            + "<MediaFiles><MediaFile type=\"video/mp4\"> https://example.org/v.mp4 </MediaFile></MediaFiles>"
            + "</Linear></Creative>"
            + "<Creative><CompanionAds><Companion><StaticResource creativeType=\"image/png\">https://example.org/c.png</StaticResource></Companion></CompanionAds></Creative>"
            + "</Creatives></InLine></Ad></VAST>";

    @Test
    public void anEncryptedBidResponseIsDecryptedAndItsVastParsed() throws Exception {
        AkHelper.INSTANCE.isDebug = false;
        AkApiAdapterImpl adapter = AkApiAdapterImpl.builder().build();
        String json = "{\"id\":\"r1\",\"cur\":\"USD\",\"seatbid\":[{\"bid\":[{\"id\":\"b1\",\"price\":1.5,"
                + "\"adm\":\"\\uFEFF<?xml version=\\\"1.0\\\"?>" + VAST.replace("\"", "\\\"") + "\"}]}]}";
        byte[] body = CryptoUtil.encryptRequestProperty(new net.jalvovia.RequestConfig("", json.getBytes(StandardCharsets.UTF_8)),
                adapter.getAesKey()).body;

        ResultHolder holder = adapter.convert(body);

        assertEquals(Result.ResultStatus.RESULT_OK, holder.result.status);
        BidResponse response = holder.result.data;
        AdInfo seat = BidParser.getFirstSeatBid(response);
        assertEquals(1.5, BidParser.getPrice(seat), 0.0);
        assertEquals("https://example.org/v.mp4", BidParser.getLinearMediaUrl(seat));
        assertEquals("https://example.org/c.png", BidParser.getCompanionUrl(seat));
        assertEquals("src-7", BidParser.getSourceId(seat));
        assertEquals("https://example.org/imp", BidParser.getTrackerUrls(seat).get(0));
    }

    /** The app shows the next interstitial from the last one's close: the next one's page still finds its ad. */
    @Test
    @Config(application = Application.class)
    public void anInterstitialShownFromTheLastOnesCloseOpensItsPage() throws Exception {
        AkHelper.INSTANCE.isDebug = false;
        android.content.Context before = AppContext.appContext;
        AppContext.appContext = ApplicationProvider.getApplicationContext();
        AkApiAdapterImpl adapter = AkApiAdapterImpl.builder().build();
        String json = "{\"id\":\"r1\",\"cur\":\"USD\",\"seatbid\":[{\"bid\":[{\"id\":\"b1\",\"price\":1.5,"
                + "\"adm\":\"\\uFEFF<?xml version=\\\"1.0\\\"?>" + VAST.replace("\"", "\\\"") + "\"}]}]}";
        BidResponse response = adapter.convert(CryptoUtil.encryptRequestProperty(new net.jalvovia.RequestConfig("",
                json.getBytes(StandardCharsets.UTF_8)), adapter.getAesKey()).body).result.data;
        // The video was downloaded before.
        new File(CacheDirectory.getPath(), UrlDigest.digest("https://example.org/v.mp4")).createNewFile();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialDataImpl first = new InterstitialDataImpl(response, 1);
        InterstitialDataImpl second = new InterstitialDataImpl(response, 1);
        first.setEventListener(new App(() -> second.onAdShow(host)));
        second.setEventListener(new App(() -> { }));
        long end = System.currentTimeMillis() + 10000;
        while (!(first.isReady() && second.isReady()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        first.onAdShow(host);
        LandingPage page = Robolectric.buildActivity(LandingPage.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertFalse(page.isFinishing());
        // The user closes it; the app shows the next one.
        page.onAdClose();
        Intent next = shadowOf(host).getNextStartedActivity();
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
        boolean shown = !Robolectric.buildActivity(LandingPage.class, next).setup().get().isFinishing();
        // The kit's context goes on to the next test: the one it had is put back.
        AppContext.appContext = before;
        assertTrue(shown);
    }

    /** The app's side of an interstitial: its close runs the given step. */
    private static final class App implements InterstitialVideoEventListener {
        private final Runnable onClose;

        App(Runnable onClose) {
            this.onClose = onClose;
        }

        @Override
        public void onAdCachedSuccess() {
        }

        @Override
        public void onAdCachedFailed(int code, String msg) {
        }

        @Override
        public void onAdShow(View view) {
        }

        @Override
        public void onAdClick(View view) {
        }

        @Override
        public void onAdClose(View view) {
            onClose.run();
        }
    }

    @Test
    public void aResponseThatDoesNotDecryptIsAnError() {
        AkHelper.INSTANCE.isDebug = false;
        ResultHolder holder = AkApiAdapterImpl.builder().build().convert("not encrypted".getBytes(StandardCharsets.UTF_8));
        assertEquals(Result.ResultStatus.RESULT_ERROR, holder.result.status);
        assertEquals(40002, holder.result.code);
    }
}
