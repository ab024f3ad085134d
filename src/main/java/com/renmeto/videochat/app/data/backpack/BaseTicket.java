/*
 * Carries the fields common to every backpack ticket, filled from JSON through the SerializedName
 * keys and copied across Android Parcels. The Parcel constructor, readFromParcel and writeToParcel
 * must handle the fields in one fixed order. Subclasses append their own data after this part, so
 * reordering here shifts every subclass too. Validity is not stored but worked out from the expiry
 * time and the status code.
 */
package com.renmeto.videochat.app.data.backpack;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmeto.videochat.app.util.TimeUtils;

import com.google.gson.annotations.SerializedName;

public class BaseTicket implements Parcelable {

    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;
    @SerializedName("send_task_id")
    private int sendTaskId;
    @SerializedName("start_at")
    private long startAt;
    /**
     * Read as seconds by isInvalid, which multiplies it by 1000 before comparing.
     */
    @SerializedName("expire_at")
    private long expireAt;
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("updated_at")
    private long updatedAt;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    @SerializedName("pin")
    private boolean pin;
    @SerializedName("expired_fmt_at")
    private String expiredFmtAt;

    public BaseTicket(){
    }

    protected BaseTicket(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        status = in.readInt();
        sendTaskId = in.readInt();
        startAt = in.readLong();
        expireAt = in.readLong();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        pin = in.readByte() != 0;
        expiredFmtAt = in.readString();
    }

    /**
     * Always builds a plain BaseTicket; a subclass must declare its own CREATOR for its extras to
     * be read back.
     */
    public static final Creator<BaseTicket> CREATOR = new Creator<BaseTicket>() {
        @Override
        public BaseTicket createFromParcel(Parcel in) {
            return new BaseTicket(in);
        }

        @Override
        public BaseTicket[] newArray(int size) {
            return new BaseTicket[size];
        }
    };

    public long getCreatedAt() {
        return createdAt;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public String getExpiredFmtAt() {
        return expiredFmtAt;
    }

    public long getId() {
        return id;
    }

    public int getSendTaskId() {
        return sendTaskId;
    }

    public long getStartAt() {
        return startAt;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    //已失效
    public boolean isInvalid(){
        // Invalid when the expiry, scaled by 1000 to the units of TimeUtils.getServerTimeMillis,
        // is at or before that time, or when status is 2 or 3. Example: expireAt 1700 gives
        // 1700000, so a server time of exactly 1700000 already counts as expired.
        return expireAt * 1000 - TimeUtils.getServerTimeMillis() <= 0 || status == 2 || status == 3;
    }

    public boolean isPin() {
        return pin;
    }

    public boolean isValid(){
        return !isInvalid();
    }
    /**
     * Refills an existing instance with the same reads, in the same order, as the Parcel
     * constructor; both must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        status = in.readInt();
        sendTaskId = in.readInt();
        startAt = in.readLong();
        expireAt = in.readLong();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        pin = in.readByte() != 0;
        expiredFmtAt = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public void setExpiredFmtAt(String expiredFmtAt) {
        this.expiredFmtAt = expiredFmtAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPin(boolean pin) {
        this.pin = pin;
    }

    public void setSendTaskId(int sendTaskId) {
        this.sendTaskId = sendTaskId;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel contract: id, type, status, sendTaskId, the four time longs, a
        // byte for pin, then the formatted expiry string.
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(sendTaskId);
        dest.writeLong(startAt);
        dest.writeLong(expireAt);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeByte((byte) (pin ? 1 : 0));
        dest.writeString(expiredFmtAt);
    }
}
