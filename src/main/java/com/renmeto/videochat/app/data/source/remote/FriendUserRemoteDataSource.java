/*
 * Makes three remote queries for friend data: a friend count, and two paged lists, one for all
 * friends and one for new friends. Each method builds a request from the user's token, enqueues it
 * asynchronously and forwards the response data unchanged to onLoaded. Failure of any kind leads
 * to onDataNotAvailable. The class implements no data-source interface, so callers create and use
 * it directly. A null user makes each method return at once without calling the callback.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.FriendListRequest;
import com.renmeto.videochat.app.data.response.FriendCountResponse;
import com.renmeto.videochat.app.data.response.FriendListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ApiClient2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendUserRemoteDataSource {

    public void getFriendCount(OldUser oldUser, BaseDataSource.GetDataSourceCallback<FriendCountResponse> callback){
        // With a null user nothing is sent, and neither onLoaded nor onDataNotAvailable is called.
        if(oldUser == null){
            return;
        }

        // The count request carries only the token.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(oldUser.getToken());

        ApiClient2.getApiService().getFriendCount(baseRequest).enqueue(new Callback<HttpResponse<FriendCountResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<FriendCountResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<FriendCountResponse>> call, Response<HttpResponse<FriendCountResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // The whole FriendCountResponse is handed over as received, with no
                    // conversion.
                    FriendCountResponse friendCountResponse = response.body().getData();
                    callback.onLoaded(friendCountResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Fetches one page of all friends. The keyword and cursor are passed into the request
     * unchanged.
     */
    public void getAllFriendList(OldUser oldUser, String keyword, long cursor, BaseDataSource.GetDataSourceCallback<FriendListResponse> callback){
        if(oldUser == null){
            return;
        }

        FriendListRequest friendListRequest = new FriendListRequest();
        friendListRequest.setToken(oldUser.getToken());
        // The search keyword goes into the friend-token field of the request.
        friendListRequest.setFriendToken(keyword);
        friendListRequest.setPageCursor(cursor);

        ApiClient2.getApiService().getAllFriendList(friendListRequest).enqueue(new Callback<HttpResponse<FriendListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<FriendListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<FriendListResponse>> call, Response<HttpResponse<FriendListResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // The page is passed through as FriendListResponse. Any paging data it holds
                    // is left for the caller to read.
                    FriendListResponse friendListResponse = response.body().getData();
                    callback.onLoaded(friendListResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Works like getAllFriendList, with the same request fields, but calls the new-friends
     * endpoint.
     */
    public void getNewFriendList(OldUser oldUser, String keyword, long cursor, BaseDataSource.GetDataSourceCallback<FriendListResponse> callback){
        if(oldUser == null){
            return;
        }

        FriendListRequest friendListRequest = new FriendListRequest();
        friendListRequest.setToken(oldUser.getToken());
        friendListRequest.setFriendToken(keyword);
        friendListRequest.setPageCursor(cursor);

        ApiClient2.getApiService().getNewFriendList(friendListRequest).enqueue(new Callback<HttpResponse<FriendListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<FriendListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<FriendListResponse>> call, Response<HttpResponse<FriendListResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    FriendListResponse friendListResponse = response.body().getData();
                    callback.onLoaded(friendListResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }
}
