/*
 * Maps RelationUser objects to rows of the SQLite table RELATION_USER for greenDAO, and creates
 * and drops that table along with a unique index on (CURRENT_USER_ID, UID). Writes go through the
 * two bindValues overloads, which fill statement parameters 1 to 46 from the entity. Reads go
 * through readKey and the two readEntity methods, which take the same fields from cursor columns
 * offset+0 to offset+45. The column order in createTable, the Properties ordinals, the bind
 * indices and the cursor indices line up one to one, so adding or reordering a column means
 * changing all of them together; one LikeStatusConverter instance serves both the write and the
 * read direction.
 */
package com.core.im.source.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renmeto.videochat.app.data.DaoSession;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import converter.LikeStatusConverter;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "RELATION_USER".
 */
@NBSInstrumented
public class RelationUserDao extends AbstractDao<RelationUser, Long> {

    /**
     * Table name used by greenDAO when it builds queries; it must match the quoted name in the
     * CREATE, DROP and CREATE INDEX statements below.
     */
    public static final String TABLENAME = "RELATION_USER";

    /**
     * Properties of entity RelationUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's position in the CREATE TABLE list, so the
         * cursor reads it at offset + ordinal and the statement binds it at ordinal + 1. For
         * example, uid has ordinal 1, is bound at parameter 2 and is read from offset + 1. Only id
         * is flagged as the key, and it maps to the column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property unionId = new Property(2, long.class, "unionId", false, "UNION_ID");
        public final static Property gender = new Property(3, String.class, "gender", false, "GENDER");
        public final static Property banned = new Property(4, boolean.class, "banned", false, "BANNED");
        public final static Property praise = new Property(5, int.class, "praise", false, "PRAISE");
        public final static Property firstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property city = new Property(9, String.class, "city", false, "CITY");
        public final static Property country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property miniAvatar = new Property(11, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property region = new Property(12, String.class, "region", false, "REGION");
        public final static Property introduction = new Property(13, String.class, "introduction", false, "INTRODUCTION");
        public final static Property online = new Property(14, int.class, "online", false, "ONLINE");
        /**
         * The field names here are device_type and app_version rather than camel case; they match
         * the entity's getDevice_type and getApp_version accessors.
         */
        public final static Property deviceType = new Property(15, String.class, "device_type", false, "DEVICE_TYPE");
        public final static Property appVersion = new Property(16, String.class, "app_version", false, "APP_VERSION");
        public final static Property unlockConv = new Property(17, boolean.class, "unlockConv", false, "UNLOCK_CONV");
        public final static Property unlockConvType = new Property(18, int.class, "unlockConvType", false, "UNLOCK_CONV_TYPE");
        public final static Property unlockConvTime = new Property(19, long.class, "unlockConvTime", false, "UNLOCK_CONV_TIME");
        public final static Property talentEtp = new Property(20, int.class, "talentEtp", false, "TALENT_ETP");
        public final static Property newTalent = new Property(21, int.class, "newTalent", false, "NEW_TALENT");
        public final static Property talentPc = new Property(22, int.class, "talentPc", false, "TALENT_PC");
        public final static Property appId = new Property(23, int.class, "appId", false, "APP_ID");
        public final static Property manageAppId = new Property(24, int.class, "manageAppId", false, "MANAGE_APP_ID");
        public final static Property currentUserId = new Property(25, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property mAge = new Property(26, int.class, "mAge", false, "M_AGE");
        public final static Property translatorLanguage = new Property(27, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property isPcGirl = new Property(28, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property privateCallFee = new Property(29, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property isPrivateCallFee = new Property(30, boolean.class, "isPrivateCallFee", false, "IS_PRIVATE_CALL_FEE");
        public final static Property privateCallSettingFee = new Property(31, int.class, "privateCallSettingFee", false, "PRIVATE_CALL_SETTING_FEE");
        public final static Property rvcToPcFee = new Property(32, int.class, "rvcToPcFee", false, "RVC_TO_PC_FEE");
        public final static Property isTalent = new Property(33, boolean.class, "isTalent", false, "IS_TALENT");
        public final static Property appName = new Property(34, String.class, "appName", false, "APP_NAME");
        public final static Property mbxUid = new Property(35, String.class, "mbxUid", false, "MBX_UID");
        public final static Property isSpecialPcg = new Property(36, boolean.class, "isSpecialPcg", false, "IS_SPECIAL_PCG");
        public final static Property isQuality = new Property(37, boolean.class, "isQuality", false, "IS_QUALITY");
        public final static Property disableFriendRequest = new Property(38, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");
        /**
         * Declared as String.class even though the entity holds a LikeStatus, because the column
         * stores the converter's text form; queries on this property therefore compare against
         * that text and not against the enum.
         */
        public final static Property likeStatus = new Property(39, String.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property nationCode = new Property(40, String.class, "nationCode", false, "NATION_CODE");
        public final static Property countryName = new Property(41, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property regionName = new Property(42, String.class, "regionName", false, "REGION_NAME");
        public final static Property cityName = new Property(43, String.class, "cityName", false, "CITY_NAME");
        public final static Property isGreenChat = new Property(44, boolean.class, "isGreenChat", false, "IS_GREEN_CHAT");
        /**
         * The only REAL column; it is bound as a double and read back with getFloat, so it keeps
         * only float precision when it is read.
         */
        public final static Property totalScore = new Property(45, float.class, "totalScore", false, "TOTAL_SCORE");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods, so the text written for a
     * LikeStatus is decoded by the same converter that produced it.
     */
    private final LikeStatusConverter likeStatusConverter = new LikeStatusConverter();

    /**
     * Hands the config, which carries the table statements and the column metadata, and the
     * session to AbstractDao; this class adds no setup of its own.
     */
    public RelationUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index, so calling with ifNotExists true on an existing
        // schema skips both statements instead of failing on either.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL is applied to the columns that hold Java primitives, and the TEXT columns are
        // left nullable so that null strings can be stored as NULL. AUTOINCREMENT on _id means a
        // row inserted with no id gets a new rowid that is never below any rowid used before.
        String createTableSql = "CREATE TABLE " + constraint + "\"RELATION_USER\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"UNION_ID\" INTEGER NOT NULL ," + // 2: unionId
                "\"GENDER\" TEXT," + // 3: gender
                "\"BANNED\" INTEGER NOT NULL ," + // 4: banned
                "\"PRAISE\" INTEGER NOT NULL ," + // 5: praise
                "\"FIRST_NAME\" TEXT," + // 6: firstName
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"AVATAR\" TEXT," + // 8: avatar
                "\"CITY\" TEXT," + // 9: city
                "\"COUNTRY\" TEXT," + // 10: country
                "\"MINI_AVATAR\" TEXT," + // 11: miniAvatar
                "\"REGION\" TEXT," + // 12: region
                "\"INTRODUCTION\" TEXT," + // 13: introduction
                "\"ONLINE\" INTEGER NOT NULL ," + // 14: online
                "\"DEVICE_TYPE\" TEXT," + // 15: device_type
                "\"APP_VERSION\" TEXT," + // 16: app_version
                "\"UNLOCK_CONV\" INTEGER NOT NULL ," + // 17: unlockConv
                "\"UNLOCK_CONV_TYPE\" INTEGER NOT NULL ," + // 18: unlockConvType
                "\"UNLOCK_CONV_TIME\" INTEGER NOT NULL ," + // 19: unlockConvTime
                "\"TALENT_ETP\" INTEGER NOT NULL ," + // 20: talentEtp
                "\"NEW_TALENT\" INTEGER NOT NULL ," + // 21: newTalent
                "\"TALENT_PC\" INTEGER NOT NULL ," + // 22: talentPc
                "\"APP_ID\" INTEGER NOT NULL ," + // 23: appId
                "\"MANAGE_APP_ID\" INTEGER NOT NULL ," + // 24: manageAppId
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 25: currentUserId
                "\"M_AGE\" INTEGER NOT NULL ," + // 26: mAge
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 27: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 28: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 29: privateCallFee
                "\"IS_PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 30: isPrivateCallFee
                "\"PRIVATE_CALL_SETTING_FEE\" INTEGER NOT NULL ," + // 31: privateCallSettingFee
                "\"RVC_TO_PC_FEE\" INTEGER NOT NULL ," + // 32: rvcToPcFee
                "\"IS_TALENT\" INTEGER NOT NULL ," + // 33: isTalent
                "\"APP_NAME\" TEXT," + // 34: appName
                "\"MBX_UID\" TEXT," + // 35: mbxUid
                "\"IS_SPECIAL_PCG\" INTEGER NOT NULL ," + // 36: isSpecialPcg
                "\"IS_QUALITY\" INTEGER NOT NULL ," + // 37: isQuality
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL ," + // 38: disableFriendRequest
                "\"LIKE_STATUS\" TEXT," + // 39: likeStatus
                "\"NATION_CODE\" TEXT," + // 40: nationCode
                "\"COUNTRY_NAME\" TEXT," + // 41: countryName
                "\"REGION_NAME\" TEXT," + // 42: regionName
                "\"CITY_NAME\" TEXT," + // 43: cityName
                "\"IS_GREEN_CHAT\" INTEGER NOT NULL ," + // 44: isGreenChat
                "\"TOTAL_SCORE\" REAL NOT NULL );"; // 45: totalScore
        // When the Database object is itself an SQLiteDatabase, the statement runs through
        // NBSSQLiteInstrumentation.execSQL; any other implementation runs it directly with
        // execSQL. The same two-way dispatch is repeated for the index and for dropTable.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createTableSql);
        } else {
            db.execSQL(createTableSql);
        }
        // 创建唯一索引保证同一个UID的记录在一定条件在一定的条件下始终是唯一的
        String createIndexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_UID" + " ON \"RELATION_USER\""
                + " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC);";
        // The index has to be created after the table it names. Because it is UNIQUE on the pair,
        // inserting a second row with the same CURRENT_USER_ID and UID fails with a constraint
        // error unless the insert replaces the existing row, whereas the same UID under a
        // different CURRENT_USER_ID (for example uid 7 under users 1 and 2) is allowed.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createIndexSql);
        } else {
            db.execSQL(createIndexSql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error.
        // Dropping the table also removes IDX_RELATION_USER_CURRENT_USER_ID_UID, since SQLite
        // drops a table's indexes together with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_USER\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Binds the entity to greenDAO's DatabaseStatement abstraction. The SQLiteStatement overload
     * below binds the same values at the same indices, so any change here has to be mirrored
     * there.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationUser entity) {
        // Nullable fields are skipped when null instead of being bound as NULL, so clearing first
        // is what makes them NULL. On a statement reused for several entities, leaving this out
        // would let a null field carry over the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite pick the next _id;
        // updateKeyAfterInsert then copies that rowid back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based, which is one more than the property ordinal: uid has ordinal 1
        // and goes to parameter 2.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getUnionId());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity turns them back by
        // testing for non-zero.
        stmt.bindLong(5, entity.getBanned() ? 1L : 0L);
        stmt.bindLong(6, entity.getPraise());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(12, miniAvatar);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(13, region);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(14, introduction);
        }
        // Primitive int and long fields are always bound, which satisfies the NOT NULL columns; a
        // field that was never set is written as 0.
        stmt.bindLong(15, entity.getOnline());

        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(16, device_type);
        }

        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(17, app_version);
        }
        stmt.bindLong(18, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(19, entity.getUnlockConvType());
        stmt.bindLong(20, entity.getUnlockConvTime());
        stmt.bindLong(21, entity.getTalentEtp());
        stmt.bindLong(22, entity.getNewTalent());
        stmt.bindLong(23, entity.getTalentPc());
        stmt.bindLong(24, entity.getAppId());
        stmt.bindLong(25, entity.getManageAppId());
        // Together with UID at parameter 2, this value forms the unique index key, so it has to be
        // set correctly before inserting, or the row may clash with the wrong user's record.
        stmt.bindLong(26, entity.getCurrentUserId());
        stmt.bindLong(27, entity.getMAge());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(28, translatorLanguage);
        }
        stmt.bindLong(29, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(30, entity.getPrivateCallFee());
        stmt.bindLong(31, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(32, entity.getPrivateCallSettingFee());
        stmt.bindLong(33, entity.getRvcToPcFee());
        stmt.bindLong(34, entity.getIsTalent() ? 1L : 0L);

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(35, appName);
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(36, mbxUid);
        }
        stmt.bindLong(37, entity.getIsSpecialPcg() ? 1L : 0L);
        stmt.bindLong(38, entity.getIsQuality() ? 1L : 0L);
        stmt.bindLong(39, entity.getDisableFriendRequest() ? 1L : 0L);

        // A null LikeStatus leaves LIKE_STATUS as NULL and is never passed to the converter; any
        // other value is stored as whatever text convertToDatabaseValue returns.
        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(40, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(41, nationCode);
        }

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(42, countryName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(43, regionName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(44, cityName);
        }
        stmt.bindLong(45, entity.getIsGreenChat() ? 1L : 0L);
        // The float is widened to double for binding; the REAL column stores it as a double.
        stmt.bindDouble(46, entity.getTotalScore());
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must keep identical indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationUser entity) {
        // Resets every parameter to NULL so that skipped null fields do not keep values bound for
        // an earlier entity.
        stmt.clearBindings();

        // Leaving parameter 1 unbound for a null id lets the AUTOINCREMENT key assign one on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getUnionId());

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(4, gender);
        }
        stmt.bindLong(5, entity.getBanned() ? 1L : 0L);
        stmt.bindLong(6, entity.getPraise());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(9, avatar);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(12, miniAvatar);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(13, region);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(14, introduction);
        }
        stmt.bindLong(15, entity.getOnline());

        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(16, device_type);
        }

        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(17, app_version);
        }
        stmt.bindLong(18, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(19, entity.getUnlockConvType());
        stmt.bindLong(20, entity.getUnlockConvTime());
        stmt.bindLong(21, entity.getTalentEtp());
        stmt.bindLong(22, entity.getNewTalent());
        stmt.bindLong(23, entity.getTalentPc());
        stmt.bindLong(24, entity.getAppId());
        stmt.bindLong(25, entity.getManageAppId());
        stmt.bindLong(26, entity.getCurrentUserId());
        stmt.bindLong(27, entity.getMAge());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(28, translatorLanguage);
        }
        stmt.bindLong(29, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(30, entity.getPrivateCallFee());
        stmt.bindLong(31, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(32, entity.getPrivateCallSettingFee());
        stmt.bindLong(33, entity.getRvcToPcFee());
        stmt.bindLong(34, entity.getIsTalent() ? 1L : 0L);

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(35, appName);
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(36, mbxUid);
        }
        stmt.bindLong(37, entity.getIsSpecialPcg() ? 1L : 0L);
        stmt.bindLong(38, entity.getIsQuality() ? 1L : 0L);
        stmt.bindLong(39, entity.getDisableFriendRequest() ? 1L : 0L);

        // As in the other overload, NULL is stored for a missing status and the converter only
        // ever sees non-null values.
        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(40, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(41, nationCode);
        }

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(42, countryName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(43, regionName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(44, cityName);
        }
        stmt.bindLong(45, entity.getIsGreenChat() ? 1L : 0L);
        // Last parameter, 46, matching ordinal 45 of totalScore; the count of binds must stay
        // equal to the number of columns.
        stmt.bindDouble(46, entity.getTotalScore());
    }

    /**
     * The key is the first of this entity's columns, so it sits at offset itself; a NULL there
     * comes back as a null Long rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RelationUser readEntity(Cursor cursor, int offset) {
        // offset is the cursor column at which this entity's columns start, so table column i is
        // read at offset + i. For offset 0, likeStatus comes from column 39 and totalScore from
        // column 45. Columns that are nullable are checked with isNull so that they come back as
        // null. NOT NULL columns are read directly, with booleans decoded as getShort != 0, so 1,
        // or any other non-zero value, becomes true.
        RelationUser entity = new RelationUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.getLong(offset + 2), // unionId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gender
                cursor.getShort(offset + 4) != 0, // banned
                cursor.getInt(offset + 5), // praise
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // miniAvatar
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // region
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // introduction
                cursor.getInt(offset + 14), // online
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // device_type
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // app_version
                cursor.getShort(offset + 17) != 0, // unlockConv
                cursor.getInt(offset + 18), // unlockConvType
                cursor.getLong(offset + 19), // unlockConvTime
                cursor.getInt(offset + 20), // talentEtp
                cursor.getInt(offset + 21), // newTalent
                cursor.getInt(offset + 22), // talentPc
                cursor.getInt(offset + 23), // appId
                cursor.getInt(offset + 24), // manageAppId
                cursor.getLong(offset + 25), // currentUserId
                cursor.getInt(offset + 26), // mAge
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // translatorLanguage
                cursor.getShort(offset + 28) != 0, // isPcGirl
                cursor.getInt(offset + 29), // privateCallFee
                cursor.getShort(offset + 30) != 0, // isPrivateCallFee
                cursor.getInt(offset + 31), // privateCallSettingFee
                cursor.getInt(offset + 32), // rvcToPcFee
                cursor.getShort(offset + 33) != 0, // isTalent
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // appName
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // mbxUid
                cursor.getShort(offset + 36) != 0, // isSpecialPcg
                cursor.getShort(offset + 37) != 0, // isQuality
                cursor.getShort(offset + 38) != 0, // disableFriendRequest
                cursor.isNull(offset + 39) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 39)), // likeStatus
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // nationCode
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // countryName
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // regionName
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // cityName
                cursor.getShort(offset + 44) != 0, // isGreenChat
                cursor.getFloat(offset + 45) // totalScore
        );
        // Returns a fresh object built through the all-arguments constructor, whose parameter
        // order must follow the column order exactly.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RelationUser entity, int offset) {
        // Fills an existing entity in place from the same columns, overwriting every field,
        // including the id, rather than allocating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setUnionId(cursor.getLong(offset + 2));
        entity.setGender(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero stored value is read as true, matching the 1 and 0 written by bindValues.
        entity.setBanned(cursor.getShort(offset + 4) != 0);
        entity.setPraise(cursor.getInt(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMiniAvatar(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRegion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIntroduction(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOnline(cursor.getInt(offset + 14));
        entity.setDevice_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setApp_version(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnlockConv(cursor.getShort(offset + 17) != 0);
        entity.setUnlockConvType(cursor.getInt(offset + 18));
        entity.setUnlockConvTime(cursor.getLong(offset + 19));
        entity.setTalentEtp(cursor.getInt(offset + 20));
        entity.setNewTalent(cursor.getInt(offset + 21));
        entity.setTalentPc(cursor.getInt(offset + 22));
        entity.setAppId(cursor.getInt(offset + 23));
        entity.setManageAppId(cursor.getInt(offset + 24));
        entity.setCurrentUserId(cursor.getLong(offset + 25));
        entity.setMAge(cursor.getInt(offset + 26));
        entity.setTranslatorLanguage(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIsPcGirl(cursor.getShort(offset + 28) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 29));
        entity.setIsPrivateCallFee(cursor.getShort(offset + 30) != 0);
        entity.setPrivateCallSettingFee(cursor.getInt(offset + 31));
        entity.setRvcToPcFee(cursor.getInt(offset + 32));
        entity.setIsTalent(cursor.getShort(offset + 33) != 0);
        entity.setAppName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMbxUid(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIsSpecialPcg(cursor.getShort(offset + 36) != 0);
        entity.setIsQuality(cursor.getShort(offset + 37) != 0);
        entity.setDisableFriendRequest(cursor.getShort(offset + 38) != 0);
        // A NULL LIKE_STATUS sets null without calling the converter; non-null text is decoded by
        // the same converter instance that encoded it.
        entity.setLikeStatus(cursor.isNull(offset + 39) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setNationCode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCountryName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRegionName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCityName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIsGreenChat(cursor.getShort(offset + 44) != 0);
        // Read with getFloat to match the entity's float field, even though the value was bound as
        // a double.
        entity.setTotalScore(cursor.getFloat(offset + 45));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RelationUser entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, it is an alias for SQLite's rowid, so the
        // rowid returned by the insert is the new _id; storing it keeps the entity and its row
        // linked for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RelationUser entity) {
        // A null entity yields a null key instead of throwing; otherwise the key is the id, which
        // is itself null until the entity is inserted or assigned one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RelationUser entity) {
        // An entity counts as having a key once its id is non-null, whether it was set by hand or
        // by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, which tells the AbstractDao base that RelationUser entities may be updated
        // through this DAO.
        return true;
    }

}
