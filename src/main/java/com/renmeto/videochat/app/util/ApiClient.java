package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.ApiEndpointServiceV1;

import retrofit2.Retrofit;

/**
 * The older accessor used by the data sources. It serves ApiEndpointServiceV1 (which also holds
 * every V2 endpoint) on the same client, base URL and headers as {@link ApiClient2}.
 */
public final class ApiClient {

    private static Retrofit retrofit;
    private static ApiEndpointServiceV1 service;

    private ApiClient() {
    }

    private static synchronized ApiEndpointServiceV1 service() {
        Retrofit current = ApiClient2.getRetrofit();
        if (current != retrofit) {
            retrofit = current;
            service = current.create(ApiEndpointServiceV1.class);
        }
        return service;
    }

    public static ApiEndpointServiceV1 getApiService() {
        return service();
    }

    public static ApiEndpointServiceV1 getService() {
        return service();
    }

    public static ApiEndpointServiceV1 getApi() {
        return service();
    }

    public static ApiEndpointServiceV1 getUserApi() {
        return service();
    }

    public static class IgnoreResponseCallback<T> extends ApiClient2.IgnoreResponseCallback<T> {
    }
}
