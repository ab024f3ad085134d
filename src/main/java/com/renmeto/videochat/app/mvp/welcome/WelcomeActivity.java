/*
 * Launch screen that plays a bundled splash video and stores deep-link and notification-click data
 * from its starting intent. On every start it checks the storage permission before asking the
 * presenter to continue. The presenter answers through onLoginSucceeded, which hands the intent to
 * ActivityDispatcher and finishes, or onLoginFailed, which opens login after one second.
 * Permission handling cycles through checkStoragePermission, a system request with code 4,
 * onRequestPermissionsResult and LaunchPermissionSelectDialog. A stored never-ask flag picks the
 * dialog's settings variant. stopped and launchPending let onResume open the chat target once the
 * dispatcher has reported that it is loading.
 */
package com.renmeto.videochat.app.mvp.welcome;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.anythink.splashad.api.ATSplashAd;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.response.NotificationSource;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.dispatch.ActivityDispatcher;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.NotificationUtils;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.view.MyVideoView;
import com.renmeto.videochat.app.widget.dialog.BasePermissionSelectDialog;
import com.renmeto.videochat.databinding.ActWelcomeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class WelcomeActivity extends BaseActivity implements WelcomeView {

  private static final Logger LOG = LoggerFactory.getLogger(WelcomeActivity.class);

  private WelcomePresenter presenter;

  private ActWelcomeBinding binding;
  /**
   * Stays empty unless the notification payload carries a source. A non-empty value makes
   * APP_START report a notification launch.
   */
  private String pushSource = "";

  private MyVideoView videoView;
  private boolean stopped;
  private boolean launchPending;
  /**
   * Lets onLoginSucceeded report APP_START once per activity instance.
   */
  private boolean appStartPending = true;
  private LaunchPermissionSelectDialog permissionDialog;
  /**
   * When true, onStart skips both the splash-ad check and the permission check.
   */
  private boolean skipStartup = false;
  private int flags;
  private ATSplashAd splashAd;
  /**
   * Read and cleared in onResume, which then shows a ready splash ad again.
   */
  boolean splashNeedsReload;

  /**
   * Called from onStart. A granted permission removes any open dialog and continues the launch. A
   * stored never-ask flag shows the settings variant when the dialog is not yet showing. Otherwise
   * the dialog is removed and the system is asked, with the answer arriving in
   * onRequestPermissionsResult with code 4. Example: never-ask is stored and the dialog is already
   * showing, so the else branch removes it and asks the system again.
   */
  private void checkStoragePermission() {
    if (PermissionUtils.hasStoragePermission()) {
      if (permissionDialog != null && permissionDialog.isAdded()) {
        removePermissionDialog();
      }
      presenter.proceedLaunch();
      return;
    }
    boolean neverAsk = PreferenceStore.getDefaultInstance().getBooleanWithDefault("STORAGE_PERMISSION_NEVER_ASK", false);
    if (neverAsk && !permissionDialog.isAdded()) {
      permissionDialog.setNeverAsk(neverAsk);
      showPermissionDialog();
    } else {
      if (permissionDialog.isAdded()) {
        removePermissionDialog();
      }
      requestPermissionIfNeeded(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }
  }

  /**
   * Returns false on every path, so onStart always goes on to the permission check. A logged-in
   * user, meaning a uid above zero, only triggers ad preloading.
   */
  private boolean checkSplashAd() {
    AdsManager.INSTANCE.logDebug("anythink_holla开始检查是否需要展示开屏广告");
    if (CurrentUserHelper.getInstance().getCurrentUid() <= 0) {
      return false;
    }
    AdsManager.INSTANCE.preloadAds();
    return false;
  }

  /**
   * Detaches the ad listeners before dropping the reference so that no callback reaches the
   * destroyed activity.
   */
  private void releaseSplashAd() {
    if (binding.videoContainer != null) {
      binding.videoContainer.removeAllViews();
    }
    if (splashAd != null) {
      splashAd.setAdListener(null);
      splashAd.setAdDownloadListener(null);
      splashAd.setAdSourceStatusListener(null);
      splashAd = null;
    }
  }

  /**
   * Both outcomes finish this screen. A failed dispatch falls back to the main screen first.
   * onLoading marks the launch as pending so that onResume can later open the chat target.
   */
  private void dispatchIntent() {
    ActivityDispatcher.dispatchActivity(this, getIntent(), new ActivityDispatcher.DispatchCallback() {
      @Override
      public void onComplete(boolean success) {
        if (!success) {
          ActivityNavigator.openMain(WelcomeActivity.this);
        }
        finish();
      }

      @Override
      public void onLoading() {
        launchPending = true;
      }
    });
  }

  private void setupVideo(){
    // Builds an android.resource URI from the package name and the raw resource id. The 360 by 384
    // dp size is converted to pixels, and the video plays once without looping.
    videoView.setVideoURI(Uri.parse("android.resource://"+ getPackageName() + "/" + R.raw.splash_video));
    videoView.setVideoSize(DensityUtils.dpToPx(360.0F), DensityUtils.dpToPx(384.0F));
    videoView.setOnPreparedListener(mp -> mp.setLooping(false));
    if(!videoView.isPlaying()){
      videoView.start();
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    NBSGestureInstrument.dispatchTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onLoginSucceeded() {
    // Does nothing unless checkGooglePlayServices(true) returns true.
    if (checkGooglePlayServices(true)) {
      LOG.debug("onAutoLoginSuccess()");
      dispatchIntent();
      if (appStartPending) {
        // An empty pushSource reports method manual_login, otherwise notification. The push
        // parameter records whether notifications are enabled.
        if (TextUtils.isEmpty(pushSource)) {
          AnalyticsTracker2.create("APP_START")
              .addParam("method", "manual_login")
              .addParam("push", String.valueOf(NotificationUtils.checkNotificationsEnabled(CCApplication.getInstance())))
              .report();
        } else {
          AnalyticsTracker2.create("APP_START")
              .addParam("method", "notification")
              .addParam("push", String.valueOf(NotificationUtils.checkNotificationsEnabled(CCApplication.getInstance())))
              .report();
        }
        appStartPending = false;
      }
    }
  }

  @Override
  public void onLoginFailed() {
    if (checkGooglePlayServices(true)) {
      // The login screen opens after a 1000 ms delay posted on the decor view, and the task is
      // cleared. Unlike the success path, APP_START is reported on each failure, with method push
      // when a source exists.
      getWindow().getDecorView().postDelayed(new Runnable() {
              public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

              @Override
              public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ActivityNavigator.openLoginClearTask(WelcomeActivity.this);
                finish();
                if (TextUtils.isEmpty(pushSource)) {
                  AnalyticsTracker2.create("APP_START")
                          .addParam("method", "manual_login")
                          .addParam("push", String.valueOf(NotificationUtils.checkNotificationsEnabled(CCApplication.getInstance())))
                          .report();
                } else {
                  AnalyticsTracker2.create("APP_START")
                          .addParam("method", "push")
                          .addParam("push", String.valueOf(NotificationUtils.checkNotificationsEnabled(CCApplication.getInstance())))
                          .report();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
              }
            }
        , 1000L);
    }
  }


  @Override
  protected void onCreate(@Nullable Bundle bundle) {
    NBSAppInstrumentation.activityCreateBeginIns(this);
    super.onCreate(bundle);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    LOG.debug("onCreate()");
    binding = ActWelcomeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    applyNoInsets();

    // The presenter is created before onStart, which calls presenter.onStart and may call
    // proceedLaunch.
    presenter = new WelcomePresenterImpl(this, this);
    presenter.onCreate();

    PreferenceStore.getInstance(this);
    flags = 0;
    LOG.debug("onCreate mFlags = {}", flags);
    // The dialog must exist before onStart, because checkStoragePermission calls isAdded on it
    // without a null check.
    permissionDialog = new LaunchPermissionSelectDialog();
    permissionDialog.setListener(permissionCallback);
    videoView = findViewById(R.id.video_view);
    setupVideo();

    // The deep-link source, target_url and full link are stored in preferences. Nothing else in
    // this class reads them.
    if (getIntent() != null && getIntent().getData() != null) {
      Uri uri = getIntent().getData();
      LOG.debug("deep link data :{}", uri.toString());
      LOG.error("deep link source :{}", uri.getQueryParameter("source"));
      PreferenceStore.getDefaultInstance().putString("DEEP_LINK_SOURCE", uri.getQueryParameter("source"));
      String fbTargetUrl = uri.getQueryParameter("target_url");
      if (!TextUtils.isEmpty(fbTargetUrl)) {
        PreferenceStore.getDefaultInstance().putString("LAUNCH_FB_DEEP_LINK", fbTargetUrl);
      }
      PreferenceStore.getDefaultInstance().putString("LAUNCH_DEEP_LINK", uri.toString());
    }

    if (getIntent() != null && getIntent().getExtras() != null) {
      LOG.debug("onCreate extra:{}", getIntent().getExtras());
      String jsonData = getIntent().getExtras().getString("data");
      // Without a data extra, a click is tracked only when a from extra exists, with its source or
      // "other". Each early return closes the NBS create trace first.
      if (TextUtils.isEmpty(jsonData)) {
        String from = getIntent().getExtras().getString("from");
        if (!TextUtils.isEmpty(from)) {
          String source = getIntent().getExtras().getString("source");
          if (TextUtils.isEmpty(source)) {
            DwhTracker.getInstance().trackEventWithParam("NOTIFY_CLICK", "source", "other");
          } else {
            DwhTracker.getInstance().trackEventWithParam("NOTIFY_CLICK", "source", source);
          }
        }
        NBSAppInstrumentation.activityCreateEndIns();
        return;
      }

      boolean isValidityJson = JsonUtil.isValidJson(jsonData);

      boolean isContainJSONArray = JsonUtil.isJsonArray(jsonData);

      // Detects a "source" value that starts with a JSON array
      boolean isSourceContainJSONArray = false;
      // The data is split on the text "source" and the third character after the first match is
      // checked. Example: {"source":["a"]} leaves ":["a"]}, whose characters are a quote, a colon
      // and then "[", so the flag is set. The part has to be longer than three characters.
      String[] splitJsonData = jsonData.split("source");
      if (splitJsonData != null && splitJsonData.length > 1) {
        String split = splitJsonData[1];
        String strData = null;
        if (split != null && split.toString() != null && split.toString().length() > 3) {
          strData = split.toString().substring(2, 3);
        }
        if ("[".equals(strData)) {
          isSourceContainJSONArray = true;
        }
      }
      LOG.debug("onCreate jsonData = {}, isValidityJson = {}, isContainJSONArray = {}, isSourceContainJSONArray = {}", jsonData,
          isValidityJson, isContainJSONArray, isSourceContainJSONArray);
      // Invalid JSON, a top-level array or an array-valued source stops parsing before
      // NotificationSource is built.
      if (!isValidityJson || isContainJSONArray || isSourceContainJSONArray) {
        NBSAppInstrumentation.activityCreateEndIns();
        return;
      }
      NotificationSource notificationSource = JsonUtil.fromJson(jsonData, NotificationSource.class);

      LOG.debug("onCreate NotificationSource={}", notificationSource);
      if (notificationSource != null && !TextUtils.isEmpty(notificationSource.getSource())) {
        pushSource = notificationSource.getSource();
        DwhTracker.getInstance().trackEventWithParam("NOTIFY_CLICK", "source", notificationSource.getSource());
      } else {
        DwhTracker.getInstance().trackEventWithParam("NOTIFY_CLICK", "source", "other");
      }

      if (notificationSource != null && !TextUtils.isEmpty(notificationSource.getLink())) {
        String link = notificationSource.getLink();
        // The notification link is saved under NOTIFICATION_LINK for a later screen to read.
        PreferenceStore.getDefaultInstance().putString("NOTIFICATION_LINK",link);
      }
    }
    NBSAppInstrumentation.activityCreateEndIns();
  }

  private BasePermissionSelectDialog.PermissionListener permissionCallback = new BasePermissionSelectDialog.PermissionListener() {
    @Override
    public void onSecondaryClick() {
      // Opens system settings. When the user comes back, onStart runs the permission check again.
      ActivityNavigator.openAppSettings(WelcomeActivity.this);
    }

    @Override
    public void onPrimaryClick() {
      // Only removes the dialog and does not request the permission itself.
      if (permissionDialog.isAdded()) {
        removePermissionDialog();
      }
    }
  };

  @Override
  protected void onDestroy() {
    LOG.debug("onDestroy()");
    if (videoView != null) {
      videoView.stopPlayback();
      videoView = null;
    }
    // presenter.onDestroy clears its view and activity, so login callbacks still on their way stop
    // at isActivityGone.
    presenter.onDestroy();
    presenter = null;

    if (permissionDialog != null) {
      removePermissionDialog();
      permissionDialog = null;
    }
    permissionCallback = null;
    if (videoView != null) {
      videoView.suspend();
    }
    releaseSplashAd();

    try {
      // Exceptions from the base onDestroy are printed rather than rethrown.
      super.onDestroy();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 4, the storage request made in checkStoragePermission, is handled.
    if (requestCode == 4) {
      if (PermissionUtils.hasStoragePermission()) {
        if (permissionDialog.isAdded()) {
          removePermissionDialog();
        }
        presenter.proceedLaunch();
        return;
      }
      // An empty result array, as in an interrupted request, changes nothing.
      if (grantResults.length > 0) {
        boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A denial with no rationale to show means the system will not prompt again. The never-ask
        // flag is stored so that the dialog offers settings instead.
        if (!granted && !rationale) {
          PreferenceStore.getDefaultInstance().putBoolean("STORAGE_PERMISSION_NEVER_ASK", true);
        }
        if (!permissionDialog.isAdded()) {
          boolean neverAsk = PreferenceStore.getDefaultInstance().getBooleanWithDefault("STORAGE_PERMISSION_NEVER_ASK", false);
          permissionDialog.setNeverAsk(neverAsk);
          showPermissionDialog();
        }
      }
    }
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this);
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    LOG.debug("onResume()");
    try {
      super.onResume();
      // A pending splash reload takes priority over a pending launch in the same resume.
      if (splashNeedsReload) {
        AdsManager.INSTANCE.logDebug("anythink_holla切换到前台， 重新展示开屏广告");
        splashNeedsReload = false;
        if (splashAd != null && splashAd.isAdReady()) {
          splashAd.show(this, binding.videoContainer, AdsManager.INSTANCE.getSplashSubPlacementId(true));
        }
      } else if (!stopped && launchPending) {
        goToChat();
        launchPending = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    LOG.debug("onStart()");
    stopped = false;
    presenter.onStart();
    // Runs on every start, not just the first, so returning from settings checks the permission
    // again.
    if (!skipStartup) {
      if (!checkSplashAd()) {
        checkStoragePermission();
      }
    }
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    NBSAppInstrumentation.activityStop(this);
    presenter.onStop();
    stopped = true;
    super.onStop();
    LOG.debug("onStop()");
  }

  private void removePermissionDialog() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.remove(permissionDialog);
    // commitAllowingStateLoss lets the dialog change even after the state is saved, for example
    // from a permission result delivered late. The same applies to showPermissionDialog.
    transaction.commitAllowingStateLoss();
  }

  private void showPermissionDialog() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The tag is this activity's simple class name.
    transaction.add(permissionDialog, getClass().getSimpleName());
    transaction.commitAllowingStateLoss();
  }

  private void goToChat() {
    ActivityNavigator.openMainTarget(this, "GO_TO_CHAT");
    finish();
  }

}
