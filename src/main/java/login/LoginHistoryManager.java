/*
 * Keeps a local database table of users who have logged in on this device, plus an in-memory list
 * of their uids. saveUser inserts or refreshes a row from an OldUser, and remove deletes a row and
 * its cached uid. The uid list is loaded lazily, on the first read that finds it empty, and
 * saveUser and remove keep it in step with the table. Every database call goes through getDao and
 * quietly does nothing when it returns null.
 */
package login;

import android.text.TextUtils;
import android.util.Log;

import com.renmeto.videochat.app.data.HistoryLoginUser;
import com.renmeto.videochat.app.data.HistoryLoginUserDao;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.DatabaseManager;
import com.renmeto.videochat.app.util.TimeUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 记录曾经登录过的用户
 */
public class LoginHistoryManager {

    private static LoginHistoryManager instance;

    /**
     * Mirrors the uids in the table; empty means not loaded yet, so the next read reloads it from
     * the database.
     */
    final private CopyOnWriteArrayList<Long> cachedUids = new CopyOnWriteArrayList<>();

    private LoginHistoryManager() {
    }

    private void deleteUser(long uid){
        AbstractDao dao = getDao();
        if (dao == null)
            return;
        dao.deleteByKey(uid);
    }

    /**
     * Lazily creates the single shared instance on the first call, taking the lock only while it
     * is still unset.
     */
    static public LoginHistoryManager getInstance() {
        if (instance == null) {
            synchronized (LoginHistoryManager.class) {
                if (instance == null) {
                    instance = new LoginHistoryManager();
                }
            }
        }
        return instance;
    }

    private void insertUser(HistoryLoginUser user) {
        AbstractDao dao = getDao();
        if (dao == null)
            return;
        dao.insertOrReplace(user);
    }

    private List<HistoryLoginUser> queryAllUsers() {
        QueryBuilder<HistoryLoginUser> queryBuilder = createQueryBuilder();
        if (queryBuilder == null)
            return null;

        return queryBuilder.build().list();
    }

    private QueryBuilder<HistoryLoginUser> createQueryBuilder() {
        AbstractDao dao = getDao();
        if (dao == null)
            return null;

        return dao.queryBuilder();
    }

    /**
     * Returns -1 when no DAO is available and 1 after an update, without checking how many rows
     * changed.
     */
    private int updateUser(HistoryLoginUser user) {
        AbstractDao dao = getDao();
        if (dao == null)
            return -1;

        dao.update(user);
        return 1;
    }

    /**
     * Only non-empty profile fields overwrite the stored ones, so a sparse OldUser never blanks a
     * saved name, avatar, email or phone.
     */
    private void copyUserInfo(OldUser user, HistoryLoginUser historyUser) {

        if (!TextUtils.isEmpty(user.getFirstName())) {
            historyUser.setFirstName(user.getFirstName());
        }

        if (!TextUtils.isEmpty(user.getAvailableAvatar())) {
            historyUser.setPhotoUrl(user.getAvailableAvatar());
        }

        if (!TextUtils.isEmpty(user.getEmail())) {
            historyUser.setMail(user.getEmail());
        }

        if (!TextUtils.isEmpty(user.getPhoneNumber())) {
            historyUser.setPhoneNumber(user.getPhoneNumber());
        }

        // 登录方式为空或为游客时，改用用户当前的登录渠道
        if (historyUser.getLoginType() == LoginType.nullData.toType()
                || historyUser.getLoginType() == LoginType.guest.toType()) {
            int type = user.getLoginChannelType().toType();
            historyUser.setLoginType(type);
            Log.d("DAO", "updateUserInfo User Uid=" + user.getUid() + ", type=" + type);
        }

        historyUser.setUpdateTime(TimeUtils.getNowMillis());

        // VIP state is recomputed on every save: vcp gives vipType 1, otherwise SVIP gives 2,
        // otherwise 0, and expireAt is set to 0 in each branch.
        if (user.getIsVcp()) {
            historyUser.setIsVip(true);
            historyUser.setExpireAt(0);
            historyUser.setVipType(1);
        } else if (user.getIsSVip()) {
            historyUser.setIsVip(true);
            historyUser.setExpireAt(0);
            historyUser.setVipType(2);
        } else {
            historyUser.setIsVip(false);
            historyUser.setExpireAt(0);
            historyUser.setVipType(0);
        }
    }

    public void remove(long uid) {
        deleteUser(uid);
        if (cachedUids != null) {
            synchronized (cachedUids) {
                // The long uid is boxed to Long here, so this removes the entry by value rather
                // than by index.
                cachedUids.remove(uid);
            }
        }
    }

    /**
     * Joins the cached uids with commas; for example, a cache holding 12 and 34 gives "12,34". An
     * empty cache is first filled through getUidList. The method returns an empty string when
     * neither the cache nor the database has any uid.
     */
    public String getAllIdString() {
        String str = "";
        if (cachedUids == null || cachedUids.isEmpty()) {
            CopyOnWriteArrayList<Long> uids = getUidList();
            if (uids == null || uids.isEmpty()) {
                return str;
            }
        }

        if (cachedUids != null && !cachedUids.isEmpty()){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cachedUids.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(cachedUids.get(i));
            }
            str = sb.toString();
        }
        Log.d("DAO", "getAllIdString=" + str);
        return str;
    }

    /**
     * Reloads the cache from all rows of the table when it is empty and returns the live cached
     * list itself. It returns null when no DAO is available or the table has no rows.
     */
    public CopyOnWriteArrayList<Long> getUidList() {
        if (cachedUids == null || cachedUids.isEmpty()) {
            List<HistoryLoginUser> users = queryAllUsers();
            if (users == null || users.isEmpty())
                return null;

            synchronized (cachedUids) {
                cachedUids.clear();
                for (HistoryLoginUser user : users) {
                    cachedUids.add(user.getUid());
                }
            }
        }

        return cachedUids;
    }

    public HistoryLoginUserDao getDao() {
        return DatabaseManager.getInstance().getDaoSession().getHistoryLoginUserDao();
    }

    public void saveUser(OldUser user) {
        // A null user or a uid of 0 is never recorded.
        if (user == null || user.getUid() == 0) {
           return;
        }
        QueryBuilder<HistoryLoginUser> builder = createQueryBuilder();
        if (builder == null) {
            return;
        }
        Log.d("DAO", "User Uid=" + user.getUid() + ", type=" + user.getLoginType());
        HistoryLoginUser historyUser = null;
        try {
             // If this lookup throws, the error is logged and reported, historyUser stays null,
             // and the user goes down the insert path. There insertOrReplace overwrites any row
             // with the same key.
             historyUser = builder.where(HistoryLoginUserDao.Properties.Uid.eq(user.getUid()))
                    .unique();
        } catch (Exception e) {
            Log.d("DAO", "User Uid=" + user.getUid());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (historyUser == null) {
            historyUser = new HistoryLoginUser();
            // The id and the uid are both set to the uid, so the row's key is the uid itself.
            historyUser.setId(user.getUid());
            historyUser.setUid(user.getUid());
            // The stored login type starts as the user's own; copyUserInfo may then replace it
            // when it is nullData or guest.
            historyUser.setLoginType(user.getLoginType());
            historyUser.setCreateTime(TimeUtils.getNowMillis());
            copyUserInfo(user, historyUser);
            insertUser(historyUser);

            if (cachedUids != null) {
                synchronized (cachedUids) {
                    // An empty cache is reloaded from the database, which already holds this row.
                    if (!cachedUids.isEmpty()) {
                        cachedUids.add(historyUser.getUid());
                    }
                }
            }
        } else {
            copyUserInfo(user, historyUser);
            updateUser(historyUser);
        }
    }

    /**
     * Returns users whose login type code is in types, most recently updated first and at most
     * limit rows, or null when no DAO is available.
     */
    public  List<HistoryLoginUser> queryUsers(Set<Integer> types,int limit) {
        QueryBuilder<HistoryLoginUser> builder = createQueryBuilder();
        if (builder == null) {
            return null;
        }
        return builder.where(HistoryLoginUserDao.Properties.LoginType.in(types))
                .orderDesc(HistoryLoginUserDao.Properties.UpdateTime)
                .limit(limit)
                .build()
                .list();
    }
}
