package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * There are no setters. Both flags read false when unassigned.
 */
public class SetAutoAcceptResponse extends BaseResponse {

    @c_2("auto_accept")
    private boolean autoAccept;

    @c_2("show_auto_accept")
    private boolean showAutoAccept;

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public boolean isShowAutoAccept() {
        return showAutoAccept;
    }
}
