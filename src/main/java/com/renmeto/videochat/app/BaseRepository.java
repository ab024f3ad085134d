package com.renmeto.videochat.app;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Base for greenDAO-backed repositories. When getDao() returns null, every operation gives null or
 * -1 instead of throwing.
 */
@NBSInstrumented
public abstract class BaseRepository<DAO extends org.greenrobot.greendao.AbstractDao, ENTITY extends BaseRepository.Entity, ID> {

    public interface Entity<ID> {

    }

    public abstract DAO getDao();

    public abstract org.greenrobot.greendao.Property getIdProperty();

    protected QueryBuilder<ENTITY> createQueryBuilder() {
        DAO dao = getDao();
        if (dao == null) {
            return null;
        }
        return dao.queryBuilder();
    }

    /**
     * Loads the single entity whose ID property equals id. Null when no DAO is available.
     */
    public ENTITY load(ID id) {
        QueryBuilder<ENTITY> queryBuilder = createQueryBuilder();
        if (queryBuilder == null) return null;
        return queryBuilder.where(getIdProperty().eq(id)).build().unique();
    }

    /**
     * Returns 1 whenever the delete runs, whatever number of rows it removed, and -1 without a
     * DAO.
     */
    public int deleteAll() {
        QueryBuilder<ENTITY> queryBuilder = createQueryBuilder();
        if (queryBuilder == null) return -1;
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        return 1;
    }

    /**
     * Writes the whole list in one transaction. Returns its size (replaced rows included; 0 for an
     * empty list), or -1 on any failure.
     */
    public int insertOrReplaceAll(List<ENTITY> all) {
        DAO dao = getDao();
        if (dao == null) return -1;
        try {
            dao.insertOrReplaceInTx(all);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return all.size();
    }

    public long count() {
        QueryBuilder<ENTITY> queryBuilder = createQueryBuilder();
        if (queryBuilder == null) return -1;
        return queryBuilder.buildCount().count();
    }
}
