package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.user.CardUserInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CardListResponse {

    @SerializedName("list")
    private List<CardUserInfo> list;

    @SerializedName("show")
    private int show;

    public List<CardUserInfo> getList() {
        return list;
    }

    public int getShow() {
        return show;
    }

    public void setList(List<CardUserInfo> list) {
        this.list = list;
    }

    public void setShow(int show) {
        this.show = show;
    }

    @Override
    public String toString() {
        // Prefixes the list size, so three cards give "3 CardListResponse{list=[...]}". list must
        // be set before this is called.
        return list.size() + " CardListResponse{" +
                "list=" + list +
                '}';
    }
}
