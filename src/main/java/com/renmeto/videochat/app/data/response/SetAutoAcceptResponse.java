/*
 * Returns two server flags: whether auto accept is on, and whether the auto accept setting is
 * shown. Missing keys read as false.
 */
package com.renmeto.videochat.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SetAutoAcceptResponse extends BaseResponse {

    @SerializedName("auto_accept")
    private boolean autoAccept;

    @SerializedName("show_auto_accept")
    private boolean showAutoAccept;

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public boolean isShowAutoAccept() {
        return showAutoAccept;
    }
}
