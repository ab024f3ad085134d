/*
 * Fetches the list of MatchScoreProduct items the current user can redeem, sending the user's
 * token in a BaseRequest and queueing the call asynchronously. An accepted response yields the
 * product list from the payload, logged at debug level and passed to onLoaded without reordering;
 * a rejected response or transport failure reports onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.MatchScoreProduct;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetRedeemProductListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.RedeemDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemRemoteDataSource implements RedeemDataSource {

    private static final Logger logger = LoggerFactory.getLogger(RedeemRemoteDataSource.class);

    @Override
    public void getRedeemList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>> callback) {
        BaseRequest req = new BaseRequest();
        req.setToken(currentUser.getToken());

        ApiClient.getApi().getRedeemProductList(req).enqueue(new Callback<HttpResponse<GetRedeemProductListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetRedeemProductListResponse>> call, Throwable t) {
                // Transport errors are neither logged nor retried; the caller only learns that no
                // data came.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetRedeemProductListResponse>> call, Response<HttpResponse<GetRedeemProductListResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    // The list from the parsed response goes straight to the caller, so its order
                    // is the order the server sent.
                    List<MatchScoreProduct> list = response.body().getData().getMatchScoreProductList();
                    logger.debug("getRedeemList :{}", list);
                    callback.onLoaded(list);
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
