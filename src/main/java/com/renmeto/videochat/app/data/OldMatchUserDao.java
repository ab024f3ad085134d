/*
 * Maps OldMatchUser entities to rows of the OLD_MATCH_USER SQLite table for greenDAO, keeping the
 * schema, the write binding and the read mapping in one place. The Properties ordinals tie these
 * together: property n is cursor column offset + n in both readEntity methods and bind slot n + 1
 * in both bindValues overloads, and createTable lists the columns in that same order. Unset object
 * fields become SQL NULL, primitive fields go into NOT NULL columns, and booleans are stored as 0
 * or 1. LikeStatus passes through a converter to and from its stored text. After an insert, the
 * generated row id is written back into the entity.
 */
package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import converter.LikeStatusConverter;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * greenDAO data access object keyed by the Long _id column. The base class drives insert, update,
 * query and delete, and calls back into the binding and reading methods below.
 */
@NBSInstrumented
public class OldMatchUserDao extends AbstractDao<OldMatchUser, Long> {

    /**
     * Table name used by createTable and dropTable. The unique index statement repeats it as a
     * literal, so a rename has to change both.
     */
    public static final String TABLENAME = "OLD_MATCH_USER";

    /**
     * Turns a LikeStatus into the TEXT stored in LIKE_STATUS and turns that text back into a
     * LikeStatus. The binding and reading code check for null first, so the converter is only
     * given non-null values.
     */
    private final LikeStatusConverter likeStatusConverter = new LikeStatusConverter();

    /**
     * Column metadata for queries. Each ordinal must equal the column's position in createTable
     * and in readEntity, and be one less than its bind index, or values land in the wrong columns.
     */
    public static class Properties {
        /**
         * The only primary key property. It is a Long so that a null id lets SQLite assign one on
         * insert, and it is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        /**
         * Part of the unique index key, together with CURRENT_USER_ID and MATCH_ROOM_TOKEN.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");

        public final static Property UnionId =
                new Property(2, long.class, "unionId", false, "UNION_ID");

        public final static Property Avatar =
                new Property(3, String.class, "avatar", false, "AVATAR");

        public final static Property MiniAvatar =
                new Property(4, String.class, "miniAvatar", false, "MINI_AVATAR");

        public final static Property Gender =
                new Property(5, String.class, "gender", false, "GENDER");

        public final static Property FirstName =
                new Property(6, String.class, "firstName", false, "FIRST_NAME");

        public final static Property Birthday =
                new Property(7, String.class, "birthday", false, "BIRTHDAY");

        public final static Property Name =
                new Property(8, String.class, "name", false, "NAME");

        public final static Property Country =
                new Property(9, String.class, "country", false, "COUNTRY");

        public final static Property City =
                new Property(10, String.class, "city", false, "CITY");

        public final static Property Introduction =
                new Property(11, String.class, "introduction", false, "INTRODUCTION");

        public final static Property Region =
                new Property(12, String.class, "region", false, "REGION");

        public final static Property Age =
                new Property(13, int.class, "age", false, "AGE");

        public final static Property Online =
                new Property(14, int.class, "online", false, "ONLINE");

        public final static Property TalentEtp =
                new Property(15, int.class, "talentEtp", false, "TALENT_ETP");

        public final static Property NewTalent =
                new Property(16, int.class, "newTalent", false, "NEW_TALENT");

        public final static Property TalentPc =
                new Property(17, int.class, "talentPc", false, "TALENT_PC");

        public final static Property ManageAppId =
                new Property(18, int.class, "manageAppId", false, "MANAGE_APP_ID");

        /**
         * Leading column of the unique index built in createTable.
         */
        public final static Property CurrentUserId =
                new Property(19, long.class, "currentUserId", false, "CURRENT_USER_ID");

        public final static Property UpdatedAt =
                new Property(20, long.class, "updatedAt", false, "UPDATED_AT");

        /**
         * Nullable member of the unique index key, so rows where it is NULL are not held unique by
         * that index.
         */
        public final static Property MatchRoomToken =
                new Property(21, String.class, "matchRoomToken", false, "MATCH_ROOM_TOKEN");

        /**
         * Boolean properties like this one are stored as INTEGER 0 or 1 and read back as true for
         * any non-zero value.
         */
        public final static Property IsClickMatch =
                new Property(22, boolean.class, "isClickMatch", false, "IS_CLICK_MATCH");

        public final static Property MMatchTime =
                new Property(23, long.class, "mMatchTime", false, "M_MATCH_TIME");

        public final static Property Origin =
                new Property(24, String.class, "origin", false, "ORIGIN");

        public final static Property TranslatorLanguage =
                new Property(25, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");

        public final static Property IsPcGirl =
                new Property(26, boolean.class, "isPcGirl", false, "IS_PC_GIRL");

        public final static Property PrivateCallFee =
                new Property(27, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");

        public final static Property IsPrivateCallFee =
                new Property(28, boolean.class, "isPrivateCallFee", false, "IS_PRIVATE_CALL_FEE");

        public final static Property PrivateCallSettingFee =
                new Property(29, int.class, "privateCallSettingFee", false, "PRIVATE_CALL_SETTING_FEE");

        public final static Property RvcToPcFee =
                new Property(30, int.class, "rvcToPcFee", false, "RVC_TO_PC_FEE");

        public final static Property IsTalent =
                new Property(31, boolean.class, "isTalent", false, "IS_TALENT");

        public final static Property AppName =
                new Property(32, String.class, "appName", false, "APP_NAME");

        public final static Property VideoUrl =
                new Property(33, String.class, "videoUrl", false, "VIDEO_URL");

        public final static Property MbxUid =
                new Property(34, String.class, "mbxUid", false, "MBX_UID");

        public final static Property IsSpecialPcg =
                new Property(35, boolean.class, "isSpecialPcg", false, "IS_SPECIAL_PCG");

        public final static Property IsQuality =
                new Property(36, boolean.class, "isQuality", false, "IS_QUALITY");

        public final static Property PcgMomentoType =
                new Property(37, int.class, "pcgMomentoType", false, "PCG_MOMENTO_TYPE");

        public final static Property MomentoId =
                new Property(38, int.class, "momentoId", false, "MOMENTO_ID");

        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field is a LikeStatus.
         */
        public final static Property LikeStatus =
                new Property(39, String.class, "likeStatus", false, "LIKE_STATUS");

        public final static Property DisableFriendRequest =
                new Property(40, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");

        public final static Property NationCode =
                new Property(41, String.class, "nationCode", false, "NATION_CODE");

        public final static Property CountryName =
                new Property(42, String.class, "countryName", false, "COUNTRY_NAME");

        public final static Property RegionName =
                new Property(43, String.class, "regionName", false, "REGION_NAME");

        public final static Property CityName =
                new Property(44, String.class, "cityName", false, "CITY_NAME");

        public final static Property IsGreenChat =
                new Property(45, boolean.class, "isGreenChat", false, "IS_GREEN_CHAT");
    }

    /**
     * Builds the DAO from its config without a session.
     */
    public OldMatchUserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware constructor; the session is handed to the base class along with the config.
     */
    public OldMatchUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table and then its unique index. When ifNotExists is true, both statements get
     * the IF NOT EXISTS clause, so a call on an existing schema changes nothing. When it is false,
     * a second call fails because the table already exists.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Shared by the table and index statements so both follow the same rule when the object
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here matches the Properties ordinals. Nullable object fields are plain
        // TEXT, while primitive and boolean fields are NOT NULL INTEGER.
        String sql = "CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"UNION_ID\" INTEGER NOT NULL ," + // 2: unionId
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"MINI_AVATAR\" TEXT," + // 4: miniAvatar
                "\"GENDER\" TEXT," + // 5: gender
                "\"FIRST_NAME\" TEXT," + // 6: firstName
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"NAME\" TEXT," + // 8: name
                "\"COUNTRY\" TEXT," + // 9: country
                "\"CITY\" TEXT," + // 10: city
                "\"INTRODUCTION\" TEXT," + // 11: introduction
                "\"REGION\" TEXT," + // 12: region
                "\"AGE\" INTEGER NOT NULL ," + // 13: age
                "\"ONLINE\" INTEGER NOT NULL ," + // 14: online
                "\"TALENT_ETP\" INTEGER NOT NULL ," + // 15: talentEtp
                "\"NEW_TALENT\" INTEGER NOT NULL ," + // 16: newTalent
                "\"TALENT_PC\" INTEGER NOT NULL ," + // 17: talentPc
                "\"MANAGE_APP_ID\" INTEGER NOT NULL ," + // 18: manageAppId
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 19: currentUserId
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 20: updatedAt
                "\"MATCH_ROOM_TOKEN\" TEXT," + // 21: matchRoomToken
                "\"IS_CLICK_MATCH\" INTEGER NOT NULL ," + // 22: isClickMatch
                "\"M_MATCH_TIME\" INTEGER NOT NULL ," + // 23: mMatchTime
                "\"ORIGIN\" TEXT," + // 24: origin
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 25: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 26: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 27: privateCallFee
                "\"IS_PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 28: isPrivateCallFee
                "\"PRIVATE_CALL_SETTING_FEE\" INTEGER NOT NULL ," + // 29: privateCallSettingFee
                "\"RVC_TO_PC_FEE\" INTEGER NOT NULL ," + // 30: rvcToPcFee
                "\"IS_TALENT\" INTEGER NOT NULL ," + // 31: isTalent
                "\"APP_NAME\" TEXT," + // 32: appName
                "\"VIDEO_URL\" TEXT," + // 33: videoUrl
                "\"MBX_UID\" TEXT," + // 34: mbxUid
                "\"IS_SPECIAL_PCG\" INTEGER NOT NULL ," + // 35: isSpecialPcg
                "\"IS_QUALITY\" INTEGER NOT NULL ," + // 36: isQuality
                "\"PCG_MOMENTO_TYPE\" INTEGER NOT NULL ," + // 37: pcgMomentoType
                "\"MOMENTO_ID\" INTEGER NOT NULL ," + // 38: momentoId
                "\"LIKE_STATUS\" TEXT," + // 39: likeStatus
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL ," + // 40: disableFriendRequest
                "\"NATION_CODE\" TEXT," + // 41: nationCode
                "\"COUNTRY_NAME\" TEXT," + // 42: countryName
                "\"REGION_NAME\" TEXT," + // 43: regionName
                "\"CITY_NAME\" TEXT," + // 44: cityName
                "\"IS_GREEN_CHAT\" INTEGER NOT NULL );"; // 45: isGreenChat
        // Only a plain SQLiteDatabase goes through the instrumentation
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        if (isSqliteDatabase) {
            // The cast through Object lets the compiler accept the check and cast between the
            // greenDAO Database type and the Android class.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }

        // Unique over (CURRENT_USER_ID, MATCH_ROOM_TOKEN, UID). For example, inserting a second
        // row with the values 7, "t1", 42 is rejected. SQLite treats NULLs as distinct in unique
        // indexes, so rows whose MATCH_ROOM_TOKEN is NULL never collide with each other.
        String index = "CREATE UNIQUE INDEX " + constraint + "IDX_OLD_MATCH_USER_CURRENT_USER_ID_MATCH_ROOM_TOKEN_UID ON \"OLD_MATCH_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MATCH_ROOM_TOKEN\" ASC,\"UID\" ASC);";

        // Runs after the table statement because the index needs the table to exist. It uses the
        // same dispatch as above.
        if (isSqliteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, index);
        } else {
            db.execSQL(index);
        }
    }

    /**
     * Drops the table; SQLite removes the table's indexes with it, so the unique index needs no
     * separate statement. With ifExists false, dropping a table that does not exist fails.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        // Same dispatch as in createTable, applied to the drop statement.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Fills an insert or update statement from the entity through the greenDAO statement wrapper.
     * The bind index is the property ordinal plus one; for example, LikeStatus (ordinal 39) binds
     * at slot 40. This must stay identical to the SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, OldMatchUser entity) {
        // Clearing first matters because statements are reused: a nullable field skipped below
        // stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound without a check, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getUnionId());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(13, region);
        }
        stmt.bindLong(14, entity.getAge());
        stmt.bindLong(15, entity.getOnline());
        stmt.bindLong(16, entity.getTalentEtp());
        stmt.bindLong(17, entity.getNewTalent());
        stmt.bindLong(18, entity.getTalentPc());
        stmt.bindLong(19, entity.getManageAppId());
        // CURRENT_USER_ID, UID (slot 2) and the token below make up the unique index key. Binding
        // a value already present for all three fails the insert.
        stmt.bindLong(20, entity.getCurrentUserId());
        stmt.bindLong(21, entity.getUpdatedAt());

        // Leaving the token NULL lets rows with equal CURRENT_USER_ID and UID coexist under the
        // unique index.
        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(22, matchRoomToken);
        }
        // Booleans become 1L or 0L, since SQLite has no boolean type.
        stmt.bindLong(23, entity.getIsClickMatch() ? 1L : 0L);
        stmt.bindLong(24, entity.getMMatchTime());

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(25, origin);
        }

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(26, translatorLanguage);
        }
        stmt.bindLong(27, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(28, entity.getPrivateCallFee());
        stmt.bindLong(29, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(30, entity.getPrivateCallSettingFee());
        stmt.bindLong(31, entity.getRvcToPcFee());
        stmt.bindLong(32, entity.getIsTalent() ? 1L : 0L);

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(33, appName);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(34, videoUrl);
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(35, mbxUid);
        }
        stmt.bindLong(36, entity.getIsSpecialPcg() ? 1L : 0L);
        stmt.bindLong(37, entity.getIsQuality() ? 1L : 0L);
        stmt.bindLong(38, entity.getPcgMomentoType());
        stmt.bindLong(39, entity.getMomentoId());

        // The converter turns the enum into text; a null LikeStatus leaves the column NULL.
        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(40, likeStatusConverter.toDatabaseValue(likeStatus));
        }
        stmt.bindLong(41, entity.getDisableFriendRequest() ? 1L : 0L);

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(42, nationCode);
        }

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(43, countryName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(44, regionName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(45, cityName);
        }
        // The last slot, 46, equals the column count. Adding a column means extending this method,
        // the other overload, createTable, Properties and both readEntity methods together.
        stmt.bindLong(46, entity.getIsGreenChat() ? 1L : 0L);
    }

    /**
     * Same binding as the overload above, but for an Android SQLiteStatement. The two must list
     * the same slots in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldMatchUser entity) {
        // Resets slots left over from a previous entity, as in the other overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getUnionId());

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(5, miniAvatar);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(11, city);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(13, region);
        }
        stmt.bindLong(14, entity.getAge());
        stmt.bindLong(15, entity.getOnline());
        stmt.bindLong(16, entity.getTalentEtp());
        stmt.bindLong(17, entity.getNewTalent());
        stmt.bindLong(18, entity.getTalentPc());
        stmt.bindLong(19, entity.getManageAppId());
        stmt.bindLong(20, entity.getCurrentUserId());
        stmt.bindLong(21, entity.getUpdatedAt());

        String matchRoomToken = entity.getMatchRoomToken();
        if (matchRoomToken != null) {
            stmt.bindString(22, matchRoomToken);
        }
        stmt.bindLong(23, entity.getIsClickMatch() ? 1L : 0L);
        stmt.bindLong(24, entity.getMMatchTime());

        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(25, origin);
        }

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(26, translatorLanguage);
        }
        stmt.bindLong(27, entity.getIsPcGirl() ? 1L : 0L);
        stmt.bindLong(28, entity.getPrivateCallFee());
        stmt.bindLong(29, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(30, entity.getPrivateCallSettingFee());
        stmt.bindLong(31, entity.getRvcToPcFee());
        stmt.bindLong(32, entity.getIsTalent() ? 1L : 0L);

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(33, appName);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(34, videoUrl);
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(35, mbxUid);
        }
        stmt.bindLong(36, entity.getIsSpecialPcg() ? 1L : 0L);
        stmt.bindLong(37, entity.getIsQuality() ? 1L : 0L);
        stmt.bindLong(38, entity.getPcgMomentoType());
        stmt.bindLong(39, entity.getMomentoId());

        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(40, likeStatusConverter.toDatabaseValue(likeStatus));
        }
        stmt.bindLong(41, entity.getDisableFriendRequest() ? 1L : 0L);

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(42, nationCode);
        }

        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(43, countryName);
        }

        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(44, regionName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(45, cityName);
        }
        stmt.bindLong(46, entity.getIsGreenChat() ? 1L : 0L);
    }

    /**
     * Returns the entity's id, or null for a null entity or for one not yet inserted.
     */
    @Override
    public Long getKey(OldMatchUser entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an id. Unlike getKey, it expects a non-null entity.
     */
    @Override
    public boolean hasKey(OldMatchUser entity) {
        return entity.getId() != null;
    }

    /**
     * Reads only the _id column, which is the first column of the row at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0, column 0 is _id; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Lets the base class update and refresh existing entities in place, which relies on
     * readEntity(Cursor, OldMatchUser, int).
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the row that starts at offset. The constructor arguments follow the
     * ordinals, so column offset + n feeds parameter n + 1.
     */
    @Override
    public OldMatchUser readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull and become null, while NOT NULL columns are
        // read directly. Booleans use getShort != 0, so a stored 2 also reads as true. LIKE_STATUS
        // text goes through the converter.
        OldMatchUser entity = new OldMatchUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // uid
                cursor.getLong(offset + 2), // unionId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // miniAvatar
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // country
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // city
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // introduction
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // region
                cursor.getInt(offset + 13), // age
                cursor.getInt(offset + 14), // online
                cursor.getInt(offset + 15), // talentEtp
                cursor.getInt(offset + 16), // newTalent
                cursor.getInt(offset + 17), // talentPc
                cursor.getInt(offset + 18), // manageAppId
                cursor.getLong(offset + 19), // currentUserId
                cursor.getLong(offset + 20), // updatedAt
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // matchRoomToken
                cursor.getShort(offset + 22) != 0, // isClickMatch
                cursor.getLong(offset + 23), // mMatchTime
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // origin
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // translatorLanguage
                cursor.getShort(offset + 26) != 0, // isPcGirl
                cursor.getInt(offset + 27), // privateCallFee
                cursor.getShort(offset + 28) != 0, // isPrivateCallFee
                cursor.getInt(offset + 29), // privateCallSettingFee
                cursor.getInt(offset + 30), // rvcToPcFee
                cursor.getShort(offset + 31) != 0, // isTalent
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // appName
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // videoUrl
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // mbxUid
                cursor.getShort(offset + 35) != 0, // isSpecialPcg
                cursor.getShort(offset + 36) != 0, // isQuality
                cursor.getInt(offset + 37), // pcgMomentoType
                cursor.getInt(offset + 38), // momentoId
                cursor.isNull(offset + 39) ? null : likeStatusConverter.toLikeStatus(cursor.getString(offset + 39)), // likeStatus
                cursor.getShort(offset + 40) != 0, // disableFriendRequest
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // nationCode
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // countryName
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // regionName
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // cityName
                cursor.getShort(offset + 45) != 0 // isGreenChat
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row at offset, using the same rules
     * per column as the constructor version. The base class uses it when refreshing an entity in
     * place.
     */
    @Override
    public void readEntity(Cursor cursor, OldMatchUser entity, int offset) {
        // The id is replaced too, so the entity takes the key of the row it was read from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setUnionId(cursor.getLong(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMiniAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIntroduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRegion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAge(cursor.getInt(offset + 13));
        entity.setOnline(cursor.getInt(offset + 14));
        entity.setTalentEtp(cursor.getInt(offset + 15));
        entity.setNewTalent(cursor.getInt(offset + 16));
        entity.setTalentPc(cursor.getInt(offset + 17));
        entity.setManageAppId(cursor.getInt(offset + 18));
        entity.setCurrentUserId(cursor.getLong(offset + 19));
        entity.setUpdatedAt(cursor.getLong(offset + 20));
        entity.setMatchRoomToken(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // Booleans read as true for any non-zero stored value.
        entity.setIsClickMatch(cursor.getShort(offset + 22) != 0);
        entity.setMMatchTime(cursor.getLong(offset + 23));
        entity.setOrigin(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTranslatorLanguage(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsPcGirl(cursor.getShort(offset + 26) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 27));
        entity.setIsPrivateCallFee(cursor.getShort(offset + 28) != 0);
        entity.setPrivateCallSettingFee(cursor.getInt(offset + 29));
        entity.setRvcToPcFee(cursor.getInt(offset + 30));
        entity.setIsTalent(cursor.getShort(offset + 31) != 0);
        entity.setAppName(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVideoUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setMbxUid(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIsSpecialPcg(cursor.getShort(offset + 35) != 0);
        entity.setIsQuality(cursor.getShort(offset + 36) != 0);
        entity.setPcgMomentoType(cursor.getInt(offset + 37));
        entity.setMomentoId(cursor.getInt(offset + 38));
        // The converter is skipped for NULL, so a NULL column gives a null LikeStatus.
        entity.setLikeStatus(cursor.isNull(offset + 39) ? null : likeStatusConverter.toLikeStatus(cursor.getString(offset + 39)));
        entity.setDisableFriendRequest(cursor.getShort(offset + 40) != 0);
        entity.setNationCode(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCountryName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRegionName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCityName(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // The last column is offset + 45, so a row read by this DAO spans 46 columns starting at
        // offset.
        entity.setIsGreenChat(cursor.getShort(offset + 45) != 0);
    }

    /**
     * Called after an insert with SQLite's row id. Because _id is INTEGER PRIMARY KEY, the row id
     * is the key; for example, a row inserted as 15 leaves the entity's id as 15L.
     */
    @Override
    protected final Long updateKeyAfterInsert(OldMatchUser entity, long rowId) {
        // Returned to the base class as the entity's new key.
        entity.setId(rowId);
        return rowId;
    }
}
