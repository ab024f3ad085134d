/*
 * Requests the add-friends link data for a user and passes the server's data object straight to
 * the caller. A GetAddFriendsLinksRequest carrying the user's token is sent asynchronously, and
 * the reply ends in either onLoaded or onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetAddFriendsLinksRequest;
import com.renmeto.videochat.app.data.response.GetAddFriendsLinksResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.FriendLinksDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendLinksRemoteDataSource implements FriendLinksDataSource {


    @Override
    public void getLinksData(OldUser user, final BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse> callback) {
        final GetAddFriendsLinksRequest request = new GetAddFriendsLinksRequest();
        request.setToken(user.getToken());

        ApiClient.getService().getAddFriendsLinks(request).enqueue(new Callback<HttpResponse<GetAddFriendsLinksResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetAddFriendsLinksResponse>> call, Throwable t) {
                // Network errors are not logged here; the caller only learns that no data is
                // available.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetAddFriendsLinksResponse>> call, Response<HttpResponse<GetAddFriendsLinksResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetAddFriendsLinksResponse getAddFriendsLinksResponse = response.body().getData();
                    // The whole GetAddFriendsLinksResponse is delivered without unpacking, so
                    // callers read whatever fields they need from it.
                    callback.onLoaded(getAddFriendsLinksResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });

    }

    @Override
    public void refresh() {

    }
}
