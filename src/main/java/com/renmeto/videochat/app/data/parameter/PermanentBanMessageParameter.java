/*
 * Carries a permanent ban notice read by Gson: a ban type, an auth string, ban and punish reasons,
 * a list of punish status strings and a message. It also implements Parcelable so it can travel in
 * an Android Parcel, which means the Parcel constructor and writeToParcel must handle the fields
 * in the same order. isAgeBan and getBanStatus derive values from the raw fields.
 */
package com.renmeto.videochat.app.data.parameter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PermanentBanMessageParameter implements Parcelable {

    public void setBanReason(String banReason) {
        this.banReason = banReason;
    }

    public void setPunishReason(String punishReason) {
        this.punishReason = punishReason;
    }

    public void setPunishStatus(List<String> punishStatus) {
        this.punishStatus = punishStatus;
    }

    /**
     * True only when banType is 1, the case the field comment below marks.
     */
    public boolean isAgeBan() {
        return 1 == banType;
    }

    /**
     * 角标原因
     * 1:年龄角标
     */
    @SerializedName("permanent_ban_type")
    private int banType;

    @SerializedName("auth")
    private String auth;

    @SerializedName("ban_reason")
    private String banReason;

    @SerializedName("punish_reason")
    private String punishReason;

    @SerializedName("punish_status")
    private List<String> punishStatus;

    @SerializedName("msg")
    private String msg;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the int, three strings, the
     * string list, then msg. Changing one side without the other shifts every later value.
     */
    protected PermanentBanMessageParameter(Parcel in) {
        banType = in.readInt();
        auth = in.readString();
        banReason = in.readString();
        punishReason = in.readString();
        punishStatus = in.createStringArrayList();
        msg = in.readString();
    }

    /**
     * Parcelable requires this field; Android uses it to rebuild single instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<PermanentBanMessageParameter> CREATOR = new Creator<PermanentBanMessageParameter>() {
        @Override
        public PermanentBanMessageParameter createFromParcel(Parcel in) {
            return new PermanentBanMessageParameter(in);
        }

        @Override
        public PermanentBanMessageParameter[] newArray(int size) {
            return new PermanentBanMessageParameter[size];
        }
    };

    public String getAuth() {
        return auth;
    }

    public String getBanReason() {
        return banReason;
    }

    public String getBanStatus() {
        // Follows each item with a full-width comma, so ["a","b"] gives "a，b，" including the last
        // separator; a null or empty list yields "".
        if (punishStatus != null && !punishStatus.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String item : punishStatus) {
                sb.append(item);
                sb.append("，");
            }
            return sb.toString();
        }

        return "";
    }

    public String getMsg() {
        return msg;
    }

    public String getPunishReason() {
        return punishReason;
    }

    @Override
    public String toString() {
        return "PermanentBanMessageParameter{" +
                "banType=" + banType +
                ", auth='" + auth + '\'' +
                ", banReason='" + banReason + '\'' +
                ", punishReason='" + punishReason + '\'' +
                ", punishStatus=" + punishStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(banType);
        dest.writeString(auth);
        dest.writeString(banReason);
        dest.writeString(punishReason);
        dest.writeStringList(punishStatus);
        dest.writeString(msg);
    }

    /**
     * A no-arg constructor that Gson can use, so fields start at their defaults before the JSON
     * values are applied.
     */
    public PermanentBanMessageParameter() {
    }
}
