/*
 * Runs one chat screen. On start it loads the current user, then fetches conversation 1, registers
 * a listener for incoming messages and loads the latest page of history. fetchMessages flags
 * reward messages as claimed or not and saves each message. It then prepends the page to the
 * in-memory list, oldest first, and hands it to the view, while the listener appends live messages
 * not already held. Every view call is guarded by isDetached, so once onDestroy clears the view,
 * late callbacks skip the screen but still save data. claimReward asks the server for a reward and
 * updates the cached user's money and match score.
 */
package chat;

import android.app.Activity;
import android.text.TextUtils;

import app.config.ToastEvent;
import app.im.command.MessageDispatcher.MessageListener;
import app.im.command.MessageDispatcher.MessageListenerAdapter;

import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.parameter.HollaTeamRewardMessageParameter;
import com.renmeto.videochat.app.data.request.GetRewardRequest;
import com.renmeto.videochat.app.data.response.GetRewardResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.ChatRewardHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.core.im.source.entities.OldConversationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationPresenter implements Lifecycle2 {
  private static final Logger LOG = LoggerFactory.getLogger(ConversationPresenter.class);

  // Page size for loading messages; a partial page means there is nothing more to load.
  private static final int MAX_MESSAGE_CNT = 200;

  private Activity activity;
  private ConversationView view;
  private OldUser currentUser;
  /**
   * In-memory history, oldest first: fetched pages go in at index 0 and live messages at the end;
   * its size drives the paging check in loadMore.
   */
  private List<OldConversationMessage> messages = new ArrayList<>();
  /**
   * Set by setConversation or by the fetch in onStart; fetchMessages and saveMessage do nothing
   * while it is null.
   */
  private CombinedConversationWrapper conversation;
  /**
   * Added to the fetched conversation in onStart and removed in onDestroy; every handled message
   * type funnels into handleMessage.
   */
  private MessageListener messageListener = new MessageListenerAdapter() {
    // Skips invalid messages, anything arriving after detach, and messages the list already
    // contains by equals; otherwise it appends, persists and shows the message.
    private void handleMessage(OldConversationMessage message, boolean valid) {
      if (!valid || isDetached() || messages.contains(message)) {
        return;
      }
      messages.add(message);
      saveMessage(message);
      view.showNewMessage(message);
    }

    // Types 65, 66 and 67 are accepted whoever sent them.
    @Override public void onType65(OldConversationMessage message, CombinedConversationWrapper conversation) {
      handleMessage(message, true);
    }

    // Type 1 and rich text are kept only when isFromOthers is true, so the user's own messages are
    // dropped, and all of them are dropped while currentUser is null.
    @Override public void onType1(OldConversationMessage message, CombinedConversationWrapper conversation) {
      handleMessage(message, isFromOthers(message));
    }

    @Override public void onType66(OldConversationMessage message, CombinedConversationWrapper conversation) {
      handleMessage(message, true);
    }

    @Override public void onType67(OldConversationMessage message, CombinedConversationWrapper conversation) {
      handleMessage(message, true);
    }

    @Override public void onRichText(OldConversationMessage message, CombinedConversationWrapper conversation) {
      handleMessage(message, isFromOthers(message));
    }
  };

  public ConversationPresenter(Activity activity, ConversationView view) {
    this.activity = activity;
    this.view = view;
  }

  private boolean isDetached() {
    return ActivityNavigator.isActivityInvalid(activity) || view == null;
  }

  public void setConversation(CombinedConversationWrapper conversation) {
    this.conversation = conversation;
  }

  /**
   * A fully loaded history is a multiple of 200. For example, 200 or 400 held messages request the
   * page before messages.get(0), the oldest held, while 150 means the last page was partial, so
   * only showLoading runs. An empty list (0 % 200 == 0) loads from scratch with no anchor.
   */
  public void loadMore() {
    if (messages.size() % MAX_MESSAGE_CNT != 0) {
      if (isDetached()) {
        return;
      }
      view.showLoading();
      return;
    }
    if (messages.isEmpty()) {
      fetchMessages(null, false);
      return;
    }
    fetchMessages(messages.get(0), false);
  }

  /**
   * A null anchor is a fresh load that replaces the list; otherwise the page is taken relative to
   * anchor and prepended. latest goes to the loader unchanged.
   */
  private void fetchMessages(final OldConversationMessage anchor, final boolean latest) {
    // Until onStart has loaded both the user and the conversation there is nothing to query.
    if (conversation == null || currentUser == null) {
      if (isDetached()) {
        return;
      }
      view.showLoading();
      return;
    }

    if (isDetached()) {
      return;
    }
    view.showLoading();

    LOG.debug("getConversationMessages start");

    ConversationMessageHelper.getInstance()
        .loadMessages(conversation, anchor, latest, MAX_MESSAGE_CNT, new FetchCallback<List<OldConversationMessage>>() {
          @Override public void onFetched(List<OldConversationMessage> messages) {
            LOG.debug("getConversationMessages result");
            if (isDetached()) {
              return;
            }
            view.showLoading();
            // A result equal to a non-empty held list is ignored, so a repeated fetch neither
            // duplicates messages nor notifies the view.
            if (!(ConversationPresenter.this.messages.size() > 0 && ConversationPresenter.this.messages.equals(messages))) {
              if (anchor == null) {
                ConversationPresenter.this.messages.clear();
              }

              // Reward ids are fetched before the page is merged, so reward messages are flagged
              // before anyone sees them.
              ChatRewardHelper.getInstance().getRewardIdList(new FetchCallback<List<Long>>() {
                @Override public void onFetched(List<Long> rewardIds) {
                  for (OldConversationMessage message : messages) {
                    // Types 55 and 57 carry a JSON parameter with a reward id; the message counts
                    // as complete when that id is missing from rewardIds. An empty or unparseable
                    // parameter leaves the flag as received.
                    if (message.getMsgType() == 55 || message.getMsgType() == 57) {
                      final String params = message.getParameter();
                      if (!TextUtils.isEmpty(params)) {
                        HollaTeamRewardMessageParameter parameter = JsonUtil.fromJson(params, HollaTeamRewardMessageParameter.class);
                        if (parameter != null) {
                          message.setIsRewardComplete(!rewardIds.contains(parameter.getRewardId()));
                        }
                      }
                    }
                    ConversationPresenter.this.saveMessage(message);
                  }
                  // Reversing before inserting at index 0 keeps the field in its order; the
                  // reversed list is also what the view receives.
                  Collections.reverse(messages);
                  ConversationPresenter.this.messages.addAll(0, messages);
                  if (!isDetached()) {
                    view.showMessages(messages, anchor == null);
                  }
                  // Once the page is merged, the stored unread count is reset to 0 and the
                  // conversation is marked read.
                  PreferenceStore.getDefaultInstance().putInt("NOTIFICATION_LAST_SHOW_UNREAD_COUNT", 0);
                  ConversationHelper.getInstance().readConversation(conversation);
                }

                @Override public void onError(String msg) {
                  // Without reward ids, flags stay as received. Copies are prepended oldest-first,
                  // as in the success path.
                  Collections.reverse(messages);
                  int insertAt = 0;
                  for (OldConversationMessage message : messages) {
                    // The field gets copies, while the originals are saved and passed to the view.
                    ConversationPresenter.this.messages.add(insertAt++, new OldConversationMessage(message));
                    ConversationPresenter.this.saveMessage(message);
                  }
                  if (!isDetached()) {
                    view.showMessages(messages, anchor == null);
                  }
                  PreferenceStore.getDefaultInstance().putInt("NOTIFICATION_LAST_SHOW_UNREAD_COUNT", 0);
                  ConversationHelper.getInstance().readConversation(conversation);
                }
              });
            }
          }

          @Override public void onError(String errorMessage) {
            if (isDetached()) {
              return;
            }
            // The view gets a null list; backToBottom is true only for a fresh load.
            view.showMessages(null, anchor == null);
            view.showLoading();
          }
        });
  }


  private boolean isFromOthers(OldConversationMessage message) {
    // False while the user is unknown, which makes the filtered listener types drop their
    // messages.
    return currentUser != null && currentUser.getUid() != message.getSenderUid();
  }

  /**
   * Persists the message's read state for the conversation; a no-op until the conversation is set.
   */
  private void saveMessage(OldConversationMessage message) {
    if (conversation == null) {
      return;
    }
    ConversationMessageHelper.getInstance().markMessageRead(conversation, message, new ResultCallback.UserSaveCallback<>());
  }

  /**
   * Reports the claim, sends the user's token and rewardId to the server, and on success stores
   * the id through ChatRewardHelper before applying the new totals.
   */
  public void claimReward(long rewardId) {
    if (currentUser == null) {
      return;
    }
    AnalyticsHub.create("HT_MSG_CLAIM")
        .addParam("reward_id", String.valueOf(rewardId))
        .report();
    GetRewardRequest request = new GetRewardRequest();
    request.setToken(currentUser.getToken());
    request.setRewardId(rewardId);
    ApiClient2.getApiService().getReward(request).enqueue(new Callback<HttpResponse<GetRewardResponse>>() {
      @Override public void onResponse(Call<HttpResponse<GetRewardResponse>> call, Response<HttpResponse<GetRewardResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          AnalyticsHub.create("HT_MSG_CLAIM_SUCCESS")
              .addParam("reward_id", String.valueOf(rewardId))
              .report();
          ChatRewardHelper.getInstance().setRewardId(rewardId, new ResultCallback.UserSaveCallback<>());
          GetRewardResponse rewardResponse = response.body().getData();
          // Only result 1 changes the user: server totals replace the cached ones, and a toast is
          // posted for each increase. For example, money 120 against a held 100 toasts 20, and a
          // drop posts nothing.
          if (rewardResponse.getResult() == 1 && currentUser != null) {
            int money = rewardResponse.getMoney();
            int diffMoney = money - currentUser.getMoney();
            currentUser.setMoney(money);
            int score = rewardResponse.getScore();
            int diffScore = score - currentUser.getMatchScore();
            currentUser.setMatchScore(score);
            CurrentUserHelper.getInstance().set(currentUser, new ResultCallback.UserSaveCallback<>());
            // After detach the user is still saved, but no toasts are posted.
            if (!isDetached()) {
              if (diffMoney > 0) {
                EventBus.getDefault().post(new ToastEvent(R.drawable.toast_ic_diamond, ResourceUtils.getString(R.string.holla_team_reward_claim_money, diffMoney), 5000));
              }
              if (diffScore > 0) {
                EventBus.getDefault().post(new ToastEvent(R.drawable.toast_ic_like_gradient, ResourceUtils.getString(R.string.holla_team_reward_claim_score, diffScore), 5000));
              }
            }
          }
        }
      }

      @Override public void onFailure(Call<HttpResponse<GetRewardResponse>> call, Throwable t) {
        LOG.error("getReward: error", t);
      }
    });
  }

  @Override public void onCreate() {
  }

  /**
   * The steps run in order: user, then conversation, then listener, then the latest page, because
   * fetchMessages refuses to run until both fields are set.
   */
  @Override public void onStart() {
    CurrentUserHelper.getInstance().get(new UserCallbacks() {
      @Override public void onLoaded(OldUser user) {
        currentUser = user;
        ConversationHelper.getInstance().getConversation(1L, new FetchCallback.SimpleFetchCallback<CombinedConversationWrapper>() {
          @Override public void onFetched(CombinedConversationWrapper conversation) {
            ConversationPresenter.this.conversation = conversation;
            ConversationMessageHelper.getInstance().addListener(conversation, messageListener);
            fetchMessages(null, true);
          }

          // If the fetch fails, a conversation already set through setConversation is loaded
          // instead, without adding the listener.
          @Override public void onError(String errorMessage) {
            if (conversation != null) {
              fetchMessages(null, true);
            }
          }
        });

        if (isDetached()) {
          return;
        }
        view.showLoading();
      }

      @Override public void onError() {
      }

      @Override public void onNeedLogin() {
      }
    });
  }

  @Override public void onStop() {
  }

  public void openHelpCenter() {
    // Needs a loaded user as well as a live screen.
    if (isDetached() || currentUser == null) {
      return;
    }
    ActivityNavigator.openWebView(activity, "https://support.example/hc/en-us", "");
  }

  @Override public void onDestroy() {
    // The listener is removed from the current conversation; clearing activity and view then makes
    // isDetached true for any late callback.
    if (conversation != null) {
      ConversationMessageHelper.getInstance().removeListener(conversation, messageListener);
    }
    activity = null;
    view = null;
  }
}
