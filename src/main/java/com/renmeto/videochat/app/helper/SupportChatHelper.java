package com.renmeto.videochat.app.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AccountConfig;

import callback.FetchCallback;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.events.a_2;

public class SupportChatHelper {

  private static final Logger logger = LoggerFactory.getLogger(SupportChatHelper.class);

  private boolean initialized = false;
  private boolean loggedIn = false;
  //jwt refresh once
  private int retryCount = 0;
  private tg.b_2 messageListener = new tg.b_2() {
    @Override
    public void a(@NonNull a_2 appEvent) {
      if (appEvent instanceof a_2.a_3) {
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
    RemoteConfigManager.getInstance().getCommonConfig(new FetchCallback<AccountConfig>() {
      @Override
      public void onFetched(AccountConfig commonConfig) {
        // A null config or a fetch error leaves login untouched.
        if(commonConfig != null) loginZendesk(commonConfig.getZendeskJwt());
      }

      @Override
      public void onError(String msg) {
      }
    });
  }

  //jwt 去后台remote config获取
  public void initSdk(Context context) {
    // Exceptions thrown here are only logged, and initialized stays false.
    try {
      sg.c_2.i(context,
          "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2NhbXNlYS56ZW5kZXNrLmNvbS9tb2JpbGVfc2RrX2FwaS9zZXR0aW5ncy8wMUZNUEU2UVkxMThFN1RIQUdGUEdZV0cySC5qc29uIn0=",
          new sg.b_2<sg.c_2>() {
            @Override
            public void onSuccess(sg.c_2 instance) {
              // The JWT fetch, and so login, starts only after this success callback.
              initialized = true;
              fetchZendeskJwt();
            }
          }, new sg.a_2<Throwable>() {
            @Override
            public void onFailure(@NonNull Throwable throwable) {
              initialized = false;
            }
          }, new yi.a_2());
    } catch (Exception e) {
      logger.error("initSDK error :{}", e.getMessage());
    }
  }

  public void setupMessaging() {
    sg.c_2.g().n(messageListener);
    sg.c_2.g().m(new sg.b_2<Unit>() {
      @Override
      public void onSuccess(Unit unit) {

      }
    }, new sg.a_2<Throwable>() {
      @Override
      public void onFailure(@NonNull Throwable throwable) {

      }
    });
  }

  public void showMessages(Context context) {
    if (context == null) return;
    // The flags are only logged. The call below runs whatever their values.
    logger.debug("showMessage init:{}, login:{}", initialized, loggedIn);
    sg.c_2.g().h().a(context);
  }

  public void loginZendesk(String zendeskJwt) {
    logger.debug("zendeskJwt empty:{}", TextUtils.isEmpty(zendeskJwt));
    // TextUtils.isEmpty also covers null, so a missing JWT skips login without touching loggedIn.
    if(TextUtils.isEmpty(zendeskJwt)) return;
    sg.c_2.g().k(zendeskJwt, new sg.b_2<sg.g_2>() {
      @Override
      public void onSuccess(sg.g_2 zendeskUser) {
        loggedIn = true;
        sg.c_2.g().f(messageListener);
      }
    }, new sg.a_2<Throwable>() {
      @Override
      public void onFailure(@NonNull Throwable throwable) {
        loggedIn = false;
        // The counter is never reset. Across the instance's life, only the first login failure is
        // retried, once, with the same JWT.
        if(retryCount == 0){
          ++retryCount;
          loginZendesk(zendeskJwt);
        }
      }
    });
  }
}
