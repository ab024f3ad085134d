/*
 * Maps DwhUserSession objects to the two-column DWH_USER_SESSION table for greenDAO: an
 * autoincrement _id key and a nullable AUTH text column. createTable and dropTable build and run
 * the schema SQL. bindValues fills statement parameters 1 and 2 from the entity, and readKey and
 * readEntity read the same two columns from a cursor, starting at an offset. After an insert,
 * updateKeyAfterInsert writes the new row id back onto the entity.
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
 * DAO for table "DWH_USER_SESSION".
*/
@NBSInstrumented
public class DwhUserSessionDao extends AbstractDao<DwhUserSession, Long> {

    public static final String TABLENAME = "DWH_USER_SESSION";

    /**
     * Properties of entity DwhUserSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 become parameter indexes 1 and 2 in bindValues, and cursor indexes
         * offset and offset + 1 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Auth = new Property(1, String.class, "auth", false, "AUTH");
    }


    public DwhUserSessionDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public DwhUserSessionDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder createTable = new StringBuilder();
        createTable.append("CREATE TABLE ").append(constraint).append("\"DWH_USER_SESSION\" (");
        createTable.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        createTable.append("\"AUTH\" TEXT);");
        String sql = createTable.toString();
        // A platform SQLiteDatabase is routed through the instrumentation helper; any other
        // Database implementation runs the SQL directly.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table causes no error; dropping the table removes every
        // stored session row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DWH_USER_SESSION\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }else{
            db.execSQL(sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DwhUserSession entity) {
        // Clearing first makes a null id or auth bind as NULL instead of keeping the previous
        // entity's value. A NULL id lets AUTOINCREMENT assign the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(2, auth);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload above for SQLiteStatement; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DwhUserSession entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String auth = entity.getAuth();
        if (auth != null) {
            stmt.bindString(2, auth);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at offset itself; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DwhUserSession readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and auth from column 1; NULL in either becomes
        // null.
        DwhUserSession entity = new DwhUserSession(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // auth
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DwhUserSession entity, int offset) {
        // Refills an existing entity with the same column layout as the constructor form, so keep
        // both in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DwhUserSession entity, long rowId) {
        // Storing the new row id makes hasKey return true and lets later updates target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DwhUserSession entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DwhUserSession entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
