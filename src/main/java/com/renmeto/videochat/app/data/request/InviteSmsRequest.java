/*
 * Request body sending a list of InviteSms entries under "user_list"; toString prints that list.
 */
package com.renmeto.videochat.app.data.request;

import com.renmeto.videochat.app.data.InviteSms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteSmsRequest extends BaseRequest {

    @SerializedName(value = "user_list")
    private List<InviteSms> mList;

    public List<InviteSms> getList() {
        return mList;
    }

    /**
     * Stores the given list reference, so later changes to that list show up in this request.
     */
    public void setList(List<InviteSms> list) {
        this.mList = list;
    }

    @Override
    public String toString() {
        return "InviteSmsRequest{" +
                "mList=" + mList +
                '}';
    }
}
