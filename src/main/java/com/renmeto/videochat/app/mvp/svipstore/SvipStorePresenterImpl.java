/*
 * Drives the SVIP store screen by fetching subscription info and then membership status through
 * the VCPHelper singleton, caching both and pushing them to the view. refresh does nothing until
 * setAutoRefresh has been called once; onStart repeats it and loads the current user. Each
 * asynchronous callback first checks isViewGone, so results that arrive after onDestroy or once
 * the activity is invalid are dropped.
 */
package com.renmeto.videochat.app.mvp.svipstore;

import android.app.Activity;

import com.renmeto.videochat.app.data.BackendStoreParamsBean;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.mvp.common.BasePaymentActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;

import callback.FetchCallback;
import callback.PurchaseCallback;
import callback.UserCallbacks;

import com.google.gson.Gson;

import store.product.PrimeProduct;
import store.product.SubsPayInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SvipStorePresenterImpl implements SvipStorePresenter {

    private static final Logger logger = LoggerFactory.getLogger(SvipStorePresenterImpl.class);

    private BasePaymentActivity activity;
    /**
     * Null until the first successful fetch; a failed fetch keeps the previous value.
     */
    private VCPSubsInfo subsInfo;
    private VCPStatusInfo statusInfo;
    /**
     * Null means auto-refresh was never configured, which blocks refresh; only TRUE reaches the
     * view as its remote flag.
     */
    private Boolean autoRefresh;
    private OldUser user;

    SvipStoreView view;

    public SvipStorePresenterImpl(BasePaymentActivity activity, SvipStoreView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Hides loading even after failed fetches; VIP info needs status, though the subsInfo passed
     * with it may still be null.
     */
    private void updateView() {
        if (isViewGone()) {
            return;
        }

        view.showLoading(false);

        if (statusInfo != null) {
            view.showVipInfo(subsInfo, statusInfo, autoRefresh != null && autoRefresh);
        }
        if (subsInfo != null) {
            view.showDescriptions(subsInfo.getsVipDescriptionList());
        }

    }

    @Override
    public VCPSubsInfo getSubsInfo() {
        return subsInfo;
    }

    /**
     * This getter and the ones below answer false or 0 when no status has loaded or the view is
     * gone.
     */
    @Override
    public boolean isSvip() {
        if (statusInfo == null || isViewGone()) {
            return false;
        }

        return statusInfo.getIsSvip();
    }

    @Override
    public long getEndAt() {

        if (statusInfo == null || isViewGone()) {
            return 0;
        }

        return statusInfo.getEnd_at();
    }

    @Override
    public long getSvipEndAt() {

        if (statusInfo == null || isViewGone()) {
            return 0;
        }

        return statusInfo.getSvipEndAt();
    }

    @Override
    public boolean isVcp() {
        if (statusInfo == null || isViewGone()) {
            return false;
        }

        return statusInfo.getIsVCP();
    }

    /**
     * A null user is ignored and leaves the previous one in place.
     */
    public void loadCurrentUser() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser oldUser) {
                if (oldUser != null) {
                    user = oldUser;
                    if (!isViewGone()) {
                        view.showUser(oldUser);
                    }
                }
            }
        });
    }

    public boolean isViewGone() {
        return view == null || ActivityNavigator.isActivityInvalid(activity);
    }

    @Override
    public void purchase(String from, PrimeDetailResponse.Products products, int position) {
        // A null product returns without showing loading or an error.
        if (products == null) {
            return;
        }

        view.showLoading(true);
        // The from value fills both from and store_enter here and both source arguments of
        // SubsPayInfo; the bean's Gson JSON becomes the last argument.
        BackendStoreParamsBean backendStoreParamsBean = new BackendStoreParamsBean();
        backendStoreParamsBean.setFrom(from);
        backendStoreParamsBean.setStore_type("svip");
        backendStoreParamsBean.setStore_enter(from);
        Gson parser = new Gson();
        String str = parser.toJson(backendStoreParamsBean);

        SubsPayInfo payInfo = new SubsPayInfo(PrimeProduct.fromResponse(products), from, from, str);


        payInfo.setStoreType("svip");
        // Requires the view to be an Activity; any other implementation fails here with
        // ClassCastException.
        PrimeHelper.getInstance().launchPurchaseFlow((Activity) view, payInfo,
                new PurchaseCallback() {
                    @Override
                    public void onError(String message) {
                        if (isViewGone()) {
                            return;
                        }
                        view.showLoading(false);
                        view.showPurchaseError();
                    }

                    @Override
                    public void onSuccess() {
                        if (isViewGone()) {
                            return;
                        }
                        // Loading is not hidden here but by refresh's updateView, and refresh
                        // returns early while autoRefresh is unset.
                        view.showPurchaseSuccess(position);
                        //重新拉取一下数据
                        refresh();

                    }

                });

    }

    @Override
    public void onCreate() {
    }

    /** Drops the view, so late callbacks see isViewGone and leave it alone. */
    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
        // Refreshes only once setAutoRefresh has configured the presenter, while the user is
        // loaded on every start.
        if (autoRefresh != null) {
            refresh();
        }

        loadCurrentUser();

    }

    @Override
    public void refresh() {
        if (autoRefresh == null || isViewGone()) {
            return;
        }
        // Loading visibility follows VCPHelper.isRefreshed rather than being forced on.
        view.showLoading(VCPHelper.getInstance().isRefreshed());
        // Status is fetched only after subs info succeeds, so a failed subs fetch keeps the old
        // statusInfo; every path ends in updateView.
        VCPHelper.getInstance().getVCPSubsInfo(new FetchCallback<VCPSubsInfo>() {
            @Override
            public void onFetched(VCPSubsInfo data) {
                logger.debug("getVCPSubsInfo :{}", "onFetched");
                subsInfo = data;

                VCPHelper.getInstance().getVCPStatusInfo(new FetchCallback<VCPStatusInfo>() {
                    @Override
                    public void onError(String e) {
                        updateView();
                    }

                    @Override
                    public void onFetched(VCPStatusInfo data) {
                        statusInfo = data;
                        logger.debug("getVCPStatusInfo :{}", statusInfo.toString());
                        updateView();

                    }
                });
            }

            @Override
            public void onError(String e) {
                updateView();
            }
        });


    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        // Repeating the current value does nothing; the first call always stores the value and
        // refreshes, so setAutoRefresh(false) still loads data once.
        if (this.autoRefresh != null && this.autoRefresh.equals(autoRefresh)) {
            return;
        }

        this.autoRefresh = autoRefresh;
        refresh();
    }
}
