/*
 * Builds a list request paged either by page number or by cursor, and each constructor also stores
 * the given token in the inherited field.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RelationListRequest extends BaseRequest {
    /**
     * A boxed Long, so an unset page stays null. The cursor constructor leaves it null and the
     * page constructor leaves cursor null, so only the chosen paging key has a value.
     */
    @SerializedName(value = "page")
    private Long page;

    @SerializedName(value = "cursor")
    private String cursor;

    public RelationListRequest(Long page, String token) {
        this.page = page;
        this.token = token;
    }

    public RelationListRequest(String cursor, String token) {
        this.cursor = cursor;
        this.token = token;
    }

    public String getCursor() {
        return cursor;
    }

    public Long getPage() {
        return page;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * Takes a primitive, so this setter cannot set the page back to null.
     */
    public void setPage(long page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "LikeListRequest{" +
                "page=" + page +
                ", cursor='" + cursor + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

}
