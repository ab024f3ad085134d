/*
 * Runs friend-list reads and writes for the current user on a single worker thread, which is this
 * helper itself, and hands each outcome back to the UI thread. Each public operation called from
 * another thread packs its arguments into a Message and posts it to FriendUserHandler, which calls
 * the same method again, now on the worker. There the method calls the repository, blocks until
 * one of its callbacks fires, and then posts the result or an error to the caller's callback
 * through runOnUiThread. initialize() must supply the user before work can proceed, and exit()
 * tears down the thread, the handler link and the shared singleton.
 */
package com.renmeto.videochat.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.data.source.remote.FriendUserRemoteDataSource;
import com.renmeto.videochat.app.data.source.repo.FriendUserRepository;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

import callback.FetchCallback;
import callback.ResultCallback;
import event.FriendCountClearedEvent;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendUserHelper extends AbstractThreadHelper {

  private static final Logger logger = LoggerFactory.getLogger(FriendUserHelper.class);

  /**
   * Message codes read by FriendUserHandler.handleMessage; they only need to be distinct, which is
   * why the last one can jump to 16.
   */
  private static final int ACTION_EXIT = 1;
  private static final int ACTION_REFRESH_FRIEND_COUNT = 2;
  private static final int ACTION_GET_FRIEND_COUNT = 3;
  private static final int ACTION_GET_NEW_FRIEND_LIST = 4;
  private static final int ACTION_GET_FRIEND_LIST_WITHOUT_NEW = 5;
  private static final int ACTION_DELETE_FRIEND_USER = 6;
  private static final int ACTION_SET_FRIEND_USER = 7;
  private static final int ACTION_GET_TOTAL_FRIEND_LIST = 8;
  private static final int ACTION_CLEAR_FRIEND_COUNT = 9;
  private static final int ACTION_DELETE_CONTAIN_FRIEND_USER = 16;

  /**
   * Guards singleton creation in getInstance(); INSTANCE is volatile so the double-checked read
   * outside this lock sees a fully built helper.
   */
  private static final Object lock = new Object();
  private FriendUserRepository mFriendUserRepository;
  private static volatile FriendUserHelper INSTANCE;

  private FriendUserHandler mHandler;

  /**
   * User passed to every repository call; null until initialize() and cleared again by exit() on
   * the worker thread.
   */
  private OldUser mCurrentUser;

  /**
   * Every operation of this helper goes through this one repository instance backed by the remote
   * source.
   */
  private FriendUserHelper() {
    //use remote data source
    mFriendUserRepository =
        new FriendUserRepository(new FriendUserRemoteDataSource());
  }

  public static FriendUserHelper getInstance() {
    if (INSTANCE == null) {
      synchronized (lock) {
        if (INSTANCE == null) {
          FriendUserHelper instance = new FriendUserHelper();
          // The thread is started before its looper is handed to the handler, and the handler is
          // assigned before INSTANCE is published, so no caller can get an instance whose mHandler
          // is still null.
          instance.start();
          instance.mHandler = new FriendUserHandler(instance.getLooper(), instance);
          INSTANCE = instance;
        }
      }
    }
    return INSTANCE;
  }

  /**
   * initialize friend user repo from specified user
   */
  public synchronized FriendUserHelper initialize(@NonNull OldUser user) {
    mCurrentUser = user;

    return this;
  }

  @Override
  protected void ensureInitializeReadyLock() {
    // Polls every 20 ms until a user is set or the thread stops; an interrupt is swallowed and the
    // loop simply continues.
    while (isRunning() && mCurrentUser == null) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException ignored) {
      }
      logger.debug("wait for currentUser in " + getClass().getSimpleName());
    }

    // The wait ended because the thread stopped rather than because a user arrived, so the helper
    // is torn down.
    if (!isRunning()) {
      exit();
    }
  }

  /**
   * exit helper
   */
  public final void exit() {
    stopThread();

    // Let go at once, so a getInstance() before the worker takes ACTION_EXIT builds a fresh thread
    // and handler instead of queueing behind the exit.
    if (INSTANCE == this) {
      INSTANCE = null;
    }

    // Off the worker, the rest of the teardown must not run here; the posted ACTION_EXIT makes the
    // handler call exit() again on the worker, which then takes the path below.
    if (Thread.currentThread() != this) {
      // called from another thread: hand the exit over to the worker thread
      logger.debug("exit() = worker thread asynchronously");

      mHandler.sendEmptyMessage(ACTION_EXIT);
      return;
    }

    logger.debug("exit() > start");

    // After the looper quits and release() clears the handler's back reference, handleMessage
    // ignores any message still delivered to this handler.
    getLooper().quit();

    mHandler.release();

    mCurrentUser = null;

    logger.debug("exit() > end");
  }

  /**
   * whether the friend data needs a refresh
   */
  public boolean needRefresh() {
    // Answered on the calling thread, with no hop to the worker.
    return mFriendUserRepository.needRefresh();
  }

  public void refresh() {
    // ACTION_REFRESH_FRIEND_COUNT routes back to refresh(), so the repository refresh always runs
    // on the worker.
    if (Thread.currentThread() != this) {
      logger.debug("refresh() - worker thread asynchronously");

      mHandler.sendEmptyMessage(ACTION_REFRESH_FRIEND_COUNT);
      return;
    }

    mFriendUserRepository.refresh();
  }

  public void clearFriendCount(){
    if(Thread.currentThread() != this){
      logger.debug("clearFriendCount() - worker thread asynchronously");

      mHandler.sendEmptyMessage(ACTION_CLEAR_FRIEND_COUNT);
      return;
    }
    mFriendUserRepository.clearFriendCount();
    // Subscribers are told only after the repository has cleared the count, and the event is
    // posted from the worker thread.
    EventBus.getDefault().post(new FriendCountClearedEvent());
  }

  /**
   * get friend count
   *
   * @param callback callback object
   */
  public void getFriendCount(final FetchCallback<Integer> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("getFriendCount() - worker thread asynchronously");

      Message message = new Message();
      message.what = ACTION_GET_FRIEND_COUNT;
      // The callback travels in an Object[] so the handler can unpack it by position, as
      // params[0].
      message.obj = new Object[] {callback};
      mHandler.sendMessage(message);
      return;
    }

    // Filled by the repository callback; a list is used because the anonymous callback can add to
    // a final local but cannot assign one.
    final List<Integer> results = new ArrayList<>();
    //block until the repository callback arrives
    safePrepare();
    mFriendUserRepository.getFriendCount(mCurrentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
      @Override
      public void onLoaded(@NonNull Integer data) {
        results.add(data);

        // Both callback branches notify, so the wait below ends on failure as well as on success.
        safeNotify();
      }

      @Override
      public void onDataNotAvailable() {
        safeNotify();
      }
    });

    safeWait();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // An empty list or a null first entry means no count arrived and is reported as an error;
        // otherwise the first value is delivered.
        if (!CollectionUtils.isEmpty(results) && results.get(0) != null) {
          callback.onFetched(results.get(0));
        } else {
          callback.onError("no friend count");
        }
      }
    });
  }

  /**
   * get new friend list
   *
   * @param forceRemote should force to load data from remote data source
   * @param callback callback object
   */
  public void getNewFriendList(boolean forceRemote, final FetchCallback<List<OldMatchUser>> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("getNewFriendList() - worker thread asynchronously");

      Message message = new Message();
      message.what = ACTION_GET_NEW_FRIEND_LIST;
      // forceRemote is boxed to Boolean here and unboxed by the (boolean) cast in handleMessage.
      message.obj = new Object[] {forceRemote, callback};
      mHandler.sendMessage(message);
      return;
    }

    final List<OldMatchUser> results = new ArrayList<>();
    //block until the repository callback arrives
    safePrepare();
    mFriendUserRepository.getNewFriendList(mCurrentUser, forceRemote, new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
      @Override
      public void onLoaded(@NonNull List<OldMatchUser> data) {
        results.addAll(data);

        safeNotify();
      }

      @Override
      public void onDataNotAvailable() {
        safeNotify();
      }
    });

    safeWait();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // An empty list is treated as failure, so a user with no new friends gets onError rather
        // than an empty onFetched.
        if (results.isEmpty()) {
          callback.onError("no new friend list");
        } else {
          callback.onFetched(results);
        }
      }
    });
  }

  /**
   * get friend list not included new friend list
   *
   * @param forceRemote should force to load data from remote data source
   * @param callback callback object
   */
  public void getFriendList(boolean forceRemote, final FetchCallback<List<OldMatchUser>> callback) {
    if (Thread.currentThread() != this) {
      // Both this method and getTotalFriendList ask the repository for getAllFriendList; here the
      // caller chooses forceRemote.
      logger.debug("getAllFriendList() - worker thread asynchronously");

      Message message = new Message();
      message.what = ACTION_GET_FRIEND_LIST_WITHOUT_NEW;
      message.obj = new Object[] {forceRemote, callback};
      mHandler.sendMessage(message);
      return;
    }

    final List<OldMatchUser> results = new ArrayList<>();
    //block until the repository callback arrives
    safePrepare();
    mFriendUserRepository.getAllFriendList(mCurrentUser, forceRemote, new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
      @Override
      public void onLoaded(@NonNull List<OldMatchUser> data) {
        results.addAll(data);

        safeNotify();
      }

      @Override
      public void onDataNotAvailable() {
        safeNotify();
      }
    });

    safeWait();
    // Same rule as the other list calls: an empty result goes to onError, a non-empty one to
    // onFetched.
    if (results.isEmpty()) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          callback.onError("no all friend list");
        }
      });
    } else {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          callback.onFetched(results);
        }
      });
    }
  }

  public void getTotalFriendList(final FetchCallback<List<OldMatchUser>> callback){
    if (Thread.currentThread() != this) {
      logger.debug("getTotalFriendList() - worker thread asynchronously");

      Message message = new Message();
      message.what = ACTION_GET_TOTAL_FRIEND_LIST;
      message.obj = new Object[] {callback};
      mHandler.sendMessage(message);
      return;
    }

    final List<OldMatchUser> results = new ArrayList<>();
    //block until the repository callback arrives
    safePrepare();
    // forceRemote is fixed at false, so the repository decides the source; the result is reported
    // as failure when empty.
    mFriendUserRepository.getAllFriendList(mCurrentUser, false, new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
      @Override
      public void onLoaded(@NonNull List<OldMatchUser> data) {
        results.addAll(data);
        safeNotify();
      }

      @Override
      public void onDataNotAvailable() {
        safeNotify();
      }
    });

    safeWait();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (results.isEmpty()) {
          callback.onError("no new friend list");
        } else {
          callback.onFetched(results);
        }
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and reads the repository's current in-memory set
   * without going through the worker or the UI thread.
   */
  public void getCurrentTotalUserList(final FetchCallback<List<OldMatchUser>> callback) {
    LongSparseArray<OldMatchUser> totalFriends =
        mFriendUserRepository.getCurrentTotalUserList();
    if (totalFriends == null || totalFriends.isEmpty()) {
      callback.onError("no data");
      return;
    }

    List<OldMatchUser> users = new ArrayList<>();
    // LongSparseArray keeps entries sorted by key, so users come out in ascending uid-key order.
    for (int i = 0; i < totalFriends.size(); i++) {
      OldMatchUser fu = totalFriends.valueAt(i);
      users.add(fu);
    }
    callback.onFetched(users);
  }

  /**
   * Looks one user up in the full list from getTotalFriendList and calls back on the UI thread;
   * every failure of the underlying fetch becomes onError("no friend list").
   */
  public void getFriendUser(final long uid, final FetchCallback<OldMatchUser> callback) {
    getTotalFriendList(new FetchCallback<List<OldMatchUser>>() {
      @Override
      public void onFetched(List<OldMatchUser> data) {
        // getTotalFriendList already calls onError for an empty list, so this branch is reached
        // only if onFetched is given an empty list.
        if (data.isEmpty()) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              callback.onError("no friend list");
            }
          });
        } else {
          OldMatchUser result = null;
          // Linear scan; the first user whose uid matches wins, and no match becomes onError("null
          // friend user").
          for (OldMatchUser user : data) {
            if (user.getUid() == uid) {
              result = user;
              break;
            }
          }

          final OldMatchUser finalResult = result;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (finalResult != null) {
                callback.onFetched(finalResult);
              } else {
                callback.onError("null friend user");
              }
            }
          });
        }
      }

      @Override
      public void onError(String msg) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            callback.onError("no friend list");
          }
        });
      }
    });
  }

  /**
   * Hands the user to the repository for the current user and returns the repository's updated
   * copy from results.get(0).
   */
  public void setFriendUser(OldMatchUser user, final ResultCallback<OldMatchUser> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("setFriendUser() - worker thread asynchronously");

      Message message = new Message();
      message.what = ACTION_SET_FRIEND_USER;
      message.obj = new Object[] {user, callback};
      mHandler.sendMessage(message);
      return;
    }

    final List<OldMatchUser> results = new ArrayList<>();
    //block until the repository callback arrives
    safePrepare();
    // Only onUpdated adds to results, so an empty list after the wait means the repository
    // reported an error.
    mFriendUserRepository.setFriendUser(mCurrentUser, user, new BaseDataSource.SetDataSourceCallback<OldMatchUser>() {
      @Override
      public void onUpdated(@NonNull OldMatchUser data) {
        results.add(data);

        safeNotify();
      }

      @Override
      public void onError() {
        safeNotify();
      }
    });

    safeWait();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (results.isEmpty()) {
          callback.onError("error on set matchuser");
        } else {
          callback.onFinished(results.get(0));
        }
      }
    });

  }

  public void deleteContainFriendUser(final long uid, final ResultCallback<Boolean> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("deleteContainFriendUser() - worker thread asynchronously");

      Message message = new Message();
      message.what = ACTION_DELETE_CONTAIN_FRIEND_USER;
      // uid is boxed to Long here and unboxed by the (long) cast in handleMessage.
      message.obj = new Object[] {uid, callback};
      mHandler.sendMessage(message);
      return;
    }

    final List<Boolean> results = new ArrayList<>();
    //block until the repository callback arrives
    safePrepare();
    // Calls the repository's deleteContainFriendUser, unlike deleteNewFriendUser below, which
    // calls deleteFriendUser.
    mFriendUserRepository.deleteContainFriendUser(mCurrentUser, uid, new BaseDataSource.SetDataSourceCallback<Boolean>() {
      @Override
      public void onUpdated(@NonNull Boolean data) {
        results.add(data);

        safeNotify();
      }

      @Override
      public void onError() {
        safeNotify();
      }
    });

    safeWait();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (results.isEmpty()) {
          callback.onError("failed to delete OldMatchUser uid=" + uid);
        } else {
          // The Boolean the repository returns is passed through unchanged, so onFinished can
          // receive false; onError is used only when no value arrived.
          callback.onFinished(results.get(0));
        }
      }
    });

  }


  /**
   * Uses ACTION_DELETE_FRIEND_USER and the repository's deleteFriendUser, despite the method name.
   */
  public void deleteNewFriendUser(final long uid, final ResultCallback<Boolean> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("deleteFriendUser() - worker thread asynchronously");

      Message message = new Message();
      message.what = ACTION_DELETE_FRIEND_USER;
      message.obj = new Object[] {uid, callback};
      mHandler.sendMessage(message);
      return;
    }

    final List<Boolean> results = new ArrayList<>();
    //block until the repository callback arrives
    safePrepare();
    mFriendUserRepository.deleteFriendUser(mCurrentUser, uid, new BaseDataSource.SetDataSourceCallback<Boolean>() {
      @Override
      public void onUpdated(@NonNull Boolean data) {
        results.add(data);

        safeNotify();
      }

      @Override
      public void onError() {
        safeNotify();
      }
    });

    // Blocks the worker, so messages queued behind this one wait until the delete finishes.
    safeWait();
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (results.isEmpty()) {
          callback.onError("failed to delete OldMatchUser uid=" + uid);
        } else {
          callback.onFinished(results.get(0));
        }
      }
    });

  }

  /**
   * Static nested class with an explicit helper reference, which release() can null out to make
   * the handler ignore later messages.
   */
  @NBSInstrumented
  private static class FriendUserHandler extends Handler {
    private FriendUserHelper mHelper;

    public FriendUserHandler(Looper looper, FriendUserHelper helper) {
      super(looper);

      mHelper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
      // Set to null by release() during exit(); messages handled after that are logged and
      // dropped.
      if (mHelper == null) {
        logger.debug("handler is already released" + msg.what);
        return;
      }

      // Each case unpacks params in the same order the matching public method packed them and
      // calls that method, which now runs on the worker and does the actual work; an unknown code
      // falls through and is ignored.
      switch (msg.what) {
        case ACTION_EXIT:
          // Reaches exit() on the worker thread, where the looper is quit and this handler
          // released.
          mHelper.exit();
          break;

        case ACTION_REFRESH_FRIEND_COUNT:
          mHelper.refresh();
          break;

        case ACTION_GET_FRIEND_COUNT: {
          Object[] params = (Object[]) msg.obj;
          mHelper.getFriendCount((FetchCallback<Integer>) params[0]);
          break;
        }

        case ACTION_GET_NEW_FRIEND_LIST: {
          Object[] params = (Object[]) msg.obj;
          // The casts are unchecked, so a mismatch between how the arguments were packed and how
          // they are read here would only fail at run time with a ClassCastException.
          mHelper.getNewFriendList((boolean) params[0], (FetchCallback<List<OldMatchUser>>) params[1]);
          break;
        }

        case ACTION_GET_FRIEND_LIST_WITHOUT_NEW: {
          Object[] params = (Object[]) msg.obj;
          mHelper.getFriendList((boolean) params[0], (FetchCallback<List<OldMatchUser>>) params[1]);
          break;
        }

        case ACTION_DELETE_FRIEND_USER: {
          Object[] params = (Object[]) msg.obj;
          mHelper.deleteNewFriendUser((long) params[0], (ResultCallback<Boolean>) params[1]);
          break;
        }
        case ACTION_DELETE_CONTAIN_FRIEND_USER:{
          Object[] params = (Object[]) msg.obj;
          mHelper.deleteContainFriendUser((long) params[0], (ResultCallback<Boolean>) params[1]);
          break;
        }

        case ACTION_SET_FRIEND_USER: {
          Object[] params = (Object[]) msg.obj;
          mHelper.setFriendUser((OldMatchUser) params[0], (ResultCallback<OldMatchUser>) params[1]);
          break;
        }

        case ACTION_GET_TOTAL_FRIEND_LIST:{
          Object[] params = (Object[]) msg.obj;
          mHelper.getTotalFriendList((FetchCallback<List<OldMatchUser>>) params[0]);
          break;
        }
        case ACTION_CLEAR_FRIEND_COUNT:{
          mHelper.clearFriendCount();
          break;
        }
      }
    }

    /**
     * Called from exit() after the looper quits; it only clears the reference and does not remove
     * queued messages.
     */
    public void release() {
      mHelper = null;
    }
  }
}
