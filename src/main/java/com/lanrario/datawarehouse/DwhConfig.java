package com.lanrario.datawarehouse;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanrario.datawarehouse.data.DaoSession;
import com.lanrario.datawarehouse.data.DwhEvent;
import com.lanrario.datawarehouse.data.DwhEventDao;
import com.lanrario.datawarehouse.data.DwhUser;
import com.lanrario.datawarehouse.data.DwhUserSession;
import com.lanrario.datawarehouse.data.DwhUserSessionDao;
import com.lanrario.datawarehouse.util.ApiClient;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The data warehouse: events are stored in the DWH database with the current user's auth, session,
 * the common properties and the server-aligned time, and a worker thread sends them to the
 * collector in batches once the session has started (checkDwhEvent(true)), deleting what was
 * accepted.
 */
public final class DwhConfig {
    private static final String TAG = "Dwh";
    static final int BATCH = 50;
    static long uploadIntervalMs = 10000L;

    private static DaoSession daoSession;
    private static volatile DwhUser user;
    private static volatile String sessionId = "";
    private static volatile String commonProperty = "{}";
    private static volatile long serverOffset;
    private static volatile boolean check;
    private static volatile int loopId;
    private static Thread worker;
    private static final Object UPLOAD_LOCK = new Object();

    private DwhConfig() {
    }

    public static synchronized void init(Application application) {
        if (daoSession == null) {
            daoSession = openSession(application, "dwh.db");
        }
    }

    static DaoSession openSession(Context context, String name) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Database database = new StandardDatabase(db);
                DwhEventDao.createTable(database, true);
                DwhUserSessionDao.createTable(database, true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        Database db = new StandardDatabase(helper.getWritableDatabase());
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        configs.put(DwhEventDao.class, new DaoConfig(db, DwhEventDao.class));
        configs.put(DwhUserSessionDao.class, new DaoConfig(db, DwhUserSessionDao.class));
        return new DaoSession(db, IdentityScopeType.None, configs);
    }

    static synchronized DaoSession session() {
        return daoSession;
    }

    /**
     * Makes u the user whose auth the next events carry, opening (or reusing) the session of
     * that auth.
     */
    public static synchronized void createDwhUser(DwhUser u) {
        user = u;
        if (daoSession == null || u == null) {
            return;
        }
        String auth = u.getToken() == null ? "" : u.getToken();
        DwhUserSessionDao dao = daoSession.getDwhUserSessionDao();
        List<DwhUserSession> found = dao.queryBuilder().where(DwhUserSessionDao.Properties.Auth.eq(auth)).limit(1).list();
        DwhUserSession session = found.isEmpty() ? null : found.get(0);
        if (session == null) {
            session = new DwhUserSession(null, auth);
            dao.insert(session);
        }
        sessionId = String.valueOf(session.getId());
    }

    public static void setCommonProperties(HashMap<String, Object> map) {
        commonProperty = map == null ? "{}" : new JSONObject(map).toString();
    }

    /**
     * Merges the JSON object property into the common properties of later events.
     */
    public static void updateProperty(String property) {
        try {
            JSONObject merged = new JSONObject(commonProperty);
            JSONObject update = new JSONObject(property);
            for (Iterator<String> keys = update.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, update.get(key));
            }
            commonProperty = merged.toString();
        } catch (JSONException e) {
            Log.w(TAG, "updateProperty: not a JSON object: " + property);
        }
    }

    /**
     * Server time in seconds or milliseconds; events are stamped with the device clock moved by
     * the difference.
     */
    public static void setServerTime(long serverTime) {
        long ms = serverTime < 100000000000L ? serverTime * 1000L : serverTime;
        serverOffset = ms - System.currentTimeMillis();
    }

    /**
     * Sending starts once the session start has been recorded (true).
     */
    public static void checkDwhEvent(boolean enabled) {
        check = enabled;
    }

    /**
     * Stores one event; false when the warehouse is not initialized.
     */
    static boolean store(String eventName, JSONObject attributes) {
        DaoSession session = session();
        if (session == null) {
            Log.w(TAG, "not initialized, event dropped: " + eventName);
            return false;
        }
        long now = System.currentTimeMillis();
        DwhUser u = user;
        DwhEvent event = new DwhEvent(null, u != null ? u.getToken() : null, now + serverOffset, eventName,
                attributes.toString(), commonProperty, sessionId, loopId, now, serverOffset);
        session.getDwhEventDao().insert(event);
        return true;
    }

    public static synchronized void startDwhThread() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        loopId++;
        worker = new Thread(DwhConfig::loop, "dwh_upload");
        worker.setDaemon(true);
        worker.start();
    }

    public static synchronized void exitDwhThread() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        user = null;
        sessionId = "";
        check = false;
    }

    private static void loop() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                synchronized (UPLOAD_LOCK) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    uploadOnce();
                }
                Thread.sleep(uploadIntervalMs);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Log.w(TAG, "upload failed: " + e.getMessage());
                try {
                    Thread.sleep(uploadIntervalMs);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /**
     * Sends the oldest batch of stored events; returns how many the collector accepted.
     */
    static int uploadOnce() throws Exception {
        DaoSession session = session();
        if (session == null || !check || user == null) {
            return 0;
        }
        DwhEventDao dao = session.getDwhEventDao();
        List<DwhEvent> events = dao.queryBuilder().orderAsc(DwhEventDao.Properties.Id).limit(BATCH).list();
        if (events.isEmpty()) {
            return 0;
        }
        JSONArray array = new JSONArray();
        for (DwhEvent event : events) {
            JSONObject item = new JSONObject();
            item.put("event", event.getEventName());
            item.put("at", event.getAt());
            item.put("local_at", event.getLocalAt());
            item.put("session_id", event.getSessionId());
            item.put("loop_id", event.getLoopId());
            item.put("attributes", new JSONObject(event.getAttributes()));
            item.put("common", new JSONObject(event.getCommonProperty()));
            array.put(item);
        }
        if (!ApiClient.postEvents(user.getToken(), array.toString())) {
            return 0;
        }
        dao.deleteInTx(events);
        return events.size();
    }
}
