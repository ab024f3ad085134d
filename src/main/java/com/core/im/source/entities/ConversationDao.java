/*
 * Maps Conversation objects to rows of the CONVERSATION SQLite table for greenDAO, through 22
 * columns whose order is shared by Properties, the CREATE TABLE text, both bindValues overloads
 * and both readEntity overloads. On a write, bindValues turns a Conversation into 1-based
 * statement parameters; greenDAO then runs the insert and calls updateKeyAfterInsert so the object
 * carries its new row id. On a read, readEntity rebuilds or refreshes an object from a cursor
 * window that starts at a caller-given offset. createTable and dropTable manage the schema, and
 * both send SQL through NBSSQLiteInstrumentation when the handle is a plain SQLiteDatabase.
 */
package com.core.im.source.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renmeto.videochat.app.data.DaoSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.internal.DaoConfig;
import converter.LongListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO keyed by the nullable Long id in column _id; the one LongListConverter instance is shared by
 * every write and read of MATCH_REQUEST_LIST.
 */
@NBSInstrumented
public class ConversationDao extends AbstractDao<Conversation, Long> {
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name; the
     * ordinal equals the cursor offset used in readEntity, and the bind index is ordinal plus one,
     * so MatchRequestList at ordinal 21 is bound at 22 and read at offset + 21.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ConvId = new Property(1, String.class, "convId", false, "CONV_ID");
        public static final Property TxConvId = new Property(2, String.class, "txConvId", false, "TX_CONV_ID");
        /**
         * Boolean.TYPE and Integer.TYPE mark primitive fields, which map to INTEGER NOT NULL
         * columns; booleans are stored as 0 or 1.
         */
        public static final Property IsNotificationMuted = new Property(3, Boolean.TYPE, "isNotificationMuted", false, "IS_NOTIFICATION_MUTED");
        public static final Property CurrentUserId = new Property(4, Long.TYPE, "currentUserId", false, "CURRENT_USER_ID");
        public static final Property ConversationUserId = new Property(5, Long.TYPE, "conversationUserId", false, "CONVERSATION_USER_ID");
        public static final Property ConversationUserMbxId = new Property(6, String.class, "conversationUserMbxId", false, "CONVERSATION_USER_MBX_ID");
        public static final Property ConversationType = new Property(7, String.class, "conversationType", false, "CONVERSATION_TYPE");
        public static final Property CreatedAt = new Property(8, Long.TYPE, "createdAt", false, "CREATED_AT");
        public static final Property UpdateAt = new Property(9, Long.TYPE, "updateAt", false, "UPDATE_AT");
        public static final Property LatestMessageId = new Property(10, String.class, "latestMessageId", false, "LATEST_MESSAGE_ID");
        public static final Property LastActiveAt = new Property(11, Long.TYPE, "lastActiveAt", false, "LAST_ACTIVE_AT");
        public static final Property IsStick = new Property(12, Integer.TYPE, "isStick", false, "IS_STICK");
        public static final Property AddScene = new Property(13, Integer.TYPE, "addScene", false, "ADD_SCENE");
        public static final Property SentGreetings = new Property(14, Integer.TYPE, "sentGreetings", false, "SENT_GREETINGS");
        public static final Property UnReadCount = new Property(15, Integer.TYPE, "unReadCount", false, "UN_READ_COUNT");
        public static final Property IsSyncTxSDK = new Property(16, Integer.TYPE, "isSyncTxSDK", false, "IS_SYNC_TX_SDK");
        public static final Property RemoveStatus = new Property(17, Integer.TYPE, "removeStatus", false, "REMOVE_STATUS");
        public static final Property DisplayedIntimacy = new Property(18, Boolean.TYPE, "displayedIntimacy", false, "DISPLAYED_INTIMACY");
        public static final Property IsBlock = new Property(19, Boolean.TYPE, "isBlock", false, "IS_BLOCK");
        public static final Property IsMatchPlus = new Property(20, Boolean.TYPE, "isMatchPlus", false, "IS_MATCH_PLUS");
        /**
         * Stored as TEXT produced by LongListConverter rather than as a numeric column.
         */
        public static final Property MatchRequestList = new Property(21, String.class, "matchRequestList", false, "MATCH_REQUEST_LIST");
    }

    /**
     * Converts List<Long> to the stored string and back; it is only invoked when the list or the
     * column is non-null.
     */
    private final LongListConverter longListConverter = new LongListConverter();

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CONVERSATION" ..., so a
     * second call does nothing; with false, calling it on an existing table fails.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // CONV_ID is NOT NULL UNIQUE on its own, so the same convId cannot be stored twice even
        // under two different CURRENT_USER_ID values.
        String createSql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CONVERSATION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CONV_ID\" TEXT NOT NULL UNIQUE ,\"TX_CONV_ID\" TEXT,\"IS_NOTIFICATION_MUTED\" INTEGER NOT NULL ,\"CURRENT_USER_ID\" INTEGER NOT NULL ,\"CONVERSATION_USER_ID\" INTEGER NOT NULL ,\"CONVERSATION_USER_MBX_ID\" TEXT,\"CONVERSATION_TYPE\" TEXT,\"CREATED_AT\" INTEGER NOT NULL ,\"UPDATE_AT\" INTEGER NOT NULL ,\"LATEST_MESSAGE_ID\" TEXT,\"LAST_ACTIVE_AT\" INTEGER NOT NULL ,\"IS_STICK\" INTEGER NOT NULL ,\"ADD_SCENE\" INTEGER NOT NULL ,\"SENT_GREETINGS\" INTEGER NOT NULL ,\"UN_READ_COUNT\" INTEGER NOT NULL ,\"IS_SYNC_TX_SDK\" INTEGER NOT NULL ,\"REMOVE_STATUS\" INTEGER NOT NULL ,\"DISPLAYED_INTIMACY\" INTEGER NOT NULL ,\"IS_BLOCK\" INTEGER NOT NULL ,\"IS_MATCH_PLUS\" INTEGER NOT NULL ,\"MATCH_REQUEST_LIST\" TEXT);";
        // A plain SQLiteDatabase is routed through the NBS instrumentation
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
            db.execSQL(createSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createSql);
        }
        // The table must exist before this index is created, hence this second statement runs
        // after the first; inserting a row whose (CURRENT_USER_ID, CONV_ID) pair already exists
        // fails the unique constraint.
        String indexSql = "CREATE UNIQUE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_CONVERSATION_CURRENT_USER_ID_CONV_ID ON \"CONVERSATION\" (\"CURRENT_USER_ID\" ASC,\"CONV_ID\" ASC);";
        if (!isSQLiteDatabase) {
            db.execSQL(indexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Parameters left unbound below mean SQL NULL, so earlier bindings from a reused statement
        // must be cleared first or a null field would keep the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // convId is bound unconditionally because its column is NOT NULL; Android's bindString
        // rejects a null argument with IllegalArgumentException, so the entity must carry a convId
        // before any write.
        stmt.bindString(2, entity.getConvId());
        String txConvId = entity.getTxConvId();
        if (txConvId != null) {
            stmt.bindString(3, txConvId);
        }
        // Booleans become 1 or 0 so that readEntity's getShort(...) != 0 check restores them.
        stmt.bindLong(4, entity.getIsNotificationMuted() ? 1 : 0);
        stmt.bindLong(5, entity.getCurrentUserId());
        stmt.bindLong(6, entity.getConversationUserId());
        String conversationUserMbxId = entity.getConversationUserMbxId();
        if (conversationUserMbxId != null) {
            stmt.bindString(7, conversationUserMbxId);
        }
        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(8, conversationType);
        }
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdateAt());
        String latestMessageId = entity.getLatestMessageId();
        if (latestMessageId != null) {
            stmt.bindString(11, latestMessageId);
        }
        stmt.bindLong(12, entity.getLastActiveAt());
        // The int fields are widened to long only because bindLong is the sole integer binder; no
        // value changes.
        stmt.bindLong(13, (long) entity.getIsStick());
        stmt.bindLong(14, (long) entity.getAddScene());
        stmt.bindLong(15, (long) entity.getSentGreetings());
        stmt.bindLong(16, (long) entity.getUnReadCount());
        stmt.bindLong(17, (long) entity.getIsSyncTxSDK());
        stmt.bindLong(18, (long) entity.getRemoveStatus());
        stmt.bindLong(19, entity.getDisplayedIntimacy() ? 1 : 0);
        stmt.bindLong(20, entity.getIsBlock() ? 1 : 0);
        stmt.bindLong(21, entity.getIsMatchPlus() ? 1 : 0);
        List<Long> matchRequestList = entity.getMatchRequestList();
        // A null list leaves column 22 NULL, which readEntity reads back as null rather than an
        // empty list.
        if (matchRequestList != null) {
            stmt.bindString(22, this.longListConverter.convertToDatabaseValue(matchRequestList));
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.getConvId());
        String txConvId = entity.getTxConvId();
        if (txConvId != null) {
            stmt.bindString(3, txConvId);
        }
        stmt.bindLong(4, entity.getIsNotificationMuted() ? 1 : 0);
        stmt.bindLong(5, entity.getCurrentUserId());
        stmt.bindLong(6, entity.getConversationUserId());
        String conversationUserMbxId = entity.getConversationUserMbxId();
        if (conversationUserMbxId != null) {
            stmt.bindString(7, conversationUserMbxId);
        }
        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(8, conversationType);
        }
        stmt.bindLong(9, entity.getCreatedAt());
        stmt.bindLong(10, entity.getUpdateAt());
        String latestMessageId = entity.getLatestMessageId();
        if (latestMessageId != null) {
            stmt.bindString(11, latestMessageId);
        }
        stmt.bindLong(12, entity.getLastActiveAt());
        stmt.bindLong(13, (long) entity.getIsStick());
        stmt.bindLong(14, (long) entity.getAddScene());
        stmt.bindLong(15, (long) entity.getSentGreetings());
        stmt.bindLong(16, (long) entity.getUnReadCount());
        stmt.bindLong(17, (long) entity.getIsSyncTxSDK());
        stmt.bindLong(18, (long) entity.getRemoveStatus());
        stmt.bindLong(19, entity.getDisplayedIntimacy() ? 1 : 0);
        stmt.bindLong(20, entity.getIsBlock() ? 1 : 0);
        stmt.bindLong(21, entity.getIsMatchPlus() ? 1 : 0);
        List<Long> matchRequestList = entity.getMatchRequestList();
        if (matchRequestList != null) {
            stmt.bindString(22, this.longListConverter.convertToDatabaseValue(matchRequestList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (cursor.isNull(offset)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(Conversation entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(Conversation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        boolean isMatchPlus = false;
        // Starts as true and is cleared only when the stored value is 0, so any non-zero value,
        // not just 1, reads as muted.
        boolean isNotificationMuted = true;
        List<Long> matchRequestList = null;
        Long id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset));
        // No null check here because CONV_ID is NOT NULL in the schema.
        String convId = cursor.getString(offset + 1);
        String txConvId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        if (cursor.getShort(offset + 3) == 0) {
            isNotificationMuted = false;
        }
        long currentUserId = cursor.getLong(offset + 4);
        long conversationUserId = cursor.getLong(offset + 5);
        String conversationUserMbxId = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        String conversationType = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        long createdAt = cursor.getLong(offset + 8);
        long updateAt = cursor.getLong(offset + 9);
        String latestMessageId = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        long lastActiveAt = cursor.getLong(offset + 11);
        int isStick = cursor.getInt(offset + 12);
        int addScene = cursor.getInt(offset + 13);
        int sentGreetings = cursor.getInt(offset + 14);
        int unReadCount = cursor.getInt(offset + 15);
        int isSyncTxSDK = cursor.getInt(offset + 16);
        int removeStatus = cursor.getInt(offset + 17);
        boolean displayedIntimacy = cursor.getShort(offset + 18) != 0;
        boolean isBlock = cursor.getShort(offset + 19) != 0;
        // Same rule as the other booleans: any non-zero stored value gives true.
        if (cursor.getShort(offset + 20) != 0) {
            isMatchPlus = true;
        }
        // The converter is skipped for NULL, so a row written with a null list comes back with a
        // null list.
        if (!cursor.isNull(offset + 21)) {
            matchRequestList = this.longListConverter.convertToEntityProperty(cursor.getString(offset + 21));
        }
        return new Conversation(id, convId, txConvId, isNotificationMuted, currentUserId, conversationUserId, conversationUserMbxId, conversationType, createdAt, updateAt, latestMessageId, lastActiveAt, isStick, addScene, sentGreetings, unReadCount, isSyncTxSDK, removeStatus, displayedIntimacy, isBlock, isMatchPlus, matchRequestList);
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        boolean matchPlus = true;
        List<Long> matchRequestList = null;
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setConvId(cursor.getString(offset + 1));
        entity.setTxConvId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsNotificationMuted(cursor.getShort(offset + 3) != 0);
        entity.setCurrentUserId(cursor.getLong(offset + 4));
        entity.setConversationUserId(cursor.getLong(offset + 5));
        entity.setConversationUserMbxId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConversationType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedAt(cursor.getLong(offset + 8));
        entity.setUpdateAt(cursor.getLong(offset + 9));
        entity.setLatestMessageId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastActiveAt(cursor.getLong(offset + 11));
        entity.setIsStick(cursor.getInt(offset + 12));
        entity.setAddScene(cursor.getInt(offset + 13));
        entity.setSentGreetings(cursor.getInt(offset + 14));
        entity.setUnReadCount(cursor.getInt(offset + 15));
        entity.setIsSyncTxSDK(cursor.getInt(offset + 16));
        entity.setRemoveStatus(cursor.getInt(offset + 17));
        entity.setDisplayedIntimacy(cursor.getShort(offset + 18) != 0);
        entity.setIsBlock(cursor.getShort(offset + 19) != 0);
        // Yields false for a stored 0 and true otherwise, because matchPlus is always true here.
        entity.setIsMatchPlus(cursor.getShort(offset + 20) == 0 ? false : matchPlus);
        if (!cursor.isNull(offset + 21)) {
            matchRequestList = this.longListConverter.convertToEntityProperty(cursor.getString(offset + 21));
        }
        entity.setMatchRequestList(matchRequestList);
    }

    /**
     * With ifExists true this builds DROP TABLE IF EXISTS "CONVERSATION", so dropping a missing
     * table is harmless; with false, SQLite raises an error for a missing table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        sb.append(ifExists ? "IF EXISTS " : "");
        sb.append("\"CONVERSATION\"");
        String sql = sb.toString();
        // The same dispatch as createTable, so schema statements take one route whichever kind of
        // handle is passed in.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }
}
