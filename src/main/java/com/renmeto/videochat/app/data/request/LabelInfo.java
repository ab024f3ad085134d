/*
 * Holds one label (id, name, type, mark count and an optional pair of icon strings) and moves it
 * between Android components through Parcel and to or from JSON through Gson. toLabelInfo builds
 * one from an EvaluateItem. The Parcel constructor and writeToParcel must agree field by field on
 * order. Equality and hashing look at the id alone, so two labels with the same id but different
 * names count as one entry in sets and list lookups.
 */
package com.renmeto.videochat.app.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renmeto.videochat.app.data.evaluation.EvaluateItem;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class LabelInfo implements Parcelable {

    private int id;
    private String name;
    private String type;
    @SerializedName(value = "mark_count")
    private int markCount;
    private IconInfo icon;

    public LabelInfo() {

    }

    /**
     * Reads in the same order writeToParcel writes: id, name, type, markCount, icon. A null icon
     * on the source stays null in the copy.
     */
    protected LabelInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        markCount = in.readInt();
        // A non-zero flag byte means writeToParcel wrote the two icon strings next; after a zero
        // byte nothing more is read for the icon.
        if (in.readByte() != 0) {
            icon = new IconInfo();
            icon.setSelected(in.readString());
            icon.setUnselected(in.readString());
        }
    }

    /**
     * Always attaches a new IconInfo, even when the item has none, and then both strings become
     * empty, so a label built here writes its flag byte as 1 when parceled. An item icon whose own
     * strings are null passes those nulls through. The item itself must not be null, since its
     * getters are called without a check.
     */
    public static LabelInfo toLabelInfo(EvaluateItem label) {
        LabelInfo info = new LabelInfo();
        IconInfo icon = new IconInfo();
        icon.setSelected(label.getIcon() == null ? "" : label.getIcon().getSelected());
        icon.setUnselected(label.getIcon() == null ? "" : label.getIcon().getUnselected());
        info.setIcon(icon);
        info.setId(label.getId());
        info.setName(label.getName());
        info.setType(label.getType());
        info.setMarkCount(label.getMarkCount());
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LabelInfo info = (LabelInfo) o;
        // Only id decides equality, and hashCode hashes that same single field so the two stay
        // consistent in hash-based collections.
        return id == info.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "LabelInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", icon=" + icon +
                '}';
    }


    /**
     * Not Parcelable itself; writeToParcel stores its two strings inline after the presence byte.
     */
    public static class IconInfo {
        private String selected;
        private String unselected;

        public String getSelected() {
            return selected;
        }

        public String getUnselected() {
            return unselected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setUnselected(String unselected) {
            this.unselected = unselected;
        }

    }

    public static final Creator<LabelInfo> CREATOR = new Creator<LabelInfo>() {
        @Override
        public LabelInfo createFromParcel(Parcel in) {
            return new LabelInfo(in);
        }

        @Override
        public LabelInfo[] newArray(int size) {
            return new LabelInfo[size];
        }
    };

    public IconInfo getIcon() {
        return icon;
    }

    public void setIcon(IconInfo icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMarkCount() {
        return markCount;
    }

    public void setMarkCount(int markCount) {
        this.markCount = markCount;
    }

    /**
     * Caps the display text: 1000 gives "999+", 999 gives "999", and a negative count shows as its
     * plain number.
     */
    public String getMarkCountStr() {
        if (markCount > 999) {
            return "999+";
        }
        return String.valueOf(markCount);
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
        // The 1 or 0 here tells the reading constructor whether two icon strings follow; any field
        // added to this method must be read back at the same position there.
        dest.writeByte((byte) (icon == null ? 0 : 1));
        if (icon != null) {
            dest.writeString(icon.getSelected());
            dest.writeString(icon.getUnselected());
        }
    }

}
