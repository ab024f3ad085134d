package com.renmeto.videochat.app.data.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmeto.videochat.app.data.request.LabelInfo;

import com.google.gson.annotations.SerializedName;

/**
 * A label other users gave a user, with how many times it was given.
 */
public class EvaluateItem implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("mark_count")
    private int markCount;
    @SerializedName("icon")
    private LabelInfo.IconInfo icon;

    public EvaluateItem() {
    }

    protected EvaluateItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        markCount = in.readInt();
        String selected = in.readString();
        String unselected = in.readString();
        if (selected != null || unselected != null) {
            icon = new LabelInfo.IconInfo();
            icon.setSelected(selected);
            icon.setUnselected(unselected);
        }
    }

    public static final Creator<EvaluateItem> CREATOR = new Creator<EvaluateItem>() {
        @Override
        public EvaluateItem createFromParcel(Parcel in) {
            return new EvaluateItem(in);
        }

        @Override
        public EvaluateItem[] newArray(int size) {
            return new EvaluateItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getMarkCount() {
        return markCount;
    }

    public LabelInfo.IconInfo getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(markCount);
        dest.writeString(icon == null ? null : icon.getSelected());
        dest.writeString(icon == null ? null : icon.getUnselected());
    }
}
