/*
 * Persists incoming and outgoing conversation messages and routes them to listeners kept per
 * session. Incoming messages arrive through conversationListener, which is registered with the IM
 * message store when the singleton is built. Each handler may rewrite the message body, saves it
 * through saveMessage, and then passes the saved copy to the listeners that addListener stored
 * under its session key. Outgoing messages are built by the static send methods and handed to
 * sendRemoteMessage. SendTask and SendResponseCallback then run the sensitive-text check before
 * the message reaches forwardToServer and saveMessage. The user attached by attachUser and the
 * readable-type config it loads are shared by every repository call and every save.
 */
package com.core.im.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.ExtraMessage;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.parameter.AddFriendMessageParameter;
import com.renmeto.videochat.app.data.parameter.HollaTeamImageJumpMessageParameter;
import com.renmeto.videochat.app.data.parameter.HollaTeamRedirectMessageParameter;
import com.renmeto.videochat.app.data.parameter.HollaTeamThumbnailJumpMessageParameter;
import com.renmeto.videochat.app.data.parameter.MatchPlusConversationMessageParameter;
import com.renmeto.videochat.app.data.parameter.VideoChatFinishMessageParameter;
import com.renmeto.videochat.app.data.request.SendConversationMessageRequest;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.IMMessageManager;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.RelationUser;
import com.core.im.source.local.MessageLocalSource;

import callback.FetchCallback;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.im.command.MessageDispatcher;

import callback.LoadCallback;
import callback.UpdateCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conversation.cache.MessageRepository;

public class ConversationMessageHelper {
  private static final Logger logger = LoggerFactory.getLogger(ConversationMessageHelper.class);

  /**
   * Built lazily by getInstance and cleared by release. It is volatile so that the double-checked
   * read outside the lock sees a fully constructed helper.
   */
  private static volatile ConversationMessageHelper instance = null;
  /**
   * Guards creation in getInstance and teardown in release.
   */
  private static final Object lock = new Object();
  /**
   * current login user
   */
  private OldUser user;

  /**
   * Maps a session key to its listener list. Lists are never changed in place: addListener and
   * removeListener build a new list and put it back, so a save callback already iterating an old
   * list is not disturbed by registration changes. A wrapper registers under both its old and new
   * session strings.
   */
  private Map<String, List<MessageDispatcher.MessageListener>> sessionListeners = new ConcurrentHashMap<>();
  /**
   * Receives every message the IM message store dispatches. Most handlers follow one pattern: set
   * a display body from string resources or the JSON parameter, save with notifyNewMessage true,
   * then look up listeners by the saved message's session (not the incoming one) and call the same
   * handler on each. A message whose session has no listeners is still saved and still reaches
   * ConversationHelper.onNewMessage.
   */
  private MessageDispatcher.MessageListener conversationListener =
      new MessageDispatcher.MessageListener() {
        @Override
        public void onType67(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          String paramJson = message.getParameter();
          if (!TextUtils.isEmpty(paramJson)) {
            HollaTeamImageJumpMessageParameter hollaTeamImageJumpMessageParameter =
                JsonUtil.fromJson(paramJson, HollaTeamImageJumpMessageParameter.class);
            message.setBody(hollaTeamImageJumpMessageParameter.getTitle());
          }
          // Passing true makes saveMessage also call ConversationHelper.onNewMessage on the main
          // thread, after this callback's onFinished.
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType67(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType8(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          // Replaces any received body with the fixed friend-added text and sets msgType to 8, so
          // the stored row carries type 8 whatever type arrived.
          message.setBody(ResourceUtils.getString(R.string.chat_message_friend_added));
          message.setMsgType(8);
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType8(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType40(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          // Stored with its body as received. The same holds for media chat, 1034, 153, type 1 and
          // rich-text messages.
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType40(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onMediaChat(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onMediaChat(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType39(OldConversationMessage message, CombinedConversationWrapper wrapper) {

          // The body names the conversation's user, taken from
          // wrapper.getConversation().getUser(), not the relation user that the match-plus and
          // like handlers use. The wrapper must therefore carry a conversation with a user.
          message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_match_with,
              wrapper.getConversation().getUser().getAvailableName()));
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType39(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType41(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          String paramJson = message.getParameter();
          if (!TextUtils.isEmpty(paramJson)) {
            MatchPlusConversationMessageParameter matchPlusConversationMessageParameter =
                JsonUtil.fromJson(paramJson, MatchPlusConversationMessageParameter.class);
            // Picks the wording by who accepted. When acceptUseId equals the relation user's uid,
            // the her or him text is chosen from isFemale; any other id gets the neutral text.
            // Example: acceptUseId 42 with a female relation user of uid 42 gives the her text,
            // while acceptUseId 7 gives the neutral one.
            if (matchPlusConversationMessageParameter.getAcceptUseId() == wrapper
                .getRelationUser().getUid()) {
              if (wrapper.getRelationUser().isFemale()) {
                message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_match_plus_her,
                    wrapper.getRelationUser().getAvailableName()));
              } else {
                message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_match_plus_him,
                    wrapper.getRelationUser().getAvailableName()));
              }
            } else {
              message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_match_plus,
                  wrapper.getRelationUser().getAvailableName()));
            }
          }
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType41(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType7(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          // Missed-call text; onType9 writes the same string.
          message.setBody(ResourceUtils.getString(R.string.chat_message_call_missed));

          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType7(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType1034(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType1034(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType65(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          String paramJson = message.getParameter();
          if (!TextUtils.isEmpty(paramJson)) {
            // The body becomes the redirect parameter's title when a parameter is present.
            HollaTeamRedirectMessageParameter hollaTeamRedirectMessageParameter =
                JsonUtil.fromJson(paramJson, HollaTeamRedirectMessageParameter.class);
            message.setBody(hollaTeamRedirectMessageParameter.getTitle());
          }

          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType65(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType6(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          String paramJson = message.getParameter();
          if (!TextUtils.isEmpty(paramJson)) {
            VideoChatFinishMessageParameter videoChatFinishMessageParameter =
                JsonUtil.fromJson(paramJson, VideoChatFinishMessageParameter.class);
            // The body is the call-duration label, a space, then TimeUtils.formatDuration of the
            // parameter's duration. Without a parameter, the received body stays.
            message.setBody(ResourceUtils.getString(R.string.chat_message_call_duration)
                + " " + TimeUtils.formatDuration(
                videoChatFinishMessageParameter.getDuration()));
          }
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType6(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType1029(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          // Same body rule as onType39, naming the conversation's user.
          message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_match_with,
              wrapper.getConversation().getUser().getAvailableName()));
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType1029(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType153(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType153(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType66(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          String paramJson = message.getParameter();
          if (!TextUtils.isEmpty(paramJson)) {
            // Like onType67 and onType65, but reads the title from the thumbnail-jump parameter
            // class.
            HollaTeamThumbnailJumpMessageParameter hollaTeamThumbnailJumpMessageParameter =
                JsonUtil.fromJson(paramJson, HollaTeamThumbnailJumpMessageParameter.class);
            message.setBody(hollaTeamThumbnailJumpMessageParameter.getTitle());
          }
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType66(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType9(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          message.setBody(ResourceUtils.getString(R.string.chat_message_call_missed));
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType9(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onType1(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType1(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onRichText(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onRichText(savedMessage, wrapper);
                }
              }
            }
          });
        }

        // Like messages do more than save. They derive a LikeStatus, write it to the relation
        // user, and only persist and notify listeners when save is true. With an empty parameter,
        // or one that parses to null, nothing happens: no status change, no save and no listener
        // call.
        @Override
        public void onType140(OldConversationMessage message, CombinedConversationWrapper wrapper,
            boolean save) {

          String paramJson = message.getParameter();
          // The relation user is read before the parameter check, so the wrapper must have one
          // even when the parameter is empty.
          RelationUser relationUser = wrapper.getRelationUser().getRelationUser();
          LikeStatus likeStatus = LikeStatus.empty;
          if (!TextUtils.isEmpty(paramJson)) {
            long currentUid = wrapper.getCurrentUserId();
            AddFriendMessageParameter addFriendMessageParameter =
                JsonUtil.fromJson(paramJson, AddFriendMessageParameter.class);
            if (addFriendMessageParameter != null) {
              long sendUid = addFriendMessageParameter.getSendUid();
              // A sendUid of 0 in the parameter falls back to the message's own sender uid.
              if (addFriendMessageParameter.getSendUid() == 0) {
                sendUid = message.getSenderUid();
              }
              // Mutual takes priority over direction; otherwise the sender decides. Example: with
              // currentUid 100, a non-mutual parameter, sendUid 0 and message sender 100, the
              // result is liked with the you-liked text. With sender 200 it is isLiked with the
              // liked-you text naming the relation user. The mutual text appends the message's
              // formatted creation time.
              if (addFriendMessageParameter.isMutual()) {
                likeStatus = LikeStatus.multiLike;
                message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_like_mutual,
                    wrapper.getRelationUser().getAvailableName()) + " "
                    + TimeUtils.formatDateTime(message.getCreateAt()));
              } else if (sendUid == currentUid) {
                likeStatus = LikeStatus.liked;
                message.setBody(ResourceUtils.getString(R.string.chat_message_you_liked));
              } else {
                likeStatus = LikeStatus.isLiked;
                message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_liked_you,
                    wrapper.getRelationUser().getAvailableName()));
              }
              // A relation user already at multiLike is never downgraded by a later one-way like.
              // Any other stored status is overwritten and pushed to ConversationHelper, even when
              // save is false.
              if (LikeStatus.multiLike != relationUser.getLikeStatus()) {
                relationUser.setLikeStatus(likeStatus);
                ConversationHelper.getInstance().setRelationUser(relationUser);
              }
              if (save) {
                // Saved with notifyNewMessage false, so ConversationHelper.onNewMessage is not
                // called for like messages. The save flag is passed on to the session listeners.
                saveMessage(message, false, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
                  @Override
                  public void onFinished(OldConversationMessage savedMessage) {
                    super.onFinished(savedMessage);
                    List<MessageDispatcher.MessageListener> messageListeners =
                        sessionListeners.get(savedMessage.getSession());
                    if (messageListeners != null) {
                      for (MessageDispatcher.MessageListener listener : messageListeners) {
                        listener.onType140(savedMessage, wrapper, save);
                      }
                    }
                  }
                });
              }
            }
          }
        }

        // Same mutual, liked and isLiked choice and the same multiLike guard as onType140.
        @Override
        public void onType163(OldConversationMessage message, CombinedConversationWrapper wrapper,
            boolean save) {
          String paramJson = message.getParameter();
          RelationUser relationUser = wrapper.getRelationUser().getRelationUser();
          LikeStatus likeStatus = LikeStatus.empty;
          if (!TextUtils.isEmpty(paramJson)) {
            // Unlike onType140, the sender is always the message's sender uid; the parameter's
            // sendUid is not read.
            long sendUid = message.getSenderUid();
            long currentUid = wrapper.getCurrentUserId();
            AddFriendMessageParameter addFriendMessageParameter =
                JsonUtil.fromJson(paramJson, AddFriendMessageParameter.class);
            if (addFriendMessageParameter != null) {
              if (addFriendMessageParameter.isMutual()) {
                likeStatus = LikeStatus.multiLike;
                message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_like_mutual,
                    wrapper.getRelationUser().getAvailableName()) + " "
                    + TimeUtils.formatDateTime(message.getCreateAt()));
              } else if (sendUid == currentUid) {
                likeStatus = LikeStatus.liked;
                message.setBody(ResourceUtils.getString(R.string.chat_message_you_liked));
              } else {
                likeStatus = LikeStatus.isLiked;
                message.setBody(ResourceUtils.getFormattedString(R.string.chat_message_liked_you,
                    wrapper.getRelationUser().getAvailableName()));
              }
              if (LikeStatus.multiLike != relationUser.getLikeStatus()) {
                relationUser.setLikeStatus(likeStatus);
                ConversationHelper.getInstance().setRelationUser(relationUser);
              }
              if (save) {
                saveMessage(message, false, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
                  @Override
                  public void onFinished(OldConversationMessage savedMessage) {
                    super.onFinished(savedMessage);
                    List<MessageDispatcher.MessageListener> messageListeners =
                        sessionListeners.get(savedMessage.getSession());
                    if (messageListeners != null) {
                      for (MessageDispatcher.MessageListener listener : messageListeners) {
                        listener.onType163(savedMessage, wrapper, save);
                      }
                    }
                  }
                });
              }
            }
          }
        }

        @Override
        public void onLeadVideoCall(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onType1(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onConvUnlockGift(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onConvUnlockGift(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onConvUnlock(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage savedMessage) {
              super.onFinished(savedMessage);
              List<MessageDispatcher.MessageListener> messageListeners =
                  sessionListeners.get(savedMessage.getSession());
              if (messageListeners != null) {
                for (MessageDispatcher.MessageListener listener : messageListeners) {
                  listener.onConvUnlock(savedMessage, wrapper);
                }
              }
            }
          });
        }

        @Override
        public void onUnknownType(OldConversationMessage message, CombinedConversationWrapper wrapper) {
          // Unknown types get a placeholder body and are saved with notification, but no session
          // listener is called.
          message.setBody(ResourceUtils.getString(R.string.chat_message_unknown_type));
          saveMessage(message, true, new ResultCallback.UserSaveCallback<OldConversationMessage>());
        }
      };

  /**
   * Holds at most the single config fetched by attachUser. It stays null until that fetch
   * succeeds, and until then saveMessage treats only type 10001 as readable.
   */
  private List<AppConfigInformation> appConfigs;
  /**
   * Repository over a local message source. Every load, save and remove goes through it, together
   * with the attached user.
   */
  private MessageRepository messageRepository;

  private ConversationMessageHelper() {
    MessageLocalSource local = new MessageLocalSource();
    messageRepository = new MessageRepository(local);
    // Registering here means each new instance, including one built after release, starts
    // receiving store messages.
    IMMessageManager.getInstance().getMessageStore().addListener(conversationListener);
  }

  public static ConversationMessageHelper getInstance() {
    // The unsynchronized check keeps the common path lock-free. The second check inside the lock
    // stops two threads from both constructing an instance and registering two store listeners.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ConversationMessageHelper();
        }
      }
    }
    return instance;
  }

  public void loadMessages(@NonNull CombinedConversationWrapper wrapper,
      OldConversationMessage message, boolean refresh, int count,
      FetchCallback<List<OldConversationMessage>> callback) {
    // Delegates to fetchMessages. Results and errors both reach the callback on the main thread.
    fetchMessages(wrapper, message, count, callback);
  }

  private void fetchMessages(CombinedConversationWrapper wrapper, OldConversationMessage message,
      int count,
      FetchCallback<List<OldConversationMessage>> callback) {
    // Requires a conversation with a user. Otherwise the callback gets an error instead of data.
    if (wrapper != null && wrapper.getConversation() != null
        && wrapper.getConversation().getUser() != null) {
      // Passes the attached user, the conversation user's mbx uid, the anchor message and count to
      // the repository.
      messageRepository.loadMessages(user,
          wrapper.getConversation().getUser().getMbxUid(), wrapper, message,
          count, new LoadCallback<List<OldConversationMessage>>() {
            @Override
            public void onLoaded(@NonNull List<OldConversationMessage> oldConversationMessages) {
              ActivityNavigator
                  .runOnMainThread(() -> callback.onFetched(oldConversationMessages));
            }

            @Override
            public void onDataNotAvailable() {
              logger.warn("onDataNotAvailable");
              ActivityNavigator.runOnMainThread(() -> {
                callback.onFetched(new ArrayList<>());
              });
            }
          });
    } else {
      ActivityNavigator.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          callback.onError(" conv is null ");
        }
      });
    }
  }

  public static void sendMessage(@NonNull CombinedConversationWrapper wrapper, String body, int type,
      ResultCallback<OldConversationMessage> callback) {
    // Sends a message that is not temporary and has no parameter.
    ConversationMessageHelper.sendMessageWithParameter(false, wrapper, body, type, null,
        callback);
  }

  /**
   * Builds a message from the body, type and temp flag, with readStatus 0 and the current user as
   * sender, then sends a copy. Nothing is sent, and the callback is never called, when the wrapper
   * has no new conversation wrapper.
   */
  public static void sendMessageWithParameter(boolean tempMessage,
      @NonNull CombinedConversationWrapper wrapper, String body,
      int msgType, String parameter, ResultCallback<OldConversationMessage> callback) {
    OldConversationMessage message = new OldConversationMessage();
    message.setBody(body);
    message.setMsgType(msgType);
    message.setTempMessage(tempMessage);
    message.setReadStatus(0);
    message.setSenderUid(wrapper.getCurrentUserId());
    long createAt = TimeUtils.getNowMillis();
    if (wrapper.hasNewConversationWrapper()) {
      // The copy gets the parameter and timestamp. Session and key are cleared here; SendTask
      // fills them from the conversation id and message id.
      OldConversationMessage newConversationMessage = new OldConversationMessage(message);
      newConversationMessage.setParameter(parameter);
      newConversationMessage.setCreateAt(createAt);
      newConversationMessage.setSession(null);
      newConversationMessage.setKey(null);
      message.setTempMessage(tempMessage);
      ConversationMessageHelper.getInstance()
          .sendRemoteMessage(tempMessage, wrapper, newConversationMessage, callback);
    }
  }

  /**
   * Same flow as sendMessageWithParameter, but the initial sender is the relation user's uid and
   * the temp flag is always false. It also sends nothing without a new conversation wrapper.
   */
  public static void sendRelationMessage(@NonNull CombinedConversationWrapper wrapper, String body,
      int msgType, String parameter, ResultCallback<OldConversationMessage> callback) {
    OldConversationMessage message = new OldConversationMessage();
    message.setBody(body);
    message.setMsgType(msgType);
    message.setReadStatus(0);
    message.setSenderUid(wrapper.getRelationUser().getUid());
    long createAt = TimeUtils.getNowMillis();
    if (wrapper.hasNewConversationWrapper()) {
      OldConversationMessage newConversationMessage = new OldConversationMessage(message);
      newConversationMessage.setParameter(parameter);
      newConversationMessage.setCreateAt(createAt);
      newConversationMessage.setSession(null);
      newConversationMessage.setKey(null);
      ConversationMessageHelper.getInstance()
          .sendRemoteMessage(false, wrapper, newConversationMessage, callback);
    }
  }

  public static void sendTextMessage(@NonNull CombinedConversationWrapper wrapper,
      @NonNull String body, ResultCallback<OldConversationMessage> callback) {
    // Text messages use msgType 1, which forwardToServer copies into the request's message text.
    sendMessage(wrapper, body, 1, callback);
  }

  public static void sendTempTextMessage(@NonNull CombinedConversationWrapper wrapper,
      @NonNull String body, ResultCallback<OldConversationMessage> sendCallback) {
    // Temporary text: the temp flag travels in the IM extra and is set again on the message before
    // it is saved.
    sendMessageWithParameter(true, wrapper, body, 1, null,
        sendCallback);
  }

  public static void sendVideoChatFinishMessage(@NonNull CombinedConversationWrapper wrapper,
      @NonNull String body, long duration, int msgType,
      ResultCallback<OldConversationMessage> callback) {
    // The duration is serialized as a VideoChatFinishMessageParameter JSON parameter, the same
    // shape onType6 reads back to build its body.
    VideoChatFinishMessageParameter videoChatFinishMessageParameter =
        new VideoChatFinishMessageParameter();
    videoChatFinishMessageParameter.setDuration(duration);
    ConversationMessageHelper
        .sendMessageWithParameter(false, wrapper, body, msgType,
            JsonUtil.toJson(videoChatFinishMessageParameter), callback);
  }

  public static void sendSystemMessage(
      @NonNull CombinedConversationWrapper wrapper, @NonNull String body,
      ResultCallback<OldConversationMessage> callback) {
    // System messages use msgType 7, which SendResponseCallback does not forward to the server
    // after the check.
    sendMessage(wrapper, body, 7, callback);
  }

  /**
   * Pushes the attached user into the repository. With no user attached, the repository is not
   * touched.
   */
  private void syncUser() {
    if (user == null) {
      return;
    }
    messageRepository.setUser(user);
  }

  /**
   * Registers the listener under both session strings of the wrapper, skipping empty ones. Adding
   * the same listener twice to a session has no effect, and a null wrapper registers nothing.
   */
  public void addListener(@Nullable CombinedConversationWrapper wrapper,
      @NonNull MessageDispatcher.MessageListener messageListener) {
    if (wrapper != null) {
      String oldConversationSession = wrapper.getOldConversationSession();
      String newConversationSession = wrapper.getNewConversationSession();
      List<String> sessions = new ArrayList<>(Arrays.asList(oldConversationSession,
          newConversationSession));
      for (String session : sessions) {
        if (TextUtils.isEmpty(session)) {
          continue;
        }
        List<MessageDispatcher.MessageListener> listeners = sessionListeners.get(session);
        // Copy, change, then put, so readers holding the old list keep an unchanged one.
        List<MessageDispatcher.MessageListener> temp = new ArrayList<>();
        if (listeners != null) {
          temp.addAll(listeners);
        }
        if (!temp.contains(messageListener)) {
          temp.add(messageListener);
        }
        sessionListeners.put(session, temp);
      }
    }
  }

  /**
   * Mirror of addListener. It removes the listener from both sessions, building a new list only
   * when the listener was present.
   */
  public void removeListener(@NonNull CombinedConversationWrapper wrapper,
      @NonNull MessageDispatcher.MessageListener messageListener) {
    if (wrapper != null) {
      String oldConversationSession = wrapper.getOldConversationSession();
      String newConversationSession = wrapper.getNewConversationSession();
      List<String> sessions = new ArrayList<>(Arrays.asList(oldConversationSession,
          newConversationSession));
      for (String session : sessions) {
        if (TextUtils.isEmpty(session)) {
          continue;
        }
        List<MessageDispatcher.MessageListener> listeners = sessionListeners.get(session);
        if (listeners != null && listeners.contains(messageListener)) {
          List<MessageDispatcher.MessageListener> temp = new ArrayList<>();
          temp.addAll(listeners);
          temp.remove(messageListener);
          sessionListeners.put(session, temp);
        }
      }
    }
  }

  /**
   * Detaches from the message store and clears the singleton, so the next getInstance builds and
   * registers a fresh helper. A caller still holding this instance no longer receives store
   * messages.
   */
  public synchronized final void release() {
    synchronized (lock) {
      user = null;
      IMMessageManager.getInstance().getMessageStore().removeListener(conversationListener);
      instance = null;
    }
  }

  /**
   * Attaches the current user and loads the app config used to decide which message types are
   * readable.
   *
   * @param user current user
   */
  public synchronized ConversationMessageHelper attachUser(@NonNull OldUser user) {
    this.user = user;
    // The config fetch is asynchronous, so saves made before it answers see no readable types.
    // Each successful fetch replaces appConfigs with a one-element list; an error leaves the
    // previous list in place.
    AppInformationHelper.getInstance()
        .getAppConfigInformation(new FetchCallback<AppConfigInformation>() {

          @Override
          public void onFetched(AppConfigInformation consumable) {
            appConfigs = new ArrayList<>();
            appConfigs.add(consumable);
          }

          @Override
          public void onError(String error) {
          }
        });
    // Runs right after the assignment, so the repository has the user before the config arrives.
    syncUser();
    return this;
  }

  /**
   * Forgets the user on logout, the counterpart of attachUser.
   */
  public synchronized void detachUser() {
    // Only clears the field. Unlike release, the repository is not updated and the store listener
    // stays registered.
    this.user = null;
  }

  public void markMessageRead(CombinedConversationWrapper wrapper,
      @NonNull OldConversationMessage message, ResultCallback<OldConversationMessage> callback) {
    // Marks the message read (1) and saves it without notification.
    message.setReadStatus(1);
    saveMessage(message, false, new ResultCallback<OldConversationMessage>() {
      @Override
      public void onFinished(OldConversationMessage oldConversationMessage) {
        String session = oldConversationMessage.getSession();
        // The caller sees the saved message with its session switched to the new conversation
        // session when the wrapper has one.
        if (wrapper.hasNewConversationWrapper()) {
          session = wrapper.getNewConversationSession();
        }
        oldConversationMessage.setSession(session);
        callback.onFinished(oldConversationMessage);
      }

      @Override
      public void onError(String error) {
        callback.onError(error);
      }
    });
  }

  public void removeMessage(@Nullable CombinedConversationWrapper wrapper,
      ResultCallback<Boolean> callback) {
    new ArrayList<>();
    // The removal result and any failure both reach the callback on the main thread.
    messageRepository.removeMessages(user, wrapper, new UpdateCallback<Boolean>() {
      @Override
      public void onUpdated(@NonNull Boolean removed) {
        logger.debug("remove message {}", removed);
        ActivityNavigator.runOnMainThread(() -> callback.onFinished(removed));
      }

      @Override
      public void onError() {
        logger.warn("remove message {}");
        ActivityNavigator.runOnMainThread(
            () -> callback.onError("failed to remove conversation"));
      }
    });
  }

  public void sendRemoteMessage(boolean tempMessage, @NonNull CombinedConversationWrapper wrapper,
      @NonNull OldConversationMessage message,
      ResultCallback<OldConversationMessage> callback) {
    // Sending waits for the current user. SendTask runs once CurrentUserHelper supplies the user,
    // builds the request and hands off to the sensitive-text check.
    CurrentUserHelper.getInstance().get(new SendTask(this, message, wrapper, tempMessage, callback));
  }


  /**
   * Posts a checked message to the conversation API. Nothing is sent when either argument is null,
   * and the response is ignored.
   */
  final void forwardToServer(CombinedConversationWrapper combinedConversation,
      OldConversationMessage conversationMessage) {
    if (combinedConversation != null && conversationMessage != null) {
      SendConversationMessageRequest sendConversationMessageRequest =
          new SendConversationMessageRequest();
      // The token and conversation id identify the sender and the target conversation; the wrapper
      // must carry a conversation.
      sendConversationMessageRequest
          .setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
      sendConversationMessageRequest.setConvId(combinedConversation.getConversation().getConvId());
      // Only text (1) and type 76 carry the body as the request's message text. Every type carries
      // the body in the ExtraMessage content.
      if (conversationMessage.getMsgType() == 1
          || conversationMessage.getMsgType() == 76) {
        sendConversationMessageRequest.setMessagae(conversationMessage.getBody());
      }
      ExtraMessage extraMessage = new ExtraMessage();
      extraMessage.setContent(conversationMessage.getBody());
      extraMessage.setType(conversationMessage.getMsgType());
      extraMessage.setMessageId(conversationMessage.getMessageId());
      extraMessage.setCreateAt(conversationMessage.getCreateAt());
      // extras is the JSON of the ExtraMessage before extras is set, so it holds content, type, id
      // and creation time. A serialization failure leaves extras unset, and the request is still
      // sent.
      try {
        extraMessage.setExtras(JsonUtil.toJson(extraMessage));
      } catch (Exception e) {

      }
      sendConversationMessageRequest.setExtraMessage(extraMessage);
      ApiClient2.getApiService().sendConversationMessage(sendConversationMessageRequest)
          .enqueue(new ApiClient2.IgnoreResponseCallback<>());
    }
  }

  public void saveMessage(OldConversationMessage message, boolean notifyNewMessage,
      ResultCallback<OldConversationMessage> callback) {
    // The readable flag is recomputed on every save. A type is readable when the first app config
    // lists it, and type 10001 always is. Example: readable types [1, 76] make a type 6 message
    // unreadable and a type 1 message readable. With no config loaded, only 10001 is readable.
    List<Integer> appInformations = new ArrayList<>();
    if (appConfigs != null && !appConfigs.isEmpty()) {
      appInformations.addAll(appConfigs.get(0).getReadableMessageTypes());
    }
    message.setIsReadableMessage(
        appInformations.contains(message.getMsgType()) || 10001 == message.getMsgType());
    messageRepository
        .saveMessage(user, message, new UpdateCallback<OldConversationMessage>() {
          @Override
          public void onUpdated(@NonNull OldConversationMessage oldConversationMessage) {
            // On success the caller's callback runs before ConversationHelper.onNewMessage, both
            // on the main thread.
            ActivityNavigator.runOnMainThread(() -> {
              callback.onFinished(oldConversationMessage);
              if (notifyNewMessage) {
                ConversationHelper.getInstance().onNewMessage(oldConversationMessage);
              }
            });
          }

          @Override
          public void onError() {
            logger.warn("save message {} to database failed", message);
            // Failure calls the callback directly on the repository's thread, without the
            // main-thread hop used on success.
            callback.onError(
                "mOldConversationMessageRepository to call mOldConversationMessageRepository.set()");
          }
        });
  }

}
