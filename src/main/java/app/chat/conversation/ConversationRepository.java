/*
 * Fetches and creates chat conversations through the remote API and reports each result
 * asynchronously to a callback supplied by the caller. Every method builds a request object
 * carrying the user's token and enqueues it with ApiClient2's service. The response then becomes
 * either onUpdated/onLoaded or an error callback, and no method returns data directly. Single
 * conversations are tagged GREETING or NORMAL from their sent-greeting count before delivery. The
 * greeting and normal list loaders share one endpoint and keep a per-user page cursor in
 * SharedPrefUtils, so a load-more call only works after an earlier successful load has stored a
 * cursor.
 */
package app.chat.conversation;

import android.text.TextUtils;

import callback.LoadCallback;
import callback.ValueUpdateCallback;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.ConversationRequest;
import com.renmeto.videochat.app.data.request.CreatNewConversationRequest;
import com.renmeto.videochat.app.data.request.CreateConversationRequest;
import com.renmeto.videochat.app.data.request.GetGreetingListRequest;
import com.renmeto.videochat.app.data.response.ConversationResponse;
import com.renmeto.videochat.app.data.response.CreateConversationResponse;
import com.renmeto.videochat.app.data.response.GetNormalListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.RemovedConversationListResponse;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.UserRepository;
import com.core.im.source.entities.Conversation;
import com.lanrario.datawarehouse.util.SharedPrefUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationRepository {


  /**
   * Class-wide logger used only for debug output of outgoing list requests and the size of a
   * fetched page.
   */
  private static final Logger LOG = LoggerFactory.getLogger(ConversationRepository.class);


  /**
   * Asks the server to create a conversation with the given target, tagged with source "flow", and
   * hands the created conversation to the callback. The user must be non-null, since its token is
   * read before any request is made. A network failure and an unsuccessful response both end in
   * onError.
   */
  public void createFlowConversation(final OldUser ccUser, final long flowUid,
      final ValueUpdateCallback<Conversation> conversationCallback) {
    CreatNewConversationRequest createFlowConversationRequest = new CreatNewConversationRequest();
    createFlowConversationRequest.setToken(ccUser.getToken());
    createFlowConversationRequest.setmTargetId(flowUid);
    createFlowConversationRequest.setSource("flow");
    Call call = ApiClient2.getApiService().createNewConversation(createFlowConversationRequest);
    call.enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
        conversationCallback.onError("create converation fail");
      }

      @Override
      public void onResponse(Call<HttpResponse<CreateConversationResponse>> call,
          Response<HttpResponse<CreateConversationResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          Conversation conversation = response.body().getData()
              .getConversationResponse().getConversation();
          // A conversation with no sent greetings is tagged GREETING and any other count NORMAL: a
          // count of 0 gives GREETING, a count of 3 gives NORMAL.
          conversation.setConversationType(
              conversation.getSentGreetings() == 0 ? "GREETING"
                  : "NORMAL");
          conversationCallback.onUpdated(conversation);

        } else {
          conversationCallback.onError("create conversation fail");
        }
      }
    });
  }

  /**
   * Follows the same flow as createFlowConversation, but creates the conversation from a matched
   * user id through a different endpoint and request type, with no source field. The returned
   * conversation is tagged by the same sent-greetings rule.
   */
  public void createMatchedConversation(final OldUser ccUser, final long matchUid,
      final ValueUpdateCallback<Conversation> conversationCallback) {
    CreateConversationRequest createConversationRequest = new CreateConversationRequest();
    createConversationRequest.setToken(ccUser.getToken());
    createConversationRequest.setMatchedId(matchUid);
    Call call = ApiClient2.getApiService().createUserConversation(createConversationRequest);
    call.enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
        conversationCallback.onError("create converation fail");
      }

      @Override
      public void onResponse(Call<HttpResponse<CreateConversationResponse>> call,
          Response<HttpResponse<CreateConversationResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          Conversation conversation = response.body().getData()
              .getConversationResponse().getConversation();
          conversation.setConversationType(
              conversation.getSentGreetings() == 0 ? "GREETING"
                  : "NORMAL");
          conversationCallback.onUpdated(conversation);

        } else {
          conversationCallback.onError("create conversation fail");
        }
      }
    });
  }


  public void getConversationById(final OldUser ccUser, String convId,
      final ValueUpdateCallback<Conversation> conversationCallback) {
    // Invalid input is rejected synchronously: the callback gets onError on the calling thread and
    // no request is sent. A null convId and an empty one both count as empty.
    if (ccUser == null || TextUtils.isEmpty(convId)) {
      conversationCallback.onError(" user or convId error");
      return;
    }
    ConversationRequest conversationRequest = new ConversationRequest();
    conversationRequest.setConvId(convId);
    conversationRequest.setToken(ccUser.getToken());
    Call call = ApiClient2.getApiService().getSingleConversation(conversationRequest);
    call.enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
        conversationCallback.onError("can not get conversation from remote");
      }

      @Override
      public void onResponse(Call<HttpResponse<CreateConversationResponse>> call,
          Response<HttpResponse<CreateConversationResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          Conversation conversation = response.body().getData()
              .getConversationResponse().getConversation();
          // The type is first derived from the greeting count and may then be overwritten below,
          // so a conversation with 0 sent greetings and add scene 32 ends up NORMAL, not GREETING.
          conversation.setConversationType(
              conversation.getSentGreetings() == 0 ? "GREETING"
                  : "NORMAL");
          // some add scenes and team accounts are always shown as normal conversations
          if (conversation.getAddScene() == 30 || conversation.getAddScene() == 32
              || conversation.getAddScene() == 42 || conversation.getUser().isChaChaTeam()) {
            conversation.setConversationType("NORMAL");
          }
          conversationCallback.onUpdated(conversation);

        } else {

          conversationCallback.onError("can not get conversation from remote");
        }
      }
    });
  }

  /**
   * Loads one page of greeting conversations. With loadMore false, the saved cursor is ignored and
   * no cursor is sent. With loadMore true, the cursor saved by this user's last successful load is
   * sent so the next page follows it.
   */
  public void getGreetingConversations(final OldUser loggedInUser, boolean loadMore,
      final ValueUpdateCallback<List<Conversation>> loadCallback) {
    String pageCorsor = "";
    if (loadMore) {
      // The cursor is stored per user id, so for uid 42 the key is
      // GREETING_CONVERSATION_LIST_PAGE_CURSOR42, and different accounts on one device keep
      // separate positions.
      pageCorsor = SharedPrefUtils.getInstance()
          .getString("GREETING_CONVERSATION_LIST_PAGE_CURSOR" + loggedInUser.getUid(), "");

    }
    // A load-more call without a stored cursor fails immediately through onError and sends no
    // request.
    if (loadMore && TextUtils.isEmpty(pageCorsor)) {
      loadCallback.onError("can not get new greeting conversations");
      return;
    }
    GetGreetingListRequest request = new GetGreetingListRequest();
    request.setToken(loggedInUser.getToken());
    if (!TextUtils.isEmpty(pageCorsor)) {
      request.setPageCursor(pageCorsor);
    }
    request.setType("greetings");
    Callback callback = new Callback<HttpResponse<GetNormalListResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<GetNormalListResponse>> call,
          Response<HttpResponse<GetNormalListResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          if (response.body() != null && response.body().getData() != null) {
            List<Conversation> conversations = response.body().getData()
                .getConversations();

            // Each successful page overwrites the stored cursor with the one returned, including
            // on a first-page load, and that is what lets the next loadMore call continue after
            // this page. The cursor is saved before the list is handed to the callback.
            SharedPrefUtils.getInstance()
                .putString("GREETING_CONVERSATION_LIST_PAGE_CURSOR" + loggedInUser.getUid(),
                    response.body().getData().getPageCursor());
            loadCallback.onUpdated(conversations);
          } else {
            // A successful status with a missing body or data is reported as an error rather than
            // as an empty list.
            loadCallback.onError("get greeting list response is null");
          }

        } else {
          loadCallback.onError("get greeting list response is error");
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
        loadCallback.onError("get greeting list error:" + t.getMessage());
      }
    };

    LOG.debug("getGreetingList Request:{}", request);
    ApiClient2.getApiService().getCompleteList(request).enqueue(callback);
  }

  /**
   * Works like getGreetingConversations, with identical paging and error handling, but for the
   * normal list. It requests type "normal" and keeps its cursor under
   * NORMAL_CONVERSATION_LIST_PAGE_CURSOR plus the user id, so the two lists page independently.
   */
  public void getNormalConversations(final OldUser loggedInUser, boolean loadMore,
      final ValueUpdateCallback<List<Conversation>> loadCallback) {
    String pageCorsor = "";
    if (loadMore) {
      pageCorsor = SharedPrefUtils.getInstance()
          .getString("NORMAL_CONVERSATION_LIST_PAGE_CURSOR" + loggedInUser.getUid(), "");
    }
    if (loadMore && TextUtils.isEmpty(pageCorsor)) {
      loadCallback.onError("can not get new greeting conversations");
      return;
    }
    GetGreetingListRequest request = new GetGreetingListRequest();
    request.setToken(loggedInUser.getToken());
    if (!TextUtils.isEmpty(pageCorsor)) {
      request.setPageCursor(pageCorsor);
    }
    request.setType("normal");
    Callback callback = new Callback<HttpResponse<GetNormalListResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<GetNormalListResponse>> call,
          Response<HttpResponse<GetNormalListResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          if (response.body() != null && response.body().getData() != null) {
            List<Conversation> conversations = response.body().getData()
                .getConversations();
            SharedPrefUtils.getInstance()
                .putString("NORMAL_CONVERSATION_LIST_PAGE_CURSOR" + loggedInUser.getUid(),
                    response.body().getData().getPageCursor());
           loadCallback.onUpdated(conversations);
          } else {
           loadCallback.onError("get normal list response is null");
          }

        } else {
         loadCallback.onError("get normal list response is error");
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
        loadCallback.onError("get normal list error:" + t.getMessage());
      }
    };

    LOG.debug("getNormalList Request:{}", request.toString());
    ApiClient2.getApiService().getCompleteList(request).enqueue(callback);
  }

  /**
   * get conversation paging
   */
  public void getConversationPage(final OldUser loggedInUser, final String pageCursor, final long mStartTimeStamp,
      final ValueUpdateCallback<GetNormalListResponse> callback) {
    // Unlike the two list loaders, this sends no list type and stores no cursor. The caller passes
    // the cursor and a start time and receives the whole response, including its page cursor, to
    // drive paging itself.
    GetGreetingListRequest request = new GetGreetingListRequest();
    request.setToken(loggedInUser.getToken());
    if (!TextUtils.isEmpty(pageCursor)) {
      request.setPageCursor(pageCursor);
    }
    // The since-time is sent only when positive, so 0 or a negative value leaves it out of the
    // request.
    if (mStartTimeStamp > 0){
      request.setSinceTime(mStartTimeStamp);
    }
    Callback call = new Callback<HttpResponse<GetNormalListResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<GetNormalListResponse>> call, Throwable t) {
        callback.onError("get net error");
      }

      @Override
      public void onResponse(Call<HttpResponse<GetNormalListResponse>> call, Response<HttpResponse<GetNormalListResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          GetNormalListResponse data = response.body().getData();
          LOG.debug("GetNormalListResponse size={}", data.getConversations().size());
          // Users carried by the conversation responses are saved to UserRepository before
          // onUpdated is called. A null list skips the save, but the data is still delivered.
          List<ConversationResponse> conversationResponseList = data.getConversationResponseList();
          if (conversationResponseList != null) {
            UserRepository.getInstance().saveUsersFromConversations(conversationResponseList);
          }
          callback.onUpdated(data);
        } else {
          callback.onError("no data");
        }
      }
    };
    LOG.debug("getNormalList Request:{}", request.toString());
    ApiClient2.getApiService().getCompleteList(request).enqueue(call);
  }

  /**
   * Fetches the ids of conversations removed since the given time, sending the time only when it
   * is positive. Only a successful response with a non-empty id list reaches onLoaded.
   */
  public void getRemovedConversationIds(final OldUser loggedInUser, final long mStartTimeStamp,
      final LoadCallback<List<String>> loadCallback) {
    GetGreetingListRequest request = new GetGreetingListRequest();
    request.setToken(loggedInUser.getToken());
    if (mStartTimeStamp > 0){
      request.setSinceTime(mStartTimeStamp);
    }

    Call<HttpResponse<RemovedConversationListResponse>> call = ApiClient2.getApiService().getRemovedConversationList(request);
    call.enqueue(new Callback<HttpResponse<RemovedConversationListResponse>>() {
      @Override
      public void onResponse(
          Call<HttpResponse<RemovedConversationListResponse>> call,
          Response<HttpResponse<RemovedConversationListResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          RemovedConversationListResponse data = response.body().getData();
          List<String> list = data.list;
          if (list != null && !list.isEmpty()) {
            loadCallback.onLoaded(data.list);
            return;
          }
        }
        // An unsuccessful response, a null list and an empty list all fall through to
        // onDataNotAvailable, the same outcome as a network failure, so callers cannot tell "no
        // removals" from an error.
        loadCallback.onDataNotAvailable();
      }

      @Override
      public void onFailure(Call<HttpResponse<RemovedConversationListResponse>> call,
          Throwable t) {
        loadCallback.onDataNotAvailable();
      }
    });
  }
}
