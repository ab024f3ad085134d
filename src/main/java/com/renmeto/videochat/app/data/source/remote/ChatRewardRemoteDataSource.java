/*
 * Requests from the server the IDs of the rewards the user has received, and passes a copy of that
 * list to the caller. The outcome arrives through onLoaded or onDataNotAvailable. setRewardId and
 * refresh have empty bodies.
 */
package com.renmeto.videochat.app.data.source.remote;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetReceiveRewardIdsRequest;
import com.renmeto.videochat.app.data.response.GetReceiveRewardIdsResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.ChatRewardDataSource;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ApiClient2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRewardRemoteDataSource implements ChatRewardDataSource {
    @Override
    public void getRewardIdList(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<Long>> callback) {
        GetReceiveRewardIdsRequest request = new GetReceiveRewardIdsRequest();
        request.setToken(oldUser.getToken());
        // The platform is fixed to "android" for every request.
        request.setPlatform("android");
        request.setAppVersion("2.61.0");
        // The call runs asynchronously. Transport failure and a response rejected by ResponseUtils
        // both end in onDataNotAvailable.
        ApiClient2.getApiService().getReceiveRewardIds(request).enqueue(new Callback<HttpResponse<GetReceiveRewardIdsResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetReceiveRewardIdsResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetReceiveRewardIdsResponse>> call, Response<HttpResponse<GetReceiveRewardIdsResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    GetReceiveRewardIdsResponse rewardIdsResponse = response.body().getData();
                    // The IDs are copied into a new ArrayList, so the caller gets a list separate
                    // from the response object.
                    List<Long> rewardIds = new ArrayList<>(rewardIdsResponse.getRewardIds());
                    callback.onLoaded(rewardIds);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void setRewardId(@NonNull OldUser oldUser, Long rewardId, BaseDataSource.SetDataSourceCallback<Long> callback) {

    }

    @Override
    public void refresh() {

    }
}
