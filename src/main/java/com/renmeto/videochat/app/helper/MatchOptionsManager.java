/*
 * Caches the match options, which hold the language, region and age choices, fetched from the
 * server for the current user. fetchMatchOptions needs setUser first. It hands back any cached
 * copy at once and then still requests fresh data, so its callback can run twice. The getters
 * return null until a fetch has succeeded, then memoize their slice of the response. clear drops
 * the cache and every slice and starts a new fetch with a FetchCallback.SimpleFetchCallback.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.GetAccountInfoRequest;
import com.renmeto.videochat.app.data.response.GetAllMatchOptionsResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.PreferOptionResp;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.FetchCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用来管理匹配条件：语言，地区，年龄等
 */
public class MatchOptionsManager {

    /**
     * Last successful response; each getter takes its slice from it.
     */
    private GetAllMatchOptionsResponse matchOptions;

    /**
     * volatile, so a user set on one thread is seen by fetchMatchOptions running on another.
     */
    private volatile OldUser user;

    /**
     * This and the two lists below are memoized slices; they keep their values until clear, even
     * when a later fetch replaces matchOptions.
     */
    private GetAllMatchOptionsResponse.Age age;

    private ArrayList<GetAllMatchOptionsResponse.Language> languages;

    private List<GetAllMatchOptionsResponse.Region> regions;

    public GetAllMatchOptionsResponse.Age getAge() {
        if (matchOptions == null) {
            return null;
        }
        if (age == null) {
            age = matchOptions.getAge();
        }
        return age;
    }

    public void fetchMatchOptions(final FetchCallback<GetAllMatchOptionsResponse> callback) {
        if (user == null) {
            return;
        }
        // No return follows, so a cached copy is delivered first and the network request still
        // goes out.
        if (matchOptions != null) {
            callback.onFetched(matchOptions);
        }
        // A GetAccountInfoRequest used only as a BaseRequest; just the token is set and no field
        // list is sent.
        BaseRequest request = new GetAccountInfoRequest();
        request.setToken(user.getToken());
        ApiClient2.getApiService().getAllMatchOptions(request).enqueue(new Callback<HttpResponse<PreferOptionResp>>() {
            @Override
            public void onFailure(Call<HttpResponse<PreferOptionResp>> call, Throwable t) {
                callback.onError("api onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<PreferOptionResp>> call, Response<HttpResponse<PreferOptionResp>> response) {
                // On a non-successful response onError is called.
                if (ResponseUtils.isSuccessful(response)) {
                    //api成功
                    matchOptions = response.body().getData().getAllMatchOptionsResponse();
                    // matchOptions is replaced on every success, but slices already memoized by
                    // the getters are not refreshed.
                    callback.onFetched(matchOptions);
                } else {
                    callback.onError("api not successful");
                }
            }
        });
    }

    public ArrayList<GetAllMatchOptionsResponse.Language> getLanguages() {
        if (matchOptions == null) {
            return null;
        }
        if (languages == null) {
            languages = matchOptions.getLanguages();
        }
        return languages;
    }

    public List<GetAllMatchOptionsResponse.Region> getRegions() {
        if (matchOptions == null) {
            return null;
        }
        if (regions == null) {
            regions = matchOptions.getRegions();
        }
        return regions;
    }

    public static MatchOptionsManager getInstance() {
        return MatchOptionsHolder.INSTANCE;
    }

    private static class MatchOptionsHolder {

        private static final MatchOptionsManager INSTANCE = new MatchOptionsManager();
    }

    /**
     * Returns this for chaining and leaves options cached for an earlier user in place.
     */
    public MatchOptionsManager setUser(OldUser user) {
        this.user = user;
        return this;
    }

    /**
     * Every slice is reset so the getters read again from the next response; the refetch below
     * runs only while a user is still set.
     */
    public void clear() {
        matchOptions = null;
        age = null;
        languages = null;
        regions = null;
         fetchMatchOptions(new FetchCallback.SimpleFetchCallback<GetAllMatchOptionsResponse>());
    }


}
