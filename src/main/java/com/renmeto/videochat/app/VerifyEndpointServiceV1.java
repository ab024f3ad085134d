/*
 * Retrofit endpoints for requesting and checking verification codes; each one posts a JSON body
 * and returns a VerifyCodeResultResponse call. The V2 send and the verify call also pass the
 * client token in the Client-Access-Token header, while the first send carries no header.
 */
package com.renmeto.videochat.app;

import com.renmeto.videochat.app.data.response.VerifyCodeResultResponse;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface VerifyEndpointServiceV1 {
    @POST("api/v1/verifycode/request")
    Call<VerifyCodeResultResponse> sendVerifyCode(@Body JsonObject accountInfoData);

    @POST("api/v2/verifycode/requestSend")
    Call<VerifyCodeResultResponse> sendVerifyCodeV2(
            @Body JsonObject accountInfoData,
            @Header("Client-Access-Token") String token);

    @POST("api/v1/verifycode/verify")
    Call<VerifyCodeResultResponse> checkVerifyCode(@Body JsonObject accountInfoData,
                                                   @Header("Client-Access-Token") String token);
}
