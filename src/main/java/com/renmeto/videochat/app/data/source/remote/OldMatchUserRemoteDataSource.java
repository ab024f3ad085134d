/*
 * Serves only one remote read for match-user data: a paged match-room history fetched from the
 * server and converted into MatchRoom objects. Both set overloads log a warning and report onError
 * at once. get, del, both refresh methods, setMatchRoom and setMatchRoomList have empty bodies, so
 * callbacks passed to them are not invoked.
 */
package com.renmeto.videochat.app.data.source.remote;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.MatchRoom;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetMatchRoomHistoryRequest;
import com.renmeto.videochat.app.data.response.GetMatchRoomHistoryResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.OldMatchUserDataSource;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ApiClient2;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldMatchUserRemoteDataSource implements OldMatchUserDataSource {

    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserRemoteDataSource.class);

    @Override
    public void get(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        //unsupport get oldMatchUser list from remote source
    }

    @Override
    public void set(@NonNull OldUser oldUser, @NonNull OldMatchUser value, BaseDataSource.SetDataSourceCallback<OldMatchUser> callback) {
        //unsupport set oldMatchUserInfo to remote source
        logger.warn("don't support this function");
        // The error is reported synchronously, before this method returns.
        callback.onError();
    }

    @Override
    public void del(@NonNull OldUser oldUser, long userId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
    }

    /**
     * oldUser is dereferenced for its token before anything is sent, so it must be non-null. The
     * page number is passed to the server as given.
     */
    @Override
    public void getMatchRoomList(OldUser oldUser, int page, BaseDataSource.GetDataSourceCallback<List<MatchRoom>> callback) {
        GetMatchRoomHistoryRequest matchRoomHistoryRequest = new GetMatchRoomHistoryRequest();
        matchRoomHistoryRequest.setToken(oldUser.getToken());
        matchRoomHistoryRequest.setPage(page);
        // The request runs asynchronously. Transport failure and a rejected response both end in
        // onDataNotAvailable.
        ApiClient2.getApiService().getMatchRoomHistory(matchRoomHistoryRequest).enqueue(new Callback<HttpResponse<GetMatchRoomHistoryResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetMatchRoomHistoryResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetMatchRoomHistoryResponse>> call, Response<HttpResponse<GetMatchRoomHistoryResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // GetMatchRoomHistoryResponse.convert turns the data payload into the
                    // MatchRoom list that the callback receives.
                    List<MatchRoom> result = GetMatchRoomHistoryResponse.convert(response.body().getData());
                    logger.debug("get match room {} from remote source", result);
                    callback.onLoaded(result);
                } else {
                    // On failure the whole Retrofit response is logged, to help trace why no data
                    // came back.
                    logger.debug("can not get match room from remote source {}", response);
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void set(@NonNull OldUser user, @NonNull List<OldMatchUser> value, BaseDataSource.SetDataSourceCallback<List<OldMatchUser>> callback) {
        //unsupport set oldMatchUserInfo to remote source
        logger.warn("don't support this function");
        // Like the single-item set, this reports the error synchronously and sends nothing.
        callback.onError();
    }

    @Override
    public void refresh(OldUser oldUser) {

    }

    @Override
    public void setMatchRoom(OldUser oldUser, MatchRoom matchRoom, BaseDataSource.SetDataSourceCallback<MatchRoom> callback) {

    }

    @Override
    public void setMatchRoomList(OldUser oldUser, List<MatchRoom> value, BaseDataSource.SetDataSourceCallback<List<MatchRoom>> callback) {

    }
}
