/*
 * Wraps the Zendesk messaging SDK for in-app support chat. initSdk initializes the SDK, and on
 * success it fetches a JWT from the common remote config and logs the user in with it. A
 * successful login registers a listener that fetches a fresh JWT and logs in again whenever the
 * unread message count changes. clear, through setupMessaging, removes that listener and logs the
 * user out. The initialized and loggedIn flags are set by SDK callbacks and read only for logging.
 */
package com.renmeto.videochat.app.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AccountConfig;

import callback.FetchCallback;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import zendesk.android.FailureCallback;
import zendesk.android.SuccessCallback;
import zendesk.android.Zendesk;
import zendesk.android.ZendeskUser;
import zendesk.android.events.ZendeskEvent;
import zendesk.android.events.ZendeskEventListener;
import zendesk.messaging.android.DefaultMessagingFactory;

public class SupportChatHelper {

  private static final Logger logger = LoggerFactory.getLogger(SupportChatHelper.class);

  private boolean initialized = false;
  private boolean loggedIn = false;
  //jwt refresh once
  private int retryCount = 0;
  /**
   * Each UnreadMessageCountChanged event starts the JWT fetch and login again; all other event
   * types are ignored.
   */
  private ZendeskEventListener messageListener = new ZendeskEventListener() {
    @Override
    public void onEvent(@NonNull ZendeskEvent appEvent) {
      if (appEvent instanceof ZendeskEvent.UnreadMessageCountChanged) {
        // fetch a fresh jwt on this event
        fetchZendeskJwt();
      }

    }
  };

  private static class SupportChatHolder {
    private static final SupportChatHelper INSTANCE = new SupportChatHelper();
  }

  public static SupportChatHelper getInstance() {
    return SupportChatHelper.SupportChatHolder.INSTANCE;
  }

  //get jwt from common config
  public void fetchZendeskJwt(){
    // A null config or a fetch error ends the chain here without a login attempt.
    RemoteConfigManager.getInstance().getCommonConfig(new FetchCallback<AccountConfig>() {
      @Override
      public void onFetched(AccountConfig commonConfig) {
        if(commonConfig != null) loginZendesk(commonConfig.getZendeskJwt());
      }

      @Override
      public void onError(String msg) {
      }
    });
  }

  //jwt 去后台remote config获取
  public void initSdk(Context context) {
    try {
      // The JWT fetch and login are chained from the success callback, so they start only once
      // initialization has reported success.
      Zendesk.initialize(context,
          "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2NhbXNlYS56ZW5kZXNrLmNvbS9tb2JpbGVfc2RrX2FwaS9zZXR0aW5ncy8wMUZNUEU2UVkxMThFN1RIQUdGUEdZV0cySC5qc29uIn0=",
          new SuccessCallback<Zendesk>() {
            @Override
            public void onSuccess(Zendesk instance) {
              initialized = true;
              fetchZendeskJwt();
            }
          }, new FailureCallback<Throwable>() {
            @Override
            public void onFailure(@NonNull Throwable throwable) {
              initialized = false;
            }
          }, new DefaultMessagingFactory());
    } catch (Exception e) {
      // Only exceptions thrown synchronously by initialize land here; asynchronous failures go to
      // the FailureCallback and only reset the flag.
      logger.error("initSDK error :{}", e.getMessage());
    }
  }

  /**
   * The listener is removed before logout so unread-count events no longer trigger a re-login;
   * both logout callbacks are empty, and loggedIn is left unchanged.
   */
  public void setupMessaging() {
    Zendesk.getInstance().removeEventListener(messageListener);
    Zendesk.getInstance().logoutUser(new SuccessCallback<Unit>() {
      @Override
      public void onSuccess(Unit unit) {

      }
    }, new FailureCallback<Throwable>() {
      @Override
      public void onFailure(@NonNull Throwable throwable) {

      }
    });
  }

  public void showMessages(Context context) {
    if (context == null) return;
    logger.debug("showMessage init:{}, login:{}", initialized, loggedIn);
    // Opens the messaging UI whether or not initialization or login succeeded; the flags are only
    // logged.
    Zendesk.getInstance().getMessaging().showMessaging(context);
  }

  public void loginZendesk(String zendeskJwt) {
    logger.debug("zendeskJwt empty:{}", TextUtils.isEmpty(zendeskJwt));
    // TextUtils.isEmpty is true for both null and "", so either returns without a login attempt.
    if(TextUtils.isEmpty(zendeskJwt)) return;
    Zendesk.getInstance().loginUser(zendeskJwt, new SuccessCallback<ZendeskUser>() {
      @Override
      public void onSuccess(ZendeskUser zendeskUser) {
        loggedIn = true;
        Zendesk.getInstance().addEventListener(messageListener);
      }
    }, new FailureCallback<Throwable>() {
      @Override
      public void onFailure(@NonNull Throwable throwable) {
        loggedIn = false;
        // Retries once with the same JWT; e.g. two failures in a row move retryCount from 0 to 1,
        // and the second failure stops because 1 is not 0.
        if(retryCount == 0){
          ++retryCount;
          loginZendesk(zendeskJwt);
        }
      }
    });
  }

  /** Signs the support chat out at sign-out. */
  public void clear() {
    setupMessaging();
  }
}
