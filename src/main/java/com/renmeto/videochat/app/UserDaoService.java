/*
 * Keeps one shared repository over the user table, keyed by the Id property and backed by the
 * session's UserDao on each call. Callers use it to stamp a new access time on a batch of users
 * with a single UPDATE, and to prune the table once it holds at least 5800 rows. Pruning ranks
 * rows by access time, so rows touched recently survive and rarely read ones are deleted.
 */
package com.renmeto.videochat.app;

import android.database.sqlite.SQLiteDatabase;

import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.user.UserDao;
import com.renmeto.videochat.app.helper.DatabaseManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

@SuppressWarnings({"unchecked", "rawtypes"})
@NBSInstrumented
public class UserDaoService extends BaseRepository<UserDao, User, Long> {

  private static UserDaoService instance;

  // The unlocked null check skips locking once the instance exists; the second check inside the
  // lock stops two threads that both saw null from each building one.
  public static UserDaoService getInstance() {
    if (instance == null) {
      synchronized (UserDaoService.class) {
        if (instance == null) {
          instance = new UserDaoService();
        }
      }
    }
    return instance;
  }

  @Override
  public Property getIdProperty() {
    return UserDao.Properties.Id;
  }

  @Override
  public UserDao getDao() {
    // The dao is looked up through the database manager's current session on every call rather
    // than kept in a field.
    return DatabaseManager.getInstance().getDaoSession().getUserDao();
  }

  // Reads the row at offset count/2 in descending access-time order and deletes every row whose
  // access time is strictly older. For example, 6000 rows gives offset 3000, so about the older
  // half goes; rows tied with that middle row's time are kept. Below 5800 rows nothing is done.
  public void trimOldUsers() {
    long count = count();
    // Once the table grows too large, prune it around the middle row ordered by access time
    if (count >= 5800) {
      QueryBuilder<User> builder = createQueryBuilder();
      if (builder != null) {
        Property property = UserDao.Properties.AccessTime;
        List<User> list = builder.orderDesc(property).offset((int) (count / 2)).limit(1).list();
        User mid = null;
        if (list != null && list.size() > 0) {
          mid = list.get(0);
        }

        if (mid != null) {
          // A fresh builder is needed because the first one already carries the ordering, offset
          // and limit.
          builder = createQueryBuilder();
          if (builder != null) {
            // Entities already loaded into the dao's identity scope stay there after their rows
            // are deleted.
            builder.where(property.lt(mid.getAccessTime())).buildDelete().executeDeleteWithoutDetachingEntities();
          }
        }
      }
    }
  }

  // Builds one UPDATE that sets the access-time column for all given ids; ids 7 and 9 end in "IN
  // ('7','9')". An empty id list does nothing.
  public void updateAccessTimeByIds(long accessTime, long...uids) {
    if (uids.length > 0) {
      UserDao dao = getDao();
      if (dao != null) {
        Database db = dao.getDatabase();
        if (db != null) {
          StringBuilder sb = new StringBuilder();
          sb.append("UPDATE").append(" ").append(dao.getTablename()).append(" ").append("SET").append(" ")
                  .append(UserDao.Properties.AccessTime.columnName).append(" ")
                  .append("=").append(" ")
                  .append("'").append(accessTime).append("'").append(" ")
                  .append("WHERE").append(" ")
                  .append(UserDao.Properties.Id.columnName).append(" ").append("IN").append(" ").append("(");
          for (long uid : uids) {
            sb.append("'").append(uid).append("'").append(",");
          }
          // The id list is non-empty here, so there is always one trailing comma to drop.
          sb.deleteCharAt(sb.length() - 1);
          sb.append(")"); // close
          String sql = sb.toString();
          // An Android SQLiteDatabase runs the statement through the instrumentation wrapper; any
          // other Database runs it directly.
          if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
          }else {
            db.execSQL(sql);
          }
        }
      }
    }
  }

  // Collects ids in list order and delegates; a null or empty list leaves the table untouched.
  public void updateAccessTime(List<User> users, long accessTime) {
    if (users != null && !users.isEmpty()) {
      long[] uids = new long[users.size()];
      int i = 0;
      for (User user : users) {
        uids[i] = user.getId();
        i++;
      }
      updateAccessTimeByIds(accessTime, uids);
    }
  }
}
