/*
 * Adds an avatar frame theme to the base ticket: a nested Extras read from the "extras" JSON key
 * holds the frame resource address, theme id, title and the VIP and in-use flags. It uses the same
 * Parcel layout as the chat bubble ticket: base fields first, then Extras as a nested Parcelable.
 * The Parcel constructor and readFromParcel read in that order. BackpackResponse builds this class
 * for entries of type 5.
 */
package com.renmeto.videochat.app.data.backpack;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FrameTicket extends BaseTicket {
    @SerializedName("extras")
    private Extras extras;

    public FrameTicket() {
    }

    protected FrameTicket(Parcel in) {
        super(in);
        // The Extras class loader lets readParcelable find the nested class, and a null written by
        // writeToParcel reads back as null.
        extras = in.readParcelable(Extras.class.getClassLoader());
    }
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        extras = in.readParcelable(Extras.class.getClassLoader());
    }
    /**
     * Shadows BaseTicket.CREATOR so that unparcelling returns a FrameTicket including its extras.
     */
    public static final Creator<FrameTicket> CREATOR = new Creator<FrameTicket>() {
        @Override
        public FrameTicket createFromParcel(Parcel in) {
            return new FrameTicket(in);
        }

        @Override
        public FrameTicket[] newArray(int size) {
            return new FrameTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Extras getExtras() {
        return extras;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        // Must come after the base write, to match the read order in the constructor and
        // readFromParcel.
        dest.writeParcelable(extras, flags);
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    /**
     * A static nested class: instances hold no reference to an enclosing FrameTicket.
     */
    public static class Extras implements Parcelable {
        @SerializedName("is_vip_privilege")
        private boolean isVipPrivilege;
        @SerializedName("frame_url")
        private String frameUrl; // 头像框资源地址
        @SerializedName("theme_id")
        private String themeId; // 头像框主题id
        @SerializedName("title")
        private String title; // 头像框主题名
        @SerializedName("is_using")
        private boolean isUsing; // 是否是当前使用

        public Extras() {
        }

        /**
         * Unlike the chat bubble Extras, this layout has no text colour: a byte, three strings,
         * then a byte. The two Extras classes share a name but not a Parcel format.
         */
        protected Extras(Parcel in) {
            isVipPrivilege = in.readByte() != 0;
            frameUrl = in.readString();
            themeId = in.readString();
            title = in.readString();
            isUsing = in.readByte() != 0;
        }

        public static final Creator<Extras> CREATOR = new Creator<Extras>() {
            @Override
            public Extras createFromParcel(Parcel in) {
                return new Extras(in);
            }

            @Override
            public Extras[] newArray(int size) {
                return new Extras[size];
            }
        };
        
        public String getFrameUrl() {
            return frameUrl;
        }

        public String getThemeId() {
            return themeId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIsUsing() {
            return isUsing;
        }

        public boolean isIsVipPrivilege() {
            return isVipPrivilege;
        }

        public void readFromParcel(Parcel in) {
            isVipPrivilege = in.readByte() != 0;
            frameUrl = in.readString();
            themeId = in.readString();
            title = in.readString();
            isUsing = in.readByte() != 0;
        }

        public void setFrameUrl(String frameUrl) {
            this.frameUrl = frameUrl;
        }

        public void setIsUsing(boolean isUsing) {
            this.isUsing = isUsing;
        }

        public void setIsVipPrivilege(boolean isVipPrivilege) {
            this.isVipPrivilege = isVipPrivilege;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the constructor and readFromParcel: the VIP byte, frameUrl, themeId,
            // title, then the in-use byte.
            dest.writeByte((byte) (isVipPrivilege ? 1 : 0));
            dest.writeString(frameUrl);
            dest.writeString(themeId);
            dest.writeString(title);
            dest.writeByte((byte) (isUsing ? 1 : 0));
        }
    }
}
