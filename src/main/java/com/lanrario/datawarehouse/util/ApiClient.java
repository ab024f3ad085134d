package com.lanrario.datawarehouse.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * HTTP client of the data warehouse. Events go as a JSON array to the collector, whose base URL
 * is the setting "dwh.server" (by default this machine).
 */
public final class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private ApiClient() {
    }

    /**
     * Posts a batch of events; true when the collector accepted it (HTTP 2xx).
     */
    public static boolean postEvents(String auth, String eventsJson) throws IOException {
        Request request = new Request.Builder()
                .url(System.getProperty("dwh.server", "http://127.0.0.1:9/") + "events")
                .header("Authorization", auth == null ? "" : auth)
                .post(RequestBody.create(eventsJson, JSON))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful();
        }
    }

    /**
     * A callback for calls whose outcome nobody waits for.
     */
    public static class IgnoreResponseCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }
}
