/*
 * greenDAO access object mapping TranslationEntity onto the TRANSLATION_ENTITY table, with columns
 * _id, RAW_TEXT, TARGET_LAN and RESULT_TEXT. createTable builds the table and then a unique index
 * on RAW_TEXT, so the table holds at most one row per raw text whatever its target language.
 * Writes bind fields to 1-based statement parameters, and reads take 0-based cursor columns
 * starting from a given offset. updateKeyAfterInsert writes the row id SQLite assigned back into
 * the entity.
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
 * DAO for table "TRANSLATION_ENTITY".
*/
@NBSInstrumented
public class TranslationEntityDao extends AbstractDao<TranslationEntity, Long> {

    public static final String TABLENAME = "TRANSLATION_ENTITY";

    /** Properties of entity TranslationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RawText = new Property(1, String.class, "rawText", false, "RAW_TEXT");
        public final static Property TargetLan = new Property(2, String.class, "targetLan", false, "TARGET_LAN");
        public final static Property ResultText = new Property(3, String.class, "resultText", false, "RESULT_TEXT");
    }


    public TranslationEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public TranslationEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row. RAW_TEXT is NOT NULL, so
        // an insert without raw text fails.
        String sql = "CREATE TABLE " + constraint + "\"TRANSLATION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_TEXT\" TEXT NOT NULL ," + // 1: rawText
                "\"TARGET_LAN\" TEXT," + // 2: targetLan
                "\"RESULT_TEXT\" TEXT);"; // 3: resultText
        // A raw SQLiteDatabase goes through NBSSQLiteInstrumentation, and any other greenDAO
        // Database runs the SQL itself. The cast to Object lets the type test compile.
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,sql);
        }
        // Add Indexes
        sql = "CREATE UNIQUE INDEX " + constraint + "IDX_TRANSLATION_ENTITY_RAW_TEXT" +
                " ON \"TRANSLATION_ENTITY\"" +
                " (\"RAW_TEXT\" ASC);";
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATION_ENTITY\"";
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db,sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslationEntity entity) {
        // Clearing first means a null id, targetLan or resultText stays NULL instead of keeping a
        // value from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, and Android's bindString throws on a null value, so rawText
        // must be set before an insert or update.
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    /**
     * Example: an entity (null, "hello", "fr", null) binds only parameters 2 and 3. SQLite assigns
     * an id such as 5, which updateKeyAfterInsert then stores in the entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TranslationEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getRawText());
 
        String targetLan = entity.getTargetLan();
        if (targetLan != null) {
            stmt.bindString(3, targetLan);
        }
 
        String resultText = entity.getResultText();
        if (resultText != null) {
            stmt.bindString(4, resultText);
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TranslationEntity readEntity(Cursor cursor, int offset) {
        // rawText is read without an isNull check because its column is NOT NULL. The nullable
        // columns map SQL NULL to a Java null.
        TranslationEntity entity = new TranslationEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // rawText
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetLan
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // resultText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TranslationEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRawText(cursor.getString(offset + 1));
        entity.setTargetLan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResultText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TranslationEntity entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Setting it lets later updates and deletes
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TranslationEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranslationEntity entity) {
        // An entity counts as stored once it has an id, which readEntity or updateKeyAfterInsert
        // sets.
        return entity.getId() != null;
    }

}
