/*
 * Gson-mapped banner settings, with one Item per placement keyed in JSON as match, chat_list, room
 * and flow. Each Item carries only a banner URL read from banner_url.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class BannersConfig {

    @SerializedName("match")
    private Item match;

    /**
     * SerializedName maps the snake_case JSON key onto the camelCase field; an absent key leaves
     * the field null.
     */
    @SerializedName("chat_list")
    private Item chatList;

    @SerializedName("room")
    private Item room;

    @SerializedName("flow")
    private Item flow;


    public Item getChatList() {
        return chatList;
    }

    public Item getFlow() {
        return flow;
    }

    public Item getMatch() {
        return match;
    }

    public Item getRoom() {
        return room;
    }

    public void setChatList(
            Item chatList) {
        this.chatList = chatList;
    }

    public void setFlow(Item flow) {
        this.flow = flow;
    }

    public void setMatch(
            Item match) {
        this.match = match;
    }

    public void setRoom(Item room) {
        this.room = room;
    }

    public class Item{
        @SerializedName("banner_url")
        private String bannerUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }
}
