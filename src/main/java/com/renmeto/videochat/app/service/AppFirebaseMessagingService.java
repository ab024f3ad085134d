/*
 * Receives Firebase Cloud Messaging data messages, turns the string map into a Bundle and, keyed
 * on its numeric "type", either posts a system notification or hands the payload to in-app
 * handlers. When no activity is visible, the "data" JSON must pass several shape checks and is
 * recorded as a NOTIFY_RECEIVE event before any type is handled. When an activity is visible, most
 * types post nothing, and call-related types go to IncomingCallManager or ForegroundPushManager
 * instead. Notifications go through sendNotificationWithChannel, which builds a tap intent to
 * NotificationDispatchActivity, picks a sound and large icon, asks buildNotification for a layout
 * and creates a fresh channel for each notification. Listener registration is static and keeps the
 * local list and IncomingCallManager's handlers in step under one lock.
 */
package com.renmeto.videochat.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.response.GetFirebaseMessageNotificationResponse;
import com.renmeto.videochat.app.data.response.GetVideoCallResponse;
import com.renmeto.videochat.app.data.response.NotificationSource;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.IncomingCallManager;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.mvp.dispatch.NotificationDispatchActivity;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ContentItem;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.NotificationUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import event.ConfigRefreshEvent;

import push.ForegroundPushManager;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

/**
 * The platform calls onMessageReceived for each incoming message and onNewToken when the
 * registration token changes. The NBS wrappers used below for decoding bitmaps and opening
 * connections come from the same instrumentation library as this annotation.
 */
@NBSInstrumented
public class AppFirebaseMessagingService extends FirebaseMessagingService {

  private static final Logger logger = LoggerFactory
      .getLogger(AppFirebaseMessagingService.class);
  /**
   * Shared by every instance of the service and changed only while holding listenerLock.
   */
  private static List<NotificationListener> listeners = new ArrayList<>();
  private static final Object listenerLock = new Object();
  /**
   * Id of the last ad notification (type 124) posted by this instance, set during
   * buildNotification through storeNotificationId; 0 means none is stored, and cancelNotification
   * then does nothing.
   */
  private int notificationId = 0;

  /**
   * Adds the listener as an IncomingCallManager push handler and to the local list inside one
   * lock, so concurrent add and remove calls cannot leave the two registrations out of step.
   */
  public static void addListener(NotificationListener listener) {
    synchronized (listenerLock) {
      IncomingCallManager.getInstance().addPushHandler(listener);
      AppFirebaseMessagingService.listeners.add(listener);
    }
  }

  /**
   * Cancels the previously stored ad notification before the type 124 branch posts a new one. A
   * stored id of 0 is skipped, which also covers a random id that hashed to exactly 0. Any failure
   * from the system service is swallowed, so the caller always goes on to post.
   */
  private void cancelNotification() {
    try {
      if (notificationId != 0) {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
          notificationManager.cancel(notificationId);
        }
      }
    } catch (Throwable throwable) {

    }
  }

  /**
   * Mirror of addListener: both registrations are removed under the same lock.
   */
  public static void removeListener(NotificationListener listener) {
    synchronized (listenerLock) {
      IncomingCallManager.getInstance().unregisterPushHandler(listener);
      AppFirebaseMessagingService.listeners.remove(listener);
    }
  }

  /**
   * Chooses one of three layouts. The online-user layout wins whenever notificationSource has a
   * non-empty name, content and icon URL and a non-zero user id, whatever the type. Otherwise type
   * 124 gets the ad layout, and every other type gets a standard title, text and large icon. mId
   * is the channel id and, for ads, also the id stored for later cancelling.
   */
  private NotificationCompat.Builder buildNotification(int type, NotificationSource notificationSource, String mId,
      String notificationTitle, Bitmap largeIcon, Uri uri, GetFirebaseMessageNotificationResponse notificationBody, PendingIntent contentIntent) {
    NotificationCompat.Builder notificationBuilder = null;
    if (notificationSource != null && !TextUtils.isEmpty(notificationSource.getOnlineNotificationName())
        && !TextUtils.isEmpty(notificationSource.getOnlineNotificationContent()) && notificationSource.getOnlineNotificationUserid() != 0
        && !TextUtils.isEmpty(notificationSource.getOnlineNotificationIcon())) {

      RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.notification_simple_view);
      smallView.setTextViewText(R.id.notification_simple_content, notificationSource.getOnlineNotificationContent());
      RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.notification_online_view);
      bigView.setTextViewText(R.id.notification_online_content_name, notificationSource.getOnlineNotificationName());
      Bitmap bitmap = null;
      try {
        // Blocks until Glide has loaded the icon URL, sized it to 300 by 300 pixels and rounded
        // only the two top corners by 15dp. Interruption or a load failure becomes a
        // RuntimeException, which sendNotificationWithChannel catches, so in that case no
        // notification is shown at all.
        bitmap = Glide.with(getApplicationContext()).asBitmap().apply(RequestOptions.bitmapTransform(
            new GranularRoundedCorners(DensityUtils.dpToPx(15f), DensityUtils.dpToPx(15f), 0, 0)))
            .load(notificationSource.getOnlineNotificationIcon()).submit(300, 300).get();
      } catch (InterruptedException | ExecutionException e) {
        throw new RuntimeException(e);
      }
      // setImageBitmap is called by name on the ImageView inside the remote layout.
      bigView.setBitmap(R.id.notification_online_head_image, "setImageBitmap", bitmap);
      bigView.setTextViewText(R.id.notification_simple_content, notificationSource.getOnlineNotificationContent());
      // No title or large icon is set here; the custom views carry the content, and the chosen
      // sound uri is kept.
      notificationBuilder =
          new NotificationCompat.Builder(this, mId)
              .setSmallIcon(R.drawable.notice_icon_new)
              .setAutoCancel(true)
              .setCustomContentView(smallView)
              .setCustomBigContentView(bigView)
              .setSound(uri)
              .setContentIntent(contentIntent);
    } else {
      if (type == 124) {
        // Remembers this notification's id so the next type 124 push can cancel it. mId is the
        // decimal form of the id later passed to notify, so the parsed value matches the posted
        // notification.
        storeNotificationId(mId);
        RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.notification_simple_view);
        smallView.setTextViewText(R.id.notification_simple_content, ResourceUtils.getString(R.string.ad_status_bar_text));
        RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.notification_ad_view);
        // The ad layout ignores the title, large icon and sound uri passed in and uses high
        // priority with default vibration instead.
        notificationBuilder = new NotificationCompat.Builder(this, mId)
            .setSmallIcon(R.drawable.app_icon)
            .setAutoCancel(true)
            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCustomContentView(smallView)
            .setCustomBigContentView(bigView)
            .setContentIntent(contentIntent)
            .setDefaults(Notification.DEFAULT_VIBRATE);
      } else {
        // notificationBody must be non-null here, because its content text is read directly.
        notificationBuilder = new NotificationCompat.Builder(this, mId)
            .setSmallIcon(R.drawable.app_icon)
            .setLargeIcon(largeIcon)
            .setContentTitle(notificationTitle)
            .setContentText(notificationBody.getContent())
            .setAutoCancel(true)
            .setSound(uri)
            .setContentIntent(contentIntent);
      }
    }
    return notificationBuilder;
  }

  /**
   * 在系统托盘显示通知
   *
   * @param bundle 推送消息详细内容
   */
  private void sendNotification(Bundle bundle, NotificationSource notificationSource, GetFirebaseMessageNotificationResponse notificationBody) {
    // Ordinary notifications use the default notification sound and the "notification" channel
    // name.
    sendNotificationWithChannel(bundle, notificationSource, notificationBody, false);
  }

  /**
   * Posts one notification; isCall selects the bundled incoming_message sound, attached to the
   * channel, instead of the default sound. Every exception ends in the catch below and posts
   * nothing. That includes a null notificationBody failing at getTitle and an icon load failure in
   * buildNotification.
   */
  private void sendNotificationWithChannel(Bundle bundle, NotificationSource notificationSource, GetFirebaseMessageNotificationResponse notificationBody, boolean isCall) {
    try {
      // Runs before the new notification exists, so it cannot remove the one posted below.
      NotificationUtils.cancelAllNotifications();

      // A random 32-bit id, possibly negative, is both the notify id and the channel id, so each
      // push gets its own notification and its own channel. For example, a hash of -12345 gives
      // channel id "-12345".
      int id = UUID.randomUUID().hashCode();
      logger.debug("sendNotification:{}", id);
      Intent intent = new Intent(this, NotificationDispatchActivity.class);
      // All push fields travel to NotificationDispatchActivity as extras, including the type
      // already normalised in onMessageReceived.
      intent.putExtras(bundle);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("NOTIFICATION_LAUNCH_TO_WELCOME", true);

      PendingIntent pendingIntent;
      // Android 12 and later require a mutability flag on PendingIntent, so FLAG_IMMUTABLE is
      // added only there. The request code 112 and the target are the same for every push, so
      // FLAG_UPDATE_CURRENT replaces the extras of a still-live earlier pending intent of this
      // kind with the newest bundle.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        pendingIntent = PendingIntent.getActivity(this, 112, intent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        pendingIntent = PendingIntent.getActivity(this, 112, intent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
      }

      // 设置通知标题
      String mId = String.valueOf(id);
      // A null notificationBody throws here, and the outer catch then drops the push.
      String notificationTitle = TextUtils.isEmpty(notificationBody.getTitle()) ? ResourceUtils
          .getString(R.string.app_name) : notificationBody.getTitle();

      // 设置通知铃声
      Uri uri;
      String channelName;
      if (isCall) {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // call sound plays from the app's own resources.
        uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + this.getPackageName() + "/" + R.raw.incoming_message);
        // These are the channel names shown to the user. Because every channel gets a fresh id,
        // each push adds another channel under one of these two names.
        channelName = "notification_call";
      } else {
        uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        channelName = "notification";
      }
      // 如果存在图片链接则用作大图标
      Bitmap largeIcon;
      // Falls back to the bundled logo when no image URL is given, and below when the URL is
      // malformed, unreachable or unreadable.
      if (TextUtils.isEmpty(notificationBody.getImage())) {
        largeIcon = NBSBitmapFactoryInstrumentation.decodeResource(CCApplication.getInstance().getResources(), R.drawable.logo_48);
      } else {
        try {
          // Downloads on the calling thread before the notification is built; try-with-resources
          // closes the stream even if decoding throws.
          URL url = new URL(notificationBody.getImage());
          URLConnection connection = NBSInstrumentation.openConnection(url.openConnection());
          try (InputStream inputStream = connection.getInputStream()) {
            largeIcon = NBSBitmapFactoryInstrumentation.decodeStream(inputStream);
          }
        } catch (Exception e) {
          largeIcon = NBSBitmapFactoryInstrumentation.decodeResource(CCApplication.getInstance().getResources(), R.drawable.logo_48);
        }
      }
      // -1 stands for a missing or non-numeric type; only 124 changes the layout in
      // buildNotification.
      int notificationType = -1;
      try {
        notificationType = Integer.parseInt(bundle.getString("type"));
      } catch (Throwable throwable) {

      }

      NotificationCompat.Builder notificationBuilder = buildNotification(notificationType, notificationSource, mId, notificationTitle, largeIcon, uri,
          notificationBody, pendingIntent);
      if (notificationBuilder == null) {
        return;
      }

      NotificationManager mNotificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // On Android 8.0 and later the channel's sound is what plays, which is why call pushes
      // attach the custom uri and audio attributes to the channel itself.
      NotificationChannel channel = new NotificationChannel(mId,channelName,NotificationManager.IMPORTANCE_DEFAULT);
      if (isCall) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build();
        channel.setSound(uri,audioAttributes);
      }
      mNotificationManager.createNotificationChannel(channel);
      notificationBuilder.setChannelId(mId);

      // The same id given to storeNotificationId for ads, which lets cancelNotification remove
      // this notification later.
      mNotificationManager.notify(id, notificationBuilder.build());

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fallback for messages that have no type and no parsable "notification" JSON; it reads flat
   * "title" and "body" keys. A missing body posts nothing, and a missing title uses the app name.
   * The large icon is always the bundled message icon and the sound is the default. Errors are
   * swallowed without logging.
   */
  private void sendFacebookNotification(Bundle data) {
    logger.debug("sendNotificationFromFacebook");
    try {
      int id = UUID.randomUUID().hashCode();
      String title = data.getString("title");
      String body = data.getString("body");

      if (TextUtils.isEmpty(body)) {
        return;
      }

      if (TextUtils.isEmpty(title)) {
        title = ResourceUtils.getString(R.string.app_name);
      }

      Intent intent = new Intent(this, NotificationDispatchActivity.class);
      intent.putExtras(data);
      // ACTION_VIEW makes this intent differ from the one in sendNotificationWithChannel, so the
      // two paths do not share a PendingIntent despite the same request code 112.
      intent.setAction(Intent.ACTION_VIEW);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

      PendingIntent pendingIntent;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        pendingIntent = PendingIntent.getActivity(this, 112, intent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        pendingIntent = PendingIntent.getActivity(this, 112, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
      }

      String mId = String.valueOf(id);
      Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, mId)
          .setSmallIcon(R.drawable.app_icon)
          .setContentTitle(title)
          .setContentText(body)
          .setAutoCancel(true)
          .setSound(uri)
          .setContentIntent(pendingIntent);


      Bitmap bigPictureBmp = NBSBitmapFactoryInstrumentation.decodeResource(CCApplication.getInstance().getResources(), R.drawable.message_app_icon);
      builder.setLargeIcon(bigPictureBmp);

      NotificationManager mNotificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      mNotificationManager.createNotificationChannel(new NotificationChannel(mId,"notification",NotificationManager.IMPORTANCE_DEFAULT));
      builder.setChannelId(mId);

      mNotificationManager.notify(id, builder.build());

    } catch (Exception e) {
    }
  }


  /**
   * Non-numeric input leaves the previous id in place.
   */
  private void storeNotificationId(String mId) {
    try {
      notificationId = Integer.parseInt(mId);
    } catch (Throwable throwable) {

    }
  }

  /**
   * Runs for each data message. In the background a message is dropped before its type is examined
   * if it has no "data" string, or if that data is invalid JSON, a top-level array, or has an
   * array right after a "source" key. Exceptions, including a non-numeric type, are logged and end
   * handling.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);
    try {
      Map<String, String> data = remoteMessage.getData();
      if (data == null) {
        return;
      }

      logger.debug("receive message:{}", data);
      Bundle bundle = ContentItem.toBundle(data);
      logger.debug("handleIntent bundle={}", bundle);
      NotificationSource notificationSource = null;
      // These checks and the tracking happen only while the app shows no activity; in the
      // foreground notificationSource stays null and the message goes straight to type handling.
      if (!CCApplication.getInstance().hasVisibleActivity()) {
        String jsonData = bundle.getString("data");
        if (jsonData == null) {
          return;
        }
        boolean isValidityJson = JsonUtil.isValidJson(jsonData);
        boolean isContainJSONArray = JsonUtil.isJsonArray(jsonData);
        boolean isSourceContainJSONArray = false;
        // Looks at the text after the first occurrence of "source". For example, {"source":[1]}
        // splits into {" and ":[1]}, whose character at index 2 is '[', so the message is dropped.
        // The length guard makes sure index 2 exists before substring(2, 3) is read.
        String[] split = jsonData.split("source");
        if (split != null && split.length > 1 && split[1] != null && split[1].toString() != null && split[1].toString().length() > 3) {
          if ("[".equals(split[1].toString().substring(2, 3))) {
            isSourceContainJSONArray = true;
          }
        }

        logger.debug("onCreate jsonData = {}, isValidityJson = {}, isContainJSONArray = {}, isSourceContainJSONArray = {}", jsonData,
            isValidityJson, isContainJSONArray, isSourceContainJSONArray);
        if (!isValidityJson) {
          return;
        }
        if (isContainJSONArray) {
          return;
        }
        if (isSourceContainJSONArray) {
          return;
        }
        // Parsed only after the shape checks pass; a null result or empty source is tracked as
        // "other".
        notificationSource = JsonUtil.fromJson(jsonData, NotificationSource.class);
        logger.debug("onCreate NotificationSource={}", notificationSource);
        if (notificationSource != null && !TextUtils.isEmpty(notificationSource.getSource())) {
          DwhTracker.getInstance()
              .trackEventWith3Params("NOTIFY_RECEIVE", "source", notificationSource.getSource(), "type", bundle.getString("type"),
                  "content", jsonData);
        } else {
          DwhTracker.getInstance()
              .trackEventWith3Params("NOTIFY_RECEIVE", "source", "other", "type", bundle.getString("type"), "content", jsonData);
        }
      }

      // Untyped messages post nothing while an activity is visible. In the background, a parsable
      // "notification" JSON goes through sendNotification, and anything else goes to the flat
      // title/body fallback.
      if (TextUtils.isEmpty(bundle.getString("type"))) { // 没有type的
        logger.debug("handleIntent no type ");
        if (!CCApplication.getInstance().hasVisibleActivity()) {
          GetFirebaseMessageNotificationResponse notificationBody = JsonUtil.fromJson(bundle.getString("notification"),
              GetFirebaseMessageNotificationResponse.class);
          if (notificationBody == null) {
            sendFacebookNotification(bundle);
          } else {
            sendNotification(bundle, notificationSource, notificationBody);
          }
        }
      } else { // 有type的
        // A non-numeric type throws NumberFormatException, which the outer catch logs. Writing the
        // parsed value back normalises the stored text before the bundle is copied into the tap
        // intent; for example, "011" becomes "11".
        int type = Integer.parseInt(bundle.getString("type"));
        bundle.putString("type", String.valueOf(type));
        logger.debug("handleIntent  type={}", type);
        // Most types post a notification only when no activity is visible and do nothing in the
        // foreground; the cases that differ are noted below.
        switch (type) {
          case 1:
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              GetFirebaseMessageNotificationResponse notificationBody = JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class);
              if (notificationBody != null) {
                sendNotification(bundle, notificationSource, notificationBody);
              }
            }
            break;
          // In the background the notification is posted first, then any pending call in
          // IncomingCallManager is cleared; in the foreground nothing happens.
          case 11:
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              sendNotification(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class));
              IncomingCallManager.getInstance().clearPendingCall();
            }
            break;
          // In the foreground the raw "data" JSON goes to IncomingCallManager to open the call
          // instead of posting a notification.
          case 110:
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              sendNotification(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class));
            } else {
              IncomingCallManager.getInstance()
                  .parseAndOpenCall(bundle.getString("data"));
            }
            break;
          // Incoming call: in the foreground the parsed call goes straight to IncomingCallManager.
          // In the background a notification with the call sound is posted only when tryClaimCall
          // returns true.
          case 10: {
            GetVideoCallResponse getVideoCallResponse = JsonUtil.fromJson(bundle.getString("data"), GetVideoCallResponse.class);
            if (CCApplication.getInstance().hasVisibleActivity()) {
              IncomingCallManager.handlePushMessage(getVideoCallResponse);
            } else {
              if (IncomingCallManager.tryClaimCall(getVideoCallResponse)) {
                sendNotificationWithChannel(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse.class),
                    true);
              }
            }
            break;
          }
          // Fall-through chain: 109 always posts ConfigRefreshEvent. In the foreground, 109 and 97
          // both reach handleForegroundPush and then pass through the 112/116 and 30-group checks
          // without posting, since each sees a visible activity. In the background, each case
          // posts one notification and breaks.
          case 109:
            EventBus.getDefault().post(new ConfigRefreshEvent());
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              sendNotification(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class));
              break;
            }
            // fall through
          case 97:
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              sendNotification(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class));
              break;
            } else {
              ForegroundPushManager.Companion.getInstance().handleForegroundPush();
            }
            // fall through
          case 112:
          case 116:
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              sendNotification(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class));
              break;
            }
            // fall through
          case 30:
          case 31:
          case 101:
          case 102:
          case 104:
          case 122:
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              sendNotification(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class));
            }
            break;
          // Ad notice: reported to analytics in every state. In the background the previous ad
          // notification is cancelled before the new one is built, because building stores the new
          // id over the old one. A missing body ends handling, and after posting, AdsManager is
          // flagged with setMatchOverScene(true).
          case 124:
            AnalyticsTracker2.create("receive_ad_notice_push")
                .report();
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              cancelNotification();
              GetFirebaseMessageNotificationResponse notificationBody = JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class);
              if (notificationBody == null) {
                return;
              }
              sendNotification(bundle, notificationSource, notificationBody);
              AdsManager.INSTANCE.setMatchOverScene(true);
            }
            break;
          // In the background this behaves like the plain types and posts one notification.
          case 103:
            if (!CCApplication.getInstance().hasVisibleActivity()) {
              sendNotification(bundle, notificationSource, JsonUtil.fromJson(bundle.getString("notification"),
                  GetFirebaseMessageNotificationResponse.class));
              break;
            } else {
              GetVideoCallResponse getVideoCallResponse = JsonUtil.fromJson(bundle.getString("data"), GetVideoCallResponse.class);
              break;
            }
          default:
            break;
        }
      }
    } catch (Exception e) {
      logger.error("onMessageReceived", e);
    }
  }

  /**
   * Ignores the token argument and asks FirebaseMessaging for the current token. On success it
   * logs the token and, for a logged-in user, calls updateFirebasePushToken; a failed task is only
   * logged.
   */
  @Override
  public void onNewToken(@NonNull String token) {
    super.onNewToken(token);
    FirebaseMessaging.getInstance().getToken()
        .addOnCompleteListener(task -> {
          if (!task.isSuccessful()) {
            logger.error("Fetching FCM registration token failed", task.getException());
            return;
          }

          // Get new FCM registration token
          String tokenNew = task.getResult();

          logger.debug("Refreshed token: {}", tokenNew);
          if (CurrentUserHelper.getInstance().isLogin()) {
            CurrentUserHelper.getInstance().updateFirebasePushToken();
          }
        });
  }

  /**
   * 接收推送数据的回调
   */
  public interface NotificationListener {

    /**
     * Implementations are registered through addListener, which also gives each one to
     * IncomingCallManager as a push handler.
     */
    boolean onNotification(long callId, String userId, String tag, String displayName, String pushId);

  }
}
