/*
 * Application entry point that records itself as the process-wide instance and, in the main
 * process only, starts logging, tracking, caches and third-party SDKs. onCreate first gives
 * WebView a per-process data directory on Android 9 and above, returns early in any other process,
 * then sets up app state, a session id, tracking, and initSdks, which splits work between a
 * background executor and the main thread. It also exposes activity tracking through
 * AppLifecycleCallbacks, a lazily built video proxy cache, and notification cleanup.
 */
package com.renmeto.videochat.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.helper.ShumeiHelper;
import com.renmeto.videochat.app.helper.SupportChatHelper;
import com.renmeto.videochat.app.helper.TdRiskHelper;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.mvp.sendGift.view.Mp4Cache;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.LogDataManager;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.TingyunHelper;
import com.core.faceu.util.FilterManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.opensource.svgaplayer.SVGACache;
import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d2.DebugConfig;
import fc.AppRefreshHeader;
import g5.ImageLoader;
import app.placeholder.LaunchTracker;
import imconversation.ConversationManager;
import m0.LogConfig;
import app.setup.AppSetup;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class CCApplication extends MultiDexApplication {
    private static o8.Handler sharedConfig = new NoOpHandler();
    private String sessionId;
    private static final Logger logger = LoggerFactory.getLogger(CCApplication.class);

    /**
     * Set in the constructor, which runs before attachBaseContext and onCreate, so the static
     * getters return this object from then on; volatile so other threads see the assignment.
     */
    private static volatile CCApplication instance;

    public CCApplication() {
        super();
        instance = this;
    }

    /**
     * 获取进程名字
     */
    private String findProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                        .getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    public static CCApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    //下拉刷新
    static {
        // Static blocks run when this class loads, before any SmartRefreshLayout is created, so
        // every layout gets these default header and footer factories.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new AppRefreshHeader(context));
    }

    //上拉刷新
    static {
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new BallPulseFooter(context));
    }

    /**
     * The calling thread must have a Looper, because Looper.myQueue() needs one; onCreate calls
     * this on the main thread. When the queue first goes idle, directory setup is handed to the
     * executor, and returning false removes the idle handler so it fires once.
     */
    public void deferBackgroundInit() {
        //Defer heavy work
        Looper.myQueue().addIdleHandler(() -> {
            ThreadExecutor.execute(() -> {
                FileUtils.prepareDirectories(CCApplication.this);
            });
            return false;
        });
    }

    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    private void initSdks() {
        // Any exception in this block is swallowed, so one failing SDK silently skips the ones
        // after it, while the main-thread setup below still runs.
        ThreadExecutor.execute(() -> {
            try {
                Mp4Cache.INSTANCE.init(this);
                SVGACache.INSTANCE.onCreate(this, SVGACache.Type.FILE);
                SVGAParser.Companion.shareParser().init(this);
                FilterManager.getInstance().initFaceUnity();

                ConversationManager.getInstance().init(CCApplication.this);

                ShumeiHelper.INSTANCE.initialize(this);
                TdRiskHelper.INSTANCE.initWithBlackBox(this);
                ImageLoader.getInstance().init(new h5.DefaultImageLoader());
                SupportChatHelper.getInstance().initSdk(this);
            } catch (Exception ignore) {
            }
        });

        // Everything from here runs on the main thread, in this order, before onCreate returns.
        GenderMatchTimesManager.getInstance().init(this);
        FirebaseCrashlytics.getInstance().setCustomKey("language", AppInfo.getSystemLanguage());

        LogConfig.getInstance()
                .setDebug(DebugConfig.LOGGABLE)
                .setTag(getPackageName())
                .setEnabled(true)
                .setPattern("%d{HH:mm:ss:SSS} %t %c{-5}")
                .setLevel(1);

        //注册一个对所有Activity的生命周期都会起作用的监听
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());

        LogDataManager.init(getApplicationContext());

        //初始化RemoteConfig
        RemoteConfigHelper.getInstance();// RemoteConfig

        // 128M http cache
        final File httpCacheDir = new File(CCApplication.getInstance().getCacheDir(), "http");
        try {
            // 128 * 1024 * 1024 = 134,217,728 bytes; an IOException leaves HTTP response caching
            // off without stopping startup.
            HttpResponseCache.install(httpCacheDir, 128L * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppsFlyerTracker.getInstance().initAppsFlyer(this);

        // Records the server clock at launch under this key.
        PreferenceStore.getDefaultInstance().putLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME", TimeUtils.getServerTimeMillis());
        TingyunHelper.INSTANCE.init(this);
    }

    /**
     * True only when the process name exactly equals the package name; a null name counts as not
     * main.
     */
    private boolean isMainProcess() {
        String processName = findProcessName(this);
        String packageName = getPackageName();
        return processName != null && processName.equals(packageName);
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    public void finishAllActivities() {
        AppLifecycleCallbacks.ActivityTracker.finishAll();
    }

    /**
     * Reports whether the tracker counts more than zero activities.
     */
    public boolean hasVisibleActivity() {
        return AppLifecycleCallbacks.ActivityTracker.getActivityCount() > 0;
    }

    // 获取当前顶部的activity
    public synchronized Activity getTopActivity() {
        return AppLifecycleCallbacks.ActivityTracker.getTopActivity();
    }

    private volatile com.danikula.videocache.HttpProxyCacheServer proxyCache;

    /**
     * Double-checked lazy creation: the volatile field lets the unlocked first check see a fully
     * built server, and the lock ensures that concurrent first callers build only one. The cache
     * holds at most 100 files and 200 MB (209,715,200 bytes).
     */
    public com.danikula.videocache.HttpProxyCacheServer getVideoCache() {
        if (proxyCache == null) {
            synchronized (this) {
                if (proxyCache == null) {
                    File cacheDir = FileUtils.getVideoCacheDir(this);
                    cacheDir.mkdirs();
                    cacheDir.deleteOnExit();
                    proxyCache = new com.danikula.videocache.HttpProxyCacheServer.Builder(this)
                            .cacheDirectory(cacheDir)
                            .maxCacheFilesCount(100)
                            .maxCacheSize(200 * 1024 * 1024)
                            .fileNameGenerator(new com.danikula.videocache.file.FileNameGenerator() {
                                @Override
                                public String generate(String url) {
                                    String fileName = new com.danikula.videocache.file.Md5FileNameGenerator().generate(url);
                                    // Names are MD5 hashes of the URL that keep its extension;
                                    // when logging is off, the extension is swapped for .dat, so
                                    // <hash>.mp4 becomes <hash>.dat, and a name with no dot, or a
                                    // dot only at index 0, simply gets .dat appended.
                                    if (!DebugConfig.LOGGABLE) {
                                        // Remove extension
                                        int extAt = fileName.lastIndexOf(".");
                                        if (extAt > 0) {
                                            fileName = fileName.substring(0, extAt);
                                        }
                                        // Change to DAT
                                        fileName += ".dat";
                                    }
                                    return fileName;
                                }
                            })
                            .build();
                }
            }
        }
        return proxyCache;
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();

        // Android 9.0 上，如果使用 WebView，多进程需要设置不同的 dataDirectorySuffix
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The SDKs and trackers below start in the main process alone.
        if (!isMainProcess()) {
            // The instrumentation end call is still made on this early return.
            NBSAppInstrumentation.applicationCreateEndIns();
            return;
        }

        deferBackgroundInit();
        logger.debug("onCreate");

        instance = this;

        AppSetup.INSTANCE.init(instance);

        //App历史缓存管理类
        PreferenceStore.getInstance(this);

        AppInformationHelper.getInstance().refresh();//APP信息收集

        // A fresh random UUID for each process start, passed to the tracker as a property right
        // after initDwh.
        sessionId = generateSessionId();
        DwhTracker.getInstance().initDwh(instance);
        DwhTracker.getInstance().updateProperty(sessionId);

        // 初始化各个SDK
        initSdks();

        LaunchTracker.INSTANCE.reset();

        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * A tap on the conversation push posted while the app was in the background (notification id 3,
     * see AppLifecycleCallbacks) removes that push.
     */
    public void handleHangPushClick() {
        // cancel(id) uses a null tag, so it only removes a notification posted with id 3 and no
        // tag.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(3);
    }

    /**
     * Android calls onTerminate only in emulated process environments and never on production
     * devices, so this cleanup cannot be counted on there.
     */
    @Override
    public void onTerminate() {
        com.renmeto.videochat.app.util.NotificationUtils.cancelAllNotifications();
        super.onTerminate();
    }
}
