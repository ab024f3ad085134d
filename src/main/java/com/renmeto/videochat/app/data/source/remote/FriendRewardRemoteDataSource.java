/*
 * Fetches the invite reward for a user from the server. A BaseRequest with the user's token is
 * sent asynchronously, and on a successful reply the InviteReward inside the data object is
 * unpacked and passed to onLoaded; otherwise onDataNotAvailable is called.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.InviteReward;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetInviteRewardResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.FriendRewardDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRewardRemoteDataSource implements FriendRewardDataSource {

    @Override
    public void getInviteReward(OldUser user, final BaseDataSource.GetDataSourceCallback<InviteReward> callback) {
        final BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        ApiClient.getService().getInvitationReward(request).enqueue(new Callback<HttpResponse<GetInviteRewardResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetInviteRewardResponse>> call, Throwable t) {
                // Failures are not logged; onDataNotAvailable is the only signal the caller gets.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetInviteRewardResponse>> call, Response<HttpResponse<GetInviteRewardResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetInviteRewardResponse getInviteRewardResponse = response.body().getData();
                    // Only the InviteReward is handed on; any other fields of
                    // GetInviteRewardResponse are dropped here.
                    InviteReward inviteReward = getInviteRewardResponse.getInviteReward();
                    callback.onLoaded(inviteReward);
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
