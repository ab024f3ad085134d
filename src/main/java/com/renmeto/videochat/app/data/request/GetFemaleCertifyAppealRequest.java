/*
 * Request body that sends a list of strings under extensions. The setter keeps the caller's list
 * by reference.
 */
package com.renmeto.videochat.app.data.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetFemaleCertifyAppealRequest extends BaseRequest {
    // 文件的后缀
    @SerializedName(value = "extensions")
    private List<String> extensions;

    public void setExtensions(List<String> extensions) {
        this.extensions = extensions;
    }
}
