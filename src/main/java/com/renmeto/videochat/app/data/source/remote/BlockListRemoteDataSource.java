/*
 * Fetches the current user's block list from the server and hands it to a GetDataSourceCallback.
 * Only getBlockList sends a request: a BaseRequest carrying the user's token goes out
 * asynchronously, and the reply ends in either onLoaded with the list or onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.BlockUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.BlockListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.BlockListDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import common.util.list.ListUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListRemoteDataSource implements BlockListDataSource {

    @Override
    public void getBlockList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<BlockUser>> callback) {
        final BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        // enqueue returns at once, and one of onFailure or onResponse runs later; each path ends
        // in exactly one callback call.
        ApiClient.getService().blockListGet(request).enqueue(new Callback<HttpResponse<BlockListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BlockListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<BlockListResponse>> call, Response<HttpResponse<BlockListResponse>> response) {
                if (ResponseChecker.isSuccessResponse(response)) {

                    List<BlockUser> userList = response.body().getData().getBlockList();
                    // Any return value of normalize is thrown away, so only changes it makes to
                    // userList itself reach the caller.
                    ListUtils.normalize(userList);
                    callback.onLoaded(userList);

                }else {
                    // A reply that ResponseChecker rejects is reported the same way as a network
                    // failure, so callers cannot tell the two apart.
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setBlockId(OldUser user, BlockUser blockUser, BaseDataSource.SetDataSourceCallback<BlockUser> callback) {

    }

    @Override
    public void setBlockList(OldUser user, List<BlockUser> users, BaseDataSource.SetDataSourceCallback<List<BlockUser>> callback) {

    }
}
