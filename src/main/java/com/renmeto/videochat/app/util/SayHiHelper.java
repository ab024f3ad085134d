/*
 * Runs the two network flows for saying hi to a user. checkPcgStatus loads the current user and,
 * with that user's token, asks the server for the is_sayhi and is_my_follow fields of one target
 * uid; it hands back the first returned entry. sayHi creates a conversation through
 * ConversationHelper and sends a say-hi message whose form depends on the peer's app version.
 * After a successful send it reports to the caller, then logs an event and shows a toast.
 */
package com.renmeto.videochat.app.util;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.VersionUtils;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.comm.CommList;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.sayhi.ReqListCheckPCGStatus;
import com.renmeto.videochat.app.data.sayhi.RespListCheckPCGStatus;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.OldConversationMessage;

import app.analytics.EventTracker;
import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SayHiHelper {

    /**
     * Requests the say-hi and follow status of the given user.
     */
    public static void checkPcgStatus(long pcgId, com.renmeto.videochat.app.helper.billing.ResultCallback<RespListCheckPCGStatus> callback) {
        // Every path ends in one onResult or onError call. Here callback is used without a null
        // check, unlike in sayHi.
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                if (user != null) {
                    ReqListCheckPCGStatus reqListCheckPCGStatus = new ReqListCheckPCGStatus();
                    reqListCheckPCGStatus.setToken(user.getToken());
                    ArrayList<String> fields = new ArrayList<>();
                    fields.add("is_sayhi");
                    fields.add("is_my_follow");
                    reqListCheckPCGStatus.setFields(fields);
                    List<Long> targetUidList = new ArrayList<>();
                    // The request carries a single target, so at most one entry is expected back.
                    targetUidList.add(pcgId);
                    reqListCheckPCGStatus.setTargetUids(targetUidList);

                    ApiClient2.getApiService().listCheckPCGStatus(reqListCheckPCGStatus).enqueue(new Callback<HttpResponse<CommList<RespListCheckPCGStatus>>>() {
                        @Override
                        public void onFailure(Call<HttpResponse<CommList<RespListCheckPCGStatus>>> call, Throwable t) {
                            // The Throwable is dropped, and callers see only this fixed message.
                            callback.onError(new Exception("listCheckPCGStatus fail"));
                        }

                        @Override
                        public void onResponse(Call<HttpResponse<CommList<RespListCheckPCGStatus>>> call, Response<HttpResponse<CommList<RespListCheckPCGStatus>>> response) {
                            if (ResponseUtils.isSuccessful(response)) {
                                // Body and data are dereferenced only after
                                // ResponseUtils.isSuccessful accepts the response. An empty or
                                // null list is reported as an error rather than as an empty
                                // result.
                                if (response.body().getData().getList() != null && !response.body().getData().getList().isEmpty()) {
                                    callback.onResult(response.body().getData().getList().get(0));
                                } else {
                                    callback.onError(new Exception("RespListCheckPCGStatus is null"));
                                }
                            } else {
                                callback.onError(new Exception("response err"));
                            }
                        }
                    });

                } else {
                    callback.onError(new Exception("OldUser is null"));
                }
            }
        });
    }

    /**
     * callback may be null. If the conversation cannot be created, the error is passed to
     * callback.
     */
    public static void sayHi(final long targetUid, final String source, final com.renmeto.videochat.app.helper.billing.ResultCallback<CombinedConversationWrapper> callback) {
        // create new conversation
        ConversationHelper.getInstance().createNewConversation(targetUid, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(final CombinedConversationWrapper wrapper) {
                // VersionUtils.isNewerVersion compares the fixed "1.21.9" with the peer's app
                // version. When it is true the message goes out as type 10001; otherwise it goes
                // out as type 1 with an {"isSayHi":true} JSON parameter.
                if (VersionUtils.isNewerVersion("1.21.9", wrapper.getAppVersion())) {
                    ConversationMessageHelper.sendMessage(wrapper, "say hi", 10001, new ResultCallback<OldConversationMessage>() {
                        @Override
                        public void onFinished(OldConversationMessage message) {
                            // The caller receives the wrapper before recordSayHi runs, so its
                            // handler runs before the event and toast.
                            if (callback != null) {
                                callback.onResult(wrapper);
                            }

                            recordSayHi(wrapper, source);
                        }

                        @Override
                        public void onError(String toast) {
                            // A send failure passes the toast string on as the exception message,
                            // and no event or toast from this class follows.
                            if (callback != null)
                                callback.onError(new Exception(toast));
                        }
                    });
                } else {
                    JsonObject accountInfo = new JsonObject();
                    accountInfo.addProperty("isSayHi", Boolean.TRUE);
                    ConversationMessageHelper.sendMessageWithParameter(
                            false, wrapper, "say hi", 1,
                            accountInfo.toString(), new ResultCallback<OldConversationMessage>() {
                                @Override
                                public void onFinished(OldConversationMessage message) {
                                    if (callback != null) {
                                        callback.onResult(wrapper);
                                    }

                                    recordSayHi(wrapper, source);
                                }

                                @Override
                                public void onError(String toast) {
                                    if (callback != null)
                                        callback.onError(new Exception(toast));
                                }
                            });
                }
            }

            // Conversation creation failed, so no message is sent.
            @Override
            public void onError(String errorMsg) {
                if (callback != null)
                    callback.onError(new Exception(errorMsg));
            }
        });
    }

    /**
     * Shared by both send branches. The event is logged only when the conversation has a user,
     * since its pcg_id is that user's uid; the toast is shown either way.
     */
    private static void recordSayHi(CombinedConversationWrapper wrapper, String source) {
        if (EventTracker.hasConversationUser(wrapper)) {
            EventTracker.logEventWithTwoParamsAgain(
                    "SAY_HI",
                    "pcg_id",
                    String.valueOf(wrapper.getConversation().getUser().getUid()),
                    "source",
                    source);
        }

        ToastUtils.showStringShort(R.string.your_message_has_been_sent);
    }
}
