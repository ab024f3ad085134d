/*
 * Fetches the app's config, notice and version information in one remote request and gives the
 * caller a map of three entries keyed "APP_CONFIG", "APP_NOTICE" and "APP_VERSION". Each entry
 * holds its section serialized to JSON. The request carries the user's token, device and locale
 * details, plus any deep-link attribution saved in preferences. A successful response clears those
 * saved values, so they are resent on each call until one succeeds. Success also pushes
 * server-derived values into shared singletons before the callback fires: the time offset, the
 * last-check timestamp, the "model_type" header, the tracker's server time and the idle timer
 * delay.
 */
package com.renmeto.videochat.app.data.source.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.AppNoticeInformation;
import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.GetAppInfoRequest;
import com.renmeto.videochat.app.data.response.GetAppConfigResponse;
import com.renmeto.videochat.app.data.response.GetAppInfoResponse;
import com.renmeto.videochat.app.data.response.GetAppInfoWrapperResponse;
import com.renmeto.videochat.app.data.response.GetAppNoticeInfoResponse;
import com.renmeto.videochat.app.data.response.GetAppVersionInfoResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.AppInformationDataSource;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.widget.roomchat.IdleTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInformationRemoteDataSource implements AppInformationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(AppInformationRemoteDataSource.class);

    /**
     * Builds the request, then enqueues it asynchronously. The callback gets either onLoaded with
     * the map or onDataNotAvailable, which covers both transport failure and a response that
     * ResponseUtils rejects.
     */
    @Override
    public void getAppInformations(@NonNull OldUser user, final BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback) {
        GetAppInfoRequest request = new GetAppInfoRequest();
        request.setToken(user.getToken());
        request.setLanguage(AppInfo.getSystemLanguage());
        request.setAppVersion("2.61.0");
        request.setDeviceId(AppInfo.getDeviceId());
        request.setPhoneModelName(AppInfo.getDeviceModelName());
        request.setTimezone(TimeUtils.getTimeZoneOffsetHours());
        // Sends 1 when the override flag is set and 0 otherwise.
        request.setTalentMsg(AppInfo.isOverrideFlag() ? 1 : 0);
        // Each deep-link field is set only when its stored value is non-empty. TextUtils.isEmpty
        // treats null and "" alike, so missing attribution leaves the request field unset.
        String deepLinkSource = PreferenceStore.getDefaultInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(deepLinkSource)) {
            request.setDeepLinkSource(deepLinkSource);
        }
        String pa_source = PreferenceStore.getDefaultInstance().getString("DEEP_LINK_PA_SOURCE");
        if (!TextUtils.isEmpty(pa_source)) {
            request.setPaSource(pa_source);
        }
        String pa_campaign = PreferenceStore.getDefaultInstance().getString("DEEP_LINK_CAMPAIGN");
        if (!TextUtils.isEmpty(pa_campaign)) {
            request.setPaCampaign(pa_campaign);
        }
        ApiClient2.getApiService().getAppInformations(request).enqueue(new Callback<HttpResponse<GetAppInfoWrapperResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetAppInfoWrapperResponse>> call, Throwable t) {
                // A network or conversion failure gives no data and writes nothing to preferences
                // or singletons.
                logger.warn("can not get appinformation from remote data source");
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetAppInfoWrapperResponse>> call, Response<HttpResponse<GetAppInfoWrapperResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // Unwraps three layers: the HttpResponse envelope, the wrapper, and then the
                    // combined app-info response that holds the three sections.
                    GetAppInfoResponse appInfoResponse = response.body().getData().getGetAppInfoResponse();
                    Map<String, AppInformation> result = new HashMap<>();
                    AppConfigInformation appConfigInformation = GetAppConfigResponse.convert(appInfoResponse.getGetAppConfigResponse());
                    AppVersionInformation appVersionInformation = GetAppVersionInfoResponse.convert(appInfoResponse.getGetAppVersionInfoResponse());
                    AppNoticeInformation appNoticeInformation = GetAppNoticeInfoResponse.convert(appInfoResponse.getGetAppNoticeInfoResponse());
                    // The key is repeated inside each AppInformation, so the map key and the
                    // entry's own key always match.
                    result.put("APP_CONFIG", new AppInformation("APP_CONFIG", JsonUtil.toJson(appConfigInformation)));
                    result.put("APP_NOTICE", new AppInformation("APP_NOTICE", JsonUtil.toJson(appNoticeInformation)));
                    result.put("APP_VERSION", new AppInformation("APP_VERSION", JsonUtil.toJson(appVersionInformation)));
                    // The offset is set first, so the timestamp stored next is read after the
                    // server clock has been updated.
                    TimeUtils.setTimeOffset(appConfigInformation.getServerTime());
                    PreferenceStore.getDefaultInstance().putLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME", TimeUtils.getServerTimeMillis());
                    // The deep-link values are removed only here, on success. After a failure they
                    // stay stored and go out again with the next request.
                    PreferenceStore.getDefaultInstance().remove("DEEP_LINK_SOURCE");
                    PreferenceStore.getDefaultInstance().remove("DEEP_LINK_PA_SOURCE");
                    PreferenceStore.getDefaultInstance().remove("DEEP_LINK_CAMPAIGN");
                    // The header value comes from the server's user mode unless UGC is
                    // unsupported. For example, mode 1 with UGC supported sends "1", but mode 1
                    // with UGC unsupported sends "2".
                    int userMode = appConfigInformation.getUserMode();
                    if (!appConfigInformation.isSupportUgc()) {
                        userMode = 2;
                    }
                    GenderMatchTimesManager.getInstance().setHeaderParam("model_type", String.valueOf(userMode));
                    logger.debug("getAppInformations from remote data source {}", result);
                    logger.debug("dwh time change server :{}", appConfigInformation.getServerTime());
                    DwhTracker.getInstance().setServerTime(appConfigInformation.getServerTime());
                    //设置闭屏设置时间
                    IdleTimer.getInstance().setDelaySeconds(appConfigInformation.getRvcClearScreenDuration());
                    // The callback runs last, so the caller sees the singletons already updated.
                    callback.onLoaded(result);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getAppConfigInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<AppConfigInformation> callback) {
    }

    @Override
    public void getAppNoticeInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<AppNoticeInformation> callback) {
        // Per-section fetching is not served by this source. It reports no data at once, on the
        // calling thread, without any request.
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppVersionInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<AppVersionInformation> callback) {
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void setAppInformations(@NonNull OldUser user, List<AppInformation> appInformations, BaseDataSource.SetDataSourceCallback<List<AppInformation>> callback) {

    }

    @Override
    public void setAppInformation(@NonNull OldUser user, AppInformation appInformation, BaseDataSource.SetDataSourceCallback<AppInformation> callback) {

    }

    @Override
    public void refresh() {

    }
}
