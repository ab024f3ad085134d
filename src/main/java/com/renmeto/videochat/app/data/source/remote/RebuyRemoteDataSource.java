/*
 * Loads the current user's rebuy match-gem offer from the server in one asynchronous call
 * authenticated by the user's token. On an accepted response the RebuyMatchGem inside the payload
 * is handed to onLoaded; any other response or a transport failure reports onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RebuyMatchGem;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetRebuyResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.RebuyDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RebuyRemoteDataSource implements RebuyDataSource {
    @Override
    public void getRebuyMatchGems(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<RebuyMatchGem> callback) {
        BaseRequest req = new BaseRequest();
        req.setToken(currentUser.getToken());

        // The call is queued, so the method returns at once and the callback fires later.
        ApiClient.getApi().getRebuy(req).enqueue(new Callback<HttpResponse<GetRebuyResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetRebuyResponse>> call, Throwable t) {
                // A network failure is not logged here, only reported as no data.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetRebuyResponse>> call, Response<HttpResponse<GetRebuyResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetRebuyResponse resp = response.body().getData();
                    // Only the RebuyMatchGem part of the payload is passed on; the rest of the
                    // response data is dropped.
                    RebuyMatchGem rebuyMatchGem = resp.getRebuyMatchGem();

                    callback.onLoaded(rebuyMatchGem);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void updateMatchTimes(OldUser currentUser, int times, BaseDataSource.SetDataSourceCallback<RebuyMatchGem> callback) {

    }
}
