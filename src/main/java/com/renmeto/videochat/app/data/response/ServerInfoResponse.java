package com.renmeto.videochat.app.data.response;

import oa.c_2;

/**
 * This has no setter. serverTime reads 0 until assigned.
 */
public class ServerInfoResponse extends BaseResponse {
    @c_2("server_time")
    long serverTime;

    public long getServerTime() {
        return serverTime;
    }
}
