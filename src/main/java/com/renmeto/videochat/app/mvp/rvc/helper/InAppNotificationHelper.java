/*
 * Shows a tappable top-bar card inside the current host activity when a new chat message arrives.
 * setActivity registers two IM listeners for a non-null host and removes them for null. Each
 * listener callback stores the message, and usually its conversation wrapper, in shared volatile
 * fields and then calls checkMessageNotification. That method starts a conversation fetch only for
 * messages newer than a stored preference timestamp, and the fetch result feeds
 * showInAppNotification. showInAppNotification checks the host, the switches and the conversation
 * again before it inflates, binds and reports the card. bindUser should run before any card is
 * shown, because it builds the Glide options and loads the per-user switches.
 */
package com.renmeto.videochat.app.mvp.rvc.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUserWrapper;
import com.renmeto.videochat.app.data.parameter.MediaMessageParameter;
import com.renmeto.videochat.app.data.parameter.TeamRichTextMessageParameter;
import com.renmeto.videochat.app.helper.IMMessageManager;
import com.renmeto.videochat.app.mvp.chat.ChatRenmetoMessageActivity;
import com.renmeto.videochat.app.mvp.common.BaseTwoPInviteActivity;
import com.renmeto.videochat.app.mvp.common.MainActivity;
import com.renmeto.videochat.app.mvp.notification.NotificationCenterActivity;
import com.renmeto.videochat.app.mvp.videoanswer.AgencyVideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videoanswer.VideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videoanswer.utils.FakePcUtils;
import com.renmeto.videochat.app.mvp.videocall.VideoCallActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.OldConversationMessage;

import app.im.command.CommandDispatcher;
import app.im.command.MessageDispatcher;
import callback.FetchCallback;
import com.bumptech.glide.request.RequestOptions;
import image.RoundedCornersTransform;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InAppNotificationHelper {
  private final static Logger logger = LoggerFactory.getLogger(InAppNotificationHelper.class);
  /**
   * Read from listener and fetch callbacks, so it is volatile. setActivity sets it, and
   * releaseActivity clears it.
   */
  private volatile BaseTwoPInviteActivity hostActivity;
  private long lastCheckTime;
  /**
   * The message waiting to be shown. Every listener callback overwrites it, so a newer arrival
   * replaces an older one. It is read again when the fetch completes.
   */
  private volatile OldConversationMessage pendingMessage;
  private volatile CombinedConversationWrapper conversationWrapper;
  private RequestOptions glideOptions;
  /**
   * Keeps to one conversation fetch at a time. It is set before the fetch starts and reset by
   * showInAppNotification or by the fetch's onError.
   */
  private volatile boolean fetching;

  /**
   * The holder class is loaded on the first getInstance call, which creates the single instance
   * lazily through class initialisation.
   */
  private static class InstanceHolder {
    private static final InAppNotificationHelper INSTANCE = new InAppNotificationHelper();
  }
  /**
   * Defaults to true until bindUser loads the per-user value. When false, showInAppNotification
   * drops every card.
   */
  private boolean notificationSwitch = true;
  private boolean onlineSwitch = true;
  /**
   * Needed to build the per-user preference keys. While it is null, both switch setters return
   * without storing anything.
   */
  private OldUser user;

  /**
   * Hosts where no card may appear: calls, video answer screens, an open chat or the team's (the
   * notification center), and the main screen while it is matching. This is checked at show time
   * because the host can change while the conversation fetch is running.
   */
  private boolean isNotifyBlocked() {
    return hostActivity instanceof VideoCallActivity
      || hostActivity instanceof VideoAnswerActivity
      || (hostActivity instanceof MainActivity && ((MainActivity) hostActivity).isMatching())
      || hostActivity instanceof AgencyVideoAnswerActivity
      || hostActivity instanceof ChatRenmetoMessageActivity
      || hostActivity instanceof NotificationCenterActivity;
  }

  public static InAppNotificationHelper getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Only drops the user and the host. Listener registration changes only through setActivity.
   */
  private void releaseActivity() {
    user = null;
    hostActivity = null;
  }

  /**
   * Registered with the message store. Each handler records the message and its wrapper before
   * checking. It passes false, so a tap reports the source "msg_pop".
   */
  private MessageDispatcher.MessageListener conversationListener =
      new MessageDispatcher.MessageListenerAdapter() {
        @Override
        public void onMediaChat(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
          pendingMessage = message;
          InAppNotificationHelper.this.conversationWrapper = conversationWrapper;
          checkMessageNotification(false);
        }

        @Override
        public void onType1(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
          pendingMessage = message;
          InAppNotificationHelper.this.conversationWrapper = conversationWrapper;
          checkMessageNotification(false);
          // showInAppNotification rejects team conversations. For those, a type-1 message is shown
          // here instead as a plain top bar with its body, kept for 5000 ms.
          if (conversationWrapper != null && conversationWrapper.isHollaTeam() && message.getMsgType() == 1) {
            final String body = message.getBody();
            if (!ActivityNavigator.isActivityInvalid(hostActivity)) {
              hostActivity.showCommonTopBar(-1, body, 5000);
            }
          }
        }

        @Override
        public void onRichText(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
          // The parameter JSON gives a title and a body, and the title wins unless it is empty.
          // For example, title "" and body "Hi" gives "Hi". The chosen text replaces the message
          // body itself, so the card shows it.
          TeamRichTextMessageParameter teamRichTextMessageParameter =
              JsonUtil.fromJson(message.getParameter(), TeamRichTextMessageParameter.class);
          pendingMessage = message;
          String body = TextUtils.isEmpty(teamRichTextMessageParameter.getTitle())
              ? teamRichTextMessageParameter.getBody()
              : teamRichTextMessageParameter.getTitle();
          pendingMessage.setBody(body);
          InAppNotificationHelper.this.conversationWrapper = conversationWrapper;
          checkMessageNotification(false);
        }

        @Override
        public void onLeadVideoCall(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          pendingMessage = message;
          // The card shows the incoming-call string in place of the message body. After the check,
          // FakePcUtils is started for the sender's uid.
          pendingMessage.setBody(ResourceUtils.getString(R.string.call_incoming));
          InAppNotificationHelper.this.conversationWrapper = wrapper;
          checkMessageNotification(false);
          FakePcUtils fakePcUtils = FakePcUtils.INSTANCE;
          fakePcUtils.setSending(true);
          fakePcUtils.setPcId(message.getSenderUid());
          fakePcUtils.startSendFakePc();
        }
      };
  /**
   * Registered with the message registry. Every boolean handler returns false. Only onRoomUpdate
   * acts: it passes true, so a tap reports the source "on_site_push".
   */
  private CommandDispatcher.ConversationListenerAdapter visibilityListener =
      new CommandDispatcher
          .ConversationListenerAdapter() {
        @Override
        public boolean onGenericMessage(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onRoomMessage(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onPendingMessage(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onInviteMessage(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onCallMessage(OldConversationMessage message) {
          return false;
        }

        @Override
        public void onRoomUpdate(OldConversationMessage message) {
          // No wrapper is set here. checkMessageNotification fetches the conversation in every
          // case before showing.
          pendingMessage = message;
          checkMessageNotification(true);
        }

        @Override
        public boolean onMatchUpdate(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onEventCancelled(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onEventEnded(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onRoomLeft(OldConversationMessage message) {
          return false;
        }

        @Override
        public boolean onDefaultMessage(OldConversationMessage message) {
          return false;
        }
      };

  /**
   * Called from the fetch callback. fetching is reset first, so the next message can start a fetch
   * even when this card is rejected.
   */
  private void showInAppNotification(OldConversationMessage pendingMessage, boolean isOnSite) {
    fetching = false;
    // Any failed condition clears the stored message and wrapper. The host's type is tested now
    // because the host may have changed during the fetch.
    if (ActivityNavigator.isActivityInvalid(hostActivity)
        || pendingMessage == null
        || pendingMessage.isRead()
        || !notificationSwitch
        || isNotifyBlocked()
        || conversationWrapper == null
        || conversationWrapper.getConversation() == null
        || conversationWrapper.getRelationUser() == null
    || conversationWrapper.isHollaTeam()) {
      clearInAppMessage();
      return;
    }
    View root = hostActivity.getLayoutInflater().inflate(R.layout.view_in_app_push_card, null, false);
    ImageView avatar = root.findViewById(R.id.iv_avatar);
    // Loaded with the application context and the rounded-corner options built in bindUser.
    Glide.with(CCApplication.getContext())
        .load(conversationWrapper.getRelationUser().getMiniAvatar())
        .apply(glideOptions)
        .into(avatar);
    TextView content = root.findViewById(R.id.tv_content);
    TextView name = root.findViewById(R.id.tv_name);
    name.setText(conversationWrapper.getRelationUser().getFirstName());
    // Type 76 messages that have a parameter show a media label instead of the body. Media type 2
    // or 4 means video, 1 or 3 means photo, and anything else falls back to the body. For example,
    // media type 3 shows "[" + the photo string + "]".
    if (pendingMessage.getMsgType() == 76
        && !TextUtils.isEmpty(pendingMessage.getParameter())) {
      MediaMessageParameter mediaMessageParameter =
          JsonUtil.fromJson(pendingMessage.getParameter(), MediaMessageParameter.class);
      // VIDEO
      if (mediaMessageParameter.getMessageType() == 2 || mediaMessageParameter.getMessageType() == 4) {
        content.setText("[" + ResourceUtils.getString(R.string.label_video) + "]");
        // PHOTO
      } else if (mediaMessageParameter.getMessageType() == 1 || mediaMessageParameter.getMessageType() == 3) {
        content.setText("[" + ResourceUtils.getString(R.string.photo) + "]");
      } else {
        content.setText(pendingMessage.getBody());
      }
    } else {
      content.setText(pendingMessage.getBody());
    }

    // Copied into a final local because the field may be cleared or replaced by a later message
    // before the card is tapped.
    final CombinedConversationWrapper shownWrapper = conversationWrapper;
    root.setOnClickListener(
        v -> {
          // The wrapper is the one captured when the card was shown; the host is read when the
          // card is tapped.
          if (shownWrapper != null && !ActivityNavigator.isActivityInvalid(hostActivity)) {
          String fromSource = isOnSite ? "on_site_push" : "msg_pop";
            ActivityNavigator.openChatWithFrom(hostActivity, shownWrapper, fromSource);
            // At tap time the host may be a video call, even though that host type blocks showing.
            // That call screen is finished after the chat opens.
            if (hostActivity instanceof VideoCallActivity) {
              hostActivity.finish();
            }
          }
        }
    );
    // Reports before showing. trackPopShow reads the conversationWrapper field, which the checks
    // above have proved non-null here.
    trackPopShow(pendingMessage.getParameter());
    hostActivity.showTopBar(root, 4, 4000);
  }

  /**
   * Sends MSG_POP_SHOW with the conversation and partner fields. is_replace_msg is true only when
   * the parameter parses to a map that contains "agency_series_id"; a null parse result counts as
   * false.
   */
  private void trackPopShow(String extra) {
    Conversation conversation = conversationWrapper.getConversation();
    RelationUserWrapper relationUser = conversationWrapper.getRelationUser();
    Map<String, String> target = new HashMap<>();
    target.put("convo_id", conversation.getConvId());
    target.put("with_uid", String.valueOf(relationUser.getUid()));
    target.put("with_dwh_app_id", String.valueOf(relationUser.getManageAppId()));
    target.put("with_country", relationUser.getCountry());
    Map<String, String> paramsMap = JsonUtil.fromJsonSafe(extra,
        new com.google.gson.reflect.TypeToken<Map<String, String>>(){}
    );
    target.put("is_replace_msg", String.valueOf(paramsMap != null && paramsMap.get("agency_series_id") != null));
    AnalyticsTracker2.create("MSG_POP_SHOW").addParams(target).report();
  }

  /**
   * Returns without changes when there is no usable host or no pending message, and the message
   * stays stored. Otherwise it compares the message's createAt with
   * LAST_CHECK_IN_APP_NOTIFICATION_TIME. For example, with a stored time of 1000, a message at
   * 1500 starts a fetch and one at 900 is cleared.
   */
  public void checkMessageNotification(boolean isOnSite) {
    if (ActivityNavigator.isActivityInvalid(hostActivity) || pendingMessage == null) {
      return;
    }
    long time = PreferenceStore.getDefaultInstance().getLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME");
    Boolean enable = PreferenceStore.getDefaultInstance().getBooleanWithDefault("ENABLE_IN_APP_NOTIFICATION", true);
    logger.debug("checkMessageNotification time:{}, enable:{}, content:{}, local:{}", pendingMessage.getCreateAt() <= time, enable,
        hostActivity.isTopBarEmpty(), fetching);
    // Older messages clear the pending state instead of fetching. So does any message that arrives
    // while a fetch is running.
    if (pendingMessage.getCreateAt() > time && !fetching) {
      fetching = true;
      ConversationHelper
          .getInstance()
          .getConversation(pendingMessage.getConvId(), true, new FetchCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper result) {
              conversationWrapper = result;
              // Passes the field as it stands when the fetch returns, so a message stored during
              // the fetch is the one checked.
              showInAppNotification(pendingMessage, isOnSite);
            }

            @Override
            public void onError(String reason) {
              logger.debug("checkMessageNotification:reason :{}", reason);
              // Only the flag is reset. The stored message waits for the next check.
              fetching = false;
            }
          });
    } else {
      clearInAppMessage();
    }
  }

  /**
   * Leaves fetching untouched, so a fetch in flight still completes. It then finds no message and
   * shows nothing.
   */
  public void clearInAppMessage() {
    logger.debug("checkMessageNotification clearInAppMessage");
    pendingMessage = null;
    conversationWrapper = null;
  }

  public boolean getOnlineSwitch() {
    return onlineSwitch;
  }

  public boolean getNotificationSwitch() {
    return notificationSwitch;
  }

  /**
   * Rounds 16 dp corners with one corner pattern for right-to-left layouts and the mirrored
   * pattern otherwise. It then loads both switches under keys suffixed with the user's uid, with a
   * default of true.
   */
  public void bindUser(OldUser user) {
    this.user = user;
    RoundedCornersTransform transform = new RoundedCornersTransform(
            CCApplication.getContext(),
        com.blankj.utilcode.util.SizeUtils.dp2px(16.0F)
    );
    if (AppInfo.isRtlLayout()) {
      transform.setCorners(true, false, true, false);
    } else {
      transform.setCorners(false, true, false, true);
    }
    glideOptions = new RequestOptions().transform(transform).dontAnimate();
    notificationSwitch =
      PreferenceStore.getDefaultInstance().getBooleanWithDefault("NOTIFICATION_SWITCH" + user.getUid(), true);
    onlineSwitch =
      PreferenceStore.getDefaultInstance().getBooleanWithDefault("NOTIFICATION_ONLINE_SWITCH" + user.getUid(), true);
  }

  public void onDestroy() {
    releaseActivity();
  }

  /**
   * A null activity unregisters both listeners. Any other activity registers them, after the host
   * field is updated.
   */
  public void setActivity(BaseTwoPInviteActivity activity) {
    hostActivity = activity;
    if (activity == null) {
      IMMessageManager.getInstance().getMessageRegistry().removeConversationListener(visibilityListener);
      IMMessageManager.getInstance().getMessageStore().removeListener(conversationListener);
    } else {
      IMMessageManager.getInstance().getMessageRegistry().addConversationListener(visibilityListener);

      IMMessageManager.getInstance().getMessageStore().addListener(conversationListener);
    }
  }

  public void setLastCheckTime(long time) {
    lastCheckTime = time;
  }

  /**
   * Ignored while no user is bound. Otherwise the value is stored under the per-user key, so the
   * next bindUser restores it.
   */
  public void setNotificationSwitch(boolean notificationSwitch) {
    if (user == null) {
      return;
    }
    this.notificationSwitch = notificationSwitch;
    PreferenceStore.getDefaultInstance()
        .putBoolean("NOTIFICATION_SWITCH" + user.getUid(), notificationSwitch);
  }

  /**
   * Same rule as setNotificationSwitch, under the online-switch key.
   */
  public void setOnlineSwitch(boolean onlineSwitch) {
    if (user == null) {
      return;
    }
    this.onlineSwitch = onlineSwitch;
    PreferenceStore.getDefaultInstance()
        .putBoolean("NOTIFICATION_ONLINE_SWITCH" + user.getUid(), onlineSwitch);
  }
}
