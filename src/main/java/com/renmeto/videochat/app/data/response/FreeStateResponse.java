/*
 * Holds the free_state list of integers from the reply. The getter and setter pass the list object
 * itself, so edits through either are shared.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeStateResponse {

    @SerializedName("free_state")
    private List<Integer> free_state;

    public List<Integer> getFree_state() {
        return free_state;
    }

    public void setFree_state(List<Integer> free_state) {
        this.free_state = free_state;
    }
}
