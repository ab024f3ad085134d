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
 * DAO for table "SHARE_LINK".
 */
public class ShareLinkDao extends AbstractDao<ShareLink, Long> {

    public static final String TABLENAME = "SHARE_LINK";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LinkName = new Property(1, String.class, "linkName", false, "LINK_NAME");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        public final static Property CurrentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    public ShareLinkDao(DaoConfig config) {
        super(config);
    }

    public ShareLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_LINK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"LINK_NAME\" TEXT," +
                "\"LINK\" TEXT," +
                "\"CURRENT_USER_ID\" INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SHARE_LINK_CURRENT_USER_ID_LINK_NAME ON \"SHARE_LINK\"" +
                " (\"CURRENT_USER_ID\" ASC,\"LINK_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_LINK\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareLink entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String linkName = entity.getLinkName();
        if (linkName != null) {
            stmt.bindString(2, linkName);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareLink entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShareLink readEntity(Cursor cursor, int offset) {
        ShareLink entity = new ShareLink();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShareLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLinkName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentUserId(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShareLink entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShareLink entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ShareLink entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
