package com.renmeto.videochat.app.data.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

/** The app info switches as the Gson converter reads them from the server's envelope. */
public class GetAppInfoRespTest {

    @Test
    public void switchesAreReadByTheirJsonNames() {
        String body = "{\"result\":1,\"data\":{\"control\":{"
                + "\"pay\":{\"type\":3,\"conf_val\":1},"
                + "\"ads\":{\"type\":4,\"conf_val\":0},"
                + "\"text\":{\"type\":5,\"conf_val\":\"1\"}}}}";
        HttpResponse<GetAppInfoResp> response = new Gson().fromJson(body,
                new TypeToken<HttpResponse<GetAppInfoResp>>() {}.getType());

        GetAppInfoResp info = response.getData();
        assertEquals(3, info.get("pay").getType());
        assertTrue(info.get("pay").isSuccess());
        assertFalse(info.get("ads").isSuccess());
        // Only the number 1 switches on; the string "1" does not.
        assertFalse(info.get("text").isSuccess());
        assertNull(info.get("missing"));
    }
}
