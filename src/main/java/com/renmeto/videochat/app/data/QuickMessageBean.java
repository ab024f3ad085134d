package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A saved quick message and its place in the list.
 */
public class QuickMessageBean {
    @SerializedName("id")
    private long id;
    @SerializedName("text")
    private String text;
    @SerializedName("sort")
    private int sort;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
