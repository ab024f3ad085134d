package com.renmeto.videochat.app.data;

import oa.c_2;

/**
 * Has setters only; nothing in this class reads the fields back.
 */
public class ExtraMessage {

    @c_2("messageId")
    private String messageId;
    /**
     * The annotation value is createdAt while the field is createAt.
     */
    @c_2("createdAt")
    private long createAt;
    @c_2("type")
    private int type;
    @c_2("content")
    private String content;
    @c_2("extras")
    private String extras;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

}
