package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

public class ListResponse<T> {
    @c_2("list")
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    @Override
    public String toString() {
        // Prints the list under the label data, not list.
        return "ListResponse{" +
                "data=" + list +
                '}';
    }
}
