package com.renmeto.videochat.app.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renmeto.videochat.app.ApiEndpointServiceV2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import app.setup.AppSetup;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client: Retrofit over OkHttp with Gson, serving ApiEndpointServiceV2.
 * The server address is the one setting here: the system property {@value #BASE_URL_PROPERTY}
 * or {@link #setBaseUrl(String)}, and the app's own host by default.
 */
public final class ApiClient2 {

    public static final String DEFAULT_BASE_URL = "https://app.example/";
    public static final String BASE_URL_PROPERTY = "videochat.api.url";
    /**
     * Where the translator (the one endpoint the API names by an absolute URL, on
     * {@value #TRANSLATOR_HOST}) is reached instead, when this system property is set.
     */
    public static final String TRANSLATOR_URL_PROPERTY = "videochat.translator.url";
    static final String TRANSLATOR_HOST = "translator.example";

    private static Retrofit retrofit;
    private static volatile boolean loggedIn;

    /** The V2 endpoints, rebuilt when the base URL changes. */
    public static ApiEndpointServiceV2 apiService;

    static {
        setBaseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL));
    }

    private ApiClient2() {
    }

    public static synchronized void setBaseUrl(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TranslatorInterceptor());
        Interceptor extra = AppSetup.INSTANCE.createInterceptor();
        if (extra != null) {
            builder.addInterceptor(extra);
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(builder.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(ApiEndpointServiceV2.class);
    }

    public static synchronized Retrofit getRetrofit() {
        return retrofit;
    }

    public static String getBaseUrl() {
        return getRetrofit().baseUrl().toString();
    }

    public static ApiEndpointServiceV2 getApiService() {
        return apiService;
    }

    public static ApiEndpointServiceV2 getInstance() {
        return apiService;
    }

    public static ApiEndpointServiceV2 getService() {
        return apiService;
    }

    public static ApiEndpointServiceV2 getApi() {
        return apiService;
    }

    /** Set on login and cleared on logout; only a signed-in client sends the Authorization header. */
    public static void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Fills the marker headers the endpoint interfaces declare: "Sign" gets the SHA-256 of the body,
     * "Authorization" the token the body carries (dropped while logged out).
     */
    static final class HeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (request.header("Sign") == null && request.header("Authorization") == null) {
                return chain.proceed(request);
            }
            String body = "";
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                body = buffer.readUtf8();
            }
            Request.Builder builder = request.newBuilder();
            if (request.header("Sign") != null) {
                builder.header("Sign", sha256(body));
            }
            if (request.header("Authorization") != null) {
                String token = loggedIn ? tokenOf(body) : null;
                if (token != null) {
                    builder.header("Authorization", token);
                } else {
                    builder.removeHeader("Authorization");
                }
            }
            return chain.proceed(builder.build());
        }

        private static String tokenOf(String body) {
            try {
                JsonElement json = JsonParser.parseString(body);
                JsonElement token = json.isJsonObject() ? json.getAsJsonObject().get("token") : null;
                return token == null || token.isJsonNull() ? null : token.getAsString();
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static String sha256(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sends the translator's requests to {@value #TRANSLATOR_URL_PROPERTY} when that is set. */
    static final class TranslatorInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String setting = System.getProperty(TRANSLATOR_URL_PROPERTY);
            if (setting == null || !TRANSLATOR_HOST.equals(request.url().host())) {
                return chain.proceed(request);
            }
            okhttp3.HttpUrl to = okhttp3.HttpUrl.get(setting);
            okhttp3.HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    /** For fire-and-forget calls: the outcome is not looked at. */
    public static class IgnoreResponseCallback<T> implements Callback<T> {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }

    public static class EmptyCallback<T> extends IgnoreResponseCallback<T> {
    }
}
