/*
 * Keeps one worker thread that loads and stores app configuration through a repository, caches the
 * loaded switches and prices in fields, and reports results on the main thread. getInstance()
 * starts the worker and builds the handler on its looper, and nothing is dispatched until
 * initialize() supplies a user. Each request method, called off the worker, packs its arguments
 * into a message; the handler calls the same method again on the worker, which brackets the
 * repository call with safePrepare() and safeWait() so requests run one at a time, then posts the
 * callback to the UI thread. exit() tears this down the same way.
 */
package com.renmeto.videochat.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import callback.FetchCallback;
import callback.ResultCallback;
import app.config.AppConfigFinishEvent;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.AppInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.EuropeInfo;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.local.AppInformationLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.AppInformationRemoteDataSource;
import com.renmeto.videochat.app.data.source.repo.AppInformationRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInformationHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(AppInformationHelper.class);

    /**
     * Guards creation of the singleton in getInstance().
     */
    private static final Object lock = new Object();

    /**
     * Message codes read by AppInformationHandler, each handled by calling the matching public
     * method on the worker.
     */
    private static final int ACTION_GET_APP_CONFIG_INFORMATION = 3;
    private static final int ACTION_SET_APP_INFORMATION = 4; // set app information
    private static final int ACTION_SET_APP_INFORMATIONS = 5; // set app information list
    private static final int ACTION_REFRESH_APP_INFORMATIONS = 6;
    private static final int ACTION_GET_APP_INFORMATIONS = 7;
    private static final int ACTION_EXIT = 8;

    private AppInformationHandler mHandler;
    private OldUser mCurrentUser;
    private AppInformationRepository mAppInformationRepository;

    /**
     * Volatile so the double-checked read in getInstance() sees a fully built helper, whose
     * handler is assigned before this is set.
     */
    private static volatile AppInformationHelper INSTANCE;
    private volatile int unlockTalentConvPrice= 0; //从后台获取的价格.
    private volatile int unlockUserConvPrice= 0; //从后台获取的价格.
    private volatile boolean isInReview = false; // 是否是审核状态.
    private volatile int matchFilterFee;   //match 筛选费用
    private volatile int isEnableSwapTab = 1; // is enable swap in discover tabs
    private volatile Boolean removeMatchBoth = null; //match页面的ALL选项问题操作方案(default:false)A方案,true is B方案
    private volatile Boolean flowTalentsControl = null; //流水达成tag控制(default:false)不隐藏
    private EuropeInfo europeInfo;
    private int convFoldCountdown;//折叠时间间隔
    private volatile Boolean isSupportUgc = true;
    private volatile Boolean isNewTpMode = false; //all模式
    private volatile Boolean isEnableFuFilter = false;
    private boolean mEnableMatchPlus;
    private volatile Boolean isShowDiscoverSecurity = false;
    private volatile boolean mRvcMuteWithReportShow;

    /**
     * Private; the thread is started by getInstance(), not here.
     */
    private AppInformationHelper() {
        mAppInformationRepository = new AppInformationRepository(
                new AppInformationLocalDataSource(),
                new AppInformationRemoteDataSource());
    }

    /**
     * Double-checked creation: the helper is started, getLooper() blocks until its run() publishes
     * the looper, the handler is built on it, and only then is INSTANCE assigned, so no caller
     * sees an instance with a null handler. After exit() clears INSTANCE, the next call creates
     * and starts a new worker.
     */
    public static AppInformationHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    AppInformationHelper helper = new AppInformationHelper();
                    helper.start();
                    helper.mHandler = new AppInformationHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }

        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Runs on the worker before Looper.loop(), so messages queued meanwhile stay pending;
        // polls every 20 ms until initialize() sets a user or exit() clears the running flag.
        while (isRunning() && (mCurrentUser == null)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Reached when exit() stopped the thread before a user arrived; calling exit() here on the
        // worker takes the teardown branch and quits the looper.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * From another thread this marks the thread stopped, lets go of the singleton and queues
     * ACTION_EXIT. Teardown runs on the worker, after requests queued before it.
     */
    public final synchronized void exit() {
        // Clearing the flag also ends the polling in ensureInitializeReadyLock().
        stopThread();

        // Let go at once, so a getInstance() before the worker takes ACTION_EXIT builds a fresh
        // helper instead of queueing behind the exit.
        if (INSTANCE == this) {
            INSTANCE = null;
        }

        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");

            // The handler's ACTION_EXIT case calls exit() again on the worker, which then takes
            // the teardown branch below; the repeated stopThread() and INSTANCE check change
            // nothing.
            mHandler.sendEmptyMessage(ACTION_EXIT);

            return;
        }

        logger.debug("exit() > start");

        // After this, the handler is released, so messages still queued are dropped.
        getLooper().quit();

        mHandler.release();

        mCurrentUser = null;

        logger.debug("exit() > end");
    }

    /**
     * True when no EuropeInfo has been loaded yet or the loaded one reports control.
     */
    public boolean freeTrialSwitch() {
        return  europeInfo == null||europeInfo.isControl();
    }

    /**
     * Off the worker this only queues the callback; on the worker it blocks until the repository
     * answers, caches the fields from the result and hands it to the callback on the main thread.
     */
    public void getAppConfigInformation(FetchCallback<AppConfigInformation> callback) {
        if (Thread.currentThread() != this) {
            Message message = new Message();

            message.what = ACTION_GET_APP_CONFIG_INFORMATION;
            message.obj = callback;

            mHandler.sendMessage(message);

            return;
        }

        // One-element holder filled from the repository callback; it stays empty when
        // onDataNotAvailable() runs, which becomes onError.
        List<AppConfigInformation> results = new ArrayList<AppConfigInformation>();

        // Set before the repository call so a callback that answers synchronously still clears the
        // flag and safeWait() returns at once.
        safePrepare();

        mAppInformationRepository.getAppConfigInformation(mCurrentUser,
                new BaseDataSource.GetDataSourceCallback<AppConfigInformation>() {

                    @Override
                    public void onLoaded(@NonNull AppConfigInformation appConfigInformation) {
                        unlockTalentConvPrice = appConfigInformation.getUnlockTalentConvPrice();
                        unlockUserConvPrice = appConfigInformation.getUnlockUserConvPrice();
                        isInReview =appConfigInformation.isInReview();
                        matchFilterFee = appConfigInformation.getMatchFilterFee();
                        // Taken only from the first load; once set, here or by isRemoveMatchBoth()
                        // defaulting it to false, later loads leave it unchanged.
                        if(removeMatchBoth == null)
                            removeMatchBoth = appConfigInformation.isRemoveMatchBoth();
                        flowTalentsControl = appConfigInformation.isFlowTalentsControl();
                        europeInfo = appConfigInformation.getEuropeInfo();
                        isEnableSwapTab = appConfigInformation.getIsEnableSwapTab();
                        convFoldCountdown = appConfigInformation.getConvFoldCountdown();
                        results.add(appConfigInformation);
                        isSupportUgc = appConfigInformation.isSupportUgc();
                        // userMode 1 means the new mode; any other value gives false.
                        isNewTpMode = appConfigInformation.getUserMode()==1;
                        isEnableFuFilter=appConfigInformation.isEnableFUFilter();
                        mEnableMatchPlus = appConfigInformation.isEnableMatchPlus();
                        isShowDiscoverSecurity = appConfigInformation.enableSecurityCenter();
                        mRvcMuteWithReportShow = appConfigInformation.isRvcMuteWithReportShow();

                        logger.error("AppConfigInformation 加载成功 isSupportUgc = {}  isnewTpMode = {}",isSupportUgc,isNewTpMode);
                        // Posted before safeNotify() releases the worker, so the event goes out
                        // before the callback is scheduled.
                        EventBus.getDefault().post(new AppConfigFinishEvent(appConfigInformation));

                        safeNotify();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        logger.error("onDataNotAvailable");

                        safeNotify();
                    }
                });

        // The worker stays here until one of the two callbacks calls safeNotify(); queued messages
        // wait behind it.
        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, after the worker has moved on.
                if (results.isEmpty()) {
                    callback.onError("can not get app config information");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Same queue-then-block pattern as getAppConfigInformation(); the loaded map is copied into a
     * local one, and an empty map counts as failure even when onLoaded() delivered it.
     */
    public void getAppInformations(FetchCallback<Map<String, AppInformation>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppNoticeInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();

            message.what = ACTION_GET_APP_INFORMATIONS;
            message.obj = callback;

            mHandler.sendMessage(message);

            return;
        }

        Map<String, AppInformation> results = new HashMap<String, AppInformation>();

        safePrepare();

        mAppInformationRepository.getAppInformations(mCurrentUser,
                new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {

                    @Override
                    public void onLoaded(@NonNull Map<String, AppInformation> appInformations) {
                        results.putAll(appInformations);

                        safeNotify();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        logger.warn("onDataNotAvailable");

                        safeNotify();
                    }
                });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get app informations");
                } else {
                    callback.onFetched(results);
                }
            }
        });
    }

    public int getConvFoldCountdown() {
        return convFoldCountdown;
    }

    public Boolean getEnableFuFilter() {
        return isEnableFuFilter;
    }

    /**
     * isEnableSwapTab starts at 1, so this is true until a load sets another value.
     */
    public boolean getIsEnableSwapTab() {
        return isEnableSwapTab == 1;
    }
    public int getMatchFilterFee() {
        return matchFilterFee;
    }

    public int getUnlockTalentConvPrice(){
        return unlockTalentConvPrice;
    }

    public int getUnlockUserConvPrice() {
        return unlockUserConvPrice;
    }

    /**
     * Synchronized setter for the user passed to each repository call; setting it also releases
     * the startup wait in ensureInitializeReadyLock(). Returns this for chaining, as in
     * getInstance().initialize(user).getAppInformations(cb).
     */
    public synchronized AppInformationHelper initialize(OldUser currentUser) {
        mCurrentUser = currentUser;

        return this;
    }

    /**
     * True when the new mode is on or UGC is unsupported; for example, isNewTpMode false and
     * isSupportUgc true gives false, the reverse of isUgcMode() for the same values.
     */
    public boolean isAllTpMode() {
        //取isSupportUgc与isNewTpMode的并集
        return isNewTpMode || !isSupportUgc;
    }

    public boolean isEnableMatchPlus() {
        return mEnableMatchPlus;
    }

    public boolean isInReview() {
        return isInReview;
    }
    /**
     * Treats a null flag as false.
     */
    public boolean isNewTpMode() {
        if(null == isNewTpMode)
            return false;
        return isNewTpMode;
    }
    /**
     * A call before the first load pins the flag to false, since getAppConfigInformation() only
     * fills it while it is null.
     */
    public boolean isRemoveMatchBoth() {
        if(null == removeMatchBoth)
            removeMatchBoth = false;
        return removeMatchBoth;
    }
    public boolean isRvcMuteWithReportShow() {
        return mRvcMuteWithReportShow;
    }

    public boolean isShowDiscoverSecurity() {
        return isShowDiscoverSecurity;
    }

    public boolean isUgcMode() {
        return isSupportUgc && !isNewTpMode();
    }
    /**
     * Defaults null to false; unlike removeMatchBoth, each load overwrites this flag.
     */
    public boolean isflowTalentsControl() {
        if(null == flowTalentsControl)
            flowTalentsControl = false;
        return flowTalentsControl;
    }

    /**
     * On the worker this calls the repository's refresh() directly, with no callback and no wait.
     */
    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");

            mHandler.sendEmptyMessage(ACTION_REFRESH_APP_INFORMATIONS);

            return;
        }

        mAppInformationRepository.refresh();
    }

    /**
     * Runs on the calling thread: it extracts the AppInformation, delegates to setAppInformation()
     * and converts the stored result back, so the outer callback fires on the main thread like the
     * inner one.
     */
    public void setAppConfigInformation(AppConfigInformation appConfigInformation,
            ResultCallback<AppConfigInformation> callback) {
        AppInformation appInformation = appConfigInformation.getAppInformation();

        setAppInformation(appInformation, new ResultCallback<AppInformation>() {
            @Override
            public void onFinished(AppInformation appInformation) {
                logger.debug("setAppConfigInformation succeed {}", appInformation);

                callback.onFinished(AppConfigInformation.convert(appInformation));
            }

            @Override
            public void onError(String err) {
                logger.warn("setAppConfigInformation failed: {}", err);

                callback.onError(err);
            }
        });
    }

    /**
     * Both arguments travel in one Object[] whose order, information then callback, must match the
     * indexes the handler reads.
     */
    public void setAppInformation(AppInformation information,
            ResultCallback<AppInformation> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setAppInformation({}) - worker thread asynchronously", callback);

            Message message = new Message();

            message.what = ACTION_SET_APP_INFORMATION;
            message.obj = new Object[]{information, callback};

            mHandler.sendMessage(message);

            return;
        }

        // Holds the stored record; it is still empty after onError() and is then reported through
        // callback.onError().
        List<AppInformation> results = new ArrayList<AppInformation>();

        safePrepare();

        mAppInformationRepository.setAppInformation(mCurrentUser, information,
                new BaseDataSource.SetDataSourceCallback<AppInformation>() {

                    @Override
                    public void onUpdated(@NonNull AppInformation appInformation) {
                        logger.debug("setAppInformation succeed {}", appInformation);

                        results.add(appInformation);

                        safeNotify();
                    }

                    @Override
                    public void onError() {
                        logger.error("onError");

                        safeNotify();
                    }
                });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("failed to set app information data source");
                } else {
                    callback.onFinished(results.get(0));
                }
            }
        });
    }

    /**
     * Same pattern for a list; an update that returns an empty list is also reported as an error
     * naming the input.
     */
    public void setAppInformations(List<AppInformation> informations,
            ResultCallback<List<AppInformation>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setAppInformations({}) - worker thread asynchronously", callback);

            Message message = new Message();

            message.what = ACTION_SET_APP_INFORMATIONS;
            message.obj = new Object[]{informations, callback};

            mHandler.sendMessage(message);

            return;
        }

        List<AppInformation> results = new ArrayList<AppInformation>();

        safePrepare();

        mAppInformationRepository.setAppInformations(mCurrentUser, informations,
                new BaseDataSource.SetDataSourceCallback<List<AppInformation>>() {

                    @Override
                    public void onUpdated(@NonNull List<AppInformation> appInformations) {
                        logger.debug("setAppInformations succeed {}", appInformations);

                        results.addAll(appInformations);

                        safeNotify();
                    }

                    @Override
                    public void onError() {
                        logger.error("onError");

                        safeNotify();
                    }
                });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("failed to setAppInformations " + informations);
                } else {
                    callback.onFinished(results);
                }
            }
        });
    }

    /**
     * Runs every message on the worker looper and calls back into the helper, whose methods then
     * take their worker branch.
     */
    private static class AppInformationHandler extends Handler {
        private AppInformationHelper mHelper;

        public AppInformationHandler(Looper looper, AppInformationHelper helper) {
            super(looper);

            mHelper = helper;
        }

        @Override
        public void handleMessage(Message message) {
            // Set to null by release() during exit(); messages delivered after that are logged and
            // dropped.
            if (mHelper == null) {
                logger.debug("handler is already released" + message.what);

                return;
            }

            // The casts are unchecked and must match what the sending method put in obj; unknown
            // codes fall through without effect.
            switch (message.what) {
                case ACTION_GET_APP_CONFIG_INFORMATION:
                    mHelper.getAppConfigInformation((FetchCallback<AppConfigInformation>) message.obj);
                    break;
                case ACTION_SET_APP_INFORMATION:
                    Object[] setInformationObjects = (Object[]) message.obj;
                    mHelper.setAppInformation((AppInformation) setInformationObjects[0],
                            (ResultCallback<AppInformation>) setInformationObjects[1]);
                    break;
                case ACTION_SET_APP_INFORMATIONS:
                    Object[] setInformationsObjects = (Object[]) message.obj;
                    mHelper.setAppInformations(
                            (List<AppInformation>) setInformationsObjects[0],
                            (ResultCallback<List<AppInformation>>) setInformationsObjects[1]);
                    break;
                case ACTION_REFRESH_APP_INFORMATIONS:
                    mHelper.refresh();
                    break;
                case ACTION_GET_APP_INFORMATIONS:
                    mHelper.getAppInformations((FetchCallback<Map<String, AppInformation>>) message.obj);
                    break;
                // Calls exit() on the worker thread, so it does the teardown instead of posting
                // again.
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
            }
        }

        public void release() {
            mHelper = null;
        }
    } // AppInformationHandler
}
