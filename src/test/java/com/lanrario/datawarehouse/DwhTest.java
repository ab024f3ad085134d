package com.lanrario.datawarehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import androidx.test.core.app.ApplicationProvider;

import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.DwhUser;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DwhTest {
    private HttpServer server;

    @After
    public void tearDown() {
        DwhConfig.exitDwhThread();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void anEventIsStoredWithTheUserSessionAndCommonProperties() throws Exception {
        DwhConfig.init(ApplicationProvider.getApplicationContext());
        DwhConfig.session().getDwhEventDao().deleteAll();
        DwhUser user = new DwhUser();
        user.setToken("tok-1");
        DwhConfig.createDwhUser(user);
        HashMap<String, Object> common = new HashMap<>();
        common.put("app_version", "2.61.0");
        DwhConfig.setCommonProperties(common);

        DwhAnalyticUtil.getInstance().trackEvent("PROFILE_CLICK", "source", "top_list", "screen");

        List<DwhEvent> events = DwhConfig.session().getDwhEventDao().loadAll();
        assertEquals(1, events.size());
        DwhEvent event = events.get(0);
        assertEquals("PROFILE_CLICK", event.getEventName());
        assertEquals("tok-1", event.getAuth());
        assertFalse(event.getSessionId().isEmpty());
        JSONObject attributes = new JSONObject(event.getAttributes());
        assertEquals("top_list", attributes.getString("source"));
        assertEquals("", attributes.getString("screen"));
        assertEquals("2.61.0", new JSONObject(event.getCommonProperty()).getString("app_version"));
    }

    @Test
    public void eventsAreSentOnlyAfterTheSessionStartAndDeletedOnceAccepted() throws Exception {
        List<String> bodies = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/events", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("dwh.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        DwhConfig.init(ApplicationProvider.getApplicationContext());
        DwhConfig.session().getDwhEventDao().deleteAll();
        DwhUser user = new DwhUser();
        user.setToken("tok-2");
        DwhConfig.createDwhUser(user);
        DwhAnalyticUtil.getInstance().trackEvent("SESSION_START", "session_id", "s1");

        assertEquals(0, DwhConfig.uploadOnce());
        DwhConfig.checkDwhEvent(true);
        assertEquals(1, DwhConfig.uploadOnce());

        assertEquals(0, DwhConfig.session().getDwhEventDao().count());
        JSONArray sent = new JSONArray(bodies.get(0));
        assertEquals("SESSION_START", sent.getJSONObject(0).getString("event"));
    }
}
