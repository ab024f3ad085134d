/*
 * Maps DwhEvent objects to rows of the DWH_EVENT SQLite table for greenDAO, which calls these
 * methods when it inserts, loads and updates entities. createTable and dropTable build and run the
 * schema SQL. The two bindValues methods copy an entity's fields into statement parameters 1 to 10
 * in column order, and readKey and readEntity copy cursor columns back in the same order, shifted
 * by an offset. After an insert, updateKeyAfterInsert stores the new row id on the entity, so
 * later updates and deletes can find the row by its _id key.
 */
package com.lanrario.datawarehouse.data;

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
 * DAO for table "DWH_EVENT".
*/
@NBSInstrumented
public class DwhEventDao extends AbstractDao<DwhEvent, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "DWH_EVENT";

    /**
     * Properties of entity DwhEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. bindValues uses ordinal + 1 as the parameter
         * index, and readEntity uses offset + ordinal as the cursor index. Reordering these
         * entries therefore means changing both places and the CREATE TABLE column order as well.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Auth = new Property(1, String.class, "auth", false, "AUTH");
        /**
         * at, loopId, localAt and storeTimeOffset use primitive types to match their NOT NULL
         * columns; the other fields are boxed or String and may be null.
         */
        public final static Property At = new Property(2, long.class, "at", false, "AT");
        public final static Property EventName = new Property(3, String.class, "eventName", false, "EVENT_NAME");
        public final static Property Attributes = new Property(4, String.class, "attributes", false, "ATTRIBUTES");
        public final static Property CommonProperty = new Property(5, String.class, "commonProperty", false, "COMMON_PROPERTY");
        public final static Property SessionId = new Property(6, String.class, "sessionId", false, "SESSION_ID");
        public final static Property LoopId = new Property(7, int.class, "loopId", false, "LOOP_ID");
        public final static Property LocalAt = new Property(8, long.class, "localAt", false, "LOCAL_AT");
        public final static Property StoreTimeOffset = new Property(9, long.class, "storeTimeOffset", false, "STORE_TIME_OFFSET");
    }


    public DwhEventDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public DwhEventDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder createTable = new StringBuilder();
        createTable.append("CREATE TABLE ").append(constraint).append("\"DWH_EVENT\" (");
        // AUTOINCREMENT makes SQLite assign a new _id when parameter 1 is left unbound, which
        // happens when the entity's id is null.
        createTable.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        createTable.append("\"AUTH\" TEXT,");
        // NOT NULL matches the primitive fields, which bindValues always binds and readEntity
        // reads without an isNull check.
        createTable.append("\"AT\" INTEGER NOT NULL ,");
        createTable.append("\"EVENT_NAME\" TEXT,");
        createTable.append("\"ATTRIBUTES\" TEXT,");
        createTable.append("\"COMMON_PROPERTY\" TEXT,");
        createTable.append("\"SESSION_ID\" TEXT,");
        createTable.append("\"LOOP_ID\" INTEGER NOT NULL ,");
        createTable.append("\"LOCAL_AT\" INTEGER NOT NULL ,");
        createTable.append("\"STORE_TIME_OFFSET\" INTEGER NOT NULL );");
        String sql = createTable.toString();
        // A platform SQLiteDatabase is routed through the instrumentation helper's execSQL; any
        // other Database implementation runs the SQL itself.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this does not fail when the table is missing; dropping the table
        // removes every stored event row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DWH_EVENT\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DwhEvent entity) {
        // Statements are reused across entities, and null fields are skipped below. Clearing first
        // makes those skipped parameters NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(2, auth);
        }
        // Primitive fields are bound unconditionally, so an unset long binds as 0.
        stmt.bindLong(3, entity.getAt());
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(4, eventName);
        }
 
        String attributes = entity.getAttributes();
        if (attributes != null) {
            stmt.bindString(5, attributes);
        }
 
        String commonProperty = entity.getCommonProperty();
        if (commonProperty != null) {
            stmt.bindString(6, commonProperty);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
        // The int loopId is widened to long for binding; readEntity reads it back with getInt.
        stmt.bindLong(8, entity.getLoopId());
        stmt.bindLong(9, entity.getLocalAt());
        stmt.bindLong(10, entity.getStoreTimeOffset());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; keep the
     * two in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DwhEvent entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(2, auth);
        }
        stmt.bindLong(3, entity.getAt());
 
        String eventName = entity.getEventName();
        if (eventName != null) {
            stmt.bindString(4, eventName);
        }
 
        String attributes = entity.getAttributes();
        if (attributes != null) {
            stmt.bindString(5, attributes);
        }
 
        String commonProperty = entity.getCommonProperty();
        if (commonProperty != null) {
            stmt.bindString(6, commonProperty);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(7, sessionId);
        }
        stmt.bindLong(8, entity.getLoopId());
        stmt.bindLong(9, entity.getLocalAt());
        stmt.bindLong(10, entity.getStoreTimeOffset());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key has ordinal 0, so it is read from the column at offset itself; a NULL there
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DwhEvent readEntity(Cursor cursor, int offset) {
        // Each column index is offset plus the Property ordinal. With offset 3, for example, at is
        // read from column 5 and storeTimeOffset from column 12.
        DwhEvent entity = new DwhEvent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // auth
            cursor.getLong(offset + 2), // at
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // eventName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attributes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // commonProperty
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sessionId
            cursor.getInt(offset + 7), // loopId
            cursor.getLong(offset + 8), // localAt
            cursor.getLong(offset + 9) // storeTimeOffset
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DwhEvent entity, int offset) {
        // Refills an existing entity in place using the same column layout as the constructor form
        // above, so both methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAt(cursor.getLong(offset + 2));
        entity.setEventName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAttributes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCommonProperty(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSessionId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLoopId(cursor.getInt(offset + 7));
        entity.setLocalAt(cursor.getLong(offset + 8));
        entity.setStoreTimeOffset(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DwhEvent entity, long rowId) {
        // Storing the id SQLite assigned makes hasKey return true and lets later updates target
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DwhEvent entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DwhEvent entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
