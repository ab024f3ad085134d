/*
 * Loads the current user's profile from the server by token and returns it as an OldUser. When the
 * response marks analytics as enabled and carries non-empty common properties, those properties
 * are converted to an object map. The map goes to both DwhTracker and AppConfigHelper before the
 * caller is called back. set and refresh have empty bodies.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetMyInformationRequest;
import com.renmeto.videochat.app.data.response.AnalyticsResponse;
import com.renmeto.videochat.app.data.response.GetMyInformationResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.OldUserDataSource;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.TimeUtils;

import app.analytics.MapUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldUserRemoteDataSource implements OldUserDataSource {
    /**
     * The request carries the token, the timezone offset in hours and the app version. Success
     * gives onLoaded, and any failure gives onDataNotAvailable.
     */
    @Override
    public void get(String token, long userId, final BaseDataSource.GetDataSourceCallback<OldUser> callback) {
        GetMyInformationRequest getMyInformationRequest = new GetMyInformationRequest();
        getMyInformationRequest.setToken(token);
        getMyInformationRequest.setTimezone(TimeUtils.getTimeZoneOffsetHours());
        getMyInformationRequest.setAppVersion("2.61.0");
        ApiClient2.getApiService().getMyInformation(getMyInformationRequest).enqueue(new Callback<HttpResponse<GetMyInformationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetMyInformationResponse>> call, Response<HttpResponse<GetMyInformationResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // The server's user object is converted with toOldUser before it is handed to
                    // the caller.
                    OldUser oldUser = response.body().getData().getUser().toOldUser();
                    // Properties are applied only when three things hold: analytics is enabled, an
                    // analytics block is present, and its common properties are non-null and
                    // non-empty.
                    if (ResponseUtils.isAnalyticsEnabled(response)) {
                        AnalyticsResponse analyticsResponse = response.body().getAnalyticsResponse();
                        if (analyticsResponse != null) {
                            if (analyticsResponse.getCommonProperties() != null && !analyticsResponse.getCommonProperties().isEmpty()) {
                                // The map is built once and the same result is passed to both the
                                // tracker and the config helper.
                                HashMap<String, Object> commonProperties = MapUtils.toObjectMap(analyticsResponse.getCommonProperties());
                                DwhTracker.getInstance().setCommonProperties(commonProperties);
                                AppConfigHelper.getInstance().setCommonProperties(commonProperties);
                            }
                        }
                    }
                    // The user is returned whether or not analytics properties were applied.
                    callback.onLoaded(oldUser);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetMyInformationResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void set(OldUser user, BaseDataSource.SetDataSourceCallback<OldUser> callback) {

    }

    @Override
    public void refresh() {

    }
}
