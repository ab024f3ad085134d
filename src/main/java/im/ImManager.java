package im;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Online status of other users for the screens: one-off lookups, and subscriptions whose changes
 * reach the map listeners and the status listeners of each user.
 */
public final class ImManager {
    private static volatile ImManager instance;
    private ImClient client;
    private final List<ImClient.Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<ImClient.MapListener> mapListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<ImClient.StatusListener>> statusListeners = new ConcurrentHashMap<>();

    private ImManager() {
    }

    public static ImManager getInstance() {
        if (instance == null) {
            synchronized (ImManager.class) {
                if (instance == null) {
                    instance = new ImManager();
                }
            }
        }
        return instance;
    }

    private synchronized ImClient client() {
        if (client == null) {
            client = new ImClient(this::dispatchChanges);
        }
        return client;
    }

    public void addListener(ImClient.Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ImClient.Listener listener) {
        listeners.remove(listener);
    }

    public void addMapListener(ImClient.MapListener listener) {
        if (listener != null) {
            mapListeners.add(listener);
        }
    }

    public void removeMapListener(ImClient.MapListener listener) {
        mapListeners.remove(listener);
    }

    /** Looks uid up; the result goes to the listeners. */
    public void queryOnlineStatus(String uid) {
        client().query(Collections.singletonList(uid), status -> {
            for (ImClient.Listener listener : listeners) {
                listener.onResult(status);
            }
        });
    }

    /** Follows uid's status; its current status and its changes go to the map listeners. */
    public void subscribe(String uid) {
        List<String> ids = Collections.singletonList(uid);
        client().subscribe(ids);
        client().query(ids, this::dispatchChanges);
    }

    /** Follows uid's status; its current status and its changes go to listener. */
    public void subscribe(String uid, ImClient.StatusListener listener) {
        statusListeners.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(listener);
        subscribe(uid);
    }

    /** Stops sending uid's status changes to listener. */
    public void removeStatusListener(String uid, ImClient.StatusListener listener) {
        statusListeners.computeIfPresent(uid, (k, list) -> {
            list.remove(listener);
            return list.isEmpty() ? null : list;
        });
    }

    public void checkOnline(String uid, ImClient.StatusListener callback) {
        client().query(Collections.singletonList(uid), status -> callback.onStatusChanged(uid, Boolean.TRUE.equals(status.get(uid))));
    }

    /** The status of every given user. */
    public void fetchOnlineStatus(List<String> uids, ImClient.MapListener callback) {
        client().query(uids, callback);
    }

    /** The given users that are online. */
    public void fetchByUids(List<String> uids, ImClient.MapListener callback) {
        client().query(uids, status -> {
            HashMap<String, Boolean> online = new HashMap<>();
            for (Map.Entry<String, Boolean> entry : status.entrySet()) {
                if (Boolean.TRUE.equals(entry.getValue())) {
                    online.put(entry.getKey(), true);
                }
            }
            callback.onResult(online);
        });
    }

    void dispatchChanges(HashMap<String, Boolean> status) {
        for (ImClient.MapListener listener : mapListeners) {
            listener.onResult(status);
        }
        for (Map.Entry<String, Boolean> entry : status.entrySet()) {
            // A user without an IM id (null) has no listeners.
            List<ImClient.StatusListener> list = entry.getKey() == null ? null : statusListeners.get(entry.getKey());
            if (list != null) {
                for (ImClient.StatusListener listener : list) {
                    listener.onStatusChanged(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
                }
            }
        }
    }
}
