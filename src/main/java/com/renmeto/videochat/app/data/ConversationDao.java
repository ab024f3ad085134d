/*
 * Maps Conversation objects to the CONVERSATION SQLite table for greenDAO's AbstractDao, which
 * drives insert, update and load through the overridden hooks. Writes go through bindValues, which
 * copies each field into a 1-based statement slot; reads go through readEntity, which takes values
 * from the cursor at 0-based offsets from a base offset. Column order in createTable, the ordinals
 * in Properties, the bind slots and the cursor offsets all follow one sequence, so a new field
 * must be added at the same position in each. A LongListConverter turns the two request lists into
 * TEXT and back, and the row id assigned by SQLite is copied into the entity after insert.
 */
package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import converter.LongListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/** 
 * DAO for table "CONVERSATION".
*/
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, equal to the cursor offset used
         * in readEntity and one less than its bind slot; only Id is marked as the primary key,
         * mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, int.class, "cid", false, "CID");
        public final static Property ConvId = new Property(2, String.class, "convId", false, "CONV_ID");
        public final static Property IsWritable = new Property(3, boolean.class, "isWritable", false, "IS_WRITABLE");
        public final static Property IsCreator = new Property(4, boolean.class, "isCreator", false, "IS_CREATOR");
        public final static Property IsNotificationMuted = new Property(5, boolean.class, "isNotificationMuted", false, "IS_NOTIFICATION_MUTED");
        public final static Property LastDeletedAt = new Property(6, long.class, "lastDeletedAt", false, "LAST_DELETED_AT");
        public final static Property CurrentUserId = new Property(7, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property ConversationUserId = new Property(8, long.class, "conversationUserId", false, "CONVERSATION_USER_ID");
        public final static Property ConversationType = new Property(9, String.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property IsMatchPlus = new Property(10, boolean.class, "isMatchPlus", false, "IS_MATCH_PLUS");
        public final static Property IsVoicePlus = new Property(11, boolean.class, "isVoicePlus", false, "IS_VOICE_PLUS");
        public final static Property Origin = new Property(12, String.class, "origin", false, "ORIGIN");
        public final static Property PaidUserId = new Property(13, long.class, "paidUserId", false, "PAID_USER_ID");
        public final static Property ImConvId = new Property(14, String.class, "imConvId", false, "IM_CONV_ID");
        /**
         * Both list properties are declared as String because they are stored as converted TEXT,
         * not as their Java List type.
         */
        public final static Property MatchRequestList = new Property(15, String.class, "matchRequestList", false, "MATCH_REQUEST_LIST");
        public final static Property VoiceRequestList = new Property(16, String.class, "voiceRequestList", false, "VOICE_REQUEST_LIST");
    }

    /**
     * One converter per list column, created with the DAO and reused for every row it binds or
     * reads.
     */
    private final LongListConverter matchRequestListConverter = new LongListConverter();
    private final LongListConverter voiceRequestListConverter = new LongListConverter();

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements gain IF NOT EXISTS, so
        // running this on an existing schema changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONV_ID is NOT NULL and UNIQUE across the whole table, and a second unique index covers
        // the pair of current user id and convId. The boolean and plain long fields are NOT NULL
        // INTEGER columns, while the TEXT columns other than CONV_ID accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER NOT NULL ," + // 1: cid
                "\"CONV_ID\" TEXT NOT NULL UNIQUE ," + // 2: convId
                "\"IS_WRITABLE\" INTEGER NOT NULL ," + // 3: isWritable
                "\"IS_CREATOR\" INTEGER NOT NULL ," + // 4: isCreator
                "\"IS_NOTIFICATION_MUTED\" INTEGER NOT NULL ," + // 5: isNotificationMuted
                "\"LAST_DELETED_AT\" INTEGER NOT NULL ," + // 6: lastDeletedAt
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 7: currentUserId
                "\"CONVERSATION_USER_ID\" INTEGER NOT NULL ," + // 8: conversationUserId
                "\"CONVERSATION_TYPE\" TEXT," + // 9: conversationType
                "\"IS_MATCH_PLUS\" INTEGER NOT NULL ," + // 10: isMatchPlus
                "\"IS_VOICE_PLUS\" INTEGER NOT NULL ," + // 11: isVoicePlus
                "\"ORIGIN\" TEXT," + // 12: origin
                "\"PAID_USER_ID\" INTEGER NOT NULL ," + // 13: paidUserId
                "\"IM_CONV_ID\" TEXT," + // 14: imConvId
                "\"MATCH_REQUEST_LIST\" TEXT," + // 15: matchRequestList
                "\"VOICE_REQUEST_LIST\" TEXT);"); // 16: voiceRequestList
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CONVERSATION_CURRENT_USER_ID_CONV_ID " +
                "ON \"CONVERSATION\"" +
                " (\"CURRENT_USER_ID\" ASC," +
                "\"CONV_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity for greenDAO's insert and update statements, with slot n holding column
     * n-1. clearBindings first resets every slot to NULL, so a null id, type, origin, imConvId or
     * list is stored as SQL NULL just by skipping its bind, and no value from a previous entity
     * stays behind. With a null id, SQLite AUTOINCREMENT picks the row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
        // convId is bound without a null check, so it must be non-null, as the NOT NULL UNIQUE
        // column requires.
        stmt.bindString(3, entity.getConvId());
        // Booleans become 1 or 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(4, entity.getIsWritable() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsCreator() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsNotificationMuted() ? 1L: 0L);
        stmt.bindLong(7, entity.getLastDeletedAt());
        stmt.bindLong(8, entity.getCurrentUserId());
        stmt.bindLong(9, entity.getConversationUserId());
 
        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(10, conversationType);
        }
        stmt.bindLong(11, entity.getIsMatchPlus() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsVoicePlus() ? 1L: 0L);
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(13, origin);
        }
        stmt.bindLong(14, entity.getPaidUserId());
 
        String imConvId = entity.getImConvId();
        if (imConvId != null) {
            stmt.bindString(15, imConvId);
        }
 
        List<Long> matchRequestList = entity.getMatchRequestList();
        if (matchRequestList != null) {
            // The converter turns the list into its TEXT form; only a null list is stored as SQL
            // NULL, so an empty list still goes through the converter.
            stmt.bindString(16, matchRequestListConverter.convertToDatabaseValue(matchRequestList));
        }
 
        List<Long> voiceRequestList = entity.getVoiceRequestList();
        if (voiceRequestList != null) {
            stmt.bindString(17, voiceRequestListConverter.convertToDatabaseValue(voiceRequestList));
        }
    }

    /**
     * Same binding for a plain Android SQLiteStatement; its slot order must stay identical to the
     * DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
        stmt.bindString(3, entity.getConvId());
        stmt.bindLong(4, entity.getIsWritable() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsCreator() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsNotificationMuted() ? 1L: 0L);
        stmt.bindLong(7, entity.getLastDeletedAt());
        stmt.bindLong(8, entity.getCurrentUserId());
        stmt.bindLong(9, entity.getConversationUserId());
 
        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(10, conversationType);
        }
        stmt.bindLong(11, entity.getIsMatchPlus() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsVoicePlus() ? 1L: 0L);
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(13, origin);
        }
        stmt.bindLong(14, entity.getPaidUserId());
 
        String imConvId = entity.getImConvId();
        if (imConvId != null) {
            stmt.bindString(15, imConvId);
        }
 
        List<Long> matchRequestList = entity.getMatchRequestList();
        if (matchRequestList != null) {
            stmt.bindString(16, matchRequestListConverter.convertToDatabaseValue(matchRequestList));
        }
 
        List<Long> voiceRequestList = entity.getVoiceRequestList();
        if (voiceRequestList != null) {
            stmt.bindString(17, voiceRequestListConverter.convertToDatabaseValue(voiceRequestList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus zero; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the full constructor, reading each column at offset plus its
        // ordinal. Nullable TEXT columns are checked with isNull first, while NOT NULL columns are
        // read directly, and booleans come from a short compared with zero. user and latestMessage
        // are not table columns, so they stay null on loaded entities.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cid
            cursor.getString(offset + 2), // convId
            cursor.getShort(offset + 3) != 0, // isWritable
            cursor.getShort(offset + 4) != 0, // isCreator
            cursor.getShort(offset + 5) != 0, // isNotificationMuted
            cursor.getLong(offset + 6), // lastDeletedAt
            cursor.getLong(offset + 7), // currentUserId
            cursor.getLong(offset + 8), // conversationUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // conversationType
            cursor.getShort(offset + 10) != 0, // isMatchPlus
            cursor.getShort(offset + 11) != 0, // isVoicePlus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // origin
            cursor.getLong(offset + 13), // paidUserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imConvId
            cursor.isNull(offset + 15) ? null : matchRequestListConverter.convertToEntityProperty(cursor.getString(offset + 15)), // matchRequestList
            cursor.isNull(offset + 16) ? null : voiceRequestListConverter.convertToEntityProperty(cursor.getString(offset + 16)) // voiceRequestList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructor path; user
        // and latestMessage are not touched and keep whatever they held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.getInt(offset + 1));
        entity.setConvId(cursor.getString(offset + 2));
        entity.setIsWritable(cursor.getShort(offset + 3) != 0);
        entity.setIsCreator(cursor.getShort(offset + 4) != 0);
        entity.setIsNotificationMuted(cursor.getShort(offset + 5) != 0);
        entity.setLastDeletedAt(cursor.getLong(offset + 6));
        entity.setCurrentUserId(cursor.getLong(offset + 7));
        entity.setConversationUserId(cursor.getLong(offset + 8));
        entity.setConversationType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsMatchPlus(cursor.getShort(offset + 10) != 0);
        entity.setIsVoicePlus(cursor.getShort(offset + 11) != 0);
        entity.setOrigin(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPaidUserId(cursor.getLong(offset + 13));
        entity.setImConvId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL list column sets the list to null, which the entity's has*Request methods treat
        // as holding no id.
        entity.setMatchRequestList(cursor.isNull(offset + 15) ? null : matchRequestListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setVoiceRequestList(cursor.isNull(offset + 16) ? null : voiceRequestListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Copies SQLite's row id into the entity after insert, so later updates and deletes can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Conversation entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; a null id
        // means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that it may write values such as the new row id back into
        // entities.
        return true;
    }
    
}
