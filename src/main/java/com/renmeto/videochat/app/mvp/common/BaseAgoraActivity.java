/*
 * Base for call-related screens that drives runtime permissions for camera, audio, location,
 * Bluetooth and notifications, and passes each result to registered PermissionListener objects
 * held by weak reference. Results arrive in onRequestPermissionsResult by request code: 3 camera,
 * 2 audio, 7 location (plus Bluetooth on Android 12+) and 8 Bluetooth alone. An audio answer can
 * chain into the location request, and every location answer chains into the notification request.
 * The readyNotified flag lets onReadyToConnect fire at most once per activity, the first time both
 * camera and audio are held. The class also reads a location fix, reverse-geocodes it off the main
 * thread for LbsLocationCallback to upload, keeps a Bluetooth headset proxy for the call screens
 * and plays a looping sound from a raw resource.
 */
package com.renmeto.videochat.app.mvp.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.location.LocationListenerCompat;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.WebPayManager;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.mvp.videoanswer.VideoAnswerActivity;
import com.renmeto.videochat.app.mvp.videocall.VideoCallActivity;
import com.renmeto.videochat.app.util.NetworkBroadcastReceiver;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.NotificationUtils;
import com.renmeto.videochat.app.util.PermissionUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseAgoraActivity extends BasePaymentActivity {
  /**
   * Package-visible so LbsLocationCallback logs through the same logger.
   */
  static final Logger logger = LoggerFactory.getLogger(BaseAgoraActivity.class);
  /**
   * Registered in onCreate and unregistered in onDestroy.
   */
  private NetworkBroadcastReceiver networkReceiver;

  /** 是否已通知可连接 */
  private boolean readyNotified = false;
  /** 是否有待处理的录音权限请求 */
  private boolean pendingAudioRequest;

  /**
   * Last fix written by onLocationReceived; stays 0 until a fix arrives.
   */
  private double latitude = 0;
  private double longitude = 0;
  /**
   * Set by startLocationUpdates; onDestroy removes updates only when it is non-null.
   */
  private LocationManager locationManager;
  private String locationProvider;

  /**
   * Set only on Android 12 and above when BLUETOOTH_CONNECT was missing in onCreate;
   * bluetoothHeadset below is filled and cleared by serviceListener.
   */
  private BluetoothAdapter bluetoothAdapter;
  private BluetoothHeadset bluetoothHeadset;

  /**
   * Static and built on the application context, so it needs no activity; forceUpdate is passed
   * unchanged to the upload request. The geocoder is asked for English place names, and because
   * getFromLocation blocks on I/O the lookup runs on ThreadExecutor instead of the caller's
   * thread.
   */
  public static void reverseGeocode(double lat, double lon, boolean forceUpdate) {
    Geocoder geocoder = new Geocoder(CCApplication.getInstance(), Locale.ENGLISH);
    ThreadExecutor.execute(
        () -> {
          try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1); // 单次地理编码查询，并指定返回一个地址
            if (addresses != null && addresses.size() > 0) {
              // 如果查询到了地址，就处理这个地址
              Address address = addresses.get(0);
              if (address != null) {
                String adString = address.toString();
                // The country code is handed to WebPayManager before any text parsing, so it is
                // set even if the parsing below throws.
                WebPayManager.getInstance().setNationCode(address.getCountryCode());

                logger.debug("getLocation getAddress :{}", adString);

                if (!TextUtils.isEmpty(adString)) {
                  // 使用 indexOf 方法查找关键字的位置
                  int indexNation = adString.indexOf("admin=");
                  // Each value starts right after its key (admin= is 6 characters, locality= 9,
                  // countryName= 12) and ends at the next comma; in "admin=Ontario,sub-admin=..."
                  // the admin value is Ontario. A missing key makes indexOf return -1, and any
                  // exception from the substrings lands in the catch below.
                  int indexCity = adString.indexOf(",", indexNation + 6);
                  int indexRegion = adString.indexOf("locality=");
                  int indexCountry = adString.indexOf(",", indexRegion + 9);
                  int indexNation_ = adString.indexOf("countryName=");
                  String nation = adString.substring(indexNation_ + 12, adString.indexOf(",", indexNation_ + 12));
                  String region = adString.substring(indexRegion + 9, indexCountry);
                  String city = adString.substring(indexNation + 6, indexCity);
                  // The admin text is held in city and the locality text in region, and the
                  // constructor takes city before region, so LbsLocationCallback stores the
                  // locality as its city and the admin text as its region. The upload waits until
                  // CurrentUserHelper delivers the user.
                  CurrentUserHelper.getInstance()
                      .get(new LbsLocationCallback(lat, lon, region, city, nation, forceUpdate, address));
                }
              }
            }
          } catch (Exception e) {
            // Failures from the geocoder or the parsing are only logged; nothing is uploaded then.
            logger.debug("getLocation getAddress error:{}", e.toString());
          }
        });
  }

  // 收集监听这个事件的fragment
  private final CopyOnWriteArrayList<WeakReference<PermissionListener>> listeners =
          new CopyOnWriteArrayList<>();


  /**
   * Listeners live in a CopyOnWriteArrayList of weak references, so fragments can be collected
   * without unregistering and loops that fire callbacks never see concurrent changes. Walking
   * backward keeps the remaining indices valid while removing both the given listener and any
   * cleared references in one pass.
   */
  private void removeListener(PermissionListener listener) {
    for (int i = listeners.size() - 1; i >= 0; i--) {
      WeakReference<PermissionListener> ref = listeners.get(i);
      PermissionListener item = ref.get();
      if (item == null || item == listener) {
        listeners.remove(ref);
      }
    }
  }

  /**
   * Deduplicates by identity, so a listener registered twice is notified once; cleared references
   * are pruned only in removeListener, not here.
   */
  private void addListener(PermissionListener listener) {
    boolean exists = false;
    for (int i = listeners.size() - 1; i >= 0; i--) {
      PermissionListener item = listeners.get(i).get();
      if (item != null && item == listener) {
        exists = true;
      }
    }

    if (!exists) {
      listeners.add(new WeakReference<>(listener));
    }
  }

  /**
   * Registers or unregisters, then fires onReadyToConnect if both media permissions are already
   * held and it has not fired yet. A listener registered after that point gets no onReadyToConnect
   * and has to check hasAvPermissions itself.
   */
  public void updateListener(PermissionListener listener, boolean isAdd) {
    if (isAdd) {
      addListener(listener);
    } else {
      removeListener(listener);
    }
    // readyNotified is a one-way latch: the code here only ever sets it to true, so this
    // notification happens at most once per activity instance.
    if (hasAvPermissions() && isActivityAlive() && !readyNotified) {
      for (WeakReference<PermissionListener> ref : listeners) {
        PermissionListener item = ref.get();
        if (item != null) {
          item.onReadyToConnect();
        }
      }
      readyNotified = true;
    }
  }

  /** 检查是否已拥有音视频权限 */
  public boolean hasAvPermissions() {
    // Both camera and audio must be held; this is the test behind onMediaReady and
    // onReadyToConnect.
    return PermissionUtils.hasCameraPermission()
        && PermissionUtils.hasRecordAudioPermission()
        ;
  }

  /**
   * 请求音频权限
   *
   * @return 是否已有权限
   */
  public boolean ensureAudioPermission() {
    // Request code 2 matches the audio branch of onRequestPermissionsResult.
    boolean hasAudioPermission =
        requestPermissionIfNeeded(Manifest.permission.RECORD_AUDIO, 2);
    // Not held yet: clear the pending flag so the camera branch does not ask again;
    // requestMediaPermissions sets it back afterwards when it needs that retry.
    if (!hasAudioPermission) {
      pendingAudioRequest = false;
      return false;
    }
    // Already held: announce readiness here, because no permission result will arrive to do it.
    if (hasAvPermissions() && isActivityAlive() && !readyNotified) {
      for (WeakReference<PermissionListener> ref : listeners) {
        PermissionListener item = ref.get();
        if (item != null) {
          item.onReadyToConnect();
        }
      }
      readyNotified = true;
    }

    return true;
  }

  /**
   * Callers must hold location permission; the location branch of onRequestPermissionsResult calls
   * this only after fine location is granted.
   */
  @SuppressLint("MissingPermission")
  public void startLocationUpdates(boolean lbs) {
    this.locationManager = (LocationManager) CCApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    // 获取所有可用的位置提供器
    List<String> providers = locationManager.getProviders(true);
    // Among enabled providers the network one is preferred over GPS.
    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
      //如果是Network
      locationProvider = LocationManager.NETWORK_PROVIDER;
    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
      //如果是GPS
      locationProvider = LocationManager.GPS_PROVIDER;
    } else {
      // Neither provider enabled: nothing is read and no listener is registered.
      return;
    }
    Location location = locationManager.getLastKnownLocation(locationProvider);
    // A cached fix is used at once with the caller's lbs; otherwise the listener is registered
    // with a 100 ms interval and 0 m distance, so the first fix of any kind is taken.
    if (location != null) {
      onLocationReceived(location, lbs);
    } else {
      //监视地理位置变化
      locationManager.requestLocationUpdates(locationProvider, 100L, 0.0F, locationListener);
    }

  }

  /**
   * One-shot listener: it forwards the first fix with lbs set to true, whatever the caller of
   * startLocationUpdates passed, then unregisters itself.
   */
  LocationListener locationListener = new LocationListenerCompat() {
    @Override
    public void onLocationChanged(Location location) {
      logger.debug("getLocation onLocationChanged :{}", location);
      onLocationReceived(location, true);
      locationManager.removeUpdates(this);
    }
  };

  /**
   * Null fixes are dropped. Coordinates are stored as floats, which keep about seven significant
   * digits, then reverse-geocoded and uploaded.
   */
  public void onLocationReceived(Location location, boolean lbs) {
    if (location == null) {
      return;
    }
    latitude = location.getLatitude();
    longitude = location.getLongitude();

    PreferenceStore.getDefaultInstance()
        .putFloat("USER_LATITUDE", (float) latitude);
    PreferenceStore.getDefaultInstance()
        .putFloat("USER_LONGITUDE", (float) longitude);

    reverseGeocode(latitude, longitude, lbs);
  }

  /**
   * Non-null from creation in startMusic until stopMusic releases it.
   */
  protected MediaPlayer mediaPlayer;
  private boolean musicStarted = false;

  /**
   * Both the musicStarted flag and the null check on mediaPlayer stop a second call from building
   * another player.
   */
  public void startMusic() {
    logger.debug("startMusic");
    if (musicStarted) return; // Prevent starting if already started

    try {
      if (mediaPlayer == null) {
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.judian_hello);
        try {
          mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
          afd.close();
        }
        // prepare is synchronous, so start only runs on a prepared player, and musicStarted is set
        // only once preparation succeeded.
        mediaPlayer.prepare();
        musicStarted = true;
        mediaPlayer.start();
        // 设置循环播放
        mediaPlayer.setOnCompletionListener(
            new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mp) {
                // Restarting on completion makes the loop; the null check covers a completion that
                // arrives after stopMusic cleared the field.
                if (mediaPlayer != null) {
                  mediaPlayer.start(); // 重新开始音乐
                }
              }
            });
      }
    } catch (IOException e) {
      logger.warn("Failed to play music", e);
    }
  }

  /**
   * Returns whether sound was playing at the moment of stopping, and false when there was no
   * player. Releasing, nulling the player and clearing musicStarted lets the next startMusic build
   * a fresh one.
   */
  public boolean stopMusic() {
    logger.debug("stopMusic");
    if (mediaPlayer != null) {
      boolean isPlaying = mediaPlayer.isPlaying();
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
      musicStarted = false;
      return isPlaying;
    }
    return false;
  }

  /**
   * Payment outcomes are ignored at this level; subclasses may override.
   */
  @Override
  protected void onPaymentSuccess() {
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Listens for connectivity changes for the life of the activity; a registration failure is
    // reported to Crashlytics instead of ending onCreate.
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    this.networkReceiver = new NetworkBroadcastReceiver();
    try {
      registerReceiver(this.networkReceiver, localIntentFilter);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }

    // The headset proxy is only obtained on Android 12 and above when BLUETOOTH_CONNECT is
    // missing, because its sole use is deciding when requestBluetoothPermission may ask for that
    // permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        && !PermissionUtils.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
      BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
      bluetoothAdapter = bluetoothManager.getAdapter();
      // 获取蓝牙耳机的 BluetoothHeadset 代理对象
      bluetoothAdapter.getProfileProxy(this, serviceListener, BluetoothProfile.HEADSET);
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.networkReceiver != null) {
      unregisterReceiver(this.networkReceiver);
    }
    if (locationManager != null) {
      // Covers a listener still waiting for its first fix when the activity goes away.
      locationManager.removeUpdates(locationListener);
    }
    if (bluetoothAdapter != null) {
      bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
    }
  }

  /** 检查权限申请结果，向对应fragment进行传递 */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    logger.debug("discover onRequestPermissionResult {} {} {}", requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Analytics source tag for the Bluetooth result: discovery for MainActivity, pc for every
    // other screen.
    String source = "pc";
    if (this instanceof MainActivity) {
      source = "discovery";
    }
    switch (requestCode) {
      case 3: // 相机
        if (grantResults.length > 0) {
          boolean isAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          boolean canAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
          if (isActivityAlive()) {
            if (!isAllow) {
              for (WeakReference<PermissionListener> ref : listeners) {
                PermissionListener item = ref.get();
                if (item != null) {
                  item.onMediaDenied();
                }
              }
            }
          }
          // Per listener the order is onCameraGranted, then onMediaReady only if audio is also
          // held; the never-ask flag is cleared on a grant.
          if (isActivityAlive() && isAllow) {
            for (WeakReference<PermissionListener> ref : listeners) {
              PermissionListener item = ref.get();
              if (item != null) {
                item.onCameraGranted();
                if (hasAvPermissions()) {
                  item.onMediaReady();
                }
              }
            }
            PreferenceStore.getDefaultInstance()
                .putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
          }
          // A denial with no rationale allowed is taken as never ask again; the stored flag makes
          // requestMediaPermissions open app settings next time.
          if (!isAllow && !canAsk) {
            PreferenceStore.getDefaultInstance()
                .putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
            if (isActivityAlive()) {
              for (WeakReference<PermissionListener> ref : listeners) {
                PermissionListener item = ref.get();
                if (item != null) {
                  item.onCameraNeverAsk();
                }
              }
            }
          }
        }
        // Fires on every camera result, including an empty one from a cancelled request.
        if (isActivityAlive()) {
          logger.debug("DiscoverMainFragment onAgoraPermissionChanged");
          for (WeakReference<PermissionListener> ref : listeners) {
            PermissionListener item = ref.get();
            if (item != null) {
              item.onPermissionChanged();
            }
          }
        }
        if (hasAvPermissions() && isActivityAlive() && !readyNotified) {
          for (WeakReference<PermissionListener> ref : listeners) {
            PermissionListener item = ref.get();
            if (item != null) {
              item.onReadyToConnect();
            }
          }
          readyNotified = true;
          // When readiness was just announced both permissions are held, so the pending audio
          // retry below is skipped.
          break;
        }
        // Set by requestMediaPermissions when the camera was asked first; the audio dialog follows
        // once the camera answer is in.
        if (pendingAudioRequest && !PermissionUtils.hasRecordAudioPermission()) {
          // 需要录音权限时，单独再次申请
          ensureAudioPermission();
        }
        break;
      case 2: // 录音
        if (grantResults.length > 0) {
          boolean isAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          boolean canAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO);
          if (isActivityAlive()) {
            if (!isAllow) {
              for (WeakReference<PermissionListener> ref : listeners) {
                PermissionListener item = ref.get();
                if (item != null) {
                  item.onMediaDenied();
                  item.onAudioDenied();
                }
              }
            }
          }
          // Unlike the camera branch, onMediaReady comes before onAudioGranted here.
          if (isActivityAlive() && isAllow) {
            for (WeakReference<PermissionListener> ref : listeners) {
              PermissionListener item = ref.get();
              if (item != null) {
                if (hasAvPermissions()) {
                  item.onMediaReady();
                }
                item.onAudioGranted();
              }
            }
            PreferenceStore.getDefaultInstance()
                .putBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
          }
          // Same never-ask rule as the camera branch, stored under the audio key.
          if (!isAllow && !canAsk) {
            PreferenceStore.getDefaultInstance()
                .putBoolean("AUDIO_PERMISSION_NEVER_ASK", true);
            if (isActivityAlive()) {
              for (WeakReference<PermissionListener> ref : listeners) {
                PermissionListener item = ref.get();
                if (item != null) {
                  item.onAudioNeverAsk();
                }
              }
            }
          }
        }
        if (isActivityAlive()) {
          logger.debug("DiscoverMainFragment onAgoraPermissionChanged");
          for (WeakReference<PermissionListener> ref : listeners) {
            PermissionListener item = ref.get();
            if (item != null) {
              item.onPermissionChanged();
            }
          }
        }
        if (hasAvPermissions() && isActivityAlive() && !readyNotified) {
          for (WeakReference<PermissionListener> ref : listeners) {
            PermissionListener item = ref.get();
            if (item != null) {
              item.onReadyToConnect();
            }
          }
          readyNotified = true;
        }
        // After the audio answer the flow moves on to location and Bluetooth, unless
        // PermissionUtils reports both already held.
        if (PermissionUtils.hasLocationPermission() && PermissionUtils.hasBluetoothConnectPermission()) {
          break;
        }
        // 如果地理位置权限没有授予或者没有弹窗授权蓝牙权限，需要再次申请一下
        if (PreferenceStore.getDefaultInstance().getBoolean("SpPermission_IsAlreadyOpenDialog")) {
          break;
        }

        // The flag is stored before asking, so this follow-up request happens at most once while
        // the preference persists, whatever the user answers.
        PreferenceStore.getDefaultInstance().putBoolean("SpPermission_IsAlreadyOpenDialog", true);

        // BLUETOOTH_CONNECT is a runtime permission only from Android 12, so it joins the request
        // there; both variants use code 7.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
          ActivityCompat.requestPermissions(
                  this,
                  new String[] {
                          Manifest.permission.ACCESS_COARSE_LOCATION,
                          Manifest.permission.ACCESS_FINE_LOCATION,
                  },
                  7);
        } else {
          // 如果是安卓12，没有蓝牙权限，那就申请，已拥有权限的话，之后不会在弹窗
          ActivityCompat.requestPermissions(
                  this,
                  new String[] {
                          Manifest.permission.ACCESS_COARSE_LOCATION,
                          Manifest.permission.ACCESS_FINE_LOCATION,
                          Manifest.permission.BLUETOOTH_CONNECT,
                  },
                  7);
        }

        return;
      case 7: // 定位
        if (grantResults.length > 0) {
          // Each returned permission is checked, but only fine location drives callbacks; coarse
          // location and Bluetooth answers are read and not acted on.
          for (int i = 0; i < grantResults.length; i++) {
            String permission=permissions[i];
            int isGrant = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0;
            boolean canAsk =
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            // For fine location the order is onLocationResult, then onLocationDenied or
            // onLocationAllowed, then onLocationNeverAsk after a denial that cannot be asked
            // again.
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
              // 精准定位权限
              if (isActivityAlive()) {
                for (WeakReference<PermissionListener> ref : listeners) {
                  PermissionListener item = ref.get();
                  if (item != null) {
                    item.onLocationResult();
                  }
                }
              }
              if (isActivityAlive() && isGrant == 0) {
                for (WeakReference<PermissionListener> ref : listeners) {
                  PermissionListener item = ref.get();
                  if (item != null) {
                    item.onLocationDenied();
                  }
                }
              }
              if (isActivityAlive() && isGrant == 1) {
                PreferenceStore.getDefaultInstance()
                        .putBoolean("LOCATION_PERMISSION_NEVER_ASK", false);
                // Location reading starts with lbs true before listeners hear onLocationAllowed.
                startLocationUpdates(true);
                for (WeakReference<PermissionListener> ref : listeners) {
                  PermissionListener item = ref.get();
                  if (item != null) {
                    item.onLocationAllowed();
                  }
                }
              }
              if (isActivityAlive() && isGrant == 0 && !canAsk) {
                PreferenceStore.getDefaultInstance()
                        .putBoolean("LOCATION_PERMISSION_NEVER_ASK", true);
                for (WeakReference<PermissionListener> ref : listeners) {
                  PermissionListener item = ref.get();
                  if (item != null) {
                    item.onLocationNeverAsk();
                  }
                }
              }
            } else if (Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
              // 安卓12的蓝牙权限单独处理
            }
          }
        }
        // Any location answer, even an empty one, chains into the notification request.
        requestNotificationPermission();
        return;
      case 8: // 蓝牙连接
        if (grantResults.length > 0) {
          boolean isAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
          boolean canAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT);
          // Only a refusal that cannot be asked again is stored; a later grant does not clear the
          // flag here.
          if (!isAllow && !canAsk) {
            // 不允许并且不能再次申请的时候，save never ask
            PreferenceStore.getDefaultInstance()
                    .putBoolean("BLUETOOTH_CONNECT_NEVER_ASK", true);
          }
          // Reported once for each non-empty answer, tagged with the source computed above.
          String result = (isAllow ? "allow" : "refuse");
          AnalyticsHub.create("BLUETOOTH_CONNECT_ACCESS")
                  .addParam("result", result)
                  .addParam("source", source)
                  .report();
          if (isActivityAlive()) {
            for (WeakReference<PermissionListener> ref : listeners) {
              PermissionListener item = ref.get();
              if (item != null) {
                item.onBluetoothResult();
              }
            }
          }
        }
        break;
    }

  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start so listeners can re-check permissions that may have changed while the
    // activity was stopped, such as in the settings screen requestMediaPermissions opens.
    if (isActivityAlive()) {
      for (WeakReference<PermissionListener> ref : listeners) {
        PermissionListener item = ref.get();
        if (item != null) {
          item.onPermissionChanged();
        }
      }
    }

    if (hasAvPermissions() && isActivityAlive() && !readyNotified) {
      for (WeakReference<PermissionListener> ref : listeners) {
        PermissionListener item = ref.get();
        if (item != null) {
          item.onReadyToConnect();
        }
      }
      readyNotified = true;
    }
  }

  /**
   * Ignored here as well, like onPaymentSuccess.
   */
  @Override
  protected void onPaymentFailure() {
  }

  /**
   * Returns true only when both permissions are already held. Otherwise, if either was ever
   * refused for good, app settings open; if not, the camera is asked first and audio only when the
   * camera is already held.
   */
  public boolean requestMediaPermissions() {
    if (hasAvPermissions()) {
      if (isActivityAlive() && !readyNotified) {
        for (WeakReference<PermissionListener> ref : listeners) {
          PermissionListener item = ref.get();
          if (item != null) {
            item.onReadyToConnect();
          }
        }
        readyNotified = true;
      }
      return true;
    }

    boolean isAudioNeverAsk =
        PreferenceStore.getDefaultInstance()
            .getBooleanWithDefault("AUDIO_PERMISSION_NEVER_ASK", false);
    boolean isCameraNeverAsk =
        PreferenceStore.getDefaultInstance()
            .getBooleanWithDefault("CAMERA_PERMISSION_NEVER_ASK", false);
    if (isAudioNeverAsk || isCameraNeverAsk) {
      ActivityNavigator.openAppSettings(this);
    } else {
      // Trace: with the camera missing, requestCameraPermission clears pendingAudioRequest and
      // returns false, && skips the audio request, and the next line sets the flag back to true so
      // the camera result asks for audio. With the camera held but audio missing, the flag also
      // ends up true.
      boolean isSuccess = requestCameraPermission() && ensureAudioPermission();
      if (!isSuccess) {
        this.pendingAudioRequest = true;
      }
    }
    return false;
  }

  /**
   * Returns true only when the Bluetooth dialog was actually requested. bluetoothHeadset is
   * non-null only after the proxy from onCreate connected, which onCreate asks for only on Android
   * 12+ without BLUETOOTH_CONNECT.
   */
  public boolean requestBluetoothPermission() {
    if (bluetoothHeadset == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      // bluetoothHeadset无对象
      // 不是android12以上不需要申请蓝牙权限
      return false;
    }
    if (PermissionUtils.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
      // 已拥有蓝牙权限时，不需要申请
      return false;
    }
    // Read with TimeUtils.isDifferentDate against the stored time of the last request. The time
    // is written only after a request is made.
    long lastRequestBluetoothTime = PreferenceStore.getDefaultInstance().getLong("LAST_REQUEST_BLUETOOTH_PERMISSION");
    if (!TimeUtils.isDifferentDate(lastRequestBluetoothTime)) {
      // 同一天申请过蓝牙权限，不再申请
      return false;
    }
    // A never-ask answer stored by the code 8 branch blocks all further requests.
    boolean neverAsk = PreferenceStore.getDefaultInstance()
            .getBoolean("BLUETOOTH_CONNECT_NEVER_ASK");
    if (neverAsk) {
      // 无需再申请
      return false;
    }
    ActivityCompat.requestPermissions(
                  this,
                  new String[] {
                          Manifest.permission.BLUETOOTH_CONNECT,
                  },
                  8);
    // Saved only when the dialog was requested, so the early returns above never move the daily
    // limit.
    PreferenceStore.getDefaultInstance().putLong("LAST_REQUEST_BLUETOOTH_PERMISSION", TimeUtils.getNowMillis());
    return true;
  }

  /** 请求相机权限 */
  public boolean requestCameraPermission() {
    // Request code 3 matches the camera branch; when the camera is not held, pendingAudioRequest
    // is cleared so a direct call does not chain an audio request.
    boolean hasCameraPermission =
        requestPermissionIfNeeded(Manifest.permission.CAMERA, 3);
    if (!hasCameraPermission) {
      pendingAudioRequest = false;
      return false;
    }

    if (hasAvPermissions() && isActivityAlive() && !readyNotified) {
      for (WeakReference<PermissionListener> ref : listeners) {
        PermissionListener item = ref.get();
        if (item != null) {
          item.onReadyToConnect();
        }
      }
      readyNotified = true;
    }

    return true;
  }

  /**
   * All callbacks default to no-ops, so a listener overrides only what it needs. Every callback
   * runs only while isActivityAlive holds, and apart from onReadyToConnect each may fire many
   * times.
   */
  public interface PermissionListener {
    // 首次权限请求完成
    default void onReadyToConnect() {}

    // 权限变化
    default void onPermissionChanged() {}

    // 相机权限允许
    default void onCameraGranted() {}

    // 录音权限允许
    default void onAudioGranted() {}

    // 媒体权限拒绝
    default void onMediaDenied() {}

    // 音频权限拒绝
    default void onAudioDenied() {}

    // 相机权限禁止请求
    default void onCameraNeverAsk() {}

    // 录音权限禁止请求
    default void onAudioNeverAsk() {}

    // 媒体权限允许（全部允许）
    default void onMediaReady() {}

    /**
     * Fires first for every fine-location answer, granted or not.
     */
    default void onLocationResult() {}

    default void onLocationDenied() {}

    default void onLocationNeverAsk() {}

    default void onLocationAllowed() {}

    /**
     * Fires once for each non-empty Bluetooth answer under code 8.
     */
    default void onBluetoothResult() {}
  }

  /** 检查ui是否仍可用 */
  private boolean isActivityAlive() {
    // Callbacks are dispatched only while ActivityNavigator does not report this activity invalid.
    return listeners != null && !ActivityNavigator.isActivityInvalid(this);
  }

  /**
   * Holds the headset proxy while the service is bound. When it connects on a call or answer
   * screen that already holds camera and audio, the Bluetooth request is tried, subject to the
   * checks in requestBluetoothPermission.
   */
  private BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
      if (profile == BluetoothProfile.HEADSET) {
        bluetoothHeadset = (BluetoothHeadset) proxy;
        if ((BaseAgoraActivity.this instanceof VideoAnswerActivity && BaseAgoraActivity.this.hasAvPermissions())
                || (BaseAgoraActivity.this instanceof VideoCallActivity) && BaseAgoraActivity.this.hasAvPermissions()) {
          BaseAgoraActivity.this.requestBluetoothPermission();
        }
      }
    }

    @Override
    public void onServiceDisconnected(int profile) {
      if (profile == BluetoothProfile.HEADSET) {
        bluetoothHeadset = null;
      }
    }
  };

  /**
   * Called after every location answer. A grant needs no action; a denial flagged as permanent
   * opens the system notification settings unless the activity is finishing.
   */
  public void requestNotificationPermission() {
    XXPermissions requester = XXPermissions.with(this).permission(Manifest.permission.POST_NOTIFICATIONS);

    requester.request(new OnPermissionCallback() {
      @Override
      public void onGranted(@NonNull List<String> permissions, boolean all) {
      }

      @Override
      public void onDenied(@NonNull List<String> permissions, boolean never) {
        if (never && !BaseAgoraActivity.this.isFinishing()) {
          NotificationUtils.openNotificationSettings(BaseAgoraActivity.this);
        }
      }

    });

  }

  /** Call screens switch the camera in their own camera views; none is switched by the activity. */
  public boolean isSwitchingCamera() {
    return false;
  }
}
