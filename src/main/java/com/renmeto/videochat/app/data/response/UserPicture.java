/*
 * Holds one picture record that Gson parses from JSON, with keys mapped through @SerializedName,
 * and lets it travel between Android components as a Parcelable or be stored as Serializable. The
 * Parcel constructor, readFromParcel and writeToParcel all move the same eleven fields in one
 * fixed order, with ints and strings mixed. Any field added or reordered must be changed in all
 * three together. getDisplayUrl chooses which of the two picture URLs to show.
 */
package com.renmeto.videochat.app.data.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserPicture implements Serializable, Parcelable {
    @SerializedName(value = "user_id")
    private int userId;
    /**
     * Gson reads this value from either "fullsize" or "fullSize". When it writes JSON, it uses
     * "fullsize".
     */
    @SerializedName(alternate = "fullSize", value = "fullsize")
    private String fullSize;
    @SerializedName(value = "thumbnail")
    private String thumbnail;
    @SerializedName(value = "pic_index")
    private int picIndex;
    @SerializedName(value = "pic_group_token")
    private String picGroupToken;
    @SerializedName(value = "pic_token")
    private String picToken;
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "explicit_status")
    private String explicitStatus;
    @SerializedName(value = "face_check_status")
    private String faceCheckStatus;
    @SerializedName(value = "created_at")
    private String createdAt;
    @SerializedName(value = "updated_at")
    private String updatedAt;

    public UserPicture() {
    }

    /**
     * Values are read by position, so the order here must match writeToParcel exactly. A mismatch
     * would put strings into the wrong fields and read ints from the wrong offsets.
     */
    protected UserPicture(Parcel in) {
        userId = in.readInt();
        fullSize = in.readString();
        thumbnail = in.readString();
        picIndex = in.readInt();
        picGroupToken = in.readString();
        picToken = in.readString();
        id = in.readInt();
        explicitStatus = in.readString();
        faceCheckStatus = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    /**
     * Android uses this to rebuild single instances through the Parcel constructor and to size
     * arrays of them.
     */
    public static final Creator<UserPicture> CREATOR = new Creator<UserPicture>() {
        @Override
        public UserPicture createFromParcel(Parcel in) {
            return new UserPicture(in);
        }

        @Override
        public UserPicture[] newArray(int size) {
            return new UserPicture[size];
        }
    };

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Prefers the thumbnail. TextUtils.isEmpty treats null and zero-length strings alike, so with
     * thumbnail null and fullSize "a.jpg" the result is "a.jpg". When both are missing the result
     * is null.
     */
    public String getDisplayUrl() {
        if (TextUtils.isEmpty(thumbnail)) {
            return fullSize;
        }
        return thumbnail;
    }

    public String getExplicitStatus() {
        return explicitStatus;
    }

    public String getFaceCheckStatus() {
        return faceCheckStatus;
    }

    public String getFullSize() {
        return fullSize;
    }

    public int getId() {
        return id;
    }

    public String getPicGroupToken() {
        return picGroupToken;
    }

    public int getPicIndex() {
        return picIndex;
    }

    public String getPicToken() {
        return picToken;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Overwrites every field of an existing instance, reading in the same order as the Parcel
     * constructor and writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        userId = source.readInt();
        fullSize = source.readString();
        thumbnail = source.readString();
        picIndex = source.readInt();
        picGroupToken = source.readString();
        picToken = source.readString();
        id = source.readInt();
        explicitStatus = source.readString();
        faceCheckStatus = source.readString();
        createdAt = source.readString();
        updatedAt = source.readString();
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExplicitStatus(String explicitStatus) {
        this.explicitStatus = explicitStatus;
    }

    public void setFaceCheckStatus(String faceCheckStatus) {
        this.faceCheckStatus = faceCheckStatus;
    }

    public void setFullSize(String fullSize) {
        this.fullSize = fullSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicGroupToken(String picGroupToken) {
        this.picGroupToken = picGroupToken;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Zero marks the parcel as carrying no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor and readFromParcel read back in exactly this order. A null String
        // is written as null and read back as null.
        dest.writeInt(userId);
        dest.writeString(fullSize);
        dest.writeString(thumbnail);
        dest.writeInt(picIndex);
        dest.writeString(picGroupToken);
        dest.writeString(picToken);
        dest.writeInt(id);
        dest.writeString(explicitStatus);
        dest.writeString(faceCheckStatus);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
    }
}
