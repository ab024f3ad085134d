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
 * DAO for table "OLD_RELATION_USER". Holds the profile fields the relation lists show.
 */
public class OldRelationUserDao extends AbstractDao<OldRelationUser, Long> {

    public static final String TABLENAME = "OLD_RELATION_USER";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property CurrentUserId = new Property(2, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property RelationshipType = new Property(3, int.class, "relationshipType", false, "RELATIONSHIP_TYPE");
        public final static Property LastDeletedAt = new Property(4, long.class, "lastDeletedAt", false, "LAST_DELETED_AT");
        public final static Property Session = new Property(5, String.class, "session", false, "SESSION");
        public final static Property FirstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Avatar = new Property(9, String.class, "avatar", false, "AVATAR");
        public final static Property MiniAvatar = new Property(10, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Country = new Property(11, String.class, "country", false, "COUNTRY");
    }

    public OldRelationUserDao(DaoConfig config) {
        super(config);
    }

    public OldRelationUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OLD_RELATION_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"UID\" INTEGER NOT NULL," +
                "\"CURRENT_USER_ID\" INTEGER NOT NULL," +
                "\"RELATIONSHIP_TYPE\" INTEGER NOT NULL," +
                "\"LAST_DELETED_AT\" INTEGER NOT NULL," +
                "\"SESSION\" TEXT," +
                "\"FIRST_NAME\" TEXT," +
                "\"GENDER\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"MINI_AVATAR\" TEXT," +
                "\"COUNTRY\" TEXT);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_OLD_RELATION_USER_CURRENT_USER_ID_UID ON \"OLD_RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_RELATION_USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldRelationUser entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getCurrentUserId());
        stmt.bindLong(4, entity.getRelationshipType());
        stmt.bindLong(5, entity.getLastDeletedAt());
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(6, session);
        }
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(10, avatar);
        }
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(11, miniAvatar);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(12, country);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OldRelationUser entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OldRelationUser readEntity(Cursor cursor, int offset) {
        OldRelationUser entity = new OldRelationUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OldRelationUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setCurrentUserId(cursor.getLong(offset + 2));
        entity.setRelationshipType(cursor.getInt(offset + 3));
        entity.setLastDeletedAt(cursor.getLong(offset + 4));
        entity.setSession(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMiniAvatar(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountry(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(OldRelationUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OldRelationUser entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OldRelationUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
