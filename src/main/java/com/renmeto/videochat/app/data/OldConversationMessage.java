/*
 * Models one chat message that Gson reads from JSON by its field names, that a Firebase database
 * maps through the annotated getters, and that Android passes between components as a Parcelable.
 * Identity rests on key alone: equals, hashCode and isSameAs all start from it, while compareTo
 * orders by time, newest first, and falls back to key. Beside the wire fields it keeps IM
 * conversation ids and local state such as isPull, isLoadFromStart and a media parameter, which
 * are set after construction.
 */
package com.renmeto.videochat.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class OldConversationMessage implements Comparable<OldConversationMessage>, Parcelable {
    /**
     * Boxed so it can be null; the parcel writes it with writeValue so that a null survives the
     * round trip.
     */
    private Long id;
    /**
     * Sole identity field: equals, hashCode and the compareTo tie-break all read it.
     */
    private String key;
    private String session;
    private long currentUserId;
    /**
     * Gson reads this from "uid", and getUid sends the same value to Firebase as a decimal string.
     */
    @SerializedName("uid")
    private long senderUid;

    /**
     * Timestamp from "time" that drives compareTo; getTime sends it to Firebase as a string, e.g.
     * 1700 becomes "1700".
     */
    @SerializedName("time")
    private long createAt;
    /**
     * isRead compares this with 1, and isSameAs checks it as the one field beyond key.
     */
    @SerializedName("read")
    private int readStatus;
    @SerializedName("type")
    private int msgType;

    @SerializedName("body")
    private String body;
    @SerializedName("parameter")
    private String parameter;

    @SerializedName("conv_id")
    private String convId;

    private boolean isReadableMessage;//是否为可阅读消息
    private String imSendUid;               //发送消息的对象uid
    private boolean isRewardComplete;
    private int genderVerifyStatus;
    private int genderVerifyId;

    private String imRemoteConversationId;//IM 消息体对应的会话id
    private long imLocalConversationId;//IM 消息体对应的会话db id

    /**
     * Sets every field except isPull, isLoadFromStart and the media parameter, which stay false
     * and null until their setters run.
     */
    public OldConversationMessage(Long id, String key,
            String session, long currentUserId, long senderUid, long createAt,
            int readStatus, int msgType, String body, String parameter, String convId,
            boolean isReadableMessage, String imSendUid, boolean isRewardComplete,
            int genderVerifyStatus, int genderVerifyId, String imRemoteConversationId,
            long imLocalConversationId) {
        this.id = id;
        this.key = key;
        this.session = session;
        this.currentUserId = currentUserId;
        this.senderUid = senderUid;
        this.createAt = createAt;
        this.readStatus = readStatus;
        this.msgType = msgType;
        this.body = body;
        this.parameter = parameter;
        this.convId = convId;
        this.isReadableMessage = isReadableMessage;
        this.imSendUid = imSendUid;
        this.isRewardComplete = isRewardComplete;
        this.genderVerifyStatus = genderVerifyStatus;
        this.genderVerifyId = genderVerifyId;
        this.imRemoteConversationId = imRemoteConversationId;
        this.imLocalConversationId = imLocalConversationId;
    }

    public OldConversationMessage() {
    }

    /**
     * Copies field by field and shares the same String and Long references. isPull,
     * isLoadFromStart and the media parameter are not copied, so they stay false and null.
     */
    public OldConversationMessage(OldConversationMessage message) {
        this.id = message.id;
        this.key = message.key;
        this.session = message.session;
        this.currentUserId = message.currentUserId;
        this.senderUid = message.senderUid;
        this.createAt = message.createAt;
        this.readStatus = message.readStatus;
        this.msgType = message.msgType;
        this.body = message.body;
        this.parameter = message.parameter;
        this.isReadableMessage = message.isReadableMessage;
        this.convId = message.convId;

        this.imSendUid = message.imSendUid;

        this.isRewardComplete = message.isRewardComplete;
        this.genderVerifyStatus = message.genderVerifyStatus;
        this.genderVerifyId = message.genderVerifyId;

        this.imRemoteConversationId = message.imRemoteConversationId;
        this.imLocalConversationId = message.imLocalConversationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || OldConversationMessage.class != o.getClass()) return false;
        OldConversationMessage that = (OldConversationMessage) o;

        // Null-safe key comparison: two messages with null keys are equal, whatever their other
        // fields hold.
        return this.key != null ? this.key.equals(that.key) : that.key == null;
    }

    /**
     * Uses the key hash alone, matching equals; e.g. a null key gives 0.
     */
    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        return result;
    }

    @Exclude
    public Long getId() {
        return id;
    }

    @PropertyName("read")
    public int getReadStatus() {
        return readStatus;
    }

    /**
     * Published under the Firebase key "time" as the decimal string of createAt, unlike the long
     * that Gson reads from the same JSON name.
     */
    @PropertyName("time")
    public String getTime() {
        return String.valueOf(createAt);
    }

    @PropertyName("body")
    public String getBody() {
        return body;
    }

    @PropertyName("parameter")
    public String getParameter() {
        return parameter;
    }

    @PropertyName("type")
    public int getMsgType() {
        return msgType;
    }

    /**
     * Same pattern as getTime: senderUid goes to Firebase as a string under "uid".
     */
    @PropertyName("uid")
    public String getUid() {
        return String.valueOf(senderUid);
    }

    /**
     * Only readStatus 1 counts as read; 0, 2 or any other value gives false.
     */
    @Exclude
    public boolean isRead() {
        return readStatus == 1;
    }

    @Exclude
    public String getSession() {
        return session;
    }

    @Exclude
    public long getSenderUid() {
        return senderUid;
    }

    @Exclude
    public boolean getIsReadableMessage() {
        return isReadableMessage;
    }

    @Exclude
    public long getCurrentUserId() {
        return currentUserId;
    }

    @Exclude
    public long getCreateAt() {
        return createAt;
    }

    /**
     * Stricter than equals: the same key must also carry the same readStatus, so a message whose
     * read flag changed is not the same as its older copy. A null argument returns false from
     * equals before readStatus is touched.
     */
    @Exclude
    public boolean isSameAs(OldConversationMessage message) {
        if (!equals(message)) return false;

        return this.readStatus == message.readStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    /**
     * Excluded together with its getter, so Firebase neither writes key nor fills it from data;
     * callers must set it themselves.
     */
    @Exclude
    public void setKey(String key) {
        this.key = key;
    }

    @Exclude
    public String getKey() {
        return key;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getImSendUid() {
        return imSendUid;
    }

    public void setImSendUid(String imSendUid) {
        this.imSendUid = imSendUid;
    }

    public void setIsReadableMessage(boolean readableMessage) {
        isReadableMessage = readableMessage;
    }

    public boolean getIsRewardComplete() {
        return this.isRewardComplete;
    }

    public void setIsRewardComplete(boolean isRewardComplete) {
        this.isRewardComplete = isRewardComplete;
    }

    public int getGenderVerifyStatus() {
        return this.genderVerifyStatus;
    }

    public void setGenderVerifyStatus(int genderVerifyStatus) {
        this.genderVerifyStatus = genderVerifyStatus;
    }

    public int getGenderVerifyId() {
        return this.genderVerifyId;
    }

    public void setGenderVerifyId(int genderVerifyId) {
        this.genderVerifyId = genderVerifyId;
    }

    /**
     * Set by setPull or restored from a parcel; the other constructors leave it false.
     */
    private boolean isPull;

    @Override
    public String toString() {
        return "OldConversationMessage{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", session='" + session + '\'' +
                ", currentUserId=" + currentUserId +
                ", senderUid=" + senderUid +
                ", createAt=" + createAt +
                ", readStatus=" + readStatus +
                ", msgType=" + msgType +
                ", body='" + body + '\'' +
                ", parameter='" + parameter + '\'' +
                ", convId='" + convId + '\'' +
                ", isReadableMessage=" + isReadableMessage +
                ", imSendUid='" + imSendUid + '\'' +
                ", imRemoteConversationId='" + imRemoteConversationId + '\'' +
                ", imLocalConversationId=" + imLocalConversationId +
                ", isPull=" + isPull +
                '}';
    }

    public String getImRemoteConversationId() {
        return this.imRemoteConversationId;
    }

    public void setImRemoteConversationId(String imRemoteConversationId) {
        this.imRemoteConversationId = imRemoteConversationId;
    }

    public long getImLocalConversationId() {
        return this.imLocalConversationId;
    }

    public void setImLocalConversationId(long imLocalConversationId) {
        this.imLocalConversationId = imLocalConversationId;
    }

    public boolean isPull() {
        return isPull;
    }

    public void setPull(boolean pull) {
        isPull = pull;
    }

    /**
     * Has no Gson name, is not written to the parcel and is not copied by the copy constructor, so
     * it is false after any of those.
     */
    private boolean isLoadFromStart;

    public boolean isLoadFromStart() {
        return isLoadFromStart;
    }

    public void setLoadFromStart(boolean loadFromStart) {
        isLoadFromStart = loadFromStart;
    }

    /**
     * Held only in memory: it is not in the parcel, the copy constructor or toString.
     */
    private MediaMessageParameter mMediaMessageParameter;

    public MediaMessageParameter getMediaMessageParameter() {
        return mMediaMessageParameter;
    }

    public void setMediaMessageParameter(MediaMessageParameter mediaMessageParameter) {
        mMediaMessageParameter = mediaMessageParameter;
    }

    /**
     * Sorts newest first, so a larger createAt comes before a smaller one. Messages with the same
     * createAt are ordered by key, a null key first; only equal time and equal key give 0.
     */
    @Override
    public int compareTo(OldConversationMessage message) {
        // Comparing explicitly avoids overflow from subtracting longs; e.g. this at 200 against
        // 100 returns -1, so the 200 message sorts first.
        if (this.createAt != message.createAt) return this.createAt > message.createAt ? -1 : 1;
        if (this.key == null) return message.key == null ? 0 : -1;
        return message.key == null ? 1 : this.key.compareTo(message.key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so this write order must match the read order in the Parcel
     * constructor field for field. parameter, isReadableMessage, imSendUid, isLoadFromStart and
     * the media parameter are not written, so a parcelled copy has null or false there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the boxed Long so a null id survives, which writeLong could not do.
        dest.writeValue(this.id);
        dest.writeString(this.key);
        dest.writeString(this.session);
        dest.writeLong(this.currentUserId);
        dest.writeLong(this.senderUid);
        dest.writeLong(this.createAt);
        dest.writeInt(this.readStatus);
        dest.writeInt(this.msgType);
        dest.writeString(this.body);
        dest.writeString(this.convId);
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isRewardComplete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.genderVerifyStatus);
        dest.writeInt(this.genderVerifyId);
        dest.writeString(this.imRemoteConversationId);
        dest.writeLong(this.imLocalConversationId);
        dest.writeByte(this.isPull ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores fields in exactly the order writeToParcel wrote them, so a new field must be added
     * at the same position in both methods.
     */
    protected OldConversationMessage(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.key = in.readString();
        this.session = in.readString();
        this.currentUserId = in.readLong();
        this.senderUid = in.readLong();
        this.createAt = in.readLong();
        this.readStatus = in.readInt();
        this.msgType = in.readInt();
        this.body = in.readString();
        this.convId = in.readString();
        this.isRewardComplete = in.readByte() != 0;
        this.genderVerifyStatus = in.readInt();
        this.genderVerifyId = in.readInt();
        this.imRemoteConversationId = in.readString();
        this.imLocalConversationId = in.readLong();
        this.isPull = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild messages from a Parcel; newArray returns an array of the
     * given size holding only nulls.
     */
    public static final Parcelable.Creator<OldConversationMessage> CREATOR = new Parcelable.Creator<OldConversationMessage>() {
        @Override
        public OldConversationMessage createFromParcel(Parcel source) {
            return new OldConversationMessage(source);
        }

        @Override
        public OldConversationMessage[] newArray(int size) {
            return new OldConversationMessage[size];
        }
    };
}
