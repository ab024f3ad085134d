/*
 * Loads conversation lists from the server, either a single page or every page, by following page
 * cursors until the server reports no more. getConversationList makes one request and passes that
 * page through unchanged. getGreetingConversationList and getNormalConversationList call
 * themselves from their response handler with the next cursor. They append every page to a list
 * held on the instance, greetingList or normalList, and fire the callback once, after the last
 * page. A call with an empty cursor starts a new accumulation, while a non-empty cursor continues
 * the list already held.
 */
package com.renmeto.videochat.app.data.source.remote;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.Conversation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUser;
import com.renmeto.videochat.app.data.request.GetGreetingListRequest;
import com.renmeto.videochat.app.data.response.ConversationResponse;
import com.renmeto.videochat.app.data.response.GetGreetingListResponse;
import com.renmeto.videochat.app.data.response.GetNormalListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.ConversationDataSource;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.ResponseChecker;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationRemoteDataSource implements ConversationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(ConversationRemoteDataSource.class);

    private List<ConversationResponse> currentList;
    /**
     * Pages gathered so far by getGreetingConversationList. It is replaced with a new list on each
     * cursor-less call and appended to by every later page, so it stays on the instance after the
     * callback until the next fresh load.
     */
    private List<ConversationResponse> greetingList;
    /**
     * Holds the same running page collection as greetingList, but for getNormalConversationList.
     */
    private List<ConversationResponse> normalList;

    public void getConversationList(OldUser user, String cursor, final BaseDataSource.GetDataSourceCallback<GetNormalListResponse> callback) {

        final GetGreetingListRequest request = new GetGreetingListRequest();
        request.setToken(user.getToken());
        // TextUtils.isEmpty covers both null and the empty string; in either case the request goes
        // out with no page cursor set.
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }
        ApiClient.getService().getCompleteList(request).enqueue(new Callback<HttpResponse<GetNormalListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetNormalListResponse>> call, Response<HttpResponse<GetNormalListResponse>> response) {
                // Only this single page is delivered; unlike the greeting and normal loaders, no
                // further pages are requested and nothing is stored on the instance.
                if (ResponseChecker.isSuccess(response)) {
                    GetNormalListResponse getNormalListResponse = response.body().getData();


                    callback.onLoaded(getNormalListResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });

    }

    public void getGreetingConversationList(final OldUser currentUser, final String cursor, final BaseDataSource.GetDataSourceCallback<GetGreetingListResponse> callback) {
        final GetGreetingListRequest request = new GetGreetingListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }
        ApiClient.getService().getGreetingList(request).enqueue(new Callback<HttpResponse<GetGreetingListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetGreetingListResponse>> call, Response<HttpResponse<GetGreetingListResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetGreetingListResponse getGreetingListResponse = response.body().getData();
                    // Every follow-up call in a chain passes getPageCursor() as its cursor, so
                    // normally only the first call of a chain resets the list, and later pages add
                    // to it.
                    if (TextUtils.isEmpty(cursor)) {
                        // clear old data
                        greetingList = new ArrayList<>();
                    }
                    greetingList.addAll(getGreetingListResponse.getConversationResponseList());
                    // The last page's response object is what reaches the caller, so its
                    // conversations are replaced by the whole accumulated list; its cursor and
                    // hasNext still describe that last page only.
                    getGreetingListResponse.setConversations(greetingList);
                    // Example: pages of 20, 20 and 5 conversations give three requests; after the
                    // third, greetingList holds 45 items, isHasNext is false, and onLoaded runs
                    // once with all 45.
                    if (getGreetingListResponse.isHasNext()) {
                        // if has more data, use page cursor to continue get more
                        getGreetingConversationList(currentUser,getGreetingListResponse.getPageCursor(),callback);
                    } else {
                        callback.onLoaded(getGreetingListResponse);
                    }

                } else {
                    // A failed page ends the chain: items gathered from earlier pages are not
                    // delivered, though they stay in greetingList.
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetGreetingListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    public void getNormalConversationList(final OldUser currentUser, final String cursor, final BaseDataSource.GetDataSourceCallback<GetNormalListResponse> callback) {
        final GetGreetingListRequest request = new GetGreetingListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            request.setPageCursor(cursor);
        }
        ApiClient.getService().getNormalList(request).enqueue(new Callback<HttpResponse<GetNormalListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetNormalListResponse>> call, Response<HttpResponse<GetNormalListResponse>> response) {
                if (ResponseChecker.isSuccess(response)) {
                    GetNormalListResponse getNormalListResponse = response.body().getData();
                    // Same reset rule as the greeting loader: only a cursor-less call starts
                    // normalList afresh.
                    if (TextUtils.isEmpty(cursor)) {
                        // clear old data
                        normalList = new ArrayList<>();
                    }
                    normalList.addAll(getNormalListResponse.getConversationResponseList());
                    getNormalListResponse.setConversations(normalList);
                    // Each further page starts another request with the same callback, so the
                    // caller hears nothing until the final page arrives or a request fails.
                    if (getNormalListResponse.isHasNext()) {
                        // if has more data, use page cursor to continue get more
                        getNormalConversationList(currentUser,getNormalListResponse.getPageCursor(),callback);
                    } else {
                        callback.onLoaded(getNormalListResponse);
                    }

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void get(OldUser user, int id, final BaseDataSource.GetDataSourceCallback<Conversation> callback) {

    }

    @Override
    public void getConversationUser(OldUser user, int conversationId, BaseDataSource.GetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setConversation(OldUser user, Conversation conversation, final BaseDataSource.SetDataSourceCallback<Conversation> callback) {

    }

    @Override
    public void setConversationList(OldUser user, List<Conversation> conversations, final BaseDataSource.SetDataSourceCallback<List<Conversation>> callback) {

    }


}
