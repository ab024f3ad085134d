/*
 * Holds the app configuration returned by the getAppInfoV2 endpoint in one shared instance and
 * spreads parts of it to other helpers. fetchAppInfo sends the current user's token and the device
 * score. On a successful response that carries app info, it stores the bean and pushes its rvc
 * config and auto-accept limits into their helpers. It also copies the key total maximum and the
 * room screenshot seconds into fields that the getters serve. Until a fetch succeeds, getAppInfo
 * and getRoomScreenshotSeconds return null and getKeyTotalMaxNumber returns 0; a failed fetch
 * leaves earlier values as they were.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.request.GetAppInfoV2Request;
import com.renmeto.videochat.app.data.response.AppInfoV2Bean;
import com.renmeto.videochat.app.data.response.GetAppInfoV2Response;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.FetchCallback;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInfoManager {
    private static final Logger LOG = LoggerFactory.getLogger(AppInfoManager.class);
    private AppInfoV2Bean appInfo;
    /**
     * Stays 0 until a successful fetch copies the value from the bean.
     */
    private int keyTotalMaxNumber = 0;
    private List<Integer> roomScreenshotSeconds;

    private static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        public static AppInfoManager INSTANCE = new AppInfoManager();
    }

    public static AppInfoManager getInstance() {
        return AppInfoManager.InstanceHolder.INSTANCE;
    }

    public AppInfoV2Bean getAppInfo() {
        return appInfo;
    }

    /**
     * The callback gets one call per fetch. That is onFetched with the stored bean, or onError
     * with the same fixed message after a transport failure, an unsuccessful response or missing
     * data.
     */
    public void fetchAppInfo(FetchCallback<AppInfoV2Bean> callback) {
        GetAppInfoV2Request request = new GetAppInfoV2Request();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setPhoneScore(AgoraConfigHelper.INSTANCE.getDeviceScore());
        LOG.info("getAppInfoV2 " + request.phoneScore);
        ApiClient2.getApiService().getAppInfoV2(request).enqueue(new Callback<HttpResponse<GetAppInfoV2Response>>() {

            @Override
            public void onFailure(Call<HttpResponse<GetAppInfoV2Response>> call, Throwable t) {
                // A transport failure is logged and reported to the callback through onError.
                LOG.warn("can not get appinformation from remote data source");
                callback.onError("can not get appinformation from remote data source");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetAppInfoV2Response>> call, Response<HttpResponse<GetAppInfoV2Response>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // Missing data or missing app info counts as failure and nothing is stored, so
                    // the previous bean and fields stay unchanged.
                    if (response.body().getData() == null || response.body().getData().getAppInfo() == null) {
                        callback.onError("can not get appinformation from remote data source");
                    } else {
                        // The bean is stored and the helpers updated before onFetched runs, so the
                        // callback already sees the new values through the getters.
                        appInfo = response.body().getData().getAppInfo();
                        AgoraConfigHelper.INSTANCE.setRvcConfig(appInfo.getRvcConfig());
                        AppInfoManager.this.keyTotalMaxNumber = appInfo.getKeyTotalMaxNumber();
                        roomScreenshotSeconds = appInfo.getRoomScreenshotSecond();
                        AppInfoV2Bean.AutoAcceptConfig autoConfig = appInfo.getAutoAcceptConfig();
                        // Without an auto-accept config, the skip and request limits keep whatever
                        // values those helpers already had.
                        if (autoConfig != null) {
                            AutoAcceptHelper.INSTANCE.setSkipLimit(autoConfig.getShowPopMatchSkip());
                            AutoAcceptHelper.INSTANCE.setRequestLimit(autoConfig.getShowPopMatchTimes());
                        }
                        callback.onFetched(appInfo);
                    }
                } else {
                    callback.onError("can not get appinformation from remote data source");
                }
            }
        });
    }

    public int getKeyTotalMaxNumber() {
        return keyTotalMaxNumber;
    }

    public List<Integer> getRoomScreenshotSeconds() {
        return roomScreenshotSeconds;
    }
}
