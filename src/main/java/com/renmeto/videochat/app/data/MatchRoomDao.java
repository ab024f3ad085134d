package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATCH_ROOM".
 */
public class MatchRoomDao extends AbstractDao<MatchRoom, Long> {

    public static final String TABLENAME = "MATCH_ROOM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property MatchRoomToken = new Property(2, String.class, "matchRoomToken", false, "MATCH_ROOM_TOKEN");
        public final static Property UpdatedAt = new Property(3, long.class, "updatedAt", false, "UPDATED_AT");
    }

    public MatchRoomDao(DaoConfig config) {
        super(config);
    }

    public MatchRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_ROOM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"CURRENT_USER_ID\" INTEGER NOT NULL," +
                "\"MATCH_ROOM_TOKEN\" TEXT," +
                "\"UPDATED_AT\" INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MATCH_ROOM_CURRENT_USER_ID_MATCH_ROOM_TOKEN ON \"MATCH_ROOM\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MATCH_ROOM_TOKEN\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_ROOM\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchRoom entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(3, matchRoomToken);
        }
        stmt.bindLong(4, entity.getUpdatedAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchRoom entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchRoom readEntity(Cursor cursor, int offset) {
        MatchRoom entity = new MatchRoom();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchRoom entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getLong(offset + 1));
        entity.setMatchRoomToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdatedAt(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(MatchRoom entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchRoom entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MatchRoom entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
