/*
 * Holds the data behind a notification, mapped by Gson: a source string, a link, and an
 * online-notice user id, name, icon and content. The name, icon and content accessors treat null
 * as "" on both read and write, so callers of those three getters never get null. Source and link
 * have no such guard and can return null. The user id reads as 0 when the key is absent.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class NotificationSource {

    @SerializedName("source")
    private String source;
    @SerializedName("link")
    private String link;
    /**
     * A primitive long, so a missing key leaves 0 rather than null.
     */
    @SerializedName("onlineNotification_userid")
    private long onlineNotificationUserid;
    @SerializedName("onlineNotification_name")
    private String onlineNotificationName;
    @SerializedName("onlineNotification_icon")
    private String onlineNotificationIcon;
    @SerializedName("onlineNotification_content")
    private String onlineNotificationContent;

    public String getLink() {
        return link;
    }

    /**
     * Gson sets fields directly and bypasses the setters, so this read-side null check is still
     * needed even though the setter also guards.
     */
    public String getOnlineNotificationContent() {
        return onlineNotificationContent == null ? "" : onlineNotificationContent;
    }

    public String getOnlineNotificationIcon() {
        return onlineNotificationIcon == null ? "" : onlineNotificationIcon;
    }

    public String getOnlineNotificationName() {
        return onlineNotificationName == null ? "" : onlineNotificationName;
    }

    public long getOnlineNotificationUserid() {
        return onlineNotificationUserid;
    }

    public String getSource() {
        return source;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Stores "" instead of null, keeping the field non-null for anything that reads it without the
     * getter, toString included.
     */
    public void setOnlineNotificationContent(String onlineNotificationContent) {
        this.onlineNotificationContent = onlineNotificationContent == null ? "" : onlineNotificationContent;
    }

    public void setOnlineNotificationIcon(String onlineNotificationIcon) {
        this.onlineNotificationIcon = onlineNotificationIcon == null ? "" : onlineNotificationIcon;
    }

    public void setOnlineNotificationName(String onlineNotificationName) {
        this.onlineNotificationName = onlineNotificationName == null ? "" : onlineNotificationName;
    }

    public void setOnlineNotificationUserid(long onlineNotificationUserid) {
        this.onlineNotificationUserid = onlineNotificationUserid;
    }

    /**
     * No null guard here, unlike the three online-notice setters, so getSource can return null.
     */
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "NotificationSource{" +
                "source='" + source + '\'' +
                ", link='" + link + '\'' +
                ", onlineNotificationUserid=" + onlineNotificationUserid +
                ", onlineNotificationName='" + onlineNotificationName + '\'' +
                ", onlineNotificationIcon='" + onlineNotificationIcon + '\'' +
                ", onlineNotificationContent='" + onlineNotificationContent + '\'' +
                '}';
    }
}
