/*
 * Serves VIP subscription info and membership status from VCPRepository on a dedicated helper
 * thread, built once as a lazily started singleton. Calls from other threads become handler
 * messages that are replayed on that thread. There, each repository request sits between
 * safePrepare and safeWait, and its callbacks call safeNotify. Results reach the caller through
 * runOnUiThread. Status delivered with a callback also schedules a refresh for just after the
 * nearest membership expiry.
 */
package com.renmeto.videochat.app.mvp.svipstore;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.remote.VCPRepository;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.helper.AbstractThreadHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import callback.FetchCallback;

import app.config.EmptyConversationEvent;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCPHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(VCPHelper.class);

    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile VCPHelper INSTANCE = null;
    private static final Object lock = new Object();
    private VCPHandler mHandler;
    private final VCPRepository mVIPRepository;
    private static final int ACTION_GET_VIP_SUBS_INFO = 1;
    private static final int ACTION_GET_VIP_STATUS_INFO = 2;

    private VCPHelper() {
        mVIPRepository = new VCPRepository();
    }

    /**
     * The thread is started and its handler attached before INSTANCE is published, so no caller
     * can obtain a helper whose mHandler is still null.
     */
    public static VCPHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    VCPHelper instance = new VCPHelper();
                    instance.start();
                    instance.mHandler = new VCPHandler(instance.getLooper(), instance);
                    INSTANCE = instance;
                }
            }
        }

        return INSTANCE;
    }
    /**
     * Floor, in seconds, for the delay of the scheduled status refresh.
     */
    private final int REFRESH_INTENAL = 60;
    /**
     * The single outstanding expiry refresh; each new status removes it before possibly scheduling
     * another.
     */
    private Runnable pendingRefresh;

    private void needSendSubChangeMessage(){

        EventBus.getDefault().post(new EmptyConversationEvent());


    }



    /**
     * Runs on the UI thread and only for status fetches that had a callback, so the null-callback
     * fetches in refresh(boolean) do not reschedule.
     */
    private void onVIPStatusInfoUpdate(VCPStatusInfo statusInfo){
        if (statusInfo == null) {

            return;
        }

        logger.debug("getVIPStatus :{}", statusInfo.getIsVCP());

        if (pendingRefresh != null) {
            ThreadExecutor.removeCallbacks(pendingRefresh);
        }

        // With neither membership active, the old refresh stays cancelled and no new one is
        // scheduled.
        if (!statusInfo.getIsVCP() && !statusInfo.getIsSvip()) {
            return;
        }

        // Picks the expiry to watch: end_at for VIP only, the SVIP end for SVIP only, and the
        // earlier of the two when both are active.
        long delay = statusInfo.getEnd_at();
        if (statusInfo.getIsVCP() && statusInfo.getIsSvip()) {
            delay = statusInfo.getEnd_at() < statusInfo.getSvipEndAt() ? statusInfo.getEnd_at() : statusInfo.getSvipEndAt();
        } else if (statusInfo.getIsSvip()) {
            delay = statusInfo.getSvipEndAt();
        }

        // Treats end times as epoch seconds and waits until 10 s past expiry, at least 60 s.
        // Example: end_at = now + 3600 gives 3610 s, while an already expired end_at gives 60 s.
        delay = Math.max(REFRESH_INTENAL, delay - System.currentTimeMillis() / 1000 + 10);

        //会员过期后，主动再请求一次状态，广播状态改变
        pendingRefresh = () -> refresh(true);
        ThreadExecutor.postDelayed(pendingRefresh, delay * 1000L);

        logger.debug("pennding refresh :delay = {}s", delay);


    }

    @Override
    protected void ensureInitializeReadyLock() {
        logger.debug("ensureInitializeReadyLock");
    }

    /**
     * Binds the repository to the given user; exit clears the user and refreshes the repository.
     */
    public VCPHelper initialize(OldUser currentUser) {
        mVIPRepository.setCurrentUser(currentUser);

        return this;
    }

    public void exit() {
        mVIPRepository.setCurrentUser(null);
        mVIPRepository.refresh();
    }

    /**
     * Requests status, then subs info, with null callbacks, so no caller receives the results and
     * onVIPStatusInfoUpdate does not run. The flag adds registering the ads money listener and
     * posting EmptyConversationEvent.
     */
    public void refresh(boolean ad) {
        mVIPRepository.refresh();

        getVCPStatusInfo(null);
        getVCPSubsInfo(null);

        if (ad) {
            AdsManager.INSTANCE.registerMoneyListener();
            needSendSubChangeMessage();
        }

    }

    public boolean isRefreshed() {
        return mVIPRepository.isRefreshed();
    }

    public void getVCPStatusInfo(final FetchCallback<VCPStatusInfo> callback) {
        // Get vip status.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_GET_VIP_STATUS_INFO;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }

        // The safeNotify in each repository callback pairs with the safeWait below.
        safePrepare();
        mVIPRepository.getVCPStatus(new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
            @Override
            public void onLoaded(@NonNull VCPStatusInfo data) {
                safeNotify();
                if (callback == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reschedules the expiry refresh before handing the status to the caller.
                        onVIPStatusInfoUpdate(data);

                        callback.onFetched(data);
                    }
                });

            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
                if (callback == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get vip status");
                    }
                });

            }
        });
        safeWait();
    }



    /**
     * Same dispatch as getVCPStatusInfo but without expiry scheduling; an unavailable result
     * reaches the callback as onError.
     */
    public void getVCPSubsInfo(final FetchCallback<VCPSubsInfo> callback) {
        logger.debug("getVCPSubsInfo");
        // Get vip subscription info.
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_GET_VIP_SUBS_INFO;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }
        logger.debug("getVCPSubsInfo 1---");

        safePrepare();
        mVIPRepository.getVCPSubsInfo(new BaseDataSource.GetDataSourceCallback<VCPSubsInfo>() {
            @Override
            public void onLoaded(@NonNull VCPSubsInfo data) {
                logger.debug("getVCPSubsInfo 2---");

                safeNotify();
                if (callback == null) {
                    return;
                }


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                        logger.debug("getVIPSubsInfo :{}", data.hashCode());
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.debug("getVCPSubsInfo 3---");
                safeNotify();
                if (callback == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get vip info");
                        logger.debug("getVIPSubsInfo error:");

                    }
                });
            }
        });
        safeWait();
    }

    @NBSInstrumented
    private static class VCPHandler extends Handler {
        private VCPHelper mHelper;

        public VCPHandler(Looper looper, VCPHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Once release has cleared mHelper, queued messages are only logged and dropped.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            switch (msg.what) {
                case ACTION_GET_VIP_SUBS_INFO:
                    logger.debug("ACTION_GET_VIP_SUBS_INFO");
                    mHelper.getVCPSubsInfo((FetchCallback<VCPSubsInfo>) msg.obj);
                    break;

                case ACTION_GET_VIP_STATUS_INFO:
                    mHelper.getVCPStatusInfo((FetchCallback<VCPStatusInfo>) msg.obj);
                    break;

                default:
                    break;
            }
        }

        public void release() {
            mHelper = null;
        }
    }

}
