package com.miravel.ak;

import static org.junit.Assert.assertEquals;



import com.miravel.ak.factory.AkHelper;
import com.miravel.ak.request.AkApiAdapterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import admodel.AdInfo;
import admodel.BidResponse;
import app.mivaria.BidParser;
import app.mivaria.CryptoUtil;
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

    @Test
    public void aResponseThatDoesNotDecryptIsAnError() {
        AkHelper.INSTANCE.isDebug = false;
        ResultHolder holder = AkApiAdapterImpl.builder().build().convert("not encrypted".getBytes(StandardCharsets.UTF_8));
        assertEquals(Result.ResultStatus.RESULT_ERROR, holder.result.status);
        assertEquals(40002, holder.result.code);
    }
}
