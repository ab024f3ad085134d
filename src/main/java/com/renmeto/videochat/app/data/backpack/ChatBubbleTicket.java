/*
 * Adds a chat bubble theme to the base ticket: a nested Extras read from the "extras" JSON key
 * holds the background, text colour, theme id, title and flags. Parcelling writes the base fields
 * first and then Extras as a nested Parcelable. The Parcel constructor and readFromParcel read
 * them back in that same order. BackpackResponse builds this class for entries of type 6.
 */
package com.renmeto.videochat.app.data.backpack;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChatBubbleTicket extends BaseTicket {
    @SerializedName("extras")
    private Extras extras;

    public ChatBubbleTicket() {
    }

    protected ChatBubbleTicket(Parcel in) {
        super(in);
        // The Extras class loader lets the Parcel resolve the nested class name it wrote, and a
        // null extras that was written comes back as null.
        extras = in.readParcelable(Extras.class.getClassLoader());
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        extras = in.readParcelable(Extras.class.getClassLoader());
    }

    /**
     * Shadows BaseTicket.CREATOR so that unparcelling yields a ChatBubbleTicket together with its
     * extras.
     */
    public static final Creator<ChatBubbleTicket> CREATOR = new Creator<ChatBubbleTicket>() {
        @Override
        public ChatBubbleTicket createFromParcel(Parcel in) {
            return new ChatBubbleTicket(in);
        }

        @Override
        public ChatBubbleTicket[] newArray(int size) {
            return new ChatBubbleTicket[size];
        }
    };

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class name before the Extras data, so the reading side must
        // use readParcelable and not read the fields one by one.
        dest.writeParcelable(extras, flags);
    }

    /**
     * A static nested class: instances hold no reference to an enclosing ChatBubbleTicket.
     */
    public static class Extras implements Parcelable {
        @SerializedName("is_vip_privilege")
        private boolean isVipPrivilege;
        @SerializedName("msg_bg_url")
        private String msgBgUrl;
        @SerializedName("msg_text_color")
        private String msgTextColor; // 消息颜色色号
        @SerializedName("theme_id")
        private String themeId; // 聊天气泡主题id
        @SerializedName("title")
        private String title; // 聊天气泡主题名
        @SerializedName("is_using")
        private boolean isUsing; // 是否是当前使用

        public Extras() {
        }

        /**
         * Reads two bytes and four strings in exactly the order writeToParcel emits them. A new
         * field must take the same position here, in readFromParcel and in writeToParcel.
         */
        protected Extras(Parcel in) {
            isVipPrivilege = in.readByte() != 0;
            msgBgUrl = in.readString();
            msgTextColor = in.readString();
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

        public String getMsgBgUrl() {
            return msgBgUrl;
        }

        public String getMsgTextColor() {
            return msgTextColor;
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
            msgBgUrl = in.readString();
            msgTextColor = in.readString();
            themeId = in.readString();
            title = in.readString();
            isUsing = in.readByte() != 0;
        }

        public void setIsUsing(boolean isUsing) {
            this.isUsing = isUsing;
        }

        public void setIsVipPrivilege(boolean isVipPrivilege) {
            this.isVipPrivilege = isVipPrivilege;
        }

        public void setMsgBgUrl(String msgBgUrl) {
            this.msgBgUrl = msgBgUrl;
        }

        public void setMsgTextColor(String msgTextColor) {
            this.msgTextColor = msgTextColor;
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
            // Each boolean travels as one byte, 1 or 0, and is decoded by comparing it with 0.
            dest.writeByte((byte) (isVipPrivilege ? 1 : 0));
            dest.writeString(msgBgUrl);
            dest.writeString(msgTextColor);
            dest.writeString(themeId);
            dest.writeString(title);
            dest.writeByte((byte) (isUsing ? 1 : 0));
        }
    }
}
