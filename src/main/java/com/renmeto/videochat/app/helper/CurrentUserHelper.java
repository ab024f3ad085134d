/*
 * Keeps the signed-in user for the whole app and runs login, logout, user loading and saving on
 * its own worker thread. Each public entry point checks whether it is running on that thread; if
 * not, it wraps its arguments in a Message and posts it to CurrentUserHandler, which calls the
 * same method again on the worker thread. Loading and saving block the worker until the repository
 * callback fires, then hand the result to the UI thread, where oldUser, isNewRegistration and
 * preMoney are updated. Login pushes the user into many other helpers and stores token, uid and
 * nation code in shared preferences; logout resets those helpers and clears the stored values.
 */
package com.renmeto.videochat.app.helper;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.UserDaoService;
import com.renmeto.videochat.app.UserRepository;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.UpdateFirebasePushTokenRequest;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.local.OldUserLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.OldUserRemoteDataSource;
import com.renmeto.videochat.app.data.source.repo.OldUserRepository;
import com.renmeto.videochat.app.helper.billing.BillingManager;
import com.renmeto.videochat.app.helper.billing.StoreProductRepository;
import com.renmeto.videochat.app.helper.prime.PrimeHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.InAppNotificationHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.NewMatchOptionHelper;
import com.renmeto.videochat.app.mvp.svipstore.VCPHelper;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.NetworkUtil;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TingyunHelper;
import com.renmeto.videochat.app.widget.dialog.halfstore.StoreProductCache;
import com.core.faceu.util.FilterManager;
import com.core.im.helper.ConversationHelper;
import com.core.im.helper.ConversationMessageHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.config.OldUserEvent;
import app.config.UserLoginStateChangeEvent;
import app.config.UserMoneyChangeEvent;

import cache.CacheHelper;
import callback.FetchCallback;
import callback.ResultCallback;
import callback.UserCallbacks;
import imconversation.ConversationManager;
import app.filter.FiltersStore;
import app.filter.LanguageFilterManager;
import security.SecurityHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CurrentUser is a thread-safe class to store current user information and login/logout.
 * Notice, all CRUD operation should be executed in worker thread to be thread-safe!
 */
public class CurrentUserHelper extends AbstractThreadHelper {
  private static final Logger logger = LoggerFactory.getLogger(CurrentUserHelper.class);

  /**
   * Message what-codes. Each public method posts one of these when called off the worker thread,
   * and handleMessage switches on them to re-enter that method.
   */
  private static final int ACTION_GET_CURRENT_USER_BY_UID = 1;
  private static final int ACTION_GET_CURRENT_USER = 2;
  private static final int ACTION_SET_CURRENT_USER = 3;
  private static final int ACTION_CURRENT_USER_LOGIN = 4;
  private static final int ACTION_CURRENT_USER_LOGOUT = 5;
  private static final int ACTION_REFRESH_CURRENT_USER = 7;
  private static final int ACTION_UPDATE_FIREBASE_PUSH_TOKEN = 8;
  private static final int ACTION_UPDATE_MONEY = 9;

  private static final int ACTION_EXIT = 16;

  /**
   * Volatile so that the unsynchronized null check in getInstance sees a fully built helper. exit
   * sets it back to null.
   */
  private static volatile CurrentUserHelper INSTANCE = null;
  private static final Object lock = new Object();

  /**
   * Bound to this thread's looper, so every message it handles runs on the worker thread, where
   * the Thread.currentThread() == this branches apply.
   */
  private CurrentUserHandler mHandler;

  /**
   * Becomes true only inside the app-config callbacks in login, and is reset by logout. It decides
   * whether login fetches app config and whether logout releases ConversationManager.
   */
  private volatile boolean mIsLogin;
  /**
   * Null until the first user is loaded or saved. After that it keeps that first value, because
   * later loads only write it while it is null; logout does not reset it.
   */
  private Boolean isNewRegistration = null;
  // 上一次记录的金币数
  private int preMoney = -1;

  /**
   * Unpacks msg.obj and calls back into the helper. The array indexes must match the order in
   * which each sender built its Object[].
   */
  @NBSInstrumented
  private static class CurrentUserHandler extends Handler {
    private CurrentUserHelper mHelper;

    public CurrentUserHandler(Looper looper, CurrentUserHelper helper) {
      super(looper);
      mHelper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
      // After release() clears mHelper, any messages still queued are logged and dropped instead
      // of touching a helper that has exited.
      if (mHelper == null) {
        logger.debug("handler is already released" + msg.what);
        return;
      }

      Object[] params;
      switch (msg.what) {
        case ACTION_GET_CURRENT_USER_BY_UID:
          // Layout is {accountId, callbacks}, as built in get(long, UserCallbacks).
          params = (Object[]) msg.obj;
          mHelper.get((long) params[0], (UserCallbacks) params[1]);
          break;
        case ACTION_GET_CURRENT_USER:
          mHelper.get((UserCallbacks) msg.obj);
          break;
        case ACTION_SET_CURRENT_USER:
          params = (Object[]) msg.obj;
          // Layout is {user, callback}. The generic cast is unchecked, so the callback type
          // depends on set building the array correctly.
          mHelper.set((OldUser) params[0], (ResultCallback<OldUser>) params[1]);
          break;
        case ACTION_CURRENT_USER_LOGIN:
          params = (Object[]) msg.obj;
          // Layout is {user, isValidateLogin, callback}. The boolean was autoboxed when the array
          // was built and is unboxed here.
          mHelper.login((OldUser) params[0], (boolean) params[1], (ResultCallback<Boolean>) params[2]);
          break;
        case ACTION_CURRENT_USER_LOGOUT:
          mHelper.logout();
          break;
        case ACTION_REFRESH_CURRENT_USER:
          mHelper.refresh();
          break;
        case ACTION_UPDATE_FIREBASE_PUSH_TOKEN:
          mHelper.updateFirebasePushToken();
          break;
        case ACTION_EXIT:
          mHelper.exit();
          break;
        default:
          break;
      }
    }

    /**
     * Called from exit so the handler stops forwarding messages once the looper is quitting.
     */
    public void release() {
      mHelper = null;
    }
  }

  /**
   * Used by both get and set. Its callbacks wake the worker thread blocked in safeWait.
   */
  private OldUserRepository mOldUserRepository;

  /**
   * Double-checked lazy creation. The thread is started before the handler is built so that
   * getLooper returns this thread's looper. INSTANCE is published only after mHandler is set, so
   * other threads never see a helper without a handler.
   */
  public static CurrentUserHelper getInstance() {
    if (INSTANCE == null) {
      synchronized(lock) {
        if (INSTANCE == null) {
          CurrentUserHelper temp = new CurrentUserHelper();
          temp.start();
          temp.mHandler = new CurrentUserHandler(temp.getLooper(), temp);
          INSTANCE = temp;
        }
      }
    }
    return INSTANCE;
  }

  /** Constructor of Singleton Class make it private prevents external instantiation **/
  private CurrentUserHelper() {
    // Pairs a local and a remote data source inside one repository. Reads and writes through it
    // happen on the worker thread.
    mOldUserRepository = new OldUserRepository(new OldUserLocalDataSource(), new OldUserRemoteDataSource());
  }

  /**
   * On the worker thread, loads the given account with the session token stored in preferences,
   * delegating to the private get(String, long, UserCallbacks).
   */
  public void get(long accountId, UserCallbacks callbacks) {
    if (Thread.currentThread() != this) {
      Message message = new Message();
      message.what = ACTION_GET_CURRENT_USER_BY_UID;
      message.obj = new Object[] {accountId, callbacks};
      mHandler.sendMessage(message);
    } else {
      get(getCurrentUserTokenFromSharedPreference(), accountId, callbacks);
    }
  }

  /**
   * Saves the user through the repository. On the worker thread it blocks until the save callback
   * fires, then reports on the UI thread.
   */
  public void set(@NonNull final OldUser user, final ResultCallback<OldUser> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("set({}) - worker thread asynchronously", user);
      Message message = new Message();
      message.what = ACTION_SET_CURRENT_USER;
      message.obj = new Object[] {user, callback};
      mHandler.sendMessage(message);
    } else {
      // Prepares the wait/notify pair before the repository call, so a callback that fires quickly
      // still releases the safeWait below.
      safePrepare();
      // Shared with the callback. It holds the saved user on success and stays empty on error,
      // which is what the UI-thread branch tests.
      final List<OldUser> results = new ArrayList<>();
      mOldUserRepository.set(user, new BaseDataSource.SetDataSourceCallback<OldUser>() {
        @Override
        public void onUpdated(@NonNull OldUser run) {
          // Copies the saved user's VIP flag and VIP type into common property headers each time a
          // save succeeds.
          GenderMatchTimesManager.getInstance().setCommonPropertiesHeader("custom_Renmeto_vip", String.valueOf(run.getIsVip()));
          GenderMatchTimesManager.getInstance().setCommonPropertiesHeader("custom_Renmeto_vip_type", run.getVipType());
          results.add(run);
          safeNotify();
        }

        @Override
        public void onError() {
          logger.warn("onError");
          safeNotify();
        }
      });
      // Blocks the worker thread until onUpdated or onError calls safeNotify. Other queued
      // messages wait behind this one.
      safeWait();

      // The result, oldUser and the money check are handled on the UI thread, so UI-side readers
      // see them in callback order.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (results.isEmpty()) {
            callback.onError("error on set " + user);
          } else {
            oldUser = results.get(0);
            // Only the first saved or loaded user's registration flag is recorded.
            if (isNewRegistration == null) {
              isNewRegistration = oldUser.isNewRegistration();
            }
            // Runs before the callback so that any UserMoneyChangeEvent is posted before the
            // caller sees the new user.
            handleMoneyChangeEvent();
            callback.onFinished(results.get(0));
            if (results.get(0) != null) {
              OldUserEvent.post(results.get(0));
            }
          }
        }
      });
    }
  }

  /**
   * Loads the user whose token and uid are stored in preferences, or asks the caller to log in
   * when either is missing.
   */
  public void get(UserCallbacks callbacks) {
    if (Thread.currentThread() != this) {
      Message message = new Message();
      message.what = ACTION_GET_CURRENT_USER;
      message.obj = callbacks;
      mHandler.sendMessage(message);
    } else {
      String token = getCurrentUserTokenFromSharedPreference();
      long uid = getCurrentUserIdFromSharedPreference();

      // A token of "" or a uid of 0 means no stored session. This is the state
      // setLoginInfoToSharedPreference("", 0, "") leaves after logout, and then onNeedLogin is
      // posted to the UI thread.
      if (!token.equals("") && uid != 0) {
        get(token, uid, callbacks);
      } else {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            callbacks.onNeedLogin();
          }
        });
      }
    }
  }

  /**
   * Saves the app information list on the calling thread first, with a callback that ignores the
   * result, and then calls set, which may post itself to the worker.
   */
  public void set(@NonNull OldUser user, List<AppInformation> appInformations, ResultCallback<OldUser> callbacks) {
    AppInformationHelper.getInstance().setAppInformations(appInformations, new ResultCallback.UserSaveCallback<>());
    set(user, callbacks);
  }

  /**
   * Asks the repository to refresh on the worker thread. Nothing is reported back to the caller.
   */
  public void refresh() {
    if (Thread.currentThread() != this) {
      logger.debug("refresh() - worker thread asynchronously");
      Message message = new Message();
      message.what = ACTION_REFRESH_CURRENT_USER;
      mHandler.sendMessage(message);
    } else {
      mOldUserRepository.refresh();
    }
  }

  /**
   * On the worker thread, hands the user to every dependent helper, stores the session, starts
   * tracking and reports true through callback.
   */
  public void login(final OldUser user, final boolean isValidateLogin, final ResultCallback<Boolean> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("login({}) - worker thread asynchronously", user);
      Message message = new Message();
      message.what = ACTION_CURRENT_USER_LOGIN;
      message.obj = new Object[] {user, isValidateLogin, callback};
      mHandler.sendMessage(message);
    } else {
      // The repository refresh is skipped when offline; the rest of login still runs.
      if (NetworkUtil.isNetworkAvailable()) {
        refresh();
      }

      // Each helper below receives the same user object. Those called with refresh, load or
      // prefetch start their own fetches immediately.
      UserRepository.getInstance().setCurrentUser(user);
      ConversationHelper.getInstance().initialize(user);
      IMMessageManager.getInstance().initConversations(user);
      ConversationManager.getInstance().init(user, null);
      AppInformationHelper.getInstance().initialize(user);
      com.renmeto.videochat.app.helper.AppConfigHelper.INSTANCE.refreshAppConfig(null);

      VipRegionHelper.getInstance().setUser(user);
      ConversationMessageHelper.getInstance().attachUser(user);
      TranslationHelper.getInstance().initialize(user);
      AgoraEngineWorkerHelper.getInstance().initialize(user);
      NewMatchOptionHelper.getInstance().initialize(user).refresh();

      BillingManager.getInstance().setUser(user);
      PrimeHelper.getInstance().updateUser(user).refresh();
      StoreProductRepository.getInstance().withUser(user).load();
      StoreProductCache.Companion.getInstance().withUser(user);

      AccountInfoHelper.getInstance().setUser(user).prefetchAccountInfo();
      RemoteConfigManager.getInstance().setUser(user).preloadConfigs();

      InAppNotificationHelper.getInstance().bindUser(user);

      // Persists token, uid and nation code, which getCurrentUserToken, getCurrentUid and
      // get(UserCallbacks) read later.
      setLoginInfoToSharedPreference(user.getToken(), user.getUid(), user.getNationCode());

      SupportChatHelper.getInstance().fetchZendeskJwt();

      AccountSwitchManager.getInstance().setUser(user);
      BanManager.NotificationManagerHolder.getInstance().setUser(user);
      ChatRewardHelper.getInstance().initialize(user).refresh();
      FriendUserHelper.getInstance().initialize(user).refresh();
      // Also stores the uid under a separate PreferenceStore key, which logout resets to 0.
      PreferenceStore.getDefaultInstance().putLong("CURRENT_LOGIN_USER_UID", user.getUid());
      ApiClient2.setLoggedIn(true);
      AccountManager.LocationManagerHolder.onLogin();
      FilterManager.getInstance().setUser(user);
      VCPHelper.getInstance().initialize(user).refresh(false);
      MatchOptionsManager.getInstance().setUser(user).clear();

      // Only a non-validating login sets FIRST_ENTER_ME. If the user is also not newly registered,
      // HAS_SHOW_OLD_USER_WELCOME is reset to false.
      if (!isValidateLogin) {
        PreferenceStore.getDefaultInstance().putBoolean("FIRST_ENTER_ME", true);
        if (!user.isNewRegistration()) {
          PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOW_OLD_USER_WELCOME", false);
        }
      }
      // 每次登录都重新获取下token
      updateFirebasePushToken();

      // Starts the ad SDK with the application instance on every login.
      AdsManager.INSTANCE.initAdSdk(CCApplication.getInstance());

      // On the first login since the helper started or since logout, the caller is told true only
      // after app config arrives or fails. Both outcomes set mIsLogin and report true, so in the
      // shown code callback only ever gets true.
      if (!mIsLogin) {
        AppInformationHelper.getInstance().refresh();
        AppInformationHelper.getInstance().getAppConfigInformation(
            new FetchCallback.SimpleFetchCallback<AppConfigInformation>() {
              @Override
              public void onFetched(AppConfigInformation info) {
                super.onFetched(info);
                mIsLogin = true;
                callback.onFinished(true);
              }

              @Override
              public void onError(String error) {
                super.onError(error);
                mIsLogin = true;
                callback.onFinished(true);
              }
            });
      } else {
        // In this branch the callback runs on the worker thread, before the preference resets and
        // tracking below have run.
        callback.onFinished(true);
      }

      // Per-session flags, reset on every login whether or not mIsLogin was already set.
      PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_LOGIN_NEED_REFRESH_CONTACT", true);
      PreferenceStore.getDefaultInstance().putBoolean("IS_CHECK_LOCATION", true);
      PreferenceStore.getDefaultInstance().putBoolean("IS_CHECK_NEARBY_LOCATION", true);
      PreferenceStore.getDefaultInstance().putBoolean("HAS_COMPLETE_INCREASE_REWARD_CLAIM", false);
      PreferenceStore.getDefaultInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", 0);

      // Sends the user and the last stored coordinates to DwhTracker, then sends login ids to the
      // tracking SDKs.
      updateDwhUser(user);
      trackUserLogin(user);
      // Any exception from Crashlytics is swallowed so the rest of login still runs.
      try {
        // Crashlytics 绑定用户
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getUid()));
      } catch (Exception e) {
      }
      // Runs after BillingManager received the user earlier in login.
      BillingManager.getInstance().disconnect();
    }
  }

  /**
   * On the worker thread, posts the logged-out event, resets in-memory state, tears down helpers,
   * clears stored preferences and caches, and signs out of Google.
   */
  public void logout() {
    if (Thread.currentThread() != this) {
      logger.debug("logout({}) - worker thread asynchronously");
      mHandler.sendEmptyMessage(ACTION_CURRENT_USER_LOGOUT);
    } else {
      // 用户登出
      EventBus.getDefault().post(new UserLoginStateChangeEvent(false));

      // ConversationManager is released only when login had completed, matching the init call in
      // login.
      if (mIsLogin) {
        ConversationManager.getInstance().release();
      }
      // Clearing oldUser makes the domain getters below fall back to their defaults. preMoney = -1
      // makes the next loaded balance a baseline rather than a change.
      mIsLogin = false;
      oldUser = null;
      preMoney = -1;
      // Exceptions are swallowed so the rest of logout still runs.
      try {
        FirebaseCrashlytics.getInstance().setUserId("");
      } catch (Exception e) {
      }
      ApiClient2.setLoggedIn(false);
      VipRegionHelper.getInstance().reset();
      // 设置当前uid为0
      PreferenceStore.getDefaultInstance().putLong("CURRENT_LOGIN_USER_UID", 0L);
      // Helpers are reset roughly in the reverse of what login set up. Each call is independent of
      // the others.
      AppInformationHelper.getInstance().exit();
      ConversationMessageHelper.getInstance().detachUser();
      FriendUserHelper.getInstance().exit();
      ConversationHelper.getInstance().exit();
      NewMatchOptionHelper.getInstance().exit();
      BanManager.NotificationManagerHolder.getInstance().clearUser();
      DwhTracker.getInstance().reset();
      BillingManager.getInstance().setUser(null);
      PrimeHelper.getInstance().reset();
      StoreProductRepository.getInstance().clear();
      StoreProductCache.Companion.getInstance().reset();
      FilterCache.getInstance().reset();
      UserRepository.getInstance().clearCache();

      LanguageFilterManager.getInstance().clear();
      FiltersStore.getInstance().clear();
      SupportChatHelper.getInstance().clear();
      AccountSwitchManager.getInstance().clearUser();
      InAppNotificationHelper.getInstance().onDestroy();
      AccountInfoHelper.getInstance().logout();
      RemoteConfigManager.getInstance().logout();
      AccountManager.LocationManagerHolder.onLogout();
      FilterManager.getInstance().reset();

      // Clears token, uid and nation code, so a later get(UserCallbacks) reports onNeedLogin.
      setLoginInfoToSharedPreference("", 0, "");
      // Onboarding and prompt flags are restored to their fresh-install values, and VIP/VCP
      // markers are removed.
      PreferenceStore.getDefaultInstance().putBoolean("IS_NEW_FIRST_REQUEST", true);
      PreferenceStore.getDefaultInstance().putBoolean("IS_MATCH_1ST_RECEIVE", true);
      PreferenceStore.getDefaultInstance().putBoolean("HAS_SHOWN_GUY_FIRST_GUIDE", false);
      PreferenceStore.getDefaultInstance().putLong("SHOW_POP_FIRST_RECHARGE", 0L);
      PreferenceStore.getDefaultInstance().putInt("FRIEND_RECOMMENDATION_CLICK_CLOSE", 0);
      PreferenceStore.getDefaultInstance().putInt("FRIEND_RECOMMENDATION_CLICK_ADD", 0);
      PreferenceStore.getDefaultInstance().remove("LAST_TIME_IS_SVIP");
      PreferenceStore.getDefaultInstance().remove("LAST_TIME_IS_VCP");
      PreferenceStore.getDefaultInstance().remove("RENEW_VCP_DIALOG_SHOW");
      GenderMatchTimesManager.getInstance().setAbVersion(null);
      MatchFilterHelper.RvcDialogHolder.getInstance().clear();

      // Local user rows and caches are cleared last, after all helpers have detached from the
      // user.
      UserDaoService.getInstance().deleteAll();
      SecurityHelper.getInstance().clear();
      CacheHelper.getInstance().clear();

      // Runs after local cleanup. Google sign-out failures are only logged.
      googleLogout();
    }
  }

  /**
   * Reads preferences directly, so it returns "" when there is no stored session, even when
   * oldUser is set.
   */
  public String getCurrentUserToken() {
    return getCurrentUserTokenFromSharedPreference();
  }

  /**
   * May migrate a legacy int uid as a side effect; see getCurrentUserIdFromSharedPreference.
   */
  public long getCurrentUid() {
    return getCurrentUserIdFromSharedPreference();
  }

  /**
   * Prefers the loaded user and falls back to the nation code saved at login, or "" if none.
   */
  public String getCurrentUserNationCode() {
    if (oldUser != null) {
      return oldUser.getNationCode();
    } else {
      return getCurrentUserNationCodeFromSharedPreference();
    }
  }

  //
  // Domain Business Methods
  //

  public boolean isLogin() {
    return mIsLogin;
  }

  public boolean hasPaid() {
    if (oldUser != null) {
      return oldUser.hasPaid();
    }
    return false;
  }

  /**
   * Reports FALSE while no user has been loaded yet.
   */
  public Boolean getNewRegistration() {
    return isNewRegistration == null ? Boolean.FALSE : isNewRegistration;
  }

  public boolean isReviewer() {
    return oldUser != null && oldUser.isReviewer();
  }

  public boolean isMatchRegionRemove() {
    return oldUser != null && oldUser.isMatch_region_remove();
  }

  // 是否还有免费试用
  public boolean havaFreeTrial() {
    if(oldUser == null){
      return false;
    }

    // A free trial needs both the app-wide switch and a positive trial count. A null user gives
    // false before the switch is read.
    boolean isFreeTrialSwitch = AppInformationHelper.getInstance().freeTrialSwitch();
    return isFreeTrialSwitch && oldUser.getFreeTrialNum() > 0;

  }

  /**
   * These getters read the volatile oldUser and return 0 or "" when no user is loaded.
   */
  public int getUserScore() {
    if (oldUser != null) {
      return oldUser.getMatchScore();
    }
    return 0;
  }

  public int getUserMoney() {
    if (oldUser != null) {
      return oldUser.getMoney();
    }
    return 0;
  }

  public String getUserAvatar() {
    if (oldUser != null) {
      return oldUser.getMiniAvatar();
    }
    return "";
  }

  public String getUserName() {
    if (oldUser != null) {
      return oldUser.getFirstName();
    }
    return "";
  }

  public OldUser getUser() {
    return oldUser;
  }

  /**
   * Written on the UI thread by get and set, cleared on the worker thread by logout, and read from
   * any thread.
   */
  private volatile OldUser oldUser;

  /**
   * Overrides the base-class hook and only logs.
   */
  @Override
  protected void ensureInitializeReadyLock() {
    logger.debug("ensureInitializeReadyLock");
  }

  /**
   * Posts ACTION_EXIT when called off the worker thread, so messages queued earlier still run
   * first.
   */
  public final void exit() {
    if (Thread.currentThread() != this) {
      logger.debug("exit() = worker thread asynchronously");
      mHandler.sendEmptyMessage(ACTION_EXIT);
    } else {
      logger.debug("exit() > start");
      // Stops the looper, detaches the handler and clears INSTANCE, so the next getInstance builds
      // and starts a new thread.
      getLooper().quit();
      mHandler.release();
      INSTANCE = null;
      logger.debug("exit() > end");
    }
  }

  /**
   * NOTICE : This is called in worker thread.
   **/
  private void get(String token, long accountId, UserCallbacks userCallbacks) {
    // Same pattern as set: prepare, start the repository call, block in safeWait, then report on
    // the UI thread.
    safePrepare();
    final List<OldUser> results = new ArrayList<>();
    mOldUserRepository.get(token, accountId, new BaseDataSource.GetDataSourceCallback<OldUser>() {
      @Override
      public void onLoaded(@NonNull OldUser run) {
        // Loaded users update the same VIP headers as saved users.
        GenderMatchTimesManager.getInstance().setCommonPropertiesHeader("custom_Renmeto_vip", String.valueOf(run.getIsVip()));
        GenderMatchTimesManager.getInstance().setCommonPropertiesHeader("custom_Renmeto_vip_type", run.getVipType());
        results.add(run);
        safeNotify();
      }

      @Override
      public void onDataNotAvailable() {
        logger.warn("onDataNotAvailable");
        safeNotify();
      }
    });

    safeWait();

    // execute ui thread callback
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // An empty list means onDataNotAvailable fired, and the caller gets onError.
        if (results.isEmpty()) {
          userCallbacks.onError();
        } else {
          oldUser = results.get(0);
          if (isNewRegistration == null) {
            isNewRegistration = oldUser.isNewRegistration();
          }
          // Compares the loaded balance with preMoney before onLoaded runs.
          handleMoneyChangeEvent();
          userCallbacks.onLoaded(results.get(0));
        }
      }
    });
  }

  /**
   * Legacy uids were stored as int and current ones as long. A non-zero int is returned after
   * being copied to LONG_CURRENT_UID and zeroed. Example: current_uid 12345 is returned, stored as
   * long 12345, and the int becomes 0; the next call reads 0 from the int and returns the long
   * value.
   */
  private long getCurrentUserIdFromSharedPreference() {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance()
        .getApplicationContext());
    // 老的id以int存储，新的id以long存储
    int currentUid = pref.getInt("current_uid", 0);
    long truelyCurrentUid = pref.getLong("LONG_CURRENT_UID", 0);
    // 如果老id int类型有非0值，则清除相关密钥，并更新到新密钥类型中
    if (currentUid > 0) {
      // 直接保持到新类型中
      PreferenceStore.getDefaultInstance().putLong("LONG_CURRENT_UID", currentUid);
      // 重置老密钥到0
      PreferenceStore.getDefaultInstance().putInt("current_uid", 0);
      return currentUid;
    } else {
      return truelyCurrentUid;
    }
  }

  /**
   * Returns "" when no nation code is stored.
   */
  private String getCurrentUserNationCodeFromSharedPreference() {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance()
        .getApplicationContext());
    return pref.getString("nation_code", "");
  }

  /**
   * Returns "" when no token is stored; get(UserCallbacks) treats that as logged out.
   */
  private String getCurrentUserTokenFromSharedPreference() {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance()
        .getApplicationContext());
    return pref.getString("current_token", "");
  }

  /**
   * Writes all three keys in one editor, and apply commits them asynchronously. Logout passes "",
   * 0, "" to clear the session.
   */
  public void setLoginInfoToSharedPreference(String token, long uid, String countryCode) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance()
        .getApplicationContext());
    SharedPreferences.Editor editor = sp.edit();
    editor.putString("current_token", token);
    editor.putLong("LONG_CURRENT_UID", uid);
    editor.putString("nation_code", countryCode);
    editor.apply();
  }

  /**
   * Builds a client with the same default sign-in options plus ID token and email, then signs out
   * and revokes access. Any exception is caught and logged so logout is not interrupted.
   */
  private void googleLogout() {
    try {
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
          .requestIdToken(ResourceUtils.getString(R.string.default_web_client_id))
          .requestEmail()
          .build();

      final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(CCApplication.getInstance(), gso);
      if (googleSignInClient != null) {
        googleSignInClient.signOut();
        googleSignInClient.revokeAccess();
      }
    } catch (Exception ex) {
      logger.warn("googleLogout =" + ex.getLocalizedMessage());
    }
  }

  /**
   * The first known balance after start or logout only sets the baseline. Example: preMoney -1 and
   * money 100 gives preMoney 100 with no event; money 120 next posts an event with 120 and stores
   * 120; 120 again posts nothing.
   */
  private void handleMoneyChangeEvent() {
    if (oldUser != null) {
      if (preMoney < 0) {
        preMoney = oldUser.getMoney();
        return;
      }
      if (preMoney != oldUser.getMoney()) {
        EventBus.getDefault().post(new UserMoneyChangeEvent(oldUser.getMoney()));
        preMoney = oldUser.getMoney();
      }
    }
  }

  /**
   * Forwards straight to the repository on the calling thread; no message is posted.
   */
  public void refreshCommonProperties(String firstName, long uid) {
    mOldUserRepository.refreshCommonProperties(firstName, uid);
  }

  /**
   * 更新FCM token
   **/
  public void updateFirebasePushToken() {
    // On the worker thread, asks Firebase for the current token. The listener then sends it to the
    // server together with the session token.
    if (Thread.currentThread() != this) {
      logger.debug("updateFirebasePushToken() - worker thread asynchronously");
      mHandler.sendEmptyMessage(ACTION_UPDATE_FIREBASE_PUSH_TOKEN);
    } else {
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
        // On failure the error is logged and nothing is sent.
        if (!task.isSuccessful()) {
          logger.error("Fetching FCM registration token failed", task.getException());
          return;
        }
        String token = task.getResult();
        // An empty push token is neither sent to the server nor stored as a header.
        if (!TextUtils.isEmpty(token)) {
          // 提交token
          UpdateFirebasePushTokenRequest request = new UpdateFirebasePushTokenRequest();
          // The session token is read from preferences when the task completes, not when the
          // request started.
          request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
          request.setPushToken(token);
          ApiClient2.getApiService().setPushKitToken(request).enqueue(new ApiClient2.IgnoreResponseCallback<>());
          GenderMatchTimesManager.getInstance().setCommonPropertiesHeader("fcm_registration_token", token);
        }
      });
    }
  }

  // 追踪用户登陆
  private void trackUserLogin(OldUser user) {
    // Firebase
    FirebaseAnalytics.getInstance(CCApplication.getInstance()).setUserId(String.valueOf(user.getUid()));
    // The same uid string is used as the user id in Firebase Analytics, AppsFlyer and Tingyun.
    AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(user.getUid()));
    // 追踪用户基本数据
    AppConfigHelper.getInstance().logUserProfile(user);
    // 监听数据
    TingyunHelper.INSTANCE.updateUserId(user.getUid());
    // The flag defaults to true, so LAUNCH is tracked on the first login after install and the
    // flag is then set to false.
    if (PreferenceStore.getDefaultInstance().getBooleanWithDefault("IS_ADJUST_FIRST_LAUNCH", true)) {
      AppsFlyerTracker.getInstance().trackEvent("LAUNCH");
      PreferenceStore.getDefaultInstance().putBoolean("IS_ADJUST_FIRST_LAUNCH", false);
    }
  }

  //更新Dwh系统的用户基本信息
  private void updateDwhUser(OldUser user) {
    //获取用户地址
    float lat = PreferenceStore.getDefaultInstance().getFloat("USER_LATITUDE");
    // Coordinates are read from PreferenceStore with getFloat and passed to DwhTracker before its
    // thread starts.
    float lon = PreferenceStore.getDefaultInstance().getFloat("USER_LONGITUDE");
    //更新
    DwhTracker.getInstance().createDwhUser(user, lat, lon);
    //开始数据推送线程
    DwhTracker.getInstance().startDwhThread();
  }
}
