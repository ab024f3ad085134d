/*
 * Turns a launch intent's extras into a navigation decision. parseIntentExtras first rewrites
 * push-style extras, which carry a string "type" and a JSON "data" payload, into flat keys such as
 * DIRECT_TYPE_AFTER_LOGIN, uid, conv_id and channel fields. dispatchActivity then reads those keys
 * and opens the main screen, a chat, a video answer screen or a call dialog. Each path in
 * dispatchActivity ends in one DispatchCallback.onComplete call; the two conversation-fetch paths
 * make that call from inside their fetch callback, and the 110 path calls onLoading first.
 */
package com.renmeto.videochat.app.mvp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.GlobalFlag;
import com.renmeto.videochat.app.util.JsonUtil;
import com.core.im.helper.ConversationHelper;

import app.analytics.EventTracker;
import app.calldialog.PcHelper;
import callback.FetchCallback;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityDispatcher {

  private static final Logger LOG = LoggerFactory.getLogger(ActivityDispatcher.class);

  /**
   * Receives the outcome of dispatchActivity. success is false when the activity is no longer
   * usable, a conversation fetch fails or the 110 payload is missing.
   */
  public interface DispatchCallback {
    void onComplete(boolean success);

    void onLoading();
  }

  /**
   * The checks run in a fixed order: missing extras, the tp1 and tp2 markers, the browser deep
   * link, then DIRECT_TYPE_AFTER_LOGIN. getInt returns 0 for an absent key, so extras that set
   * none of these reach the default branch and open the main screen.
   */
  public static void dispatchActivity(final Activity activity, Intent intent,
      final DispatchCallback callback) {
    Bundle extras = parseIntentExtras(intent);
    // Only the keys are logged: the extras may carry a channel key.
    LOG.debug("dispatchActivity:{}", extras == null ? null : extras.keySet());
    // With no extras at all, the main screen opens and success is reported without checking
    // whether the activity is still usable.
    if (extras == null) {
      ActivityNavigator.openMain(activity);
      LOG.debug("dispatchActivity:finish");
      callback.onComplete(true);
      return;
    }
    // parseIntentExtras writes 1010 under tp1 for type "109"; tp2 gets the same value for type
    // "97".
    int videoSplashType = extras.getInt("tp1");
    if (1010 == videoSplashType) {
      ActivityNavigator.openMainWithFlag(activity, "tp1");
      callback.onComplete(true);
      return;
    }
    int chatSplashType = extras.getInt("tp2");
    if (1010 == chatSplashType) {
      ActivityNavigator.openMainWithFlag(activity, "tp2");
      callback.onComplete(true);
      return;
    }
    // A browser deep link opened on top of an existing task needs no dispatch
    if (intent != null
        && intent.getAction() != null
        && intent.getAction().equals(Intent.ACTION_VIEW)
        && intent.getData() != null
        && intent.getData().toString().equals("renmeto://browser")
        && !activity.isTaskRoot()) {
      callback.onComplete(true);
      return;
    }
    // Values written by parseIntentExtras that have no case here, such as 8 and 9, take the
    // default path just as an absent key does.
    int directType = extras.getInt("DIRECT_TYPE_AFTER_LOGIN");
    switch (directType) {
      // Opens the main screen only while the activity is still usable; otherwise the caller gets
      // false.
      default:
        if (!ActivityNavigator.isActivityInvalid(activity)) {
          ActivityNavigator.openMain(activity);
          callback.onComplete(true);
        } else {
          callback.onComplete(false);
        }
        break;
      // Type "1" pushes arrive here with conv_id set. The main screen is opened with GO_TO_CHAT
      // before the fetch, so the chat opens on top of it. With an empty conv_id, as after the 110
      // branch replaces the extras, the main screen alone counts as success.
      case 6:
        if ("hang_push".equals(extras.getString("NEW_CHAT_MESSAGE_CONVERSATION_FROM"))) {
          EventTracker.logEventWithParam("SUSPEND_PUSH_CLICK", "action", "push");
          CCApplication.getInstance().handleHangPushClick();
        }
        String convId = extras.getString("conv_id");
        LOG.debug("TAG____ SEND_MESSAGE convId:{}", convId);
        ActivityNavigator.openMainTarget(activity, "GO_TO_CHAT");
        if (!TextUtils.isEmpty(convId)) {
          ConversationHelper.getInstance()
              .getConversation(convId, true, new FetchCallback<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper entity) {
                  // The usability check repeats after the fetch, so the chat or notification
                  // center is opened only from an activity that can still show it.
                  if (!ActivityNavigator.isActivityInvalid(activity)) {
                    if (entity.isHollaTeam()) {
                      ActivityNavigator.openNotificationCenter(activity, entity);
                    } else {
                      ActivityNavigator.openChatWithFrom(activity, entity, "push_chat");
                    }
                    callback.onComplete(true);
                  } else {
                    callback.onComplete(false);
                  }
                }

                @Override
                public void onError(String errorMessage) {
                  LOG.warn(errorMessage);
                  callback.onComplete(false);
                }
              });
        } else {
          callback.onComplete(true);
        }
        break;
      // Built from type "10" call invites. The pending incoming call is cleared before the lookup
      // by uid. The channel key, name and accept path captured above are passed unchanged to the
      // answer screen.
      case 1:
        final String channelKey = extras.getString("channel_key");
        final String channelName = extras.getString("channel_name");
        final String acceptPath = extras.getString("ACCEPT_PATH");
        final long uid = extras.getLong("uid");
        IncomingCallManager.getInstance().clearPendingCall();
        LOG.debug("TAG____ VIDEO_ANSWER uid:{}", uid);
        ConversationHelper.getInstance()
            .getConversation(uid, new FetchCallback<CombinedConversationWrapper>() {
              @Override
              public void onFetched(CombinedConversationWrapper wrapper) {
                if (!ActivityNavigator.isActivityInvalid(activity)) {
                  ActivityNavigator
                      .openVideoAnswerFromPush(activity, wrapper, channelKey, channelName, false,
                          acceptPath);
                  callback.onComplete(true);
                } else {
                  callback.onComplete(false);
                }
              }

              @Override
              public void onError(String errorMessage) {
                LOG.warn(errorMessage);
                callback.onComplete(false);
              }
            });

        break;
      // Set by type "116"; opens the main screen with GO_TO_LIST and the auto-start flag.
      case 10:
        if (!ActivityNavigator.isActivityInvalid(activity)) {
          ActivityNavigator
              .openMainAutoStart(activity, "GO_TO_LIST", true);
          callback.onComplete(true);
        } else {
          callback.onComplete(false);
        }
        break;
      // Set by type "122". The global flag is enabled even when the activity turns out to be
      // unusable.
      case 122:
        GlobalFlag.INSTANCE.setEnabled(true);
        if (!ActivityNavigator.isActivityInvalid(activity)) {
          ActivityNavigator.openMain(activity);
          callback.onComplete(true);
        } else {
          callback.onComplete(false);
        }
        break;
      // Set by type "110". The activity must be a BaseActivity because the call dialog is shown on
      // it.
      case 110:
        if (!ActivityNavigator.isActivityInvalid(activity) &&
            activity instanceof BaseActivity) {
          String data = extras.getString("data");
          if (data != null) {
            callback.onLoading();
            // This data is the OldMatchUser JSON written by parseIntentExtras, not the raw push
            // payload, so it maps directly onto the class.
            OldMatchUser u = JsonUtil.fromJson(extras.getString("data"), OldMatchUser.class);
            User user = new User();
            user.setId(u.getUid());
            user.setFirstName(u.getFirstName());
            String miniAvatar = u.getMiniAvatar();

            // parseIntentExtras stores String.valueOf of icon_mini, so an absent field arrives as
            // the text "null". That case, like an empty value, falls back to the full avatar.
            if (miniAvatar != null && !miniAvatar.isEmpty() && !"null".equals(miniAvatar)) {
              user.setMiniAvatar(miniAvatar);
            } else {
              user.setMiniAvatar(u.getAvatar());
            }
            user.setPrivateCallFee(u.getPrivateCallFee());
            PcHelper.Factory2.newBuilder(user).setAge(15)
                .setPcSource("talent_call").build()
                .show((BaseActivity) activity);
            // The intent's extras are replaced with only DIRECT_TYPE_AFTER_LOGIN 6. Dispatching
            // the same intent again then takes the chat branch with no conv_id, which opens the
            // main screen instead of showing the dialog again.
            Bundle bundle = new Bundle();
            bundle.putInt("DIRECT_TYPE_AFTER_LOGIN", 6);
            if (intent != null) {
              intent.replaceExtras(bundle);
            }
            callback.onComplete(true);
          } else {
            callback.onComplete(false);
          }
        } else {
          callback.onComplete(false);
        }
        break;
    }
  }

  /**
   * Returns null when the intent has no extras, and returns them unchanged when there is no string
   * "type". Any exception while parsing, such as malformed JSON, a missing user object or an
   * unparsable number, is logged. The bundle is then returned with whatever keys were written
   * before the failure.
   */
  @SuppressWarnings("unchecked")
  public static Bundle parseIntentExtras(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras == null) {
      return null;
    }
    String typeStr = extras.getString("type");
    if (typeStr == null) {
      return extras;
    }

    try {
      // A non-numeric type throws here and is caught below, leaving the extras unchanged.
      int type = Integer.parseInt(typeStr);
      switch (type) {
        case 109:
          extras.putInt("tp1", 1010);
          break;
        case 122:
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 122);
          break;
        case 110:
          // Keep only the caller's profile as data
          Map userInfo = JsonUtil.fromJson(extras.getString("data"), Map.class);
          Map user = (Map) userInfo.get("user");
          OldMatchUser u = new OldMatchUser();
          // Numbers go through Double so that a value rendered as "42.0" parses as well as "42".
          // The cast drops any fraction; for example, "42.9" becomes 42.
          u.setUid((long) Double.parseDouble(String.valueOf(user.get("uid"))));
          u.setFirstName(String.valueOf(user.get("first_name")));
          u.setMiniAvatar(String.valueOf(user.get("icon_mini")));
          u.setAvatar(String.valueOf(user.get("icon")));
          u.setPrivateCallFee((int) Double.parseDouble(String.valueOf(user.get("private_call_fee"))));
          u.setIsPrivateCallFee(Boolean.parseBoolean(String.valueOf(user.get("is_private_call_fee"))));
          extras.putString("data", JsonUtil.toJson(u));
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 110);
          break;
        case 30:
        case 31:
          // The payload is parsed as a string map, so fromuser_id is read with Long.parseLong
          // directly. A null map throws and is caught below, with no DIRECT_TYPE_AFTER_LOGIN set.
          Map dataMap = (Map) JsonUtil.fromJson(extras.getString("data"),
              new TypeToken<Map<String, String>>() {
              }.getType());
          if (dataMap != null) {
            extras.putLong("uid",
                Long.parseLong(String.valueOf(dataMap.get("fromuser_id"))));
            extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 9);
          } else {
            throw new IllegalStateException();
          }
          break;
        case 1:
          Map convInfo = (Map) JsonUtil.fromJson(extras.getString("data"),
              new TypeToken<Map<String, String>>() {
              }.getType());
          if (convInfo == null) {
            throw new IllegalStateException();
          }
          extras.putLong("uid", Long.parseLong(String.valueOf(convInfo.get("fromuser_id"))));
          extras.putString("conv_id", String.valueOf(convInfo.get("conv_id")));
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 6);
          break;
        case 10:
          // Call invites become DIRECT_TYPE_AFTER_LOGIN 1, the video answer branch. room_id and
          // accept_path go through String.valueOf, so a missing field becomes the text "null",
          // while media_key is cast and stays null.
          Map callInvite = JsonUtil.fromJson(extras.getString("data"), Map.class);
          Map caller = (Map) callInvite.get("user");
          long callerUid = (long) Double.parseDouble(String.valueOf(caller.get("uid")));
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 1);
          extras.putLong("uid", callerUid);
          extras.putString("channel_key", (String) callInvite.get("media_key"));
          extras.putString("channel_name",  String.valueOf(callInvite.get("room_id")));
          extras.putString("ACCEPT_PATH", String.valueOf(callInvite.get("accept_path")));
          break;
        case 11:
          Map callInfo = JsonUtil.fromJson(extras.getString("data"), Map.class);
          extras.putLong("uid",
              (long) Double.parseDouble(String.valueOf(((Map) callInfo.get("user")).get("uid"))));
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 9);
          break;
        case 116:
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 10);
          break;
        case 97:
          extras.putInt("tp2", 1010);
          break;
        case 101:
        // Types 101 and 102, like unknown types, leave the extras as they are.
        case 102:
          break;
        case 103:
          // Same extraction as type "10", but it sets DIRECT_TYPE_AFTER_LOGIN to 8.
          Map userMatchInfo1 = JsonUtil.fromJson(extras.getString("data"), Map.class);
          Map matchedUser1 = (Map) userMatchInfo1.get("user");
          long uid1 = (long) Double.parseDouble(String.valueOf(matchedUser1.get("uid")));
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 8);
          extras.putLong("uid", uid1);
          extras.putString("channel_key", (String) userMatchInfo1.get("media_key"));
          extras.putString("channel_name",  String.valueOf(userMatchInfo1.get("room_id")));
          extras.putString("ACCEPT_PATH", String.valueOf(userMatchInfo1.get("accept_path")));
          break;
        case 104:
          Map userMatchInfo2 = JsonUtil.fromJson(extras.getString("data"), Map.class);
          Map matchedUser2 = (Map) userMatchInfo2.get("user");
          long uid2 = (long) Double.parseDouble(String.valueOf(matchedUser2.get("uid")));
          extras.putInt("DIRECT_TYPE_AFTER_LOGIN", 9);
          extras.putLong("uid", uid2);
          break;
        default:
          break;
      }
    } catch (Exception e) {
      LOG.error("failed to intercept intent extra data", e);
    }
    return extras;
  }
}
