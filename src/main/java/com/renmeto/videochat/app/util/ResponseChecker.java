package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.data.response.HttpResponse;

import retrofit2.Response;

/**
 * The data sources' view of a reply: accepted, accepted with data, or refused by the server.
 */
public final class ResponseChecker {

    private ResponseChecker() {
    }

    public static boolean isSuccess(Response<? extends HttpResponse<?>> response) {
        return ResponseUtils.isSuccessful(response);
    }

    public static boolean isSuccessResponse(Response<? extends HttpResponse<?>> response) {
        return ResponseUtils.isSuccessful(response);
    }

    public static boolean isValid(Response<? extends HttpResponse<?>> response) {
        return ResponseUtils.isSuccessWithData(response);
    }

    /** The server answered with an envelope whose result is not success. */
    public static boolean isRejected(Response<? extends HttpResponse<?>> response) {
        Integer code = ResponseUtils.getCode(response);
        return code != null && code != ResponseUtils.CODE_SUCCESS;
    }
}
