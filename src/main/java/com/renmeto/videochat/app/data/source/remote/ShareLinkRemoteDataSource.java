/*
 * Builds a map of share links for the current user from one server call authenticated by the
 * user's token. On an accepted response, three fixed keys are filled from the matching fields of
 * the payload, each key also stored as the ShareLink's own type string; on rejection or transport
 * failure onDataNotAvailable is called instead.
 */
package com.renmeto.videochat.app.data.source.remote;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ShareLink;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.GetShareLinkResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.ShareLinkDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareLinkRemoteDataSource implements ShareLinkDataSource {
    @Override
    public void getShareLinks(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {
        BaseRequest req = new BaseRequest();
        req.setToken(currentUser.getToken());

        ApiClient.getApi().getShareLinks(req).enqueue(new Callback<HttpResponse<GetShareLinkResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetShareLinkResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetShareLinkResponse>> call, Response<HttpResponse<GetShareLinkResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetShareLinkResponse shareLinkResponse = response.body().getData();
                    // A fresh map is built on each load, so the result shares no entries with an
                    // earlier load.
                    Map<String, ShareLink> shareLinks = new HashMap<>();

                    // Keys are fixed strings, so lookups must use exactly these names; each of the
                    // three entries is added whatever its getter returns, so the map always holds
                    // three keys.
                    shareLinks.put("PRODUCT_SHARE", new ShareLink("PRODUCT_SHARE", shareLinkResponse.getProductShare()));
                    shareLinks.put("PRODUCT_INVITE_SMS", new ShareLink("PRODUCT_INVITE_SMS", shareLinkResponse.getProductInviteSms()));
                    shareLinks.put("PRODUCT_INVITE_FB", new ShareLink("PRODUCT_INVITE_FB", shareLinkResponse.getProductInviteFb()));

                    callback.onLoaded(shareLinks);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });

    }

    @Override
    public void setShareLink(OldUser currentUser, ShareLink shareLink, BaseDataSource.SetDataSourceCallback<ShareLink> callback) {

    }
}
