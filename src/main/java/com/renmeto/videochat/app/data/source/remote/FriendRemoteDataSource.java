/*
 * Loads a user's friend list from the server and delivers it through a GetDataSourceCallback;
 * getFriendList is the only method here that sends a request. It sends a BaseRequest holding the
 * user's token, and the asynchronous reply either supplies the relation users or ends in
 * onDataNotAvailable. Errors are logged on both failure paths.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetFriendListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.FriendDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRemoteDataSource implements FriendDataSource{

    private static final Logger logger = LoggerFactory.getLogger(FriendRemoteDataSource.class);

    @Override
    public void getFriendList(OldUser currenUser, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        final BaseRequest request = new BaseRequest();
        request.setToken(currenUser.getToken());

        ApiClient.getService().getFriendList(request).enqueue(new Callback<HttpResponse<GetFriendListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetFriendListResponse>> call, Throwable t) {
                // Transport errors reach this handler; the throwable is logged with its stack
                // trace, while the caller receives only onDataNotAvailable.
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetFriendListResponse>> call, Response<HttpResponse<GetFriendListResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {

                    // The list from getRelationUsers is passed on as is, with no sorting or
                    // filtering, after being logged at debug level.
                    List<RelationUser> friendList = response.body().getData().getRelationUsers();
                    logger.debug("get friend list from remote source {}", friendList);
                    callback.onLoaded(friendList);

                }else {
                    // Reached when a reply arrives but ResponseChecker rejects it; there is no
                    // throwable, so only a message is logged.
                    logger.error("wrong response for get friend from remote source");
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getContactFriendList( OldUser user, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback ) {

    }

    @Override
    public void getFacebookFriendList( OldUser user, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback ) {

    }

    @Override
    public void getFriend(OldUser currenUser, int friendId, final BaseDataSource.GetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void getHollaFriendList( OldUser user, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback ) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setFriend(OldUser currenUser, RelationUser friend, BaseDataSource.SetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void setFriendList(OldUser currenUser, List<RelationUser> friendList, BaseDataSource.SetDataSourceCallback<List<RelationUser>> callback) {

    }
}
