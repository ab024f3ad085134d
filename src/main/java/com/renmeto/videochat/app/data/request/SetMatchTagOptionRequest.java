/*
 * Request body saving one preferred match tag as an int under "pref_tag".
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetMatchTagOptionRequest extends BaseRequest {
    @SerializedName(value = "pref_tag")
    private int tag;

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Prints only the tag, under the label "SetVideoMatchOptionRequest".
     */
    @Override
    public String toString() {
        return "SetVideoMatchOptionRequest{" +
                ", tag=" + tag +
                '}';
    }
}
