package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.data.response.HttpResponse;

import retrofit2.Response;

/**
 * Reads the outcome of a call from the HTTP response and the result code of its HttpResponse
 * envelope. Result 0 is success; the other codes the app reacts to are listed below.
 */
public final class ResponseUtils {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAMS = 10;
    public static final int CODE_INSUFFICIENT_BALANCE = 14;
    public static final int CODE_INSUFFICIENT_GEMS = 15;
    public static final int CODE_DUPLICATE = 21;
    public static final int CODE_PAY_LIMIT = 30;
    public static final int CODE_PAYMENT_REPEAT = 31;
    public static final int CODE_MATCH_KEY_LIMIT = 40;
    public static final int CODE_PREFER_CONFLICT = 41;
    public static final int CODE_CALL_STOPPED = 50;
    public static final int CODE_ACCOUNT_APPEAL = 76;
    public static final int CODE_LOGIN_PREPARE = 77;
    public static final int CODE_AGE_APPEAL = 78;
    public static final int CODE_NOTICE = 79;

    private ResponseUtils() {
    }

    /** A response arrived at all, whatever its status. */
    public static boolean hasResponse(Response<?> response) {
        return response != null;
    }

    /** The HTTP exchange itself failed (no 2xx status). */
    public static boolean isHttpError(Response<?> response) {
        return response != null && !response.isSuccessful();
    }

    /** The result code of the envelope, or null when there is no envelope. */
    public static Integer getCode(Response<? extends HttpResponse<?>> response) {
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        return response.body().getCode();
    }

    public static boolean hasCode(Response<? extends HttpResponse<?>> response, int code) {
        Integer actual = getCode(response);
        return actual != null && actual == code;
    }

    public static boolean hasErrorCode(Response<? extends HttpResponse<?>> response, int code) {
        return hasCode(response, code);
    }

    public static boolean isStatus(Response<? extends HttpResponse<?>> response, int code) {
        return hasCode(response, code);
    }

    public static boolean isSuccessful(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_SUCCESS);
    }

    public static boolean isSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isSuccessResponse(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isResponseSuccess(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    /** The call itself went through (HTTP 2xx with an envelope), whatever its result code. */
    public static boolean isOkResponse(Response<? extends HttpResponse<?>> response) {
        return response != null && response.isSuccessful() && response.body() != null;
    }

    public static boolean isResultOk(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isBaseSuccessful(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    public static boolean isUnblockValid(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response);
    }

    /** Success with a data payload. */
    public static boolean isSuccessWithData(Response<? extends HttpResponse<?>> response) {
        return isSuccessful(response) && response.body().getData() != null;
    }

    public static boolean isSuccessfulWithData(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    public static boolean hasData(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    public static boolean isValid(Response<? extends HttpResponse<?>> response) {
        return isSuccessWithData(response);
    }

    /** A refused call whose envelope still carries data describing the refusal. */
    public static boolean hasErrorData(Response<? extends HttpResponse<?>> response) {
        Integer code = getCode(response);
        return code != null && code != CODE_SUCCESS && response.body().getData() != null;
    }

    /** The envelope carries an analytics block. */
    public static boolean isAnalyticsEnabled(Response<? extends HttpResponse<?>> response) {
        return response != null && response.body() != null && response.body().getAnalyticsResponse() != null;
    }

    public static boolean hasInvalidParams(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_INVALID_PARAMS) && response.body().getData() != null;
    }

    public static boolean isInsufficientBalance(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_INSUFFICIENT_BALANCE);
    }

    public static boolean isNotEnoughMoney(Response<? extends HttpResponse<?>> response) {
        return isInsufficientBalance(response);
    }

    public static boolean needsRecharge(Response<? extends HttpResponse<?>> response) {
        return isInsufficientBalance(response);
    }

    public static boolean isInsufficientGems(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_INSUFFICIENT_GEMS);
    }

    public static boolean isNotEnoughGems(Response<? extends HttpResponse<?>> response) {
        return isInsufficientBalance(response) || isInsufficientGems(response);
    }

    public static boolean isPayLimit(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_PAY_LIMIT);
    }

    public static boolean isRepeatCode(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_PAYMENT_REPEAT);
    }

    public static boolean isMatchKeyLimited(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_MATCH_KEY_LIMIT);
    }

    public static boolean isPreferConflict(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_PREFER_CONFLICT);
    }

    public static boolean shouldStopCall(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_CALL_STOPPED);
    }

    public static boolean needsLoginPrepare(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_LOGIN_PREPARE);
    }

    public static boolean isAgeAppeal(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_AGE_APPEAL);
    }

    public static boolean hasNotice(Response<? extends HttpResponse<?>> response) {
        return hasCode(response, CODE_NOTICE);
    }
}
