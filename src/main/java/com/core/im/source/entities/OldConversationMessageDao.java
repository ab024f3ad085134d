/*
 * Maps OldConversationMessage objects to rows of the OLD_CONVERSATION_MESSAGE SQLite table for
 * greenDAO. It declares 21 columns, creates or drops the table with its four composite indexes,
 * binds an entity's fields into prepared statements, and rebuilds entities from cursor rows. One
 * column order is shared by the Properties ordinals, the CREATE TABLE text, the bind positions
 * (ordinal plus one) and the cursor reads (row offset plus ordinal), so a column change must be
 * made in all of them together. The _id row id is the entity key: hasKey reports false while the
 * id is null, and after an insert the generated row id is written back into the entity.
 */
package com.core.im.source.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renmeto.videochat.app.data.DaoSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "OLD_CONVERSATION_MESSAGE".
 */
@NBSInstrumented
public class OldConversationMessageDao extends AbstractDao<OldConversationMessage, Long> {

    /**
     * Table name as used in every SQL string below; the statements repeat it literally rather than
     * reading this constant, so renaming means editing both.
     */
    public static final String TABLENAME = "OLD_CONVERSATION_MESSAGE";

    /**
     * Properties of entity OldConversationMessage, mapping fields to their columns.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position: it is the cursor offset added to the row offset
         * in readEntity, and ordinal plus one is its bind position, e.g. report at ordinal 20 is
         * bound at 21.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property key = new Property(1, String.class, "key", false, "KEY");
        public final static Property session = new Property(2, String.class, "session", false, "SESSION");
        /**
         * Properties typed as Java primitives match NOT NULL columns and are always bound; String
         * and Long ones match nullable columns.
         */
        public final static Property currentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property senderUid = new Property(4, long.class, "senderUid", false, "SENDER_UID");
        public final static Property createAt = new Property(5, long.class, "createAt", false, "CREATE_AT");
        public final static Property readStatus = new Property(6, int.class, "readStatus", false, "READ_STATUS");
        public final static Property msgType = new Property(7, int.class, "msgType", false, "MSG_TYPE");
        public final static Property body = new Property(8, String.class, "body", false, "BODY");
        public final static Property parameter = new Property(9, String.class, "parameter", false, "PARAMETER");
        public final static Property convId = new Property(10, String.class, "convId", false, "CONV_ID");
        public final static Property messageId = new Property(11, String.class, "messageId", false, "MESSAGE_ID");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0 and are read back as true for any
         * nonzero value.
         */
        public final static Property isReadableMessage = new Property(12, boolean.class, "isReadableMessage", false, "IS_READABLE_MESSAGE");
        public final static Property imSendUid = new Property(13, String.class, "imSendUid", false, "IM_SEND_UID");
        public final static Property isRewardComplete = new Property(14, boolean.class, "isRewardComplete", false, "IS_REWARD_COMPLETE");
        public final static Property genderVerifyStatus = new Property(15, int.class, "genderVerifyStatus", false, "GENDER_VERIFY_STATUS");
        public final static Property genderVerifyId = new Property(16, int.class, "genderVerifyId", false, "GENDER_VERIFY_ID");
        public final static Property imRemoteConversationId = new Property(17, String.class, "imRemoteConversationId", false, "IM_REMOTE_CONVERSATION_ID");
        public final static Property imLocalConversationId = new Property(18, long.class, "imLocalConversationId", false, "IM_LOCAL_CONVERSATION_ID");
        public final static Property sendStatus = new Property(19, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property report = new Property(20, boolean.class, "report", false, "REPORT");
    }


    /**
     * Only hands the config and session to AbstractDao, which supplies the generic insert, load,
     * update and delete operations built on the hooks below.
     */
    public OldConversationMessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for every index statement, so with ifNotExists true a repeat
        // call is a no-op, while with false it fails if the table or an index already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY AUTOINCREMENT makes _id the SQLite row id, and KEY TEXT UNIQUE lets
        // SQLite reject a second row with the same non-null key while allowing many NULL keys.
        String sql = "CREATE TABLE " + constraint + "\"OLD_CONVERSATION_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"SESSION\" TEXT," + // 2: session
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 3: currentUserId
                "\"SENDER_UID\" INTEGER NOT NULL ," + // 4: senderUid
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 5: createAt
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 6: readStatus
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 7: msgType
                "\"BODY\" TEXT," + // 8: body
                "\"PARAMETER\" TEXT," + // 9: parameter
                "\"CONV_ID\" TEXT," + // 10: convId
                "\"MESSAGE_ID\" TEXT," + // 11: messageId
                "\"IS_READABLE_MESSAGE\" INTEGER NOT NULL ," + // 12: isReadableMessage
                "\"IM_SEND_UID\" TEXT," + // 13: imSendUid
                "\"IS_REWARD_COMPLETE\" INTEGER NOT NULL ," + // 14: isRewardComplete
                "\"GENDER_VERIFY_STATUS\" INTEGER NOT NULL ," + // 15: genderVerifyStatus
                "\"GENDER_VERIFY_ID\" INTEGER NOT NULL ," + // 16: genderVerifyId
                "\"IM_REMOTE_CONVERSATION_ID\" TEXT," + // 17: imRemoteConversationId
                "\"IM_LOCAL_CONVERSATION_ID\" INTEGER NOT NULL ," + // 18: imLocalConversationId
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 19: sendStatus
                "\"REPORT\" INTEGER NOT NULL );"; // 20: report
        // When the handle is itself an SQLiteDatabase, each statement is routed through the
        // instrumentation helper; otherwise it runs directly through the greenDAO Database.
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Add Indexes
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_SESSION_MSG_TYPE_CREATE_AT"
                + " ON \"OLD_CONVERSATION_MESSAGE\""
                + " (\"SESSION\" ASC,\"MSG_TYPE\" ASC,\"CREATE_AT\" ASC);";
        // First index leads with SESSION then MSG_TYPE and CREATE_AT, so it serves lookups by
        // session and type ordered by time; a query that skips SESSION cannot use it.
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Leads with CURRENT_USER_ID and MSG_TYPE, then READ_STATUS and SENDER_UID, matching
        // filters on a user's messages of a type by read state and sender.
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_CURRENT_USER_ID_MSG_TYPE_READ_STATUS_SENDER_UID"
                + " ON \"OLD_CONVERSATION_MESSAGE\""
                + " (\"CURRENT_USER_ID\" ASC,\"MSG_TYPE\" ASC,\"READ_STATUS\" ASC,\"SENDER_UID\" ASC);";
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Same two leading columns as the previous index but ending in CREATE_AT, for time-ordered
        // reads within one user and message type.
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_CURRENT_USER_ID_MSG_TYPE_CREATE_AT"
                + " ON \"OLD_CONVERSATION_MESSAGE\""
                + " (\"CURRENT_USER_ID\" ASC,\"MSG_TYPE\" ASC,\"CREATE_AT\" ASC);";
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Mirrors the user-keyed read-state index, but keyed by SESSION instead of
        // CURRENT_USER_ID.
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_SESSION_MSG_TYPE_READ_STATUS_SENDER_UID"
                + " ON \"OLD_CONVERSATION_MESSAGE\""
                + " (\"SESSION\" ASC,\"MSG_TYPE\" ASC,\"READ_STATUS\" ASC,\"SENDER_UID\" ASC);";
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's indexes along with it, so no separate index drops are needed;
        // with ifExists false a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_CONVERSATION_MESSAGE\"";
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSqliteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OldConversationMessage entity) {
        // Statements are reused between entities, so clearing first makes every nullable column
        // whose value is null bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves position 1 as NULL, so on insert SQLite assigns a new row id to the
        // INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
        // Primitive fields have no null state and are bound unconditionally, which the NOT NULL
        // columns require.
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getSenderUid());
        stmt.bindLong(6, entity.getCreateAt());
        stmt.bindLong(7, entity.getReadStatus());
        stmt.bindLong(8, entity.getMsgType());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(9, body);
        }

        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(10, parameter);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(11, convId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(12, messageId);
        }
        // Booleans become 1L or 0L, e.g. a readable message is stored as 1 in column 13.
        stmt.bindLong(13, entity.getIsReadableMessage() ? 1L : 0L);

        String imSendUid = entity.getImSendUid();
        if (imSendUid != null) {
            stmt.bindString(14, imSendUid);
        }
        stmt.bindLong(15, entity.getIsRewardComplete() ? 1L : 0L);
        stmt.bindLong(16, entity.getGenderVerifyStatus());
        stmt.bindLong(17, entity.getGenderVerifyId());

        String imRemoteConversationId = entity.getImRemoteConversationId();
        if (imRemoteConversationId != null) {
            stmt.bindString(18, imRemoteConversationId);
        }
        stmt.bindLong(19, entity.getImLocalConversationId());
        stmt.bindLong(20, entity.getSendStatus());
        stmt.bindLong(21, entity.getReport() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldConversationMessage entity) {
        // Same binding as the SQLiteStatement version but for greenDAO's statement wrapper; both
        // must keep identical positions or the two paths write different columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getSenderUid());
        stmt.bindLong(6, entity.getCreateAt());
        stmt.bindLong(7, entity.getReadStatus());
        stmt.bindLong(8, entity.getMsgType());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(9, body);
        }

        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(10, parameter);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(11, convId);
        }

        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(12, messageId);
        }
        stmt.bindLong(13, entity.getIsReadableMessage() ? 1L : 0L);

        String imSendUid = entity.getImSendUid();
        if (imSendUid != null) {
            stmt.bindString(14, imSendUid);
        }
        stmt.bindLong(15, entity.getIsRewardComplete() ? 1L : 0L);
        stmt.bindLong(16, entity.getGenderVerifyStatus());
        stmt.bindLong(17, entity.getGenderVerifyId());

        String imRemoteConversationId = entity.getImRemoteConversationId();
        if (imRemoteConversationId != null) {
            stmt.bindString(18, imRemoteConversationId);
        }
        stmt.bindLong(19, entity.getImLocalConversationId());
        stmt.bindLong(20, entity.getSendStatus());
        stmt.bindLong(21, entity.getReport() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block of columns, read as null when the
        // stored row id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(OldConversationMessage entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OldConversationMessage entity) {
        // Unlike getKey, this dereferences the entity without a null check, so it needs a non-null
        // argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class keep loaded entities in step with the row, e.g. by
        // writing the new row id back after an insert.
        return true;
    }

    @Override
    public OldConversationMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; nullable columns are checked with isNull first so NULL
        // becomes Java null, while primitive columns are read directly because NOT NULL guarantees
        // a value.
        OldConversationMessage entity = new OldConversationMessage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session
                cursor.getLong(offset + 3), // currentUserId
                cursor.getLong(offset + 4), // senderUid
                cursor.getLong(offset + 5), // createAt
                cursor.getInt(offset + 6), // readStatus
                cursor.getInt(offset + 7), // msgType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // body
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // parameter
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // convId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageId
                cursor.getShort(offset + 12) != 0, // isReadableMessage
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imSendUid
                cursor.getShort(offset + 14) != 0, // isRewardComplete
                cursor.getInt(offset + 15), // genderVerifyStatus
                cursor.getInt(offset + 16), // genderVerifyId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // imRemoteConversationId
                cursor.getLong(offset + 18), // imLocalConversationId
                cursor.getInt(offset + 19), // sendStatus
                cursor.getShort(offset + 20) != 0 // report
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OldConversationMessage entity, int offset) {
        // Refreshes an existing instance in place using the same offsets and null handling as the
        // constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSession(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentUserId(cursor.getLong(offset + 3));
        entity.setSenderUid(cursor.getLong(offset + 4));
        entity.setCreateAt(cursor.getLong(offset + 5));
        entity.setReadStatus(cursor.getInt(offset + 6));
        entity.setMsgType(cursor.getInt(offset + 7));
        entity.setBody(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParameter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConvId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMessageId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsReadableMessage(cursor.getShort(offset + 12) != 0);
        entity.setImSendUid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsRewardComplete(cursor.getShort(offset + 14) != 0);
        entity.setGenderVerifyStatus(cursor.getInt(offset + 15));
        entity.setGenderVerifyId(cursor.getInt(offset + 16));
        entity.setImRemoteConversationId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImLocalConversationId(cursor.getLong(offset + 18));
        entity.setSendStatus(cursor.getInt(offset + 19));
        entity.setReport(cursor.getShort(offset + 20) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(OldConversationMessage entity, long rowId) {
        // Stores the row id SQLite produced for the insert in the entity and returns it as the
        // key, so a following hasKey call reports true.
        entity.setId(rowId);
        return rowId;
    }
}
