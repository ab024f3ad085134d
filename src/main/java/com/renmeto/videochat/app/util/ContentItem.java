package com.renmeto.videochat.app.util;

import android.os.Bundle;

import com.renmeto.videochat.app.data.OldUser;

import org.json.JSONObject;

import java.util.Map;

/**
 * Event content: string maps turned into Bundles and JSON, and the user tags the analytics
 * properties carry.
 */
public final class ContentItem {

    private ContentItem() {
    }

    /** Each entry as a string extra; a null map gives an empty Bundle. */
    public static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    /** The map as a JSON object; null when the map is null. */
    public static JSONObject toJsonObject(Map<String, String> map) {
        return map == null ? null : new JSONObject(map);
    }

    /** "female" for "F", "male" for "M", "unknown" otherwise. */
    public static String getUserGenderTag(OldUser user) {
        String gender = user == null ? null : user.getGender();
        if ("F".equals(gender)) {
            return "female";
        }
        return "M".equals(gender) ? "male" : "unknown";
    }

    /** "permanent" (banned type 1), "temporary" (type 2) or "none". */
    public static String getBanStatusTag(OldUser user) {
        if (user == null || !user.isBanned()) {
            return "none";
        }
        return user.isTempBan() ? "temporary" : "permanent";
    }
}
