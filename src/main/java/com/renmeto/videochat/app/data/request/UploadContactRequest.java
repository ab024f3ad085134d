/*
 * Request body that uploads a list of contact strings under friend_list. The setter stores the
 * caller's list object itself, so later changes to that list show up here.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadContactRequest extends BaseRequest {
    @SerializedName("friend_list")
    private List<String> contactList;

    public void setContactList(List<String> contactList) {
        this.contactList = contactList;
    }
}
