/*
 * Maps AppInformation entities to the APP_INFORMATION SQLite table for greenDAO. The static
 * createTable and dropTable methods manage the schema, the bindValues pair writes an entity's
 * fields into an insert or update statement, and the readEntity methods rebuild entities from a
 * cursor row. Column positions are shared by all of them, so the Properties ordinals, the CREATE
 * TABLE column order, the 1-based statement indices and the cursor offsets must stay in step.
 * After an insert, the generated row id is written back into the entity so later updates address
 * the same row.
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

/**
 * DAO for table "APP_INFORMATION".
 */
@NBSInstrumented
public class AppInformationDao extends AbstractDao<AppInformation, Long> {

    public static final String TABLENAME = "APP_INFORMATION";

    /**
     * Properties of entity AppInformation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id. Each ordinal must match the column's position
         * in createTable and the cursor offsets read below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * Uses primitive long, so the column is declared NOT NULL and is read without a null
         * check.
         */
        public final static Property CurrentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public AppInformationDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public AppInformationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table statement and the index statement become no-ops
        // when the objects already exist, so the call does not fail on an existing schema.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"APP_INFORMATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT," + // 2: value
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"; // 3: currentUserId
        // When the handle is an Android SQLiteDatabase, the SQL is routed through the
        // instrumentation helper; any other Database implementation runs it directly.
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL( (SQLiteDatabase)(Object) db, sql);
        }else{
            db.execSQL(sql);
        }
        // Add Indexes
        String trimParams = "CREATE UNIQUE INDEX " + constraint + "IDX_APP_INFORMATION_CURRENT_USER_ID_KEY ON \"APP_INFORMATION\"" +
                " (\"CURRENT_USER_ID\" ASC,\"KEY\" ASC);";
        // The unique index on (CURRENT_USER_ID, KEY) allows at most one row per key for each user,
        // so inserting a second row with the same pair violates the constraint.
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL( (SQLiteDatabase)(Object) db, trimParams);
        }else{
            db.execSQL(trimParams);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFORMATION\"";
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL( (SQLiteDatabase)(Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInformation entity) {
        // Clearing first matters because the statement is reused. A null id, key or value is
        // simply not bound, and without the clear it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // Statement indices are 1-based, so index 4 is CURRENT_USER_ID, whose column ordinal is 3.
        stmt.bindLong(4, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInformation entity) {
        // Mirrors the DatabaseStatement variant for a raw Android statement; the two must bind the
        // same columns at the same indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppInformation readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of _id, and the other columns follow in Properties order.
        // With offset 0, KEY is read from column 1 and CURRENT_USER_ID from column 3.
        AppInformation entity = new AppInformation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
                cursor.getLong(offset + 3) // currentUserId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppInformation entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentUserId(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AppInformation entity, long rowId) {
        // An INTEGER PRIMARY KEY AUTOINCREMENT column is the SQLite rowid, so storing rowId here
        // gives the entity the key that later updates and deletes look up.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppInformation entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppInformation entity) {
        // A null id marks an entity that has not been inserted yet. Unlike getKey, this requires a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for these entities instead of treating them
        // as read-only.
        return true;
    }

}
