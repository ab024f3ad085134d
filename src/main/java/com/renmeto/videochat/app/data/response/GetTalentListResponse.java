/*
 * Talent list page with a free_num count. Gson parses it from JSON, and it is also Parcelable so
 * it can pass between Android components. writeToParcel, the Parcel constructor and readFromParcel
 * all use the same order, list first and then freeNum; changing one of them without the others
 * would misread the stream. Only these two fields go through the parcel; no BaseResponse fields
 * are written.
 */
package com.renmeto.videochat.app.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmeto.videochat.app.data.user.User;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetTalentListResponse extends BaseResponse implements Parcelable {
    @SerializedName("free_num")
    private int freeNum;
    @SerializedName("list")
    private ArrayList<User> list;


    public GetTalentListResponse() {
    }

    public void readFromParcel(Parcel source) {
        // Restores an existing instance by reading User entries through User.CREATOR; it must keep
        // the same order as writeToParcel.
        this.list = source.createTypedArrayList(User.CREATOR);
        this.freeNum = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a marker for a null list, and createTypedArrayList reads that
        // marker back as null.
        dest.writeTypedList(this.list);
        dest.writeInt(this.freeNum);
    }

    protected GetTalentListResponse(Parcel in) {
        this.list = in.createTypedArrayList(User.CREATOR);
        this.freeNum = in.readInt();

    }

    public static final Parcelable.Creator<GetTalentListResponse> CREATOR = new Parcelable.Creator<GetTalentListResponse>() {
        @Override
        public GetTalentListResponse createFromParcel(Parcel source) {
            return new GetTalentListResponse(source);
        }

        @Override
        public GetTalentListResponse[] newArray(int size) {
            return new GetTalentListResponse[size];
        }
    };

    public int getFreeNum() {
        return freeNum;
    }

    /**
     * Returns the backing list itself, so any edit the caller makes changes this response.
     */
    public List<User> getList() {
        return list;
    }

    public void setFreeNum(int freeNum) {
        this.freeNum = freeNum;
    }

    public void setList(ArrayList<User> list) {
        this.list = list;
    }
}
