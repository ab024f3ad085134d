/*
 * Holds a parsed list of point-history records. Gson fills list from the "list" key, and each
 * element becomes a PointsHistory whose fields map onto the JSON keys named in their annotations.
 * Nothing is computed here: every accessor only reads or writes its own field.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PointsHistoryResponse extends BaseResponse {

    /**
     * Stays null when the response has no "list" key, so callers must check it before iterating;
     * an empty JSON array gives an empty list instead.
     */
    @SerializedName("list")
    private List<PointsHistory> list;

    public List<PointsHistory> getList() {
        return list;
    }

    public void setList(List<PointsHistory> list) {
        this.list = list;
    }

    /**
     * Declared as an inner class rather than a static one, so creating an instance in code needs
     * an enclosing PointsHistoryResponse instance.
     */
    public class PointsHistory {
        @SerializedName("id")
        private String id;
        //标题
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        /**
         * num, status, type, list_id and reason are primitives, so a key missing from the JSON
         * leaves them at 0 rather than null. That 0 cannot be told apart from an explicit zero
         * sent by the server.
         */
        @SerializedName("num")
        private int num;
        @SerializedName("status")
        private int status;
        @SerializedName("type")
        private int type;
        @SerializedName("list_id")
        private int listId;
        @SerializedName("reason")
        private int reason;
        //应用ID
        @SerializedName("app_id")
        private String appId;
        //用户ID
        @SerializedName("user_id")
        private int userId;
        //创建时间
        @SerializedName("created_at")
        private String createdAt;
        //更新时间
        @SerializedName("updated_at")
        private String updatedAt;

        public String getAppId() {
            return appId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getListId() {
            return listId;
        }

        public int getNum() {
            return num;
        }

        public int getReason() {
            return reason;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public int getUserId() {
            return userId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setListId(int listId) {
            this.listId = listId;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

}
