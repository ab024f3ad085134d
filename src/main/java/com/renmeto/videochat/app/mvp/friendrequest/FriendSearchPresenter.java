package com.renmeto.videochat.app.mvp.friendrequest;

import android.app.Activity;

import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.FriendSearch;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.AgreeAddFriendRequest;
import com.renmeto.videochat.app.data.request.RemoveFriendRequest;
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
 * Accepts the found user's friend request or removes the friendship, through the server.
 */
public class FriendSearchPresenter {

    private Activity activity;
    private FriendSearchView view;
    private final FriendSearch friendSearch;

    public FriendSearchPresenter(Activity activity, FriendSearchView view, FriendSearch friendSearch) {
        this.activity = activity;
        this.view = view;
        this.friendSearch = friendSearch;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        activity = null;
        view = null;
    }

    /** Friends chat from the conversation list, so the profile closes. */
    public void startChat() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void acceptFriendRequest() {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                AgreeAddFriendRequest request = new AgreeAddFriendRequest();
                request.setToken(user.getToken());
                request.getIds().add(friendSearch.getUid());
                ApiClient2.getApiService().agreeAddFriend(request).enqueue(new Callback<HttpResponse<List<ConversationResponse>>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<List<ConversationResponse>>> call, Response<HttpResponse<List<ConversationResponse>>> response) {
                        if (view != null && ResponseUtils.isSuccess(response)) {
                            friendSearch.setStatus(1);
                            view.applyFriendStatus(1);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<List<ConversationResponse>>> call, Throwable t) {
                    }
                });
            }
        });
    }

    public void deleteFriend(final FriendSearch search) {
        UserManager.getInstance().getCurrentUser(new UserDataCallback.UserFetchCallback() {
            @Override
            public void onFetched(OldUser user) {
                RemoveFriendRequest request = new RemoveFriendRequest();
                request.setToken(user.getToken());
                request.setTargetUnionUid(search.getUid());
                ApiClient2.getApiService().removeFriend(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        if (activity != null && ResponseUtils.isSuccess(response)) {
                            activity.finish();
                        } else if (view != null) {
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
