/*
 * Runs a single worker thread, as a process-wide singleton, that reads, saves and refreshes the
 * online match option through a NewMatchOptionRepository backed by remote and local sources. Each
 * public method called off the worker packs its arguments into a Message for
 * NewMatchOptionHandler, which calls the same method again on the worker. On the worker, the
 * method blocks between safePrepare and safeWait until a repository callback calls safeNotify,
 * then passes the outcome to the caller's callback through runOnUiThread. initialize must supply
 * the current user before requests can go through. exit tears down in two steps, finishing on the
 * worker.
 */
package com.renmeto.videochat.app.mvp.rvc.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.helper.AbstractThreadHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import callback.FetchCallback;
import callback.ResultCallback;
import matchoption.LocalNewMatchOptionSource;
import matchoption.RemoteNewMatchOptionSource;
import app.matchoption.NewMatchOptionRepository;

public class NewMatchOptionHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(NewMatchOptionHelper.class);

    /**
     * Used only on the worker thread, since every public method redirects off-thread calls there
     * first.
     */
    private final NewMatchOptionRepository mNewMatchOptionRepository;
    private NewMatchOptionHandler mHandler;
    private OldUser mCurrentUser;

    /**
     * Message codes for NewMatchOptionHandler; they only need to differ from one another.
     */
    private final static int ACTION_GET_ONLINE_OPTION = 2;
    private final static int ACTION_EXIT = 4;
    private final static int ACTION_REFRESH = 5;
    private final static int ACTION_SET_ONLINE_OPTION = 8;

    /**
     * Volatile so the unlocked read in getInstance sees a helper that is fully set up.
     */
    private static volatile NewMatchOptionHelper INSTANCE;
    private static final Object lock = new Object();

    private NewMatchOptionHelper() {
        mNewMatchOptionRepository = new NewMatchOptionRepository(
                new RemoteNewMatchOptionSource(),
                new LocalNewMatchOptionSource()
        );
    }

    /**
     * ensureInitializeReadyLock waits for this user, and every repository call receives it.
     */
    public synchronized NewMatchOptionHelper initialize(OldUser currentUser) {
        mCurrentUser = currentUser;
        return this;
    }

    public static NewMatchOptionHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    // The thread starts before the handler is built because the handler needs its
                    // looper, and INSTANCE is assigned last so no caller gets a helper without a
                    // handler.
                    NewMatchOptionHelper helper = new NewMatchOptionHelper();
                    helper.start();
                    helper.mHandler = new NewMatchOptionHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms; if the thread stops while still waiting, exit() runs the teardown.
        while (isRunning() && (mCurrentUser == null)) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * From another thread this only stops the thread, lets go of the singleton and posts
     * ACTION_EXIT. The actual teardown runs on the worker.
     */
    public final synchronized void exit() {
        stopThread();
        // Let go at once, so a getInstance() before the worker takes ACTION_EXIT builds a fresh
        // helper instead of queueing behind the exit.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        // Off the worker the method returns here; the handler then calls exit() again on the
        // worker, where the code below runs.
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }
        logger.debug("exit() > start");
        getLooper().quit();
        // Releasing the handler makes any messages still queued be ignored.
        mHandler.release();
        mCurrentUser = null;
        logger.debug("exit() > end");
    }

    public void getOnlineOption(FetchCallback<OnlineOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getOnlineOption({}) - worker thread asynchronously", callback);
            // The callback travels as the message object, and the handler calls this method again
            // on the worker.
            Message message = new Message();
            message.what = ACTION_GET_ONLINE_OPTION;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        final List<OnlineOption> results = new ArrayList<>();
        // safePrepare runs before the request and safeWait after it, so the worker blocks until
        // either callback calls safeNotify; requests therefore run one at a time.
        safePrepare();
        mNewMatchOptionRepository.getOnlineOption(mCurrentUser, new BaseDataSource.GetDataSourceCallback<OnlineOption>() {
            @Override
            public void onLoaded(@NonNull OnlineOption option) {
                results.add(option);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();
        // An empty list means the data was unavailable and the callback gets onError; otherwise it
        // gets the first loaded option.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get online option");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    public void setOnlineOption(OnlineOption onlineOption, ResultCallback<OnlineOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setOnlineOption({}) - worker thread asynchronously", callback);
            Message message = new Message();
            message.what = ACTION_SET_ONLINE_OPTION;
            // Message.obj carries a single object, so option and callback are packed in that order
            // and the handler unpacks index 0 and 1.
            message.obj = new Object[] {onlineOption,callback};
            mHandler.sendMessage(message);
            return;
        }

        final List<OnlineOption> results = new ArrayList<>();
        safePrepare();
        mNewMatchOptionRepository.saveOnlineOption(mCurrentUser, onlineOption, new BaseDataSource.SetDataSourceCallback<OnlineOption>() {
            @Override
            public void onUpdated(@NonNull OnlineOption value) {
                logger.debug("setOnlineOption succeed {}",value);
                results.add(value);
                safeNotify();
            }

            @Override
            public void onError() {
                logger.error("onError");
                safeNotify();
            }
        });
        safeWait();
        // Empty results lead to onError with a fixed message; otherwise onFinished receives the
        // saved value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("failed to set online option");
                } else {
                    callback.onFinished(results.get(0));
                }
            }
        });
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REFRESH);
            return;
        }

        // Runs the repository refresh on the worker, with no callback to report the result.
        mNewMatchOptionRepository.refresh();
    }

    @NBSInstrumented
    private static class NewMatchOptionHandler extends Handler {
        private NewMatchOptionHelper mHelper;

        public NewMatchOptionHandler(Looper looper, NewMatchOptionHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // After release, any message still queued is logged and dropped.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            switch (msg.what) {
                case ACTION_GET_ONLINE_OPTION:
                    mHelper.getOnlineOption((FetchCallback<OnlineOption>) msg.obj);
                    break;
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
                case ACTION_REFRESH:
                    mHelper.refresh();
                    break;
                case ACTION_SET_ONLINE_OPTION:
                    Object[] objs = (Object[]) msg.obj;
                    mHelper.setOnlineOption((OnlineOption) objs[0], (ResultCallback<OnlineOption>) objs[1]);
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
