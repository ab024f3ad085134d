package com.renmeto.videochat.app.data;

/**
 * A share or invite link under its name (such as "PRODUCT_SHARE"), per signed-in user.
 */
public class ShareLink {
    private Long id;
    private String linkName;
    private String link;
    private long currentUserId;

    public ShareLink() {
    }

    public ShareLink(String linkName, String link) {
        this.linkName = linkName;
        this.link = link;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        return "ShareLink{linkName='" + linkName + "', link='" + link + "', currentUserId=" + currentUserId + '}';
    }
}
