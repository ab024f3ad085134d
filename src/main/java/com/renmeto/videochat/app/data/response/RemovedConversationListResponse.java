package com.renmeto.videochat.app.data.response;

import java.util.List;

import oa.c_2;

/**
 * This does not extend BaseResponse. It has a public field and no accessor, so list is read
 * directly and is null until assigned.
 */
public class RemovedConversationListResponse {

    @c_2("conv_ids")
    public List<String> list;

}
