/*
 * Keeps one shared, lazily created instance that caches the account info fetched for the current
 * OldUser, mainly its say-hi list. setUser and logout both go through clearCache, so switching or
 * dropping the user throws away the cached response. fetchSayHiList answers from the cache when it
 * holds a list and otherwise calls fetchAccountInfo, which sends an asynchronous Retrofit request
 * that asks only for the say_hi_list field. The response is stored only if the user field still
 * refers to the same object captured when the request was sent, so a reply that arrives after a
 * user change does not refill the cache. A user must be set first; without one a fetch fails at
 * once through onError.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetAccountInfoRequest;
import com.renmeto.videochat.app.data.response.GetResAccountInfoResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.FetchCallback;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountInfoHelper {

    private static Logger logger = LoggerFactory.getLogger(AccountInfoHelper.class);
    /**
     * Written from the response callback and read by fetchSayHiList; volatile makes a new value
     * visible across threads. Null means nothing is cached.
     */
    private volatile GetResAccountInfoResponse accountInfo;
    private OldUser user;

    public static AccountInfoHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and JVM class initialization guarantees it is built once.
     */
    private static class InstanceHolder {
        private static final AccountInfoHelper INSTANCE = new AccountInfoHelper();
    }

    public void fetchSayHiList(FetchCallback<List<String>> callback) {
        // A cached response whose list is null counts as missing, so a new request is made rather
        // than handing null to the caller.
        if (accountInfo != null && accountInfo.getSayHiList() != null) {
            callback.onFetched(accountInfo.getSayHiList());
        } else {
            fetchAccountInfo(new FetchCallback<GetResAccountInfoResponse>() {
                @Override
                public void onFetched(GetResAccountInfoResponse getResAccountInfoResponse) {
                    // Gets the list from the fresh response, which has also been cached if the
                    // user did not change while the request was in flight.
                    callback.onFetched(getResAccountInfoResponse.getSayHiList());
                }

                @Override
                public void onError(String errMsg) {
                    callback.onError(errMsg);
                }
            });
        }
    }

    /**
     * Returns this so calls can be chained, for example setUser(u).prefetchAccountInfo(). Clearing
     * first means a response cached for the previous user is never served to the new one.
     */
    public AccountInfoHelper setUser(OldUser oldUser) {
        clearCache();
        user = oldUser;
        return this;
    }

    public void logout() {
        clearCache();
    }

    /**
     * Warms the cache; the result goes to a SimpleFetchCallback rather than to any caller.
     */
    public void prefetchAccountInfo() {
        fetchAccountInfo(new FetchCallback.SimpleFetchCallback<GetResAccountInfoResponse>());
    }

    /**
     * Clearing user also makes any request still in flight skip its cache write, because user no
     * longer equals the requestUser that request captured.
     */
    public void clearCache() {
        user = null;
        accountInfo = null;
    }

    /**
     * 拉取账号信息（say hi 列表）并缓存结果
     *
     * @param callback 监听回调
     */
    public void fetchAccountInfo(FetchCallback<GetResAccountInfoResponse> callback) {
        // With no user set, no request is sent and the callback gets onError.
        final OldUser requestUser = user;
        if (requestUser == null) {
            callback.onError("getAccountInfo no user");
            return;
        }
        // The request names only the say_hi_list field.
        GetAccountInfoRequest request = new GetAccountInfoRequest();
        request.setToken(user.getToken());
        List<String> fields = new ArrayList<>();
        fields.add("say_hi_list");
        request.setFields(fields);

        ApiClient2.getApiService().resAccountInfo(request).enqueue(new Callback<HttpResponse<GetResAccountInfoResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetResAccountInfoResponse>> call, Throwable t) {
                // A transport failure is logged with its throwable, but the callback only gets a
                // fixed message.
                logger.error("getAccountInfo error", t);
                callback.onError("resAccountInfo api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetResAccountInfoResponse>> call, Response<HttpResponse<GetResAccountInfoResponse>> response) {
                // ResponseUtils.isSuccessful decides success; any other response ends in onError
                // with "getAccountInfo api no data".
                if (ResponseUtils.isSuccessful(response)) {
                    GetResAccountInfoResponse accountInfo = response.body().getData();
                    // A successful response replaces the cache, including one for a prefetch
                    // with an empty callback, as long as the user has not changed since the request.
                    if (user == requestUser) {
                        AccountInfoHelper.this.accountInfo = accountInfo;
                    }
                    callback.onFetched(accountInfo);
                    return;
                }
                callback.onError("getAccountInfo api no data");
            }
        });
    }
}
