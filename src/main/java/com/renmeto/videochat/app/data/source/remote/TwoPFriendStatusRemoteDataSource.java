/*
 * Fetches friend status lists from the server in two forms, all friends and recent friends. Both
 * methods send the current user's token in a BaseRequest, queue the call asynchronously and read
 * the same GetTwoPFriendStatusResponse type, differing only in the endpoint and in which list they
 * take from the payload. Each outcome is logged: failures at error level, with the throwable when
 * there is one, and loaded lists at debug level.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.TwoPFriendStatus;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetTwoPFriendStatusResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.TwoPFriendStatusDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoPFriendStatusRemoteDataSource implements TwoPFriendStatusDataSource {

    private static final Logger logger =
            LoggerFactory.getLogger(TwoPFriendStatusRemoteDataSource.class);

    /**
     * Returns at once; the full friend status list arrives later through onLoaded, or
     * onDataNotAvailable on rejection or network error.
     */
    @Override
    public void getFriendListStatus(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        BaseRequest req = new BaseRequest();
        req.setToken(currentUser.getToken());

        ApiClient.getApi().getTwoPFriendStatus(req).enqueue(new Callback<HttpResponse<GetTwoPFriendStatusResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Throwable t) {
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Response<HttpResponse<GetTwoPFriendStatusResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetTwoPFriendStatusResponse resp = response.body().getData();
                    // The list is passed on as parsed, with no filtering or sorting here.
                    List<TwoPFriendStatus> friends = resp.getFriendListStatus();
                    logger.debug("get friend list from remote source {}", friends);
                    callback.onLoaded(friends);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Same flow as getFriendListStatus but on the recent-friends endpoint; the log messages are
     * shared, so log lines alone don't tell which of the two calls failed.
     */
    @Override
    public void getRecentFriendListStatus(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        BaseRequest req = new BaseRequest();
        req.setToken(currentUser.getToken());
        ApiClient.getApi().getTwoPRecentFriendStatus(req).enqueue(new Callback<HttpResponse<GetTwoPFriendStatusResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Throwable t) {
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetTwoPFriendStatusResponse>> call,
                    Response<HttpResponse<GetTwoPFriendStatusResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    // Reads the recent list from the shared response type rather than the full
                    // list that getFriendListStatus reads.
                    List<TwoPFriendStatus> friends = response.body().getData()
                            .getRecentFriendListStatus();
                    logger.debug("get friend list from remote source {}", friends);
                    callback.onLoaded(friends);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }
}
