package com.renmeto.videochat.app.mvp.friendrequest;

import android.app.Activity;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.FriendRequest;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.AgreeAddFriendRequest;
import com.renmeto.videochat.app.data.request.UnmatchRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.ConversationResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Accepts a friend request or blocks its sender, through the server.
 */
public class FriendRequestPresenter {

    private Activity activity;
    private FriendRequestView view;
    private final FriendRequest friendRequest;

    public FriendRequestPresenter(Activity activity, FriendRequestView view, FriendRequest friendRequest) {
        this.activity = activity;
        this.view = view;
        this.friendRequest = friendRequest;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        activity = null;
        view = null;
    }

    public void confirmRequest(final FriendRequest request) {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                AgreeAddFriendRequest agree = new AgreeAddFriendRequest();
                agree.setToken(user.getToken());
                agree.getIds().add(request.getUid());
                ApiClient2.getApiService().agreeAddFriend(agree).enqueue(new Callback<HttpResponse<List<ConversationResponse>>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<List<ConversationResponse>>> call, Response<HttpResponse<List<ConversationResponse>>> response) {
                        if (view == null) {
                            return;
                        }
                        if (ResponseUtils.isSuccess(response)) {
                            view.onRequestSuccess();
                        } else {
                            view.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<List<ConversationResponse>>> call, Throwable t) {
                        if (view != null) {
                            view.onRequestFailed();
                        }
                    }
                });
            }
        });
    }

    public void blockUser(final long uid) {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                UnmatchRequest request = new UnmatchRequest();
                request.setToken(user.getToken());
                request.setTargetUid(uid);
                ApiClient2.getApiService().blockUser(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        if (view == null) {
                            return;
                        }
                        if (ResponseUtils.isSuccess(response)) {
                            view.onBlockSuccess();
                        } else {
                            view.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        if (view != null) {
                            view.onRequestFailed();
                        }
                    }
                });
            }
        });
    }
}
