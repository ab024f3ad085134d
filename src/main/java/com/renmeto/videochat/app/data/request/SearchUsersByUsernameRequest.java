package com.renmeto.videochat.app.data.request;

import d.j.d.y.c_2;

public class SearchUsersByUsernameRequest extends BaseRequest {
    @c_2(value = "search_term")
    String searchTerm;
    @c_2(value = "page")
    int page;

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    /**
     * For example, term "ab" on page 0 gives SearchUserByUsernameRequest{searchTerm='ab', page=0}.
     */
    @Override
    public String toString() {
        return "SearchUserByUsernameRequest{" +
                "searchTerm='" + searchTerm + '\'' +
                ", page=" + page +
                '}';
    }
}
