package im;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Online status of IM users (by IM id) from the IM service: lookups, and the changes of the
 * users subscribed to.
 */
public class ImClient {
    /** Statuses of a lookup: IM id to online. */
    public interface Listener {
        void onResult(HashMap<String, Boolean> status);
    }

    /** Statuses of a lookup or a change of subscribed users: IM id to online. */
    public interface MapListener {
        void onResult(HashMap<String, Boolean> status);
    }

    public interface StatusListener {
        void onStatusChanged(String uid, boolean online);
    }

    private final MapListener changes;

    /**
     * changes hears every status change of the subscribed users.
     */
    public ImClient(MapListener changes) {
        this.changes = changes;
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {
                ImClient.this.changes.onResult(toMap(userStatusList));
            }
        });
    }

    /**
     * Looks the users up; on failure every user counts as offline.
     */
    public void query(List<String> ids, MapListener callback) {
        V2TIMManager.getInstance().getUserStatus(ids, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> statuses) {
                HashMap<String, Boolean> result = new HashMap<>();
                for (String id : ids) {
                    result.put(id, false);
                }
                result.putAll(toMap(statuses));
                callback.onResult(result);
            }

            @Override
            public void onError(int code, String desc) {
                HashMap<String, Boolean> result = new HashMap<>();
                for (String id : ids) {
                    result.put(id, false);
                }
                callback.onResult(result);
            }
        });
    }

    public void subscribe(List<String> ids) {
        V2TIMManager.getInstance().subscribeUserStatus(ids, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    static HashMap<String, Boolean> toMap(List<V2TIMUserStatus> statuses) {
        HashMap<String, Boolean> map = new HashMap<>();
        if (statuses != null) {
            for (V2TIMUserStatus status : statuses) {
                map.put(status.getUserID(), status.getStatusType() == V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE);
            }
        }
        return map;
    }
}
