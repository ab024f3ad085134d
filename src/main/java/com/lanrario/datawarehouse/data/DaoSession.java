package com.lanrario.datawarehouse.data;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the DWH database (DWH_EVENT, DWH_USER_SESSION).
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig dwhEventDaoConfig;
    private final DaoConfig dwhUserSessionDaoConfig;
    private final DwhEventDao dwhEventDao;
    private final DwhUserSessionDao dwhUserSessionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        dwhEventDaoConfig = daoConfigMap.get(DwhEventDao.class).clone();
        dwhEventDaoConfig.initIdentityScope(type);
        dwhUserSessionDaoConfig = daoConfigMap.get(DwhUserSessionDao.class).clone();
        dwhUserSessionDaoConfig.initIdentityScope(type);
        dwhEventDao = new DwhEventDao(dwhEventDaoConfig, this);
        dwhUserSessionDao = new DwhUserSessionDao(dwhUserSessionDaoConfig, this);
        registerDao(DwhEvent.class, dwhEventDao);
        registerDao(DwhUserSession.class, dwhUserSessionDao);
    }

    public void clear() {
        dwhEventDaoConfig.clearIdentityScope();
        dwhUserSessionDaoConfig.clearIdentityScope();
    }

    public DwhEventDao getDwhEventDao() {
        return dwhEventDao;
    }

    public DwhUserSessionDao getDwhUserSessionDao() {
        return dwhUserSessionDao;
    }
}
