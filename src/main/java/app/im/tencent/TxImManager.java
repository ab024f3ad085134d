/*
 * Runs the app's IM service on the Tencent IM V2 SDK. initSdk attaches the conversation and
 * connection listeners and then initialises the SDK. loginUser gets an IM token, either a fresh
 * one from the app's server or the one cached per user in preferences, and hands it to loginIm.
 * The user passed to loginUser is kept in currentUser, so an expired signature can trigger a
 * forced re-login from the SDK listener. A successful IM login registers the shared
 * TxImMessageCenter listener and gives it the server time, below which incoming messages are
 * dropped; logout removes that listener again.
 */
package app.im.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.TIMTokenResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.NetworkUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.core.im.helper.ConversationHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import callback.ResultCallback;
import callback.UserCallbacks;
import imcallback.LoginCallback;

import imcallback.ConversationCallback;

import imconversation.ConversationManager;

import imservice.ImService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TxImManager implements ImService {
    private static final Logger LOG = LoggerFactory.getLogger(TxImManager.class);

    /**
     * Last non-null user given to loginUser, reused by onUserSigExpired for a forced re-login; it
     * stays null until loginUser first receives a user.
     */
    private OldUser currentUser;
    /**
     * Server time read right after the latest successful login and handed to the message center as
     * its login time.
     */
    private long serverTime;

    /**
     * Only a successful login registers the message listener and sets the login time; a failed
     * login is logged and leaves both untouched. Either outcome is passed to the callback, if any.
     */
    private void loginIm(String mbxUid, String txToken, LoginCallback<Boolean> callback) {
        V2TIMManager.getInstance().login(
                mbxUid, txToken, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        //登录成功,注册监听
                        TxImMessageCenter.getInstance().registerMsgListener();
                        // Read after the message listener is registered; dispatch in the message
                        // center drops messages whose timestamp is below this value.
                        serverTime = V2TIMManager.getInstance().getServerTime();
                        TxImMessageCenter.getInstance().setLoginTime(serverTime);
                        LOG.debug("TxImMessage Tencent IM login onSuccess");
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        LOG.debug("TxImMessage Tencent IM login onError: {}", errorInfo);
                        if (callback != null) {
                            callback.onError(errorCode, errorInfo);
                        }
                    }
                }
        );
    }

    @Override
    public void initSdk(Context context) {
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        sdkConfig.setLogLevel(0);
        // Changed conversations are passed to ConversationHelper, while the three sync callbacks
        // only record analytics events by name.
        V2TIMManager.getConversationManager().addConversationListener(
                new V2TIMConversationListener() {
                    @Override
                    public void onConversationChanged(List<V2TIMConversation> conversationList) {
                        ConversationHelper.getInstance().onConversationChanged(conversationList);
                    }

                    @Override
                    public void onSyncServerFailed() {
                        AppConfigHelper.getInstance().logSimpleEvent("TECH_TX_ON_SYNC_SERVER_FAILED");
                    }

                    @Override
                    public void onSyncServerFinish() {
                        AppConfigHelper.getInstance().logSimpleEvent("TECH_TX_ON_SYNC_SERVER_FINISH");
                    }

                    @Override
                    public void onSyncServerStart() {
                        AppConfigHelper.getInstance().logSimpleEvent("TECH_TX_ON_SYNC_SERVER_START");
                    }
                }
        );
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                LOG.debug("onConnectFailed():{},{}", code, error);
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                LOG.debug("onConnectSuccess()");
                // Each successful connection or reconnection asks ConversationManager to refresh.
                ConversationManager.getInstance().refresh();
            }

            @Override
            public void onConnecting() {
                super.onConnecting();
                LOG.debug("onConnecting()");
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                // Being kicked offline is only logged; no re-login is attempted here.
                LOG.debug("onKickedOffline()");
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
                LOG.debug("onSelfInfoUpdated():{}", info);
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                LOG.debug("onUserSigExpired()");
                // Forced re-login with the remembered user and no callback; if loginUser has not
                // yet been given a user, currentUser is null and loginUser returns at once.
                loginUser(currentUser, true, null);
            }
        });
        V2TIMManager.getInstance().initSDK(context, 20000919, sdkConfig);
    }

    @Override
    public boolean isLoggedIn() {
        // A login in progress counts as logged in, so a non-forced loginUser does not start a
        // second login while one is pending.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
                || V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINING;
    }

    @Override
    public void logout() {
        // The message listener is removed right after the asynchronous logout is requested,
        // without waiting for its result; both outcomes are only logged.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LOG.debug("logout Success!");
            }

            @Override
            public void onError(int code, String desc) {
                LOG.debug("logout Error:{}", desc);
            }
        });
        TxImMessageCenter.getInstance().unregisterMsgListener();
    }

    @Override
    public void loginUser(OldUser oldUser, boolean forceLogin, LoginCallback<Boolean> callback) {
        // A null user leaves currentUser unchanged and does nothing else.
        if (oldUser != null) {
            currentUser = oldUser;
        } else {
            return;
        }

        // Cases in order: a non-forced call while logged in or logging in does nothing; a
        // non-forced call offline uses the cached token; a forced call, or a non-forced one
        // online, asks the server for a fresh token. For example, forceLogin=false with no network
        // and a cached token goes straight to loginIm without any request.
        if (!forceLogin && isLoggedIn()) {
            return;
        } else if (!forceLogin && !NetworkUtil.isNetworkAvailable()) {
            // 无网络时使用本地缓存的 txToken 登录
            String txToken = PreferenceStore.getDefaultInstance().getUserString(oldUser.getUid(), "txToken");
            // Unless both the IM user id and a cached token are present, nothing happens and the
            // callback is not invoked.
            if (!TextUtils.isEmpty(oldUser.getMbxUid()) && !TextUtils.isEmpty(txToken)) {
                loginIm(oldUser.getMbxUid(), txToken, callback);
            }
        } else {
            // The server request is authenticated with the app token of the user passed in.
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setToken(currentUser.getToken());
            ApiClient.getApiService().getTIMToken(baseRequest).enqueue(new Callback<HttpResponse<TIMTokenResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<TIMTokenResponse>> call, Response<HttpResponse<TIMTokenResponse>> response) {
                    if (ResponseUtils.isSuccess(response)) {
                        // The response supplies both the IM user id and the IM token used for the
                        // login below.
                        TIMTokenResponse tokenResponseResult = response.body().getData();
                        // Updates the stored current user with the new id and token; the IM login
                        // below uses the response values directly and does not depend on this
                        // update.
                        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                            @Override
                            public void onUserLoaded(OldUser oldUser) {
                                oldUser.setMbxUid(response.body().getData().getMbxUid());
                                oldUser.setTxToken(response.body().getData().getTxToken());
                                CurrentUserHelper.getInstance().set(oldUser, new ResultCallback.UserSaveCallback());
                            }
                        });

                        LOG.debug("TxImMessage login uid :{}", tokenResponseResult.getMbxUid());
                        // Caches the token under the user's uid, so later offline or
                        // failed-request logins can reuse it.
                        PreferenceStore.getDefaultInstance().putUserString(oldUser.getUid(), "txToken", tokenResponseResult.getTxToken());
                        loginIm(tokenResponseResult.getMbxUid(), tokenResponseResult.getTxToken(), callback);
                    } else {
                        LOG.debug("TxImMessage login error : response unavailable");
                        // An unsuccessful response falls back to the cached token and the user's
                        // stored IM user id, the same as the offline path.
                        String txToken = PreferenceStore.getDefaultInstance().getUserString(oldUser.getUid(), "txToken");
                        if (!TextUtils.isEmpty(oldUser.getMbxUid()) && !TextUtils.isEmpty(txToken)) {
                            loginIm(oldUser.getMbxUid(), txToken, callback);
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<TIMTokenResponse>> call, Throwable t) {
                    LOG.debug("TIM login error : request error ");
                    // A failed request takes the same cached-token fallback.
                    String txToken = PreferenceStore.getDefaultInstance().getUserString(oldUser.getUid(), "txToken");
                    if (!TextUtils.isEmpty(oldUser.getMbxUid()) && !TextUtils.isEmpty(txToken)) {
                        loginIm(oldUser.getMbxUid(), txToken, callback);
                    }
                }
            });
        }
    }

    @Override
    public void addMessageListener(ConversationCallback listener) {
        // Listeners are held by the shared message center, so adding one does not depend on
        // whether login has happened yet.
        TxImMessageCenter.getInstance().addListener(listener);
    }
}
