/*
 * Maps HistoryLoginUser entities to the HISTORY_LOGIN_USER SQLite table through the hooks
 * greenDAO's AbstractDao calls when it inserts, loads, refreshes or updates rows. Properties fixes
 * each field's column ordinal. createTable issues DDL in that same order. bindValues writes each
 * field into statement slot ordinal plus one, and the readEntity methods read it back from cursor
 * column offset plus ordinal. Because id is the primary key and aliases the SQLite rowid,
 * updateKeyAfterInsert copies the row id back into the entity after an insert.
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
 * DAO for table "HISTORY_LOGIN_USER".
*/
@NBSInstrumented
public class HistoryLoginUserDao extends AbstractDao<HistoryLoginUser, Long> {

    /**
     * The DDL in createTable and dropTable repeats this name literally, so change them together.
     */
    public static final String TABLENAME = "HISTORY_LOGIN_USER";

    /**
     * Properties of entity HistoryLoginUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor column relative to offset and is one less than the bind slot.
         * Only Id is the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property LoginType = new Property(2, int.class, "loginType", false, "LOGIN_TYPE");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property PhotoUrl = new Property(4, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property Mail = new Property(5, String.class, "mail", false, "MAIL");
        public final static Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(8, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Stored as an INTEGER 0 or 1. See bindValues and readEntity.
         */
        public final static Property IsVip = new Property(9, boolean.class, "isVip", false, "IS_VIP");
        public final static Property VipType = new Property(10, int.class, "vipType", false, "VIP_TYPE");
        public final static Property ExpireAt = new Property(11, long.class, "expireAt", false, "EXPIRE_AT");
    }


    /** Standard basic ctor of AbstractDao to work with GreenDAO. */
    public HistoryLoginUserDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryLoginUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the index. Passing true on an existing schema
        // therefore creates nothing, while passing false fails if either one already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Property ordinals. The four TEXT columns are the only
        // nullable ones, which matches the null checks in bindValues and readEntity.
        String createSql = "CREATE TABLE " + constraint + "\"HISTORY_LOGIN_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"LOGIN_TYPE\" INTEGER NOT NULL ," + // 2: loginType
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"PHOTO_URL\" TEXT," + // 4: photoUrl
                "\"MAIL\" TEXT," + // 5: mail
                "\"PHONE_NUMBER\" TEXT," + // 6: phoneNumber
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 8: updateTime
                "\"IS_VIP\" INTEGER NOT NULL ," + // 9: isVip
                "\"VIP_TYPE\" INTEGER NOT NULL ," + // 10: vipType
                "\"EXPIRE_AT\" INTEGER NOT NULL );"; // 11: expireAt
        // A Database that is an SQLiteDatabase runs the statement through
        // NBSSQLiteInstrumentation.execSQL. Any other Database implementation runs it itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(createSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createSql);
        }
        // The index on UID is created after the table because it refers to it.
        String indexSql = "CREATE INDEX " + constraint + "IDX_HISTORY_LOGIN_USER_UID ON \"HISTORY_LOGIN_USER\"" +
                " (\"UID\" ASC);";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(indexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_HISTORY_LOGIN_USER_UID, so no separate
        // index drop is issued.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_LOGIN_USER\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryLoginUser entity) {
        // Bindings are cleared first because a null string is skipped rather than bound. Without
        // clearing, a reused statement would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        // Bind slots are 1-based, one above the Property ordinal: id, at ordinal 0, goes to slot
        // 1.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getLoginType());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(5, photoUrl);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(6, mail);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
        // The boolean is encoded as 1 or 0, and readEntity treats any non-zero value as true.
        stmt.bindLong(10, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(11, entity.getVipType());
        stmt.bindLong(12, entity.getExpireAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryLoginUser entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement. Both
        // overloads must follow the column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getLoginType());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(5, photoUrl);
        }
 
        String mail = entity.getMail();
        if (mail != null) {
            stmt.bindString(6, mail);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(11, entity.getVipType());
        stmt.bindLong(12, entity.getExpireAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is at offset plus
        // ordinal 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HistoryLoginUser readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns are checked with isNull and become null, while NOT NULL columns
        // are read directly. Example: with offset 3, firstName is read from cursor column 6.
        HistoryLoginUser entity = new HistoryLoginUser( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getInt(offset + 2), // loginType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneNumber
            cursor.getLong(offset + 7), // createTime
            cursor.getLong(offset + 8), // updateTime
            cursor.getShort(offset + 9) != 0, // isVip
            cursor.getInt(offset + 10), // vipType
            cursor.getLong(offset + 11) // expireAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryLoginUser entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setLoginType(cursor.getInt(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhotoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoneNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
        // Same decoding as the constructor path: a stored 1 gives true and 0 gives false.
        entity.setIsVip(cursor.getShort(offset + 9) != 0);
        entity.setVipType(cursor.getInt(offset + 10));
        entity.setExpireAt(cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryLoginUser entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so it aliases the rowid. The rowId from the insert is
        // therefore the entity's key, whether SQLite assigned it or it was bound from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryLoginUser entity) {
        // id is a primitive long, so a non-null entity always yields a key; only a null entity
        // gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryLoginUser entity) {
        // Any call throws, since the primitive id can never be absent.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao update and refresh existing rows of this table.
        return true;
    }
    
}
