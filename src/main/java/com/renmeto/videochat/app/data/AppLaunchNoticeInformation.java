package com.renmeto.videochat.app.data;

/**
 * A notice shown at launch until endAt (in seconds), with an optional link.
 */
public class AppLaunchNoticeInformation {
    private String version;
    private String text;
    private String link;
    private long endAt;

    public AppLaunchNoticeInformation() {
    }

    public AppLaunchNoticeInformation(String version, String text, String link, long endAt) {
        this.version = version;
        this.text = text;
        this.link = link;
        this.endAt = endAt;
    }

    public String getVersion() {
        return version;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }

    public long getEndAt() {
        return endAt;
    }
}
