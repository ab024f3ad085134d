/*
 * Fetches the current user's relation users from the server; only the list fetch makes a request.
 * getRelationUserList sends the user's token in a BaseRequest, queues the call asynchronously, and
 * turns each returned entry into an OldRelationUser tagged with the current user's uid before
 * passing the list to the callback. Single lookup, friend list and set answer at once through the
 * failure path of their callbacks, so callers must get those from another source. No state is kept
 * between calls.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldRelationUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetRelationUserResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.OldRelationUserDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldRelationUserRemoteDataSource implements OldRelationUserDataSource {

    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserRemoteDataSource.class);

    /**
     * Reports no data at once for any uid, without a network call.
     */
    @Override
    public void get(OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<OldRelationUser> callback) {
        logger.debug("don't support  {}#get(OldUser currentUser, int uid, " +
                "GetDataSourceCallback<RelationUser> callback)", OldRelationUserRemoteDataSource.class);
        callback.onDataNotAvailable();
    }

    /**
     * Always ends in onDataNotAvailable with no request; the log text points callers to the
     * relation-user list fetch instead.
     */
    @Override
    public void getFriendList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        logger.debug("Don't support this function. You have to call getRelationUsers at first");
        callback.onDataNotAvailable();
    }

    /**
     * Returns before the answer arrives; exactly one of onLoaded or onDataNotAvailable is called
     * later, from the queued callback.
     */
    @Override
    public void getRelationUserList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        BaseRequest req = new BaseRequest();
        req.setToken(currentUser.getToken());

        ApiClient.getUserApi().getRelationUserList(req).enqueue(new Callback<HttpResponse<List<GetRelationUserResponse>>>() {
            @Override
            public void onResponse(Call<HttpResponse<List<GetRelationUserResponse>>> call, Response<HttpResponse<List<GetRelationUserResponse>>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    List<GetRelationUserResponse> remoteRelationUsers = response.body().getData();
                    List<OldRelationUser> relationUsers = new ArrayList<>();
                    for (GetRelationUserResponse u : remoteRelationUsers) {
                        OldRelationUser r = u.toOldRelationUser();
                        // Each converted entry is tagged with the owner's uid, so a list fetched
                        // for user 42 yields items whose current user id is 42.
                        r.setCurrentUserId(currentUser.getUid());
                        relationUsers.add(r);
                    }
                    callback.onLoaded(relationUsers);

                } else {
                    // A rejected response is reported the same way as a network failure, so
                    // callers can't tell them apart.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<List<GetRelationUserResponse>>> call, Throwable t) {
                logger.warn("failed to get relationusers", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Always fails through onError without sending anything.
     */
    @Override
    public void set(OldUser currentUser, OldRelationUser user, BaseDataSource.SetDataSourceCallback<OldRelationUser> callback) {
        logger.debug("don't support  {}#set(OldUser currentUser, RelationUser user, " +
                "SetDataSourceCallback<RelationUser> callback)", OldRelationUserRemoteDataSource.class);
        callback.onError();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setRelationUsers(OldUser currentUser, List<OldRelationUser> users, BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {

    }
}
