/*
 * Fetches the filter entry list for a user from the server and hands it to a
 * GetDataSourceCallback, logging the outcome along the way. The request carries only the user's
 * token, and the asynchronous reply ends in either onLoaded or onDataNotAvailable.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.FilterEntry;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetFilterEntryListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.FilterEntryDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterEntryRemoteDataSource implements FilterEntryDataSource {

    private static final Logger logger = LoggerFactory.getLogger(FilterEntryRemoteDataSource.class);

    @Override
    public void getFilterEntryList(OldUser user,final BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {
        final BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        ApiClient.getService().getFilterList(request).enqueue(new Callback<HttpResponse<GetFilterEntryListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetFilterEntryListResponse>> call, Throwable t) {
                // The throwable is logged with its stack trace before the caller is told that no
                // data is available; the caller itself receives no error details.
                logger.error("error to get filters  from remote source", t);
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetFilterEntryListResponse>> call, Response<HttpResponse<GetFilterEntryListResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {

                    List<FilterEntry> filterEntrys = response.body().getData().getFilterEntryList();
                    // The list is logged at debug level, and the same list object is then passed
                    // to the callback unchanged.
                    logger.debug("get filter list from remote source {}", filterEntrys);
                    callback.onLoaded(filterEntrys);

                }else {
                    // This branch covers replies that arrived but that ResponseChecker rejects;
                    // there is no throwable here, so only a message is logged.
                    logger.error("wrong response for get filters from remote source");
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setFilterEntryList(OldUser user, List<FilterEntry> filterEntrys, BaseDataSource.SetDataSourceCallback<List<FilterEntry>> callback) {

    }
}
