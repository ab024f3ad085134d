/*
 * Runs reward-ID operations for one user on a single worker thread that is kept as a process-wide
 * instance. Each public operation called from another thread wraps its arguments in a message for
 * a handler bound to the worker's looper. The handler then calls the same method again on the
 * worker, where the repository is queried and the result is passed to the callback through
 * runOnUiThread. The user set by initialize is shared by all operations. After exit, the next
 * getInstance builds and starts a fresh worker.
 */
package com.renmeto.videochat.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.remote.ChatRewardRemoteDataSource;
import com.renmeto.videochat.app.data.source.repo.ChatRewardRepository;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import callback.FetchCallback;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatRewardHelper extends AbstractThreadHelper {

    private static final Logger logger = LoggerFactory.getLogger(
            ChatRewardHelper.class);

    private static final int ACTION_GET_REWARD_LIST = 1;
    private static final int ACTION_REFRESH_REWARD_LIST = 2;
    private static final int ACTION_SET_REWARD_ID = 3;

    private final static Object lock = new Object();
    /**
     * Volatile, so that a thread reading it outside the lock sees a fully built helper with its
     * handler already set.
     */
    private static volatile ChatRewardHelper INSTANCE = null;

    private ChatRewardHandler mHandler;

    /**
     * Written by initialize on the caller's thread and read on the worker, so volatile makes the
     * new user visible there without locking.
     */
    private volatile OldUser mCurrentUser;
    private ChatRewardRepository mChatRewardRepository = new ChatRewardRepository(new ChatRewardRemoteDataSource());

    private ChatRewardHelper() {
    }

    public static ChatRewardHelper getInstance() {
        if (null == INSTANCE) {
            synchronized (lock) {
                if (null == INSTANCE) {
                    ChatRewardHelper helper = new ChatRewardHelper();
                    // The thread is started before its looper is handed to the handler. mHandler
                    // is assigned before INSTANCE is published, so any caller that gets the
                    // instance can already post messages.
                    helper.start();
                    helper.mHandler = new ChatRewardHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms until initialize supplies a user or the thread stops running. An
        // interrupt is only printed, and the loop keeps waiting.
        while (isRunning() && null == mCurrentUser) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized final void exit() {
        logger.debug("exit() > start");

        stopThread();
        // Releasing the handler makes any message it still receives a logged no-op instead of a
        // call on this torn-down helper.
        getLooper().quit();
        mHandler.release();

        // Clearing INSTANCE lets the next getInstance create a new worker, so callers must not
        // keep using this one after exit.
        INSTANCE = null;
        mCurrentUser = null;
        logger.debug("exit() > end");
    }

    public void getRewardIdList(FetchCallback<List<Long>> callback) {
        // Off the worker, the callback travels in message.obj, and the handler re-enters this
        // method on the worker, where this branch is skipped.
        if (Thread.currentThread() != this) {
            logger.debug("getRewardIdList({}) - worker thread asynchronously", callback);

            Message message = new Message();
            message.what = ACTION_GET_REWARD_LIST;
            message.obj = callback;
            mHandler.sendMessage(message);
            return;
        }

        // Both outcomes are delivered through runOnUiThread. An empty repository answer becomes
        // onError with a fixed message.
        mChatRewardRepository.getRewardIdList(mCurrentUser, new BaseDataSource.GetDataSourceCallback<List<Long>>() {
            @Override
            public void onLoaded(@NonNull final List<Long> data) {
                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onFetched(data);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("can not get redeem list");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }

    public synchronized ChatRewardHelper initialize(OldUser user) {
        mCurrentUser = user;
        return this;
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");

            mHandler.sendEmptyMessage(ACTION_REFRESH_REWARD_LIST);
            return;
        }

        mChatRewardRepository.refresh();
    }

    public void setRewardId(Long id, final ResultCallback<Long> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setMatchRoom() - worker thread asynchronously");

            Message message = new Message();
            message.what = ACTION_SET_REWARD_ID;
            // The order is id then callback. The handler casts index 0 to Long and index 1 to
            // ResultCallback, so both sides must change together.
            message.obj = new Object[]{id, callback};
            mHandler.sendMessage(message);
            return;
        }

        // A mutable holder is used because the anonymous callback can only capture final locals.
        // It stays empty on error and gains one element on success.
        final List<Long> rewards = new ArrayList<>();
        safePrepare();
        mChatRewardRepository.setRewardId(mCurrentUser, id, new BaseDataSource.SetDataSourceCallback<Long>() {
            @Override
            public void onUpdated(@NonNull Long match) {
                rewards.add(match);
                safeNotify();
            }

            @Override
            public void onError() {
                safeNotify();
            }
        });

        // Block the worker thread until the repository has answered
        safeWait();

        runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Empty means the repository called onError. Otherwise the first ID it reported is
                // passed to onFinished.
                if (rewards.isEmpty()) {
                    callback.onError("failed to set match room");
                } else {
                    callback.onFinished(rewards.get(0));
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @NBSInstrumented
    private static class ChatRewardHandler extends Handler {

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private ChatRewardHelper mHelper;

        public ChatRewardHandler(Looper looper, ChatRewardHelper helper) {
            super(looper);
            mHelper = helper;

        }

        public void release() {
            mHelper = null;
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The field is copied to a local once, so a release that happens during the switch
            // cannot null the helper halfway through.
            ChatRewardHelper helper = mHelper;
            if (null == helper) {
                logger.debug("handler is already released" + msg.what);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // Each code re-invokes the public method on the worker thread. Its thread check then
            // runs the real work instead of posting again. Unknown codes fall through with nothing
            // done.
            switch (msg.what) {
                case ACTION_GET_REWARD_LIST:
                    helper.getRewardIdList((FetchCallback<List<Long>>) msg.obj);
                    break;
                case ACTION_REFRESH_REWARD_LIST:
                    helper.refresh();
                    break;
                case ACTION_SET_REWARD_ID:
                    Object[] params = (Object[]) msg.obj;
                    helper.setRewardId((Long) params[0], (ResultCallback<Long>) params[1]);
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }
}
