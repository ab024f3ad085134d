/*
 * Sends a NewMessageSendRequest to the newMessageSend endpoint and hands the server's
 * sensitive-text result to a FetchCallback. The call is asynchronous through Retrofit. The
 * callback gets onError with a fixed message after a transport failure or an unsuccessful
 * response, and onFetched with the body's data otherwise.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.request.NewMessageSendRequest;
import com.renmeto.videochat.app.data.response.CheckSensitiveTextResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.FetchCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 敏感词检测
 *
 */

public class SensitiveTextChecker {
    /**
     * Static and stateless; each call makes exactly one request and gives exactly one callback.
     */
    public static void checkSensitiveText(NewMessageSendRequest request, final FetchCallback<CheckSensitiveTextResponse> callback) {
        ApiClient2.getApiService().newMessageSend(request).enqueue(new Callback<HttpResponse<CheckSensitiveTextResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CheckSensitiveTextResponse>> call, Throwable t) {
                callback.onError("checkSensitiveText api fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CheckSensitiveTextResponse>> call, Response<HttpResponse<CheckSensitiveTextResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    CheckSensitiveTextResponse sensitiveTextResponse = response.body().getData();
                    // The data is passed on as it is, so onFetched receives null if the body held
                    // no data.
                    callback.onFetched(sensitiveTextResponse);
                } else {
                    callback.onError("checkSensitiveText no data");
                }
            }
        });
    }
}
