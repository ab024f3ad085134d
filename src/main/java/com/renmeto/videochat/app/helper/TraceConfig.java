/*
 * Syncs the app clock with the server. syncServerTime calls getServerInfo asynchronously. On a
 * successful reply with data, it passes the server time to DwhTracker and TimeUtils and stores the
 * adjusted current time under LAST_CHECK_IN_APP_NOTIFICATION_TIME. It then reports a TIME_SET
 * event with the round-trip timing. Failures and empty replies change nothing.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.ServerInfoResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.TimeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TraceConfig {
    private static class InstanceHolder {
        private static final TraceConfig INSTANCE = new TraceConfig();
    }

    public static TraceConfig getInstance() {
        return TraceConfig.InstanceHolder.INSTANCE;
    }

    private void fetchServerInfo(String from) {
        // Captured before the request so the round trip can be measured; with now = 1000 and
        // receive = 1250, all_through is 250.
        long now = TimeUtils.getNowMillis();
        ApiClient2.getApiService().getServerInfo().enqueue(new Callback<HttpResponse<ServerInfoResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<ServerInfoResponse>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<HttpResponse<ServerInfoResponse>> call, Response<HttpResponse<ServerInfoResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    ServerInfoResponse data = response.body().getData();
                    if (data != null) {
                        DwhTracker.getInstance().setServerTime(data.getServerTime());
                        // setTimeOffset runs before getAdjustedMillis is read, so the stored time
                        // already uses the new offset.
                        TimeUtils.setTimeOffset(data.getServerTime());
                        PreferenceStore.getInstance().putLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME", TimeUtils.getAdjustedMillis());
                        long receive = TimeUtils.getNowMillis();
                        // call and receive are local clock readings, response is the server time,
                        // and from names the caller that asked for the sync.
                        AnalyticsHub.create("TIME_SET")
                                .addParam("all_through", "" + (receive - now))
                                .addParam("call", "" + now)
                                .addParam("response", "" + data.getServerTime())
                                .addParam("receive", "" + receive)
                                .addParam("from", from)
                                .report();
                    }
                }
            }
        });
    }

    public void syncServerTime(String from) {
        fetchServerInfo(from);
    }
}
