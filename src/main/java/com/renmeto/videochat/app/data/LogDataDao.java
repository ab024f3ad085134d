/*
 * Maps LogData entities to the LOG_DATA table through greenDAO's AbstractDao hooks, with the same
 * layout as HistoryLoginUserDao. Properties fixes the column ordinals, and createTable and
 * dropTable manage the schema. bindValues writes fields into slot ordinal plus one, and readEntity
 * reads them from offset plus ordinal. createTimeAsId is the primary key column _id and is set to
 * the insert's row id afterwards.
 */
package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG_DATA".
*/
@NBSInstrumented
public class LogDataDao extends AbstractDao<LogData, Long> {

    /**
     * createTable and dropTable spell this name out literally, so keep them in step.
     */
    public static final String TABLENAME = "LOG_DATA";

    /**
     * Properties of entity LogData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary key is stored in _id, which aliases the SQLite rowid. bindValues always
         * binds it, so its value comes from the entity.
         */
        public final static Property CreateTimeAsId = new Property(0, long.class, "createTimeAsId", true, "_id");
        /**
         * The title field is stored in a column named DBLogData, not TITLE. Queries must use this
         * Property or that column name.
         */
        public final static Property Title = new Property(1, String.class, "title", false, "DBLogData");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * A NOT NULL INTEGER, and the only non-key column that can't be null.
         */
        public final static Property DataType = new Property(3, int.class, "dataType", false, "DATA_TYPE");
    }


    /** Standard basic ctor of AbstractDao to work with GreenDAO. */
    public LogDataDao(DaoConfig config) {
        super(config);
    }
    
    public LogDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Property ordinals, and title and value are the nullable TEXT
        // columns. Unlike HISTORY_LOGIN_USER, no index is created.
        String sql = "CREATE TABLE " + constraint + "\"LOG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: createTimeAsId
                "\"DBLogData\" TEXT," + // 1: title
                "\"VALUE\" TEXT," + // 2: value
                "\"DATA_TYPE\" INTEGER NOT NULL );"; // 3: dataType
        // An SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL; any other Database
        // implementation executes the statement directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_DATA\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogData entity) {
        // Cleared so that a null title or value, which is skipped, stays NULL instead of keeping a
        // reused statement's previous binding.
        stmt.clearBindings();
        // Slot 1 holds ordinal 0. title, value and dataType follow in slots 2 to 4.
        stmt.bindLong(1, entity.getCreateTimeAsId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getDataType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogData entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so change both
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCreateTimeAsId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getDataType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LogData readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, column 1 (DBLogData) gives title, which is read as null when the
        // column is NULL.
        LogData entity = new LogData( //
            cursor.getLong(offset + 0), // createTimeAsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.getInt(offset + 3) // dataType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LogData entity, int offset) {
        // Fills an existing instance using the same column mapping as the constructor path.
        entity.setCreateTimeAsId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LogData entity, long rowId) {
        // Since _id is INTEGER PRIMARY KEY, rowId equals the bound createTimeAsId, so this write
        // keeps the same value. A plain insert with a duplicate key violates the primary-key
        // constraint.
        entity.setCreateTimeAsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LogData entity) {
        // Returns the boxed primitive key, which is null only for a null entity.
        if(entity != null) {
            return entity.getCreateTimeAsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogData entity) {
        // Any call throws, since the primitive key can never be absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Permits AbstractDao updates and refreshes on this table.
        return true;
    }
    
}
