/*
 * Fetches pending add-friend entries for the current user and turns them into FriendRequest
 * objects tagged with that user's id. The server reply holds AddFriend wrappers. The FriendRequest
 * is taken out of each wrapper, stamped with the current user's uid and collected into a new list
 * in the reply's order, and that list goes to the callback. A network failure or a rejected reply
 * ends in onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.FriendRequest;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetAddFriendListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.FriendRequestDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestRemoteDataSource implements FriendRequestDataSource {

    @Override
    public void getFriendRequestList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback) {
        final BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());

        ApiClient.getService().getAddFriendList(request).enqueue(new Callback<HttpResponse<GetAddFriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAddFriendListResponse>> call, Response<HttpResponse<GetAddFriendListResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {

                    // A fresh list is built on every success, so an empty reply yields an empty
                    // list through onLoaded rather than onDataNotAvailable.
                    List<FriendRequest> addFriendRequests = new ArrayList<>();
                    List<GetAddFriendListResponse.AddFriend> addFriends = response.body().getData().getAddFriends();
                    for (GetAddFriendListResponse.AddFriend addFriend : addFriends) {
                        // The setCurrentUserId call below changes the object the wrapper returned,
                        // so the same FriendRequest instance held in the reply is the one placed
                        // in the list.
                        FriendRequest addFriendRequest = addFriend.getFriendRequest();
                        // set current user id
                        addFriendRequest.setCurrentUserId(currentUser.getUid());

                        addFriendRequests.add(addFriendRequest);
                    }

                    callback.onLoaded(addFriendRequests);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAddFriendListResponse>> call, Throwable t) {
                // A network failure reaches the caller in the same form as a rejected reply, with
                // no error details.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getFriendRequest(OldUser currentUser, int friendRequestId, BaseDataSource.GetDataSourceCallback<FriendRequest> callback) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void removeFriendRequest(OldUser currentUser, int frindRequestId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void setFriendRequest(OldUser currentUser, FriendRequest addFriendRequest, BaseDataSource.SetDataSourceCallback<FriendRequest> callback) {

    }

    @Override
    public void setFriendRequestList(OldUser currentUser, List<FriendRequest> friendRequests, BaseDataSource.SetDataSourceCallback<List<FriendRequest>> callback) {

    }

    @Override
    public void setFriendRequestReadStatus(OldUser currentUser, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }
}
