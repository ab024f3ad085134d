/*
 * greenDAO access object for the SECRET_MEDIAS table, whose only column is the integer key _id.
 * createTable and dropTable send their SQL through NBSSQLiteInstrumentation when given a raw
 * SQLiteDatabase, and otherwise through the greenDAO Database. bindValues, readKey and readEntity
 * map the id between SecretMedias and SQLite, and updateKeyAfterInsert writes the new row id back.
 * Attached entities receive this DAO's DaoSession.
 */
package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SECRET_MEDIAS".
 */
@NBSInstrumented
public class SecretMediasDao extends AbstractDao<SecretMedias, Long> {

    public static final String TABLENAME = "SECRET_MEDIAS";

    @Override
    public boolean hasKey(SecretMedias entity) {
        return entity.getId() != null;
    }

    /**
     * Properties of entity SecretMedias.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public SecretMediasDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public SecretMediasDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert with no id
        // bound gets the next row id assigned.
        String sql = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY UNIQUE );";
        // The cast to Object lets this type test compile, since SQLiteDatabase is a final class
        // that does not implement greenDAO's Database. Only a raw SQLiteDatabase takes the
        // instrumented path.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecretMedias entity) {
        // Clearing first leaves parameter 1 as NULL when the id is null, instead of keeping a
        // value bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecretMedias entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(SecretMedias entity) {
        super.attachEntity(entity);
        // Runs after the base attach and passes the stored session, which may be null, to the
        // entity.
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the id is read at
        // offset + 0. A NULL column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SecretMedias readEntity(Cursor cursor, int offset) {
        SecretMedias entity = new SecretMedias( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SecretMedias entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SecretMedias entity, long rowId) {
        // After an insert with no id, rowId is the key SQLite assigned. Storing it makes hasKey
        // true for this entity from then on.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SecretMedias entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
