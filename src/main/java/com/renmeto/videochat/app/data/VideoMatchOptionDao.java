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
 * DAO for table "VIDEO_MATCH_OPTION". The tags live in MATCH_OPTION_TAG.
 */
public class VideoMatchOptionDao extends AbstractDao<VideoMatchOption, Long> {

    public static final String TABLENAME = "VIDEO_MATCH_OPTION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CurrentUserId = new Property(1, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        public final static Property Location = new Property(4, String.class, "location", false, "LOCATION");
        public final static Property ShowAccept = new Property(5, Boolean.class, "showAccept", false, "SHOW_ACCEPT");
    }

    public VideoMatchOptionDao(DaoConfig config) {
        super(config);
    }

    public VideoMatchOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_MATCH_OPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"CURRENT_USER_ID\" INTEGER NOT NULL," +
                "\"GENDER\" TEXT," +
                "\"LANGUAGE\" TEXT," +
                "\"LOCATION\" TEXT," +
                "\"SHOW_ACCEPT\" INTEGER);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_MATCH_OPTION_CURRENT_USER_ID ON \"VIDEO_MATCH_OPTION\"" +
                " (\"CURRENT_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_MATCH_OPTION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoMatchOption entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentUserId());
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(5, location);
        }
        Boolean showAccept = entity.getShowAccept();
        if (showAccept != null) {
            stmt.bindLong(6, showAccept ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoMatchOption entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoMatchOption readEntity(Cursor cursor, int offset) {
        VideoMatchOption entity = new VideoMatchOption();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoMatchOption entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentUserId(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShowAccept(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoMatchOption entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoMatchOption entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoMatchOption entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
