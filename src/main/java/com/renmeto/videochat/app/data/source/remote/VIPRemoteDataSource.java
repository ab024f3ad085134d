/*
 * Fetches VIP status, VIP subscription details and the VIP gem reward from the backend through
 * Retrofit. Each public method first resolves the current user through UserManager, and reports
 * onDataNotAvailable without sending any request when no user is found. getVIPStatus and
 * getVIPSubsInfo both read the active subscription list and treat a subscription named "VIP" as
 * membership. getVIPStatus then adds gem data, while getVIPSubsInfo uses implGetVipDetail to pick
 * one of two detail endpoints, checking the app config for users who are not VIP. claimGems claims
 * the reward and then updates the cached user and posts a VipChangedEvent.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.callback.DataCallback;
import callback.ResultCallback;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.request.VIPGemsRequest;
import com.renmeto.videochat.app.data.response.ActiveSubsResponse;
import com.renmeto.videochat.app.data.response.ClaimPrimeResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.VIPDetailsResponse;
import com.renmeto.videochat.app.data.response.VIPGemsResponse;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.Subscription;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.VIPDataSource;
import com.renmeto.videochat.app.event.VipChangedEvent;
import com.renmeto.videochat.app.manager.AppConfigManager;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.mvp.vipstore.VIPStatusInfo;
import com.renmeto.videochat.app.mvp.vipstore.VIPSubscriptionInfo;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.VipStatusTracker;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;
import com.renmeto.videochat.app.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every path through each public method ends in exactly one call to the caller's callback, either
 * onLoaded or onDataNotAvailable.
 */
public abstract class VIPRemoteDataSource implements VIPDataSource {
    /**
     * Only implGetVipDetail writes to this logger.
     */
    private Logger logger = LoggerFactory.getLogger(VIPRemoteDataSource.class);

    /**
     * No-op: this source keeps no cached state, so there is nothing to refresh.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void getVIPStatus(final BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {
        // Created before the user lookup so that both nested response handlers can fill the same
        // object before it is handed to the callback.
        final VIPStatusInfo info = new VIPStatusInfo();
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser mCurrentUser1) {
                // Without a user there is no token, so no request is made.
                if(mCurrentUser1 == null){
                    callback.onDataNotAvailable();
                }else{
                    final OldUser mCurrentUser = mCurrentUser1;
                    BaseRequest request = new BaseRequest();
                    request.setToken(mCurrentUser.getToken());
                    ApiClient.getApiService().getActiveSubscriptions(request) //获取用户订阅列表
                            .enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
                                @Override
                                public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call, Response<HttpResponse<ActiveSubsResponse>> response) {

                                    // The validity check has to come first, because the lines
                                    // below dereference the body and its data without null checks.
                                    if (ResponseChecker.isValid(response)) {
                                        List<Subscription> subscriptions = response.body().getData().getSubscriptionList();
                                        // Reset to false first, so a null or empty subscription
                                        // list gives a non-VIP result.
                                        info.setVip(false);
                                        if (subscriptions != null) {
                                            for (Subscription s : subscriptions) {
                                                // The literal comes first, so a subscription with a
                                                // null name is skipped. Only the first "VIP" entry
                                                // sets the expiry, because the loop breaks on it.
                                                if ("VIP".equals(s.getName())) {
                                                    info.setVip(true);
                                                    info.setExpireAt((long) s.getEnd_at());
                                                    break;
                                                }
                                            }
                                        }

                                        // The tracker is updated before the gem request, so it
                                        // holds the VIP flag and expiry but no gem values.
                                        VipStatusTracker.getInstance().update(info);
                                        // The property is stored as the string "true" or "false".
                                        AppConfigHelper.getInstance().setUserProperty("Meetnow_VIP", String.valueOf(info.isVip()));

                                        if(info.isVip()){
                                            //如果是vip， 就获取金币
                                            VIPGemsRequest request = new VIPGemsRequest();
                                            request.setToken(mCurrentUser.getToken());
                                            // The gems request also carries the device timezone,
                                            // unlike the plain BaseRequest used for subscriptions.
                                            request.setTimezone(TimeUtils.getTimezone());
                                            ApiClient.getApiService().getVIPGems(request)
                                                    .enqueue(new Callback<HttpResponse<VIPGemsResponse>>() {
                                                        @Override
                                                        public void onResponse(Call<HttpResponse<VIPGemsResponse>> call, Response<HttpResponse<VIPGemsResponse>> response) {
                                                            if(ResponseChecker.isValid(response)){
                                                                info.setGemsAmount(response.body().getData().getAmout());
                                                                info.setReclaimed(response.body().getData().isReclaimed());
                                                                info.setCanReclaim(response.body().getData().canReclaimed());
                                                                callback.onLoaded(info);
                                                            }else{
                                                                // A failed gem lookup still delivers the VIP result,
                                                                // with reclaimed set to true and the gem amount left
                                                                // at its default.
                                                                info.setReclaimed(true);
                                                                callback.onLoaded(info);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<HttpResponse<VIPGemsResponse>> call, Throwable t) {
                                                            // A network failure is handled the same way as an
                                                            // invalid gem response.
                                                            info.setReclaimed(true);
                                                            callback.onLoaded(info);
                                                        }
                                                    });
                                        }else {
                                            callback.onLoaded(info);
                                        }
                                    } else {
                                        // An invalid subscription response is reported as
                                        // unavailable, even though the user lookup succeeded.
                                        callback.onDataNotAvailable();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HttpResponse<ActiveSubsResponse>> call, Throwable t) {
                                    callback.onDataNotAvailable();
                                }
                            });
                }
            }
        });
    }

    @Override
    public void getVIPSubsInfo(final BaseDataSource.GetDataSourceCallback<VIPSubscriptionInfo> callback) {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser mCurrentUser1) {
                if(mCurrentUser1 == null){
                    callback.onDataNotAvailable();
                }else {
                    final OldUser mCurrentUser = mCurrentUser1;
                    BaseRequest request = new BaseRequest();
                    request.setToken(mCurrentUser.getToken());

                    ApiClient.getApiService().getActiveSubscriptions(request) //获取用户订阅列表
                            .enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
                                @Override
                                public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call, Response<HttpResponse<ActiveSubsResponse>> response) {
                                    if (ResponseChecker.isValid(response)) {
                                        List<Subscription> subscriptions = response.body().getData().getSubscriptionList();
                                        // Local flag only: unlike getVIPStatus, no expiry is
                                        // recorded here and the tracker is not updated.
                                        boolean isVip = false;
                                        if (subscriptions != null) {
                                            for (Subscription s : subscriptions) {
                                                if ("VIP".equals(s.getName())) {
                                                    isVip = true;
                                                    break;
                                                }
                                            }
                                        }
                                        // VIP users always go to the single-subscription detail
                                        // endpoint, whatever the app config says.
                                        if (isVip) {
                                            implGetVipDetail(request, callback, false);
                                        } else {
                                            //判断是否支持多个订阅
                                            AppConfigManager.getInstance().getAppConfig(new DataCallback<AppConfigInformation>() {
                                                @Override
                                                public void onError(String errMsg) {
                                                    callback.onDataNotAvailable();
                                                }

                                                @Override
                                                public void onFetched(AppConfigInformation data) {
                                                    // A null config counts as no multi-subscription
                                                    // support, so the single-subscription endpoint is
                                                    // used.
                                                    implGetVipDetail(request, callback, data != null && data.isMultiSubscription());
                                                }
                                            });
                                        }
                                    } else {
                                        callback.onDataNotAvailable();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HttpResponse<ActiveSubsResponse>> call, Throwable t) {
                                    callback.onDataNotAvailable();
                                }
                            });
                }
            }
        });
    }

    /**
     * 获取VIP具体信息
     * @param multi true 则请求另外一个接口
     */
    final void implGetVipDetail(BaseRequest request, final BaseDataSource.GetDataSourceCallback<VIPSubscriptionInfo> callback
            , final boolean multi){
        logger.debug("implGetVipDetail: multi = {} ", multi);
        final VIPSubscriptionInfo info = new VIPSubscriptionInfo();
        // Both endpoints return the same response type, so one handler serves either choice of
        // multi.
        Callback<HttpResponse<VIPDetailsResponse>> con = new Callback<HttpResponse<VIPDetailsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<VIPDetailsResponse>> call, Response<HttpResponse<VIPDetailsResponse>> response) {
                if (ResponseChecker.isValid(response)) {
                    // conver copies the response fields into info, and the filled object is then
                    // passed to the caller.
                    response.body().getData().conver(info);
                    callback.onLoaded(info);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<VIPDetailsResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        };

        // The same request object, carrying only the token, is sent to whichever endpoint is
        // chosen.
        if(multi){
            ApiClient.getApiService().getVIPAllDetails(request).enqueue(con);
        }else{
            ApiClient.getApiService().getVIPDetails(request).enqueue(con);
        }
    }

    @Override
    public void claimGems(final BaseDataSource.GetDataSourceCallback<Integer> callback) {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser mCurrentUser) {
                if (mCurrentUser == null) {
                    callback.onDataNotAvailable();
                } else {
                    VIPGemsRequest request = new VIPGemsRequest();
                    request.setToken(mCurrentUser.getToken());
                    // The timezone is sent along with the token, matching the gems request in
                    // getVIPStatus.
                    request.setTimezone(TimeUtils.getTimezone());

                    ApiClient.getApiService()
                            .claimPrimReward(request)
                            .enqueue(new Callback<HttpResponse<ClaimPrimeResponse>>() {
                                @Override
                                public void onFailure(Call<HttpResponse<ClaimPrimeResponse>> call, Throwable t) {
                                    callback.onDataNotAvailable();
                                }

                                @Override
                                public void onResponse(Call<HttpResponse<ClaimPrimeResponse>> call, Response<HttpResponse<ClaimPrimeResponse>> response) {
                                    if (ResponseChecker.isValid(response)) {
                                        // The caller receives the value from getMatchDuration
                                        // before the cached user is updated with that same value.
                                        callback.onLoaded(response.body().getData().getMatchDuration());

                                        //更新用户金币缓存
                                        mCurrentUser.setMoney(response.body().getData().getMatchDuration());
                                        // The save is started with a fresh callback whose result
                                        // is not used here, and the event is posted without
                                        // waiting for the save to finish.
                                        UserManager.getInstance().saveCurrentUser(mCurrentUser, new ResultCallback.UserSaveCallback());
                                        EventBus.getDefault().post(new VipChangedEvent());
                                    } else {
                                        // An invalid response leaves the cached user unchanged and
                                        // posts no event.
                                        callback.onDataNotAvailable();
                                    }
                                }
                            });
                }
            }
        });
    }
}
