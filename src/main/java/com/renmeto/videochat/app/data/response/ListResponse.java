/*
 * Generic wrapper for replies whose payload is a single list key, with the element type chosen by
 * the caller; the list is null when absent.
 */
package com.renmeto.videochat.app.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListResponse<T> {
    @SerializedName("list")
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    /**
     * The list is printed under the label data, not list.
     */
    @Override
    public String toString() {
        return "ListResponse{" +
                "data=" + list +
                '}';
    }
}
