/*
 * Talks to the payment backend for the store: opening an order, finishing a purchase, listing
 * store items, and reporting a completed purchase. A purchase goes through createPurchase, which
 * yields a transaction token from the server, then through finishPurchaseTransaction or
 * updateRemoteServer, which send purchase data back and turn the reply into a PurchaseResult.
 * Every request carries the current user's token and is queued asynchronously, so results arrive
 * only through the callbacks. Order creation also records a PAY_REQUEST_ORDER event with three
 * analytics trackers for both outcomes. The class holds no state of its own.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.PurchaseResult;
import com.renmeto.videochat.app.data.request.CreatePurchaseRequest;
import com.renmeto.videochat.app.data.request.FinishPurchaseRequest;
import com.renmeto.videochat.app.data.request.GetStoreListRequest;
import com.renmeto.videochat.app.data.request.GetStoreListResponse;
import com.renmeto.videochat.app.data.request.GooglePlayCallbackRequest;
import com.renmeto.videochat.app.data.response.CreatePurchaseResponse;
import com.renmeto.videochat.app.data.response.FinishPurchaseResponse;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.data.response.GooglePlayCallbackResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.StoreDataSource;
import com.renmeto.videochat.app.mvp.store.PayInfo;
import com.renmeto.videochat.app.mvp.store.StoreItem;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreRemoteDataSource implements StoreDataSource {

    private static final Logger logger = LoggerFactory.getLogger(StoreRemoteDataSource.class);

    /**
     * Asks the server to open an order for productId; on success the transaction token from the
     * reply goes to onLoaded. payInfo is only read for its channel tag, which becomes the source
     * field of each analytics event.
     */
    @Override
    public void createPurchase(
            OldUser currentUser,
            final String productId,
            final PayInfo payInfo,
            final BaseDataSource.GetDataSourceCallback<String> callback) {
        CreatePurchaseRequest req = new CreatePurchaseRequest();
        req.setToken(currentUser.getToken());
        req.setProductId(productId);

        ApiClient.getApi()
                .createPurchase(req)
                .enqueue(
                        new Callback<HttpResponse<CreatePurchaseResponse>>() {
                            @Override
                            public void onResponse(
                                    Call<HttpResponse<CreatePurchaseResponse>> call,
                                    Response<HttpResponse<CreatePurchaseResponse>> response) {
                                if (ResponseChecker.isSuccess(response)) {
                                    CreatePurchaseResponse resp = response.body().getData();
                                    String token = resp.getTransactionToken();
                                    // The token is delivered before the events are tracked, so
                                    // tracking does not delay the caller.
                                    callback.onLoaded(token);
                                    // The same event and key/value pairs go to all three trackers,
                                    // e.g. item = productId, result = success, source = the
                                    // channel tag.
                                    AnalyticsTracker2.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "success", "source", payInfo.getChannelTag());
                                    AppConfigHelper.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "success", "source", payInfo.getChannelTag());
                                    DwhAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "success", "source", payInfo.getChannelTag());
                                } else {
                                    // On a rejected response the three failed events are sent
                                    // first and only then onDataNotAvailable, the reverse of the
                                    // success order.
                                    AnalyticsTracker2.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getChannelTag());
                                    AppConfigHelper.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getChannelTag());
                                    DwhAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getChannelTag());
                                    callback.onDataNotAvailable();
                                }
                            }

                            @Override
                            public void onFailure(
                                    Call<HttpResponse<CreatePurchaseResponse>> call, Throwable t) {
                                // Transport failures are tracked as result failed, the same as a
                                // server rejection, so the events don't tell the two apart.
                                AnalyticsTracker2.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getChannelTag());
                                AppConfigHelper.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getChannelTag());
                                DwhAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getChannelTag());
                                callback.onDataNotAvailable();
                            }
                        });
    }

    /**
     * Sends purchase data, signature and transaction token back to the server to complete a
     * purchase. Three outcomes: accepted gives a PurchaseResult built from the reply and the
     * current user; rejected still reports onUpdated, but with a result that only carries the
     * user's present money; anything else, or a transport failure, calls onError.
     */
    @Override
    public void finishPurchaseTransaction(
            final OldUser currentUser,
            String payInfo,
            String dataSignature,
            String transactionToken,
            String productPrice,
            final BaseDataSource.SetDataSourceCallback<PurchaseResult> callback) {
        FinishPurchaseRequest req = new FinishPurchaseRequest();
        req.setToken(currentUser.getToken());
        // The string given as payInfo is forwarded unchanged as the request's purchase data.
        req.setPurchaseData(payInfo);
        req.setDataSignature(dataSignature);
        req.setTransactionToken(transactionToken);
        req.setProductType(productPrice);

        ApiClient.getApi()
                .finishTransaction(req)
                .enqueue(
                        new Callback<HttpResponse<FinishPurchaseResponse>>() {
                            @Override
                            public void onResponse(
                                    Call<HttpResponse<FinishPurchaseResponse>> call,
                                    Response<HttpResponse<FinishPurchaseResponse>> response) {
                                if (ResponseChecker.isSuccess(response)) {
                                    FinishPurchaseResponse resp = response.body().getData();
                                    final PurchaseResult result =
                                            FinishPurchaseResponse.convert(currentUser, resp);
                                    callback.onUpdated(result);
                                } else if (ResponseChecker.isRejected(response)) {
                                    // A rejection is reported as an update with the money the user
                                    // already had, so a caller showing the result's money keeps
                                    // showing the same amount.
                                    PurchaseResult result = new PurchaseResult();
                                    result.setMoney(currentUser.getMoney());
                                    callback.onUpdated(result);
                                } else {
                                    callback.onError();
                                }
                            }

                            @Override
                            public void onFailure(
                                    Call<HttpResponse<FinishPurchaseResponse>> call, Throwable t) {
                                callback.onError();
                            }
                        });
    }

    /**
     * Loads the store catalogue, converts each server item into a StoreItem and sorts them before
     * passing the list to onLoaded.
     */
    @Override
    public void getStoreList(
            final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<StoreItem>> callback) {
        GetStoreListRequest req = new GetStoreListRequest();
        req.setToken(currentUser.getToken());
        // Platform and app version are fixed values in the request, not read from the running app.
        req.setPlatform("android");
        req.setAppVersion("1.0.6");
        ApiClient.getApi()
                .getStoreList(req)
                .enqueue(
                        new Callback<HttpResponse<GetStoreListResponse>>() {
                            @Override
                            public void onFailure(
                                    Call<HttpResponse<GetStoreListResponse>> call, Throwable t) {
                                callback.onDataNotAvailable();
                            }

                            @Override
                            public void onResponse(
                                    Call<HttpResponse<GetStoreListResponse>> call,
                                    Response<HttpResponse<GetStoreListResponse>> response) {
                                if (ResponseChecker.isSuccess(response)) {
                                    GetStoreListResponse resp = response.body().getData();
                                    List<GetStoreItemResponse> gets = resp.getStoreList();
                                    List<StoreItem> storeItems = new ArrayList<>();
                                    // Items are converted one by one in server order; an empty
                                    // server list yields an empty list, which is still passed to
                                    // onLoaded.
                                    for (int i = 0; i < gets.size(); i++) {
                                        GetStoreItemResponse item = gets.get(i);
                                        storeItems.add(GetStoreItemResponse.convert(item));
                                    }

                                    // Sorting uses StoreItem's natural ordering, so the order the
                                    // caller gets is decided by that class and not by the server.
                                    Collections.sort(storeItems);

                                    callback.onLoaded(storeItems);
                                } else {
                                    callback.onDataNotAvailable();
                                }
                            }
                        });
    }

    /**
     * Reports a completed store purchase to the user API. The purchase data string is sent twice,
     * as raw text and parsed into a JSON object as price info, so it must be a JSON object string.
     * Parsing happens before the call is queued, so input that is not a JSON object throws in the
     * caller's thread and never reaches the callback.
     */
    @Override
    public void updateRemoteServer(
            final OldUser currentUser,
            String payInfo,
            String orderId,
            final BaseDataSource.SetDataSourceCallback<PurchaseResult> callback) {
        GooglePlayCallbackRequest req = new GooglePlayCallbackRequest();
        req.setToken(currentUser.getToken());
        req.setDataSignature(orderId);
        req.setPurchaseData(payInfo);
        JsonParser parser = new JsonParser();
        req.setPriceInfo(parser.parse(payInfo).getAsJsonObject());

        ApiClient.getUserApi()
                .googlePayCallback(req)
                .enqueue(
                        new Callback<HttpResponse<GooglePlayCallbackResponse>>() {
                            @Override
                            public void onResponse(
                                    Call<HttpResponse<GooglePlayCallbackResponse>> call,
                                    Response<HttpResponse<GooglePlayCallbackResponse>> response) {
                                if (ResponseChecker.isSuccess(response)) {

                                    GooglePlayCallbackResponse resp = response.body().getData();
                                    // Fails with NumberFormatException when the server returns a non-numeric money value
                                    Integer.parseInt(resp.getMoney());
                                    // The result is built from the server reply together with the
                                    // current user by the response class's own converter.
                                    PurchaseResult result =
                                            GooglePlayCallbackResponse.convert(currentUser, resp);
                                    callback.onUpdated(result);

                                } else if (ResponseChecker.isRejected(response)) {
                                    // Same rejection rule as finishPurchaseTransaction: onUpdated
                                    // with a result holding only the user's current money.
                                    PurchaseResult result = new PurchaseResult();
                                    result.setMoney(currentUser.getMoney());
                                    callback.onUpdated(result);

                                } else {
                                    callback.onError();
                                }
                            }

                            @Override
                            public void onFailure(
                                    Call<HttpResponse<GooglePlayCallbackResponse>> call,
                                    Throwable t) {
                                // A transport failure, like an unrecognised response, ends in
                                // onError, never in onUpdated.
                                callback.onError();
                            }
                        });
    }

    @Override
    public void refresh() {}

    @Override
    public void removeLocalDate(String purchaseData) {}
}
