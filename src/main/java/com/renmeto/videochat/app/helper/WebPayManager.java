/*
 * A singleton that decides whether purchases go through a web page, and opens that page. A
 * festival-config request is sent through Retrofit, built from the SIM country, time-zone offset,
 * country code, an optional nation code and the user token. A successful response stores the
 * payment method and base URL. isWebPayAvailable returns true only when both are stored and the
 * method is "web"; otherwise it posts a fetch and returns false. openWebPay then builds the page
 * URL and opens it for a result, keeping the PayInfo for getPayInfo.
 */
package com.renmeto.videochat.app.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.PayInfo;
import com.renmeto.videochat.app.data.request.FestivalConfigRequest;
import com.renmeto.videochat.app.data.response.FestivalConfigResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.TimeUtils;

import com.google.gson.Gson;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebPayManager {


    /**
     * Both stay null until a response succeeds. Later failures leave the last stored values in
     * place.
     */
    private String url, method;

    private String nationCode;


    PayInfo payInfo;

    /**
     * Blocks overlapping requests. It is reset on a response, on a failure, and forcibly by
     * setNationCode.
     */
    private boolean isFetching;

    private long lastFetchTime;
    /**
     * A single Runnable instance, so that removeCallbacks can cancel a pending post of this same
     * task before it is posted again.
     */
    Runnable fetchTask = this::requestFestivalConfig;

    /**
     * Holder idiom: class initialization creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private final static WebPayManager instance = new WebPayManager();
    }

    private void fetchFestivalConfig(FestivalConfigRequest request) {
        ApiClient2.getApiService().getFestivalConfig(request).enqueue(new Callback<HttpResponse<FestivalConfigResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<FestivalConfigResponse>> call, Throwable t) {
                isFetching = false;
            }

            @Override
            public void onResponse(Call<HttpResponse<FestivalConfigResponse>> call, Response<HttpResponse<FestivalConfigResponse>> response) {
                isFetching = false;
                // An unsuccessful response leaves method and url unchanged.
                if (ResponseUtils.isSuccessful(response)) {
                    FestivalConfigResponse festivalConfigResponse = response.body().getData();
                    method = festivalConfigResponse.getMethod();
                    url = festivalConfigResponse.getUrl();
                    lastFetchTime = System.currentTimeMillis();
                }
            }
        });
    }


    public static final WebPayManager getInstance() {
        return SingletonHolder.instance;
    }


    private WebPayManager() {

    }

    /**
     * Returns early while a request is in flight; the flag is cleared by the Retrofit callbacks.
     */
    private void requestFestivalConfig() {
        if (isFetching) {
            return;
        }
        isFetching = true;
        String simCountryCode = AppInfo.getSimCountryCode();
        int offset = TimeUtils.getTimeZoneOffsetHours();
        String languageCode = AppInfo.getCountryCode();
        FestivalConfigRequest festivalConfigRequest = new FestivalConfigRequest();
        // Codes are upper-cased with Locale.ENGLISH, so the result does not change with the device
        // locale.
        if (!TextUtils.isEmpty(languageCode)) {
            festivalConfigRequest.setLocaleCode(languageCode.toUpperCase(Locale.ENGLISH));
        }
        festivalConfigRequest.setTimezone(offset);

        if (!TextUtils.isEmpty(simCountryCode)) {
            festivalConfigRequest.setSimCode(simCountryCode.toUpperCase(Locale.ENGLISH));
        }
        if (!TextUtils.isEmpty(nationCode)) {
            festivalConfigRequest.setNationCode(nationCode.toUpperCase(Locale.ENGLISH));
        }
        festivalConfigRequest.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        fetchFestivalConfig(festivalConfigRequest);
    }

    public boolean openWebPay(Activity activity, PayInfo payInfo) {
        if (isWebPayAvailable()) {
            this.payInfo = payInfo;
            // Requires isWebPayAvailable to be true, which guarantees that url is non-empty here.
            String finalUrl = url + "?token=" + CurrentUserHelper.getInstance().getCurrentUserToken() + "&lang=" + AppInfo.getLanguageCode() + "&product_id=" + payInfo.getProductId();
            //解析backendStoreSourceParams json字段，添加到h5url
            String backendStoreSourceParams = payInfo.getBackendStoreSourceParams();
            if (!TextUtils.isEmpty(backendStoreSourceParams)) {
                Gson gsonParser = new Gson();
                BackendStoreParamsBean backendStoreParamsBean = gsonParser.fromJson(backendStoreSourceParams, BackendStoreParamsBean.class);
                // Null fields become empty strings, so the query reads "&from=" rather than
                // "&from=null". For example, {"from":"chat"} gives from=chat and an empty
                // store_type.
                String from = backendStoreParamsBean.getFrom() == null ? "" : backendStoreParamsBean.getFrom();
                String store_type = backendStoreParamsBean.getStore_type() == null ? "" : backendStoreParamsBean.getStore_type();
                String room_type = backendStoreParamsBean.getRoom_type() == null ? "" : backendStoreParamsBean.getRoom_type();
                String recharge_reason = backendStoreParamsBean.getRecharge_reason() == null ? "" : backendStoreParamsBean.getRecharge_reason();
                String convo_id = backendStoreParamsBean.getConvo_id() == null ? "" : backendStoreParamsBean.getConvo_id();

                finalUrl = finalUrl + "&from=" + from
                        + "&store_type=" + store_type
                        + "&room_type=" + room_type
                        + "&recharge_reason=" + recharge_reason
                        + "&is_redeem_popup=" + backendStoreParamsBean.isIs_redeem_popup()
                        + "&convo_id=" + convo_id;
            }

            String price = payInfo.getPrice();

            finalUrl = finalUrl + "&price=" + price + "&totalprice=" + price + "&gemcount=" + payInfo.getGemcount();
            // The web page is opened for a result with request code 133.
            ActivityNavigator.startWebViewForResult(activity, finalUrl, "", 133, true);

            // Called right after starting the activity, so the slide-up animation applies to that
            // transition.
            activity.overridePendingTransition(R.anim.activity_slide_up_enter, R.anim.activity_slide_up_exit);
            return true;
        } else {
            return false;
        }
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public boolean isWebPayAvailable() {

        if (!TextUtils.isEmpty(method) && !TextUtils.isEmpty(url)) {
            return TextUtils.equals(method, "web");
        }
        if (!isFetching) {
            // Removes any pending copy before posting, so repeated checks queue only one fetch.
            ThreadExecutor.getHandler().removeCallbacks(fetchTask);
            ThreadExecutor.post(fetchTask);
        }
        return false;
    }

    public void cancelFetch() {
        ThreadExecutor.getHandler().removeCallbacks(fetchTask);
    }

    public void clearPayInfo() {
        this.payInfo = null;
    }

    /**
     * With location permission the fetch waits 10000 ms; without it, the fetch is posted at once.
     */
    public void scheduleFetch() {
        if (PermissionUtils.hasLocationPermission()) {
            ThreadExecutor.postDelayed(fetchTask, 10000L);
        } else {
            ThreadExecutor.post(fetchTask);
        }
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
        // Clearing the flag lets a request carrying the new nation code start even while an
        // earlier request is still in flight.
        isFetching = false;
        ThreadExecutor.getHandler().removeCallbacks(fetchTask);
        ThreadExecutor.post(fetchTask);
    }

}
