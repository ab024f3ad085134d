/*
 * Holds one chat message for three channels: Gson maps the fields tagged with SerializedName,
 * Firebase Realtime Database maps the accessors tagged with PropertyName and skips those tagged
 * with Exclude, and Android Parcel writes and reads a fixed sequence of fields. Identity rests on
 * messageId alone, which drives equals, hashCode and the tie case in compareTo. The timestamp may
 * be stored in seconds or in milliseconds; the getters scale it to milliseconds, while compareTo
 * and the parcel use the stored value. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.core.im.source.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class OldConversationMessage implements Comparable<OldConversationMessage>, Parcelable {
    /**
     * Boxed so it can be null; writeToParcel uses writeValue rather than writeLong so that a null
     * survives the round trip.
     */
    private Long id;
    private String key;

    private String session;

    /**
     * Compared with senderUid by isMine, so it must be set before isMine or isOtherMessage is
     * called.
     */
    private long currentUserId;
    @SerializedName("uid")
    private long senderUid;
    @SerializedName("time")
    private long createAt;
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
    /**
     * getIsReadableMessage ignores this flag whenever msgType is above 10000.
     */
    private boolean isReadableMessage;

    private String imSendUid;
    private boolean isRewardComplete;

    private int genderVerifyStatus;
    private int genderVerifyId;

    private String imRemoteConversationId;
    private long imLocalConversationId;

    @SerializedName("message_id")
    private String messageId;

    private int sendStatus;

    private boolean report;

    private String userName;

    private boolean isPull;

    private boolean isLoadFromStart;

    /**
     * Not copied by the copy constructor and not written to the parcel, so it must be set again on
     * copies.
     */
    private MediaMessageParameter mMediaMessageParameter;

    @SerializedName("temp_message")
    private boolean tempMessage = false;

    private int unlockType;
    private long unlockTime;
    private String targetLan;
    private String rawResult;

    /**
     * Copies 21 fields; isPull, userName, isLoadFromStart, the media parameter, tempMessage,
     * unlockType, unlockTime, targetLan and rawResult stay at their defaults in the copy.
     */
    public OldConversationMessage(OldConversationMessage conversationMessage) {
        this.id = conversationMessage.id;
        this.key = conversationMessage.key;
        this.session = conversationMessage.session;
        this.currentUserId = conversationMessage.currentUserId;
        this.senderUid = conversationMessage.senderUid;
        this.createAt = conversationMessage.createAt;
        this.readStatus = conversationMessage.readStatus;
        this.msgType = conversationMessage.msgType;
        this.body = conversationMessage.body;
        this.parameter = conversationMessage.parameter;
        this.isReadableMessage = conversationMessage.isReadableMessage;
        this.convId = conversationMessage.convId;
        this.imSendUid = conversationMessage.imSendUid;
        this.isRewardComplete = conversationMessage.isRewardComplete;
        this.genderVerifyStatus = conversationMessage.genderVerifyStatus;
        this.genderVerifyId = conversationMessage.genderVerifyId;
        this.imRemoteConversationId = conversationMessage.imRemoteConversationId;
        this.imLocalConversationId = conversationMessage.imLocalConversationId;
        this.messageId = conversationMessage.messageId;
        this.sendStatus = conversationMessage.sendStatus;
        this.report = conversationMessage.report;
    }

    /**
     * Firebase Realtime Database needs a public no-argument constructor to build instances when it
     * reads data.
     */
    public OldConversationMessage() {
    }

    /**
     * Positional callers must follow this parameter order, which differs from the field order:
     * convId and messageId come before isReadableMessage here.
     */
    public OldConversationMessage(Long id, String key, String session, long currentUserId, long senderUid, long createAt, int readStatus, int msgType, String body, String parameter, String convId, String messageId, boolean isReadableMessage, String imSendUid, boolean isRewardComplete, int genderVerifyStatus, int genderVerifyId, String imRemoteConversationId, long imLocalConversationId, int sendStatus, boolean report) {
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
        this.messageId = messageId;
        this.isReadableMessage = isReadableMessage;
        this.imSendUid = imSendUid;
        this.isRewardComplete = isRewardComplete;
        this.genderVerifyStatus = genderVerifyStatus;
        this.genderVerifyId = genderVerifyId;
        this.imRemoteConversationId = imRemoteConversationId;
        this.imLocalConversationId = imLocalConversationId;
        this.sendStatus = sendStatus;
        this.report = report;
    }

    /**
     * Sends the numeric sender id to Firebase as a decimal string under the key "uid".
     */
    @PropertyName("uid")
    public String getUid() {
        return String.valueOf(senderUid);
    }

    // Timestamps below 10^12 are in seconds and are converted to milliseconds
    @PropertyName("time")
    public String getTime() {
        // A stored value of 1500 becomes "1500000". A value of exactly 1000000000000 or above is
        // returned unchanged.
        if (createAt < 1000000000000L) {
            return String.valueOf(createAt * 1000);
        } else {
            return String.valueOf(createAt);
        }
    }

    /**
     * Same scaling as getTime but numeric; setCreateAt stores its argument unscaled, so this
     * getter and the raw field can differ by a factor of 1000.
     */
    public long getCreateAt() {
        if (createAt < 1000000000000L) {
            return createAt * 1000;
        } else {
            return createAt;
        }
    }

    @PropertyName("type")
    public int getMsgType() {
        return msgType;
    }

    @PropertyName("body")
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @PropertyName("read")
    public int getReadStatus() {
        return readStatus;
    }

    @PropertyName("parameter")
    public String getParameter() {
        return parameter;
    }

    public String getConvId() {
        return convId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    @Exclude
    public Long getId() {
        return id;
    }

    @Exclude
    public void setKey(String key) {
        this.key = key;
    }

    @Exclude
    public String getKey() {
        return key;
    }

    @Exclude
    public boolean getIsReadableMessage() {
        // Any msgType above 10000, for example 10001, counts as readable even if the stored flag
        // is false.
        if (msgType > 10000) {
            return true;
        }
        return isReadableMessage;
    }

    @Exclude
    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Exclude
    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Exclude
    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    /**
     * Both ids default to 0, so a message where neither id was set counts as mine.
     */
    public boolean isMine() {
        return currentUserId == senderUid;
    }

    // Newer messages sort first
    @Override
    public int compareTo(@NonNull OldConversationMessage rhs) {
        // Messages with the same messageId return 0 whatever their timestamps.
        if (equals(rhs)) {
            return 0;
        } else {
            // Uses the raw createAt, not getCreateAt, so a value stored in seconds sorts as far
            // older than a millisecond value for the same moment.
            if (createAt > rhs.createAt) {
                return -1;
            } else if (createAt < rhs.createAt) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OldConversationMessage message = (OldConversationMessage) o;
        // Equality needs a non-null messageId equal in both objects, so two distinct objects whose
        // messageId is null are never equal, and only an object compared with itself passes the
        // identity check above.
        if (messageId != null && messageId.equals(message.messageId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only messageId, which matches equals: objects that are equal share a messageId
        // and therefore a hash.
        return Objects.hash(messageId);
    }

    @Exclude
    public boolean isSameAs(OldConversationMessage rhs) {
        // Stricter than equals: the same messageId and the same readStatus. No other field is
        // compared.
        if (!equals(rhs)) {
            return false;
        }
        if (readStatus != rhs.readStatus) {
            return false;
        }
        return true;
    }

    @Exclude
    public boolean isRead() {
        // Only the value 1 counts as read; any other readStatus, including the default 0, is
        // unread.
        return readStatus == 1;
    }

    @Override
    public String toString() {
        // Lists isPull but omits messageId, sendStatus, report and the gender, reward, unlock and
        // translation fields.
        StringBuilder sb = new StringBuilder();
        sb.append("OldConversationMessage{")
                .append("id=").append(id)
                .append(", key='").append(key).append('\'')
                .append(", session='").append(session).append('\'')
                .append(", currentUserId=").append(currentUserId)
                .append(", senderUid=").append(senderUid)
                .append(", createAt=").append(createAt)
                .append(", readStatus=").append(readStatus)
                .append(", msgType=").append(msgType)
                .append(", body='").append(body).append('\'')
                .append(", parameter='").append(parameter).append('\'')
                .append(", convId='").append(convId).append('\'')
                .append(", isReadableMessage=").append(isReadableMessage)
                .append(", imSendUid='").append(imSendUid).append('\'')
                .append(", imRemoteConversationId='").append(imRemoteConversationId).append('\'')
                .append(", imLocalConversationId=").append(imLocalConversationId)
                .append(", isPull=").append(isPull)
                .append('}');
        return sb.toString();
    }

    public boolean isOtherMessage() {
        return !isMine();
    }

    public String getImSendUid() {
        return imSendUid;
    }

    public void setImSendUid(String imSendUid) {
        this.imSendUid = imSendUid;
    }

    public void setIsReadableMessage(boolean isReadableMessage) {
        this.isReadableMessage = isReadableMessage;
    }

    public void setIsRewardComplete(boolean isRewardComplete) {
        this.isRewardComplete = isRewardComplete;
    }

    public boolean getIsRewardComplete() {
        return isRewardComplete;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getGenderVerifyStatus() {
        return genderVerifyStatus;
    }

    public void setGenderVerifyStatus(int genderVerifyStatus) {
        this.genderVerifyStatus = genderVerifyStatus;
    }

    public int getGenderVerifyId() {
        return genderVerifyId;
    }

    public void setGenderVerifyId(int genderVerifyId) {
        this.genderVerifyId = genderVerifyId;
    }

    public String getImRemoteConversationId() {
        return imRemoteConversationId;
    }

    public void setImRemoteConversationId(String imRemoteConversationId) {
        this.imRemoteConversationId = imRemoteConversationId;
    }

    public long getImLocalConversationId() {
        return imLocalConversationId;
    }

    public void setImLocalConversationId(long imLocalConversationId) {
        this.imLocalConversationId = imLocalConversationId;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean getReport() {
        return report;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isPull() {
        return isPull;
    }

    public void setPull(boolean pull) {
        isPull = pull;
    }

    public boolean isLoadFromStart() {
        return isLoadFromStart;
    }

    public void setLoadFromStart(boolean loadFromStart) {
        isLoadFromStart = loadFromStart;
    }

    public MediaMessageParameter getMediaMessageParameter() {
        return mMediaMessageParameter;
    }

    public void setMediaMessageParameter(MediaMessageParameter mediaMessageParameter) {
        mMediaMessageParameter = mediaMessageParameter;
    }

    public boolean isTempMessage() {
        return tempMessage;
    }

    public void setTempMessage(boolean tempMessage) {
        this.tempMessage = tempMessage;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public long getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getTargetLan() {
        return targetLan;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    public String getRawResult() {
        return rawResult;
    }

    public void setRawResult(String rawResult) {
        this.rawResult = rawResult;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must be matched by a read of the same type at the same position in the
        // Parcel constructor; adding, removing or reordering one side corrupts every later field.
        dest.writeValue(this.id);
        dest.writeString(this.key);
        dest.writeString(this.session);
        dest.writeLong(this.currentUserId);
        dest.writeLong(this.senderUid);
        dest.writeLong(this.createAt);
        dest.writeInt(this.readStatus);
        dest.writeInt(this.msgType);
        dest.writeString(this.body);
        dest.writeString(this.parameter);
        // Booleans travel as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isReadableMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.imSendUid);
        dest.writeString(this.convId);
        dest.writeByte(this.isRewardComplete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.genderVerifyStatus);
        dest.writeInt(this.genderVerifyId);
        dest.writeString(this.imRemoteConversationId);
        dest.writeLong(this.imLocalConversationId);
        // isPull is carried across the parcel even though the copy constructor does not copy it.
        dest.writeByte(this.isPull ? (byte) 1 : (byte) 0);
        dest.writeString(this.messageId);
        dest.writeInt(this.sendStatus);
        dest.writeByte(this.report ? (byte) 1 : (byte) 0);
    }

    /**
     * Only the written fields come back. These fields return at their defaults after a parcel
     * round trip: userName, isLoadFromStart, the media parameter, tempMessage, unlockType,
     * unlockTime, targetLan and rawResult.
     */
    protected OldConversationMessage(Parcel in) {
        // readValue returns an Object, cast here to Long, and may return null to match a null id
        // written by writeValue.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.key = in.readString();
        this.session = in.readString();
        this.currentUserId = in.readLong();
        this.senderUid = in.readLong();
        this.createAt = in.readLong();
        this.readStatus = in.readInt();
        this.msgType = in.readInt();
        this.body = in.readString();
        this.parameter = in.readString();
        this.isReadableMessage = in.readByte() != 0;
        this.imSendUid = in.readString();
        this.convId = in.readString();
        this.isRewardComplete = in.readByte() != 0;
        this.genderVerifyStatus = in.readInt();
        this.genderVerifyId = in.readInt();
        this.imRemoteConversationId = in.readString();
        this.imLocalConversationId = in.readLong();
        this.isPull = in.readByte() != 0;
        this.messageId = in.readString();
        this.sendStatus = in.readInt();
        this.report = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel;
     * createFromParcel hands off to the protected Parcel constructor.
     */
    public static final Creator<OldConversationMessage> CREATOR = new Creator<OldConversationMessage>() {
        @Override
        public OldConversationMessage createFromParcel(Parcel source) {
            return new OldConversationMessage(source);
        }

        @Override
        public OldConversationMessage[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel machinery fills
            // when reading typed arrays.
            return new OldConversationMessage[size];
        }
    };

    /** The message's JSON parameter, which message holders parse into their parameter type. */
    public String getContent() {
        // Returns the same string as getParameter; the two getters share the parameter field.
        return parameter;
    }
}
