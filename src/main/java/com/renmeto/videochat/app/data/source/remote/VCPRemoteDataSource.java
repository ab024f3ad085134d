/*
 * Fetches the current user's subscription status and subscription details from the remote API with
 * asynchronous Retrofit calls, and reports results through the data-source callback. Both getters
 * need a user set by setCurrentUser first; without one they report data not available at once and
 * send no request. That user's token goes into a BaseRequest, the call is enqueued, and an
 * anonymous Retrofit callback fills a fresh info object from the response body before handing it
 * to onLoaded. Status lookups also write flags into PreferenceStore.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.Subscription;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.ActiveSubsResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.VCPDetailsResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.VCPDataSource;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ApiClient2;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VCPRemoteDataSource implements VCPDataSource {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Set only by setCurrentUser; null makes both getters short-circuit. The status callback reads
     * the uid from this field when the response arrives, not when the request was sent.
     */
    private OldUser mCurrentUser;


    /**
     * Enqueues getVCPAllDetails with the given request and fills a new VCPSubsInfo from the
     * response data via conver; the multi flag is only logged.
     */
    private void implGetVipDetail(BaseRequest request, BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback, boolean multi) {

        logger.debug("implGetVipDetail: multi = {} ", multi);
        // Created before the call and captured by the callback, so each request fills its own
        // instance.
        VCPSubsInfo vipSubsInfo = new VCPSubsInfo();

        Callback<HttpResponse<VCPDetailsResponse>> jsonObjectCallback = new Callback<HttpResponse<VCPDetailsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<VCPDetailsResponse>> call, Response<HttpResponse<VCPDetailsResponse>> response) {

                logger.debug("getVCPSubsInfo onResponse  = {}", "123");
                try {
                    // A successful response is converted and delivered; any other response maps to
                    // onDataNotAvailable.
                    if(ResponseUtils.isSuccessful(response)) {
                        response.body().getData().conver(vipSubsInfo);
                        callback.onLoaded(vipSubsInfo);
                    } else {
                        callback.onDataNotAvailable();
                    }

                } catch (Exception e) {
                    // Exceptions from conversion or from the caller's onLoaded are only logged, so
                    // in that case the caller receives neither onLoaded nor onDataNotAvailable.
                    logger.debug("getVCPSubsInfo werror  call = {}, e = {}", e.getMessage());
                }
                logger.debug("callback");

            }

            @Override
            public void onFailure(Call<HttpResponse<VCPDetailsResponse>> call, Throwable t) {
                // Transport failures are reported the same way as an unsuccessful response.
                callback.onDataNotAvailable();
                logger.debug("getVCPSubsInfo onFailure  call = {}, t = {}", call,  t);
            }
        };

        // enqueue returns immediately; the callback runs later, after this method has returned.
        ApiClient2.getApiService().getVCPAllDetails(request).enqueue(jsonObjectCallback);

    }

    /**
     * Asks getActiveSubscriptions for the user's active subscriptions and turns them into VCP and
     * SVIP flags with end times.
     */
    @Override
    public void getVCPStatus(BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        // Each call builds a new status object, so fields the loop does not set keep
        // VCPStatusInfo's defaults.
        VCPStatusInfo vipStatusInfo = new VCPStatusInfo();

        {
            if (mCurrentUser == null){
                callback.onDataNotAvailable();
                return;
            }

            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setToken(mCurrentUser.getToken());

            ApiClient2.getApiService().getActiveSubscriptions(baseRequest)
                    .enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call, Response<HttpResponse<ActiveSubsResponse>> response) {

                            logger.debug("getVCPStatus onResponse  call = {}, response = {}", call, response);
                            if(ResponseUtils.isSuccessful(response)) {

                                List<Subscription> subscriptionList = response.body().getData().getSubscriptionList();
                                // isSvip is set false explicitly before the loop; isVCP is only
                                // ever set to true inside it.
                                vipStatusInfo.setIsSvip(false);
                                // A null list still delivers onLoaded, with neither flag set true.
                                if(subscriptionList != null) {
                                    // Entries named "VCP" or "SVIP" set their flag and end time;
                                    // other names are ignored. With repeats the last entry wins,
                                    // e.g. [VCP end A, SVIP end B, VCP end C] gives isVCP true
                                    // with end C and isSvip true with end B.
                                    for (Subscription subscription : subscriptionList) {
                                        if ("VCP".equals(subscription.getName())) {
                                            vipStatusInfo.setIsVCP(true);
                                            vipStatusInfo.setEnd_at(subscription.getEnd_at());
                                        } else if ("SVIP".equals(subscription.getName())) {
                                            vipStatusInfo.setIsSvip(true);
                                            vipStatusInfo.setSvipEndAt(subscription.getEnd_at());
                                        }
                                    }
                                }
                                // Preferences are written only when a flag is true; a false result
                                // writes nothing, so values stored earlier stay.
                                if (vipStatusInfo.getIsVCP()) {
                                    PreferenceStore.getDefaultInstance().putUserBoolean(mCurrentUser.getUid(), "RENEW_VCP_DIALOG_SHOW", false);
                                    PreferenceStore.getDefaultInstance().putBoolean("LAST_TIME_IS_VCP", vipStatusInfo.getIsVCP());
                                }
                                if (vipStatusInfo.getIsSvip()) {
                                    PreferenceStore.getDefaultInstance().putUserBoolean(mCurrentUser.getUid(), "RENEW_VCP_DIALOG_SHOW", false);
                                    PreferenceStore.getDefaultInstance().putBoolean("LAST_TIME_IS_SVIP", vipStatusInfo.getIsSvip());
                                }
                                // Called after the preference writes, so listeners see the updated
                                // values.
                                callback.onLoaded(vipStatusInfo);

                            } else {
                                callback.onDataNotAvailable();
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<ActiveSubsResponse>> call, Throwable t) {
                            callback.onDataNotAvailable();
                            logger.debug("getVCPStatus onFailure  call = {}, t = {}", call, t);
                        }
                    });
        }
    }


    @Override
    public void getVCPSubsInfo(BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback) {
        // Same guard as getVCPStatus: no user means no request.
        if (mCurrentUser == null){
            callback.onDataNotAvailable();
            return;
        }

        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(mCurrentUser.getToken());

        implGetVipDetail(baseRequest, callback, false);
    }

    /**
     * Holds no cache, so there is nothing to clear.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void setCurrentUser(OldUser user) {
        mCurrentUser = user;
    }

    /**
     * Has no body; the passed callback is not called.
     */
    @Override
    public void setVCPStatus(VCPStatusInfo vipStatusInfo, BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {

    }
}
