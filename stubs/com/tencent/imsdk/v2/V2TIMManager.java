// Stand-in for the Tencent IM SDK's entry point (com.tencent.imsdk.v2, native chat service, not served): an
// in-memory chat server in the process. Login succeeds for any user id and signature once the SDK is initialised;
// messages arrive only when a test or the stand-in server hands one to V2TIMMessageManager.receive. Callbacks run
// on the main thread, as the SDK's do. Only the logged-in user is online; a subscriber of that user hears its login
// and logout.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    /** Connects to the in-process server: listeners hear onConnecting, then onConnectSuccess. */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (context == null || sdkAppID <= 0) {
            return false;
        }
        if (!initialized) {
            initialized = true;
            post(() -> {
                for (V2TIMSDKListener listener : sdkListeners) {
                    listener.onConnecting();
                }
                for (V2TIMSDKListener listener : sdkListeners) {
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init"));
            return;
        }
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        post(() -> {
            synchronized (this) {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
            }
            callback.onSuccess();
            statusChanged(userID, V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE);
        });
    }

    public synchronized void logout(V2TIMCallback callback) {
        String user = loginUser;
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        if (callback != null) {
            post(callback::onSuccess);
        }
        if (user != null) {
            post(() -> statusChanged(user, V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE));
        }
    }

    /** The logged-in user is online, everyone else offline; fails before login and for a missing id. */
    public void getUserStatus(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        String user = getLoginUser();
        if (user == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (userIDList == null || userIDList.contains(null)) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "invalid user id"));
            return;
        }
        List<V2TIMUserStatus> statuses = new ArrayList<>();
        for (String id : userIDList) {
            statuses.add(new V2TIMUserStatus(id, id.equals(user)
                    ? V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE : V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE));
        }
        post(() -> callback.onSuccess(statuses));
    }

    /** Listeners hear onUserStatusChanged when a subscribed user logs in or out here. */
    public void subscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        if (getLoginUser() == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (userIDList == null || userIDList.contains(null)) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "invalid user id"));
            return;
        }
        subscribed.addAll(userIDList);
        post(callback::onSuccess);
    }

    private void statusChanged(String userID, int statusType) {
        if (!subscribed.contains(userID)) {
            return;
        }
        List<V2TIMUserStatus> change = Collections.singletonList(new V2TIMUserStatus(userID, statusType));
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onUserStatusChanged(change);
        }
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Seconds since the epoch. */
    public long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }
}
