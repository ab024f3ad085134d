/*
 * Maps VCPStatusInfo entities to the VCPSTATUS_INFO table through greenDAO. Static methods create
 * and drop the table, and the bind and read methods convert between entity fields and six columns
 * in a fixed order. An id column autoincrements, and a unique index on CURRENT_USER_ID allows one
 * row per user. Table SQL on a raw SQLiteDatabase goes through the monitoring agent; on any other
 * Database it goes to execSQL directly.
 */
package com.renmeto.videochat.app.data.vipstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renmeto.videochat.app.data.DaoSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

@NBSInstrumented
public class VCPStatusInfoDao extends AbstractDao<VCPStatusInfo, Long> {

    public static final String TABLENAME = "VCPSTATUS_INFO";

    /**
     * Properties of entity VCPStatusInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal and must match the column
         * order in createTable, the cursor offsets in readEntity and the bind index minus one in
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsVCP = new Property(1, boolean.class, "isVCP", false, "IS_VCP");
        public final static Property End_at = new Property(2, long.class, "end_at", false, "END_AT");
        public final static Property IsSvip = new Property(3, boolean.class, "isSvip", false, "IS_SVIP");
        public final static Property SvipEndAt = new Property(4, long.class, "svipEndAt", false, "SVIP_END_AT");
        public final static Property CurrentUserId = new Property(5, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public VCPStatusInfoDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public VCPStatusInfoDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get "IF NOT EXISTS ", so
        // calling this again on an existing schema is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String createSql = "CREATE TABLE " + constraint + "\"VCPSTATUS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_VCP\" INTEGER NOT NULL ," + // 1: isVCP
                "\"END_AT\" INTEGER NOT NULL ," + // 2: end_at
                "\"IS_SVIP\" INTEGER NOT NULL ," + // 3: isSvip
                "\"SVIP_END_AT\" INTEGER NOT NULL ," + // 4: svipEndAt
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"; // 5: currentUserId
        // a raw SQLiteDatabase is routed through the monitoring agent
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
            db.execSQL(createSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createSql);
        }
        // Add Indexes
        String indexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_VCPSTATUS_INFO_CURRENT_USER_ID ON \"VCPSTATUS_INFO\"" +
                " (\"CURRENT_USER_ID\" ASC);";
        // The same database type check that routed the table statement routes the index statement,
        // so both run on the same path.
        if (!isSQLiteDatabase) {
            db.execSQL(indexSql);
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VCPSTATUS_INFO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VCPStatusInfo entity) {
        // Clearing first matters because a null id skips index 1; that slot then binds as NULL and
        // SQLite assigns the next autoincrement id rather than reusing a value from an earlier
        // bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are stored as 1 or 0; bind indexes are 1-based, so property ordinal 1 (IS_VCP)
        // binds at index 2.
        stmt.bindLong(2, entity.getIsVCP() ? 1L: 0L);
        stmt.bindLong(3, entity.getEnd_at());
        stmt.bindLong(4, entity.getIsSvip() ? 1L: 0L);
        stmt.bindLong(5, entity.getSvipEndAt());
        stmt.bindLong(6, entity.getCurrentUserId());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the framework SQLiteStatement type; the
     * two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VCPStatusInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsVCP() ? 1L: 0L);
        stmt.bindLong(3, entity.getEnd_at());
        stmt.bindLong(4, entity.getIsSvip() ? 1L: 0L);
        stmt.bindLong(5, entity.getSvipEndAt());
        stmt.bindLong(6, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; an offset of 3 would read
        // the id from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VCPStatusInfo readEntity(Cursor cursor, int offset) {
        // Any nonzero short in IS_VCP or IS_SVIP reads as true, which matches the 1 or 0 written
        // by bindValues.
        VCPStatusInfo entity = new VCPStatusInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isVCP
            cursor.getLong(offset + 2), // end_at
            cursor.getShort(offset + 3) != 0, // isSvip
            cursor.getLong(offset + 4), // svipEndAt
            cursor.getLong(offset + 5) // currentUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VCPStatusInfo entity, int offset) {
        // Fills an existing instance in place instead of allocating, with the same offsets and
        // conversions as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsVCP(cursor.getShort(offset + 1) != 0);
        entity.setEnd_at(cursor.getLong(offset + 2));
        entity.setIsSvip(cursor.getShort(offset + 3) != 0);
        entity.setSvipEndAt(cursor.getLong(offset + 4));
        entity.setCurrentUserId(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VCPStatusInfo entity, long rowId) {
        // After insert, the SQLite row id becomes the entity id, so a later update or delete
        // targets the row just created.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VCPStatusInfo entity) {
        // Returns null for a null entity, while hasKey below calls getId directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VCPStatusInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to refresh existing instances with readEntity into the same object.
        return true;
    }
    
}
