/*
 * Resolves user profiles by id in three layers: an in-memory LRU map, then the local user table,
 * then a remote batch loader, always answering through a ResultCallback. fetchUsers carries the
 * main path; fetchUser, getUser and refreshUser wrap it for a single id and first load the current
 * user, whose token the loader needs. Users served from cache get a fresh access time and the
 * table is trimmed in the background. Freshly loaded users go into the memory map and the user
 * table. Their profile fields are also copied into the current user's existing RelationUser rows,
 * and the conversation helper is told about those rows.
 */
package com.renmeto.videochat.app;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UserCallbacks;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.ConversationResponse;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.DatabaseManager;
import com.renmeto.videochat.app.helper.ThreadHelper;
import com.renmeto.videochat.app.helper.billing.ResultCallback;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.RelationUser;
import com.core.im.source.entities.RelationUserDao;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unchecked", "rawtypes"})
public class UserRepository extends ThreadHelper {

  private static final Logger LOG = LoggerFactory.getLogger(UserRepository.class);

  // Supplies the token for fetchUser and the uid used to match RelationUser rows; fetchUser loads
  // it lazily, and clearCache or clearCurrentUser drop it.
  private OldUser currentUser;

  private static final UserRepository INSTANCE = new UserRepository();

  public static UserRepository getInstance() {
    return INSTANCE;
  }

  // Checked before the database in getCachedUser; fetchUsers puts both cache hits and newly loaded
  // users into it.
  private LruMap<Long, User> userCache = new LruMap<>(5, 50);

  private boolean enabled = true;

  private UserRepository() {
  }

  // Access times are updated before trimming because trimming deletes by older access time, so
  // these just-served rows rank as recent and survive.
  private void cacheUsersAsync(@Nullable List<User> users) {
    if (users != null && !users.isEmpty()) {
      runInBackground(() -> {
        UserDaoService.getInstance().updateAccessTime(users, System.currentTimeMillis());
        UserDaoService.getInstance().trimOldUsers();
      });
    }
  }

  public void clearCache() {
    currentUser = null;
    enabled = true;
    synchronized (userCache) {
      userCache.clear();
    }
  }

  public void clearCurrentUser() {
    currentUser = null;
  }

  public void getUser(long uid, ResultCallback<User> callback) {
    fetchUser(uid, false, callback);
  }

  // With no current user yet, it asks CurrentUserHelper and re-enters once the user is delivered.
  // The list result is then narrowed to one user, and a null callback silences both outcomes.
  public void fetchUser(final long uid, final boolean force, final ResultCallback<User> callback) {
    if (currentUser == null) {
      CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
        @Override
        public void onUserLoaded(OldUser user) {
          currentUser = user;
          fetchUser(uid, force, callback);
        }
      });
      return;
    }

    ResultCallback<List<User>> resultCallback = new ResultCallback<List<User>>() {
      @Override
      public void onResult(@Nullable List<User> users) {
        ResultCallback<User> n = callback;
        if (n == null) {
          return;
        }
        // Anything but exactly one user counts as a miss; an id found in no layer gives an empty
        // list and therefore this error.
        if (users == null || users.size()!=1) {
          n.onError(new NullPointerException("not found"));
        } else {
          n.onResult(users.get(0));
        }
      }

      @Override
      public void onError(Throwable throwable) {
        ResultCallback<User> n = callback;
        if (n == null) {
          return;
        }
        n.onError(throwable);
      }
    };
    fetchUsers(force, resultCallback, currentUser.getToken(), uid);
  }

  @Nullable
  public User getCachedUser(long uid) {
    User user = userCache.get(uid);
    if (user == null) {
      user = UserDaoService.getInstance().load(uid);
    }
    return User.checkAvailable(user);
  }

  public void getUsers(ResultCallback<List<User>> callback, String token, long... uids) {
    fetchUsers(false, callback, token, uids);
  }

  // Main-thread calls are moved off it before any database read; callbacks answer on the main
  // thread.
  public void fetchUsers(boolean force, ResultCallback<List<User>> callback, String token, long... uids) {
    // An empty id list answers at once with an empty list, without switching threads.
    if (uids.length <= 0) {
      notifyResult(callback, Collections.<User>emptyList());
      return;
    }

    // Re-posts the whole call to a background thread so getCachedUser's database read never runs
    // on the main thread.
    if (isMainThread()) {
      runInBackground(() -> UserRepository.this.fetchUsers(force, callback, token, uids));
      return;
    }

    // With force every id goes to the loader and cachedUsers stays null, so there is no cached
    // fallback to hide a loader failure.
    long[] needRefreshUids = uids;
    final Map<Long, User> pool = new HashMap<>(uids.length);
    List<User> cachedUsers = null;
    if (!force) {
      needRefreshUids = null;
      cachedUsers = new ArrayList<>();
      LongList unfilledIds = null;
      List<User> store = new ArrayList<>(uids.length);
      for (long id : uids) {
        // Non-positive ids are neither looked up nor sent to the loader, so they never appear in
        // the results.
        if (id > 0) {
          User user = getCachedUser(id);
          if (user != null) {
            userCache.put(user.getId(), user);
            pool.put(user.getId(), user);
            cachedUsers.add(user);
            store.add(user);
          } else {
            if (unfilledIds == null) {
              unfilledIds = new LongList();
            }
            unfilledIds.add(id);
          }
        }
      }
      // When every id was a hit, needRefreshUids stays null and the cached list is returned
      // without a remote call.
      if (unfilledIds != null) {
        needRefreshUids = unfilledIds.toArray();
      }
      cacheUsersAsync(store);
    }

    if (needRefreshUids != null && needRefreshUids.length > 0) {
      // Cached users are kept so a failed or empty load can still give a partial answer.
      final List<User> fallback = cachedUsers;
      new UserBatchLoader(needRefreshUids, token).loadUsers(new ResultCallback<List<User>>() {
        @Override
        public void onResult(@Nullable List<User> userList) {
          // 更新原有旧数据的内容
          if (userList != null) {
            long now = System.currentTimeMillis();
            for (User user : userList) {
              user.updateRefTime(now);
              user.updateAccessTime();
              pool.put(user.getId(), user);
              userCache.put(user.getId(), user);
            }
            // Results follow the order of the requested uids, merging cached and loaded users
            // through pool; for uids [3, 8] with 3 cached and 8 loaded this gives [user 3, user
            // 8]. Ids found nowhere are dropped.
            List<User> results = new ArrayList<>();
            for (long uid : uids) {
              User user = pool.get(uid);
              if (user != null) {
                results.add(user);
              }
            }
            // The user table is written on this callback's thread, before the relation-row copy is
            // scheduled.
            UserDaoService.getInstance().insertOrReplaceAll(userList);
            final List<User> finalUserList = userList;
            // Only RelationUser rows that already exist for the current user and the loaded id are
            // updated; no new relation rows are created. Failures are logged and do not reach the
            // callback.
            ThreadExecutor.execute(new Runnable() {
              public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

              @Override
              public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                  long selfUid = currentUser.getUid();
                  AbstractDao dao = DatabaseManager.getInstance()
                          .getDaoSession()
                          .getRelationUserDao();
                  ArrayList<RelationUser> conversationUserList = new ArrayList<>();
                  for (User user : finalUserList) {
                    RelationUser conversationUser = (RelationUser) dao.queryBuilder()
                            .where(RelationUserDao.Properties.currentUserId.eq(selfUid),
                                    RelationUserDao.Properties.uid.eq(user.getId()))
                            .build().forCurrentThread().unique();
                    if (conversationUser != null) {
                      conversationUser.setFirstName(user.getFirstName());
                      conversationUser.setAvatar(user.getIcon());
                      conversationUser.setMiniAvatar(user.getMiniAvatar());
                      conversationUser.setPrivateCallFee(user.getPrivateCallFee());
                      conversationUser.setAge(user.getAge());
                      conversationUser.setUnlockConv(user.getUnlockConv());
                      conversationUser.setUnlockConvType(user.getUnlockConvType());
                      conversationUser.setApp_version(user.getAppVersion());
                      conversationUser.setGender(user.getGender());
                      conversationUser.setTalent(user.isTalent());
                      conversationUser.setTranslatorLanguage(user.getTranslatorLanguage());
                      conversationUser.setTalentEtp(user.getTalentEtp());
                      conversationUser.setNewTalent(user.getNewTalent());
                      conversationUser.setTalentPc(user.getTalentPc());
                      conversationUser.setAppId(user.getAppId());
                      conversationUserList.add(conversationUser);
                    }
                  }
                  if (conversationUserList.size() > 0) {
                    for (RelationUser u : conversationUserList) {
                      LOG.error("TAG____ update user:{}", u);
                    }
                    dao.insertOrReplaceInTx(conversationUserList);
                    ConversationHelper.getInstance().updateConversationUser(conversationUserList);
                  }
                } catch (Exception e) {
                  Log.e("UserService", "new relationUser", e);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
              }
            });
            // This is sent right after scheduling the copy, so callers can see results before the
            // relation rows change.
            notifyResult(callback, results);
          } else {
            // A null load result falls back to the cached users, or to an empty list when forced.
            notifyResult(callback, fallback != null ? fallback : Collections.<User>emptyList());
          }
        }

        @Override
        public void onError(Throwable throwable) {
          // When some users were cached, the error is dropped and the partial list is returned as
          // a success; only an empty fallback passes the error on.
          if (fallback != null && !fallback.isEmpty()) {
            notifyResult(callback, fallback);
          } else {
            notifyError(callback, throwable);
          }
        }
      });
    } else {
      // This is reached only without force, so cachedUsers is a list here; it is empty when every
      // id was non-positive.
      notifyResult(callback, cachedUsers);
    }
  }

  public void setCurrentUser(OldUser user) {
    currentUser = user;
  }

  public void refreshUser(long uid, ResultCallback<User> callback) {
    fetchUser(uid, true, callback);
  }

  // Parses each conversation's embedded user, stamps its reference and access times, and
  // batch-inserts them on the executor without touching the memory map. An exception anywhere
  // aborts the whole batch, because it is caught outside the loop.
  public void saveUsersFromConversations(@NonNull final List<ConversationResponse> results) {
    ThreadExecutor.execute(() -> {
      try {
        List<User> users = new ArrayList<>();
        for (ConversationResponse resp : results) {
          User user = JsonUtil.fromJsonElement(resp.getUser(),User.class);
          user.updateRefTime();
          user.updateAccessTime();
          users.add(user);
        }
        if (users.size() > 0) {
          UserDaoService.getInstance().insertOrReplaceAll(users);
        }
      } catch (Exception e) {
        LOG.error("updateFromJson", e);
      }
    });
  }
}
