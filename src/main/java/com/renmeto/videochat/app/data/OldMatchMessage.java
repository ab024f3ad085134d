/*
 * Carries one chat message of a match, together with a nested Parameter object that is itself
 * stored as a JSON string. For the Firebase database, uid is exposed as a string through
 * getUidAsString and setUidAsString. The long getter and setter for uid are excluded from that
 * mapping, as are the local key and the parsed parameter. The key is also transient, so it stays
 * out of Java serialization and must be set again with setKey after the message is read back.
 * getParameterFromJson turns the stored parameter string into a Parameter on demand.
 */
package com.renmeto.videochat.app.data;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.util.JsonUtil;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Chat message for a match. It is read from JSON through @SerializedName and mapped to the Firebase
 * database through the getter annotations, and the two can use different names.
 */
public class OldMatchMessage implements Serializable {

    @SerializedName("body")
    private String body;

    /**
     * Local identifier only: it is transient for Java serialization and its getter is excluded
     * from Firebase, so neither path restores it.
     */
    @NonNull
    private transient String key;

    @SerializedName("match_id")
    private String matchId;
    /**
     * message parameter in json string
     */
    @SerializedName("parameter")
    private String parameter;
    @SerializedName("time")
    @NonNull
    private double time;
    @SerializedName("type")
    private int type;
    /**
     * Held as a long in memory, but Firebase reads and writes it as a string through the
     * uid-as-string accessors below.
     */
    @SerializedName("uid")
    @NonNull
    private long uid;

    @PropertyName("body")
    public String getBody() {
        return body;
    }

    @Exclude
    @NonNull
    public String getKey() {
        return key;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getParameter() {
        return parameter;
    }

    @Exclude
    public Parameter getParameterFromJson() {
        return JsonUtil.fromJson(parameter, Parameter.class);
    }

    @PropertyName("time")
    @NonNull
    public double getTime() {
        return time;
    }

    @PropertyName("type")
    public int getType() {
        return type;
    }

    /**
     * Excluded so that Firebase maps uid only through the string form and never sees two uid
     * properties.
     */
    @Exclude
    public long getUid() {
        return uid;
    }

    @PropertyName("uid")
    @NonNull
    public String getUidAsString() {
        return String.valueOf(uid);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setTime(@NonNull double time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Exclude
    public void setUid(@NonNull long uid) {
        this.uid = uid;
    }

    /**
     * Long.parseLong throws NumberFormatException when the Firebase value is null or not a decimal
     * long, and in that case uid keeps its previous value.
     */
    @PropertyName("uid")
    public void setUidAsString(@NonNull String uid) {
        this.uid = Long.parseLong(uid);
    }

    @Override
    public String toString() {
        // Leaves out matchId.
        return "OldMatchMessage{" +
                "key='" + key + '\'' +
                ", uid=" + uid +
                ", body='" + body + '\'' +
                ", type=" + type +
                ", time=" + time +
                ", parameter='" + parameter + '\'' +
                '}';
    }

    /**
     * Extra message data, decoded from the parameter JSON string. Several field names differ from
     * their JSON keys, so the keys decide what is filled.
     */
    public static class Parameter {
        @SerializedName("app_name")
        private String appName;

        /**
         * Filled from the detect_result key.
         */
        @SerializedName("detect_result")
        private int detectDarkResult;

        @SerializedName("game_id")
        private String gameId;

        @SerializedName("gem_type")
        private String gemType;

        /**
         * Filled from the ask_for_gift key.
         */
        @SerializedName("ask_for_gift")
        private String giftAction;

        @SerializedName("gift_id")
        private String giftId;

        @SerializedName("price")
        private String price;

        @SerializedName("reaction_event")
        private String reactionEvent;
        @SerializedName("reason")
        private String reason;

        @SerializedName("risk_label")
        private String riskLabel;

        @SerializedName("risk_label_key")
        private String riskLabelKey;

        @SerializedName("risk_level")
        private int riskLevel;

        @SerializedName("room_id")
        private String roomId;
        @SerializedName("target_uid")
        private String targetUid;


        public String getAppName() {
            return appName;
        }

        public int getDetectDarkResult() {
            return detectDarkResult;
        }

        public String getGameId() {
            return gameId;
        }

        public String getGemType() {
            return gemType;
        }

        public String getGiftAction() {
            return giftAction;
        }

        public String getGiftId() {
            return giftId;
        }

        /**
         * Integer.valueOf throws NumberFormatException for a null, non-numeric or out-of-range
         * target uid. For example, "3000000000" exceeds 2147483647 and fails, while getTargetUid
         * still returns the raw string.
         */
        public int getIntTargetUid() {
            return Integer.valueOf(targetUid);
        }

        public String getPrice() {
            return price;
        }

        public String getReactionEvent() {
            return reactionEvent;
        }

        public String getReason() {
            return reason;
        }

        public String getRiskLabel() {
            return riskLabel;
        }

        public String getRiskLabelKey() {
            return riskLabelKey;
        }

        public int getRiskLevel() {
            return riskLevel;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTargetUid() {
            return targetUid;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDetectDarkResult(int detectDarkResult) {
            this.detectDarkResult = detectDarkResult;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setGemType(String gemType) {
            this.gemType = gemType;
        }

        public void setGiftAction(String giftAction) {
            this.giftAction = giftAction;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReactionEvent(String reactionEvent) {
            this.reactionEvent = reactionEvent;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRiskLabel(String riskLabel) {
            this.riskLabel = riskLabel;
        }

        public void setRiskLabelKey(String riskLabelKey) {
            this.riskLabelKey = riskLabelKey;
        }

        public void setRiskLevel(int riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTargetUid(String targetUid) {
            this.targetUid = targetUid;
        }

        @Override
        public String toString() {
            // Prints only eight of the fields; appName, price, the risk fields and giftAction are
            // left out.
            return "Parameter{" +
                    "targetUid='" + targetUid + '\'' +
                    ", reason='" + reason + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", reactionEvent='" + reactionEvent + '\'' +
                    ", gameId='" + gameId + '\'' +
                    ", gemType='" + gemType + '\'' +
                    ", giftId='" + giftId + '\'' +
                    ", detectDarkResult=" + detectDarkResult +
                    '}';
        }
    }
}
