/*
 * Parses the card list and its show value, and defines CardData, the per-card model with user
 * details, call fee, video url and pictures. CardData and its Picture are Serializable, so a card
 * can be passed around whole. filePath is transient, so Gson and Java serialization both skip it,
 * and a card read back from either has filePath null.
 */
package com.renmeto.videochat.app.data.response;

import com.renmeto.videochat.app.data.user.CardUserInfo;

import java.io.Serializable;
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

    /**
     * Starts with the card count, e.g. 3 CardListResponse{list=[...]}. It calls list.size(), so
     * list must be non-null before logging.
     */
    @Override
    public String toString() {
        return list.size() + " CardListResponse{" +
                "list=" + list +
                '}';
    }

    /**
     * One card of the swipe deck as the card list sends it. filePath is not sent: it is where the
     * card's video was saved once downloaded, empty until then.
     */
    public static class CardData implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("icon_mini")
        private String icon_mini;
        @SerializedName("age")
        private int age;
        @SerializedName("nation")
        private String nation;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("private_call_fee")
        private int private_call_fee;
        @SerializedName("video_url")
        private String video_url;
        /**
         * Gson fills this with Picture objects, each holding a fullsize url; an absent key leaves
         * it null.
         */
        @SerializedName("picture_list")
        private List<Picture> picture_list;
        private transient String filePath;

        public int getId() {
            return id;
        }

        /**
         * Getters for JSON-backed fields keep the snake_case field names, e.g. getFirst_name for
         * first_name.
         */
        public String getFirst_name() {
            return first_name;
        }

        public String getIcon_mini() {
            return icon_mini;
        }

        public int getAge() {
            return age;
        }

        public String getNation() {
            return nation;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getPrivate_call_fee() {
            return private_call_fee;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<Picture> getPicture_list() {
            return picture_list;
        }

        public String getFilePath() {
            return filePath;
        }

        /**
         * The only writer of filePath; until it is called, getFilePath returns null.
         */
        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /** A photo of the card's user. */
        public static class Picture implements Serializable {
            @SerializedName("fullsize")
            private String fullsize;

            public String getFullsize() {
                return fullsize;
            }
        }
    }
}
