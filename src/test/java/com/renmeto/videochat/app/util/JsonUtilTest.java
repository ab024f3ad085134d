package com.renmeto.videochat.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The check the welcome screen and the push service make before reading push data as JSON. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    @Test
    public void onlyWholeJsonCountsAsValid() {
        assertTrue(JsonUtil.isValidJson("{\"source\":\"push\",\"uid\":7}"));
        assertFalse(JsonUtil.isValidJson("hello"));
        assertFalse(JsonUtil.isValidJson("{\"source\":\"push\"} tail"));
        assertFalse(JsonUtil.isValidJson(""));
    }
}
