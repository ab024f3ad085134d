/*
 * Request body searching users by name: a search term and a page number, both printed by toString.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SearchUsersByUsernameRequest extends BaseRequest {
    @SerializedName(value = "search_term")
    String searchTerm;
    /**
     * Stays 0 unless setPage is called.
     */
    @SerializedName(value = "page")
    int page;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * The printed label reads "SearchUserByUsernameRequest", not the exact class name.
     */
    @Override
    public String toString() {
        return "SearchUserByUsernameRequest{" +
                "searchTerm='" + searchTerm + '\'' +
                ", page=" + page +
                '}';
    }
}
