/*
 * Maps OldUser entities to and from rows of the OLD_USER SQLite table for the greenDAO base class.
 * The nested Properties list fixes each field's ordinal and column name. createTable and dropTable
 * build schema SQL and send it through an instrumentation helper when the handle is an
 * SQLiteDatabase. On writes the base class calls a bindValues overload, where each field's
 * parameter index is its ordinal plus one; on reads the readEntity methods take the same fields
 * from cursor position offset plus ordinal. A null id leaves the key unbound, so SQLite assigns a
 * row id that updateKeyAfterInsert copies back onto the entity.
 */
package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "OLD_USER".
*/
@NBSInstrumented
public class OldUserDao extends AbstractDao<OldUser, Long> {

    /**
     * The same table name is written out literally inside createTable and dropTable instead of
     * being taken from this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "OLD_USER";

    /**
     * Properties of entity OldUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property passes true for the primary-key flag, and it maps to "_id" rather
         * than an upper-cased field name; its Long type lets an entity that has not been inserted
         * yet carry a null key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 here means column position 1 in createTable, bind index 2 in bindValues and
         * cursor slot offset + 1 in readEntity; the other properties follow the same pattern, so
         * inserting a field in the middle shifts all the later numbers.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property MbxUid = new Property(2, String.class, "mbxUid", false, "MBX_UID");
        /**
         * Like uid, the token column is declared NOT NULL UNIQUE in createTable, so no two stored
         * rows can share a token.
         */
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property MiniAvatar = new Property(5, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property Gender = new Property(6, String.class, "gender", false, "GENDER");
        public final static Property FirstName = new Property(7, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property NationCode = new Property(11, String.class, "nationCode", false, "NATION_CODE");
        public final static Property City = new Property(12, String.class, "city", false, "CITY");
        /**
         * Primitive int, long and boolean properties such as this one map to NOT NULL INTEGER
         * columns, while String properties map to nullable TEXT columns.
         */
        public final static Property Money = new Property(13, int.class, "money", false, "MONEY");
        public final static Property AuthToken = new Property(14, String.class, "authToken", false, "AUTH_TOKEN");
        public final static Property Introduction = new Property(15, String.class, "introduction", false, "INTRODUCTION");
        public final static Property BannedType = new Property(16, int.class, "bannedType", false, "BANNED_TYPE");
        public final static Property LoginChannel = new Property(17, int.class, "loginChannel", false, "LOGIN_CHANNEL");
        public final static Property PhoneNumber = new Property(18, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property FacebookId = new Property(19, String.class, "facebookId", false, "FACEBOOK_ID");
        public final static Property Email = new Property(20, String.class, "email", false, "EMAIL");
        public final static Property CreateTimeStamp = new Property(21, long.class, "createTimeStamp", false, "CREATE_TIME_STAMP");
        public final static Property MatchScore = new Property(22, int.class, "matchScore", false, "MATCH_SCORE");
        public final static Property Operation = new Property(23, String.class, "operation", false, "OPERATION");
        public final static Property Suspicious = new Property(24, int.class, "suspicious", false, "SUSPICIOUS");
        public final static Property Age = new Property(25, int.class, "age", false, "AGE");
        public final static Property MRegion = new Property(26, String.class, "mRegion", false, "M_REGION");
        public final static Property PictureList = new Property(27, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property TranslatorLanguage = new Property(28, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any non-zero
         * value.
         */
        public final static Property IsVip = new Property(29, boolean.class, "isVip", false, "IS_VIP");
        public final static Property MHasPaid = new Property(30, boolean.class, "mHasPaid", false, "M_HAS_PAID");
        public final static Property IsGuest = new Property(31, boolean.class, "isGuest", false, "IS_GUEST");
        public final static Property LastShowPrimeGuideBar = new Property(32, long.class, "lastShowPrimeGuideBar", false, "LAST_SHOW_PRIME_GUIDE_BAR");
        public final static Property VipType = new Property(33, String.class, "vipType", false, "VIP_TYPE");
        public final static Property Emotional = new Property(34, String.class, "emotional", false, "EMOTIONAL");
        /**
         * The column name is built from the field name as written, underscores included, so this
         * one differs in style from its neighbours but follows the same rule.
         */
        public final static Property Match_region_remove = new Property(35, boolean.class, "match_region_remove", false, "MATCH_REGION_REMOVE");
        public final static Property UnlockPicPrice = new Property(36, int.class, "unlockPicPrice", false, "UNLOCK_PIC_PRICE");
        public final static Property UnlockVideoPrice = new Property(37, int.class, "unlockVideoPrice", false, "UNLOCK_VIDEO_PRICE");
        public final static Property FreeTrialNum = new Property(38, int.class, "freeTrialNum", false, "FREE_TRIAL_NUM");
        public final static Property DisableFriendRequest = new Property(39, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");
        public final static Property LoginType = new Property(40, int.class, "loginType", false, "LOGIN_TYPE");
        public final static Property TxToken = new Property(41, String.class, "txToken", false, "TX_TOKEN");
        public final static Property BanStatus = new Property(42, int.class, "banStatus", false, "BAN_STATUS");
        public final static Property GenderVerified = new Property(43, String.class, "genderVerified", false, "GENDER_VERIFIED");
        public final static Property AgeVerified = new Property(44, String.class, "ageVerified", false, "AGE_VERIFIED");
        public final static Property IsVcp = new Property(45, boolean.class, "isVcp", false, "IS_VCP");
        /**
         * Ordinal 46 is the highest, so one entity spans cursor columns offset through offset +
         * 46, forty-seven columns in all.
         */
        public final static Property IsSVip = new Property(46, boolean.class, "isSVip", false, "IS_SVIP");
    }


    /**
     * Builds the DAO from its configuration alone, with no session passed to the base class.
     */
    public OldUserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument form, but also hands the owning session to the base class.
     */
    public OldUserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table leaves
        // the table and its rows untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals, because both readEntity methods
        // read columns by position rather than by name. The key column is an INTEGER PRIMARY KEY
        // AUTOINCREMENT, so inserting NULL there makes SQLite choose the id, and ids of deleted
        // rows are not handed out again.
        String sql = "CREATE TABLE " + constraint + "\"OLD_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL UNIQUE ," + // 1: uid
                "\"MBX_UID\" TEXT," + // 2: mbxUid
                "\"TOKEN\" TEXT NOT NULL UNIQUE ," + // 3: token
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"MINI_AVATAR\" TEXT," + // 5: miniAvatar
                "\"GENDER\" TEXT," + // 6: gender
                "\"FIRST_NAME\" TEXT," + // 7: firstName
                "\"BIRTHDAY\" TEXT," + // 8: birthday
                "\"NAME\" TEXT," + // 9: name
                "\"COUNTRY\" TEXT," + // 10: country
                "\"NATION_CODE\" TEXT," + // 11: nationCode
                "\"CITY\" TEXT," + // 12: city
                "\"MONEY\" INTEGER NOT NULL ," + // 13: money
                "\"AUTH_TOKEN\" TEXT," + // 14: authToken
                "\"INTRODUCTION\" TEXT," + // 15: introduction
                "\"BANNED_TYPE\" INTEGER NOT NULL ," + // 16: bannedType
                "\"LOGIN_CHANNEL\" INTEGER NOT NULL ," + // 17: loginChannel
                "\"PHONE_NUMBER\" TEXT," + // 18: phoneNumber
                "\"FACEBOOK_ID\" TEXT," + // 19: facebookId
                "\"EMAIL\" TEXT," + // 20: email
                "\"CREATE_TIME_STAMP\" INTEGER NOT NULL ," + // 21: createTimeStamp
                "\"MATCH_SCORE\" INTEGER NOT NULL ," + // 22: matchScore
                "\"OPERATION\" TEXT," + // 23: operation
                "\"SUSPICIOUS\" INTEGER NOT NULL ," + // 24: suspicious
                "\"AGE\" INTEGER NOT NULL ," + // 25: age
                "\"M_REGION\" TEXT," + // 26: mRegion
                "\"PICTURE_LIST\" TEXT," + // 27: pictureList
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 28: translatorLanguage
                "\"IS_VIP\" INTEGER NOT NULL ," + // 29: isVip
                "\"M_HAS_PAID\" INTEGER NOT NULL ," + // 30: mHasPaid
                "\"IS_GUEST\" INTEGER NOT NULL ," + // 31: isGuest
                "\"LAST_SHOW_PRIME_GUIDE_BAR\" INTEGER NOT NULL ," + // 32: lastShowPrimeGuideBar
                "\"VIP_TYPE\" TEXT," + // 33: vipType
                "\"EMOTIONAL\" TEXT," + // 34: emotional
                "\"MATCH_REGION_REMOVE\" INTEGER NOT NULL ," + // 35: match_region_remove
                "\"UNLOCK_PIC_PRICE\" INTEGER NOT NULL ," + // 36: unlockPicPrice
                "\"UNLOCK_VIDEO_PRICE\" INTEGER NOT NULL ," + // 37: unlockVideoPrice
                "\"FREE_TRIAL_NUM\" INTEGER NOT NULL ," + // 38: freeTrialNum
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL ," + // 39: disableFriendRequest
                "\"LOGIN_TYPE\" INTEGER NOT NULL ," + // 40: loginType
                "\"TX_TOKEN\" TEXT," + // 41: txToken
                "\"BAN_STATUS\" INTEGER NOT NULL ," + // 42: banStatus
                "\"GENDER_VERIFIED\" TEXT," + // 43: genderVerified
                "\"AGE_VERIFIED\" TEXT," + // 44: ageVerified
                "\"IS_VCP\" INTEGER NOT NULL ," + // 45: isVcp
                "\"IS_SVIP\" INTEGER NOT NULL );"; // 46: isSVip
        // A raw SQLiteDatabase goes through the instrumentation wrapper
        if (!((Object) db instanceof SQLiteDatabase)) {
            // Any other Database implementation runs the statement through its own execSQL, and
            // the method ends there.
            db.execSQL(sql);
            return;
        }
        // The check and cast go through Object so the compiler accepts them between the Database
        // interface type and the SQLiteDatabase class.
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes all stored rows along with the table; with ifExists set, a missing
        // table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_USER\"";
        // Uses the same dispatch as createTable, so both schema methods reach the database the
        // same way.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
            return;
        }
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldUser entity) {
        // Every parameter is reset to NULL first, because the nullable fields below are bound only
        // when non-null; without this, a reused statement would keep the previous entity's values
        // in those slots.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert passes NULL for _id and SQLite picks the key,
        // which updateKeyAfterInsert then stores on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // uid is a primitive long, so it is bound on every call; with its UNIQUE column, a second
        // row with the same uid conflicts with the first.
        stmt.bindLong(2, entity.getUid());
 
        // Each nullable String follows this read, test, bind pattern: a null value skips the bind
        // and stays NULL from clearBindings.
        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(3, mbxUid);
        }
        // token is bound with no null check, so callers must set a non-null token before writing
        // the entity, which matches its NOT NULL column.
        stmt.bindString(4, entity.getToken());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(6, miniAvatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(8, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
 
        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(12, nationCode);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
        // Money has ordinal 13 and goes to parameter 14, because SQLite parameter indices start at
        // 1 while ordinals start at 0.
        stmt.bindLong(14, entity.getMoney());
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(15, authToken);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }
        // Int values are widened to long by bindLong and come back through getInt in readEntity.
        stmt.bindLong(17, entity.getBannedType());
        stmt.bindLong(18, entity.getLoginChannel());
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(19, phoneNumber);
        }
 
        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(20, facebookId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(21, email);
        }
        // The long timestamp is bound as it is; readEntity reads it back with getLong, so no
        // precision is lost.
        stmt.bindLong(22, entity.getCreateTimeStamp());
        stmt.bindLong(23, entity.getMatchScore());
 
        String operation = entity.getOperation();
        if (operation != null) {
            stmt.bindString(24, operation);
        }
        stmt.bindLong(25, entity.getSuspicious());
        stmt.bindLong(26, entity.getAge());
 
        String mRegion = entity.getMRegion();
        if (mRegion != null) {
            stmt.bindString(27, mRegion);
        }
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(28, pictureList);
        }
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(29, translatorLanguage);
        }
        // Booleans become 1L for true and 0L for false, the values the readers later compare
        // against zero.
        stmt.bindLong(30, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(31, entity.getMHasPaid() ? 1L: 0L);
        stmt.bindLong(32, entity.getIsGuest() ? 1L: 0L);
        // This long follows three booleans, so a maintainer adding a column must keep its index 33
        // aligned with ordinal 32.
        stmt.bindLong(33, entity.getLastShowPrimeGuideBar());
 
        String vipType = entity.getVipType();
        if (vipType != null) {
            stmt.bindString(34, vipType);
        }
 
        String emotional = entity.getEmotional();
        if (emotional != null) {
            stmt.bindString(35, emotional);
        }
        stmt.bindLong(36, entity.getMatch_region_remove() ? 1L: 0L);
        stmt.bindLong(37, entity.getUnlockPicPrice());
        stmt.bindLong(38, entity.getUnlockVideoPrice());
        stmt.bindLong(39, entity.getFreeTrialNum());
        stmt.bindLong(40, entity.getDisableFriendRequest() ? 1L: 0L);
        stmt.bindLong(41, entity.getLoginType());
 
        // txToken is nullable and can be left NULL, unlike token and authToken's neighbour token,
        // which must be set.
        String txToken = entity.getTxToken();
        if (txToken != null) {
            stmt.bindString(42, txToken);
        }
        stmt.bindLong(43, entity.getBanStatus());
 
        String genderVerified = entity.getGenderVerified();
        if (genderVerified != null) {
            stmt.bindString(44, genderVerified);
        }
 
        String ageVerified = entity.getAgeVerified();
        if (ageVerified != null) {
            stmt.bindString(45, ageVerified);
        }
        stmt.bindLong(46, entity.getIsVcp() ? 1L: 0L);
        // Parameter 47 is the last, matching the forty-seven columns; if the column count or order
        // changes, values land in the wrong slots.
        stmt.bindLong(47, entity.getIsSVip() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OldUser entity) {
        // This overload repeats the same bindings for an Android SQLiteStatement, so any change to
        // the field list has to be made identically in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same unconditional bind of uid as in the other overload.
        stmt.bindLong(2, entity.getUid());
 
        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(3, mbxUid);
        }
        // token is again bound without a null check, the same precondition as the
        // DatabaseStatement overload.
        stmt.bindString(4, entity.getToken());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(6, miniAvatar);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(8, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
 
        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(12, nationCode);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }
        stmt.bindLong(14, entity.getMoney());
 
        String authToken = entity.getAuthToken();
        if (authToken != null) {
            stmt.bindString(15, authToken);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(16, introduction);
        }
        stmt.bindLong(17, entity.getBannedType());
        stmt.bindLong(18, entity.getLoginChannel());
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(19, phoneNumber);
        }
 
        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(20, facebookId);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(21, email);
        }
        stmt.bindLong(22, entity.getCreateTimeStamp());
        stmt.bindLong(23, entity.getMatchScore());
 
        String operation = entity.getOperation();
        if (operation != null) {
            stmt.bindString(24, operation);
        }
        stmt.bindLong(25, entity.getSuspicious());
        stmt.bindLong(26, entity.getAge());
 
        String mRegion = entity.getMRegion();
        if (mRegion != null) {
            stmt.bindString(27, mRegion);
        }
 
        String pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(28, pictureList);
        }
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(29, translatorLanguage);
        }
        // Same 1L or 0L encoding of booleans as the other overload.
        stmt.bindLong(30, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(31, entity.getMHasPaid() ? 1L: 0L);
        stmt.bindLong(32, entity.getIsGuest() ? 1L: 0L);
        stmt.bindLong(33, entity.getLastShowPrimeGuideBar());
 
        String vipType = entity.getVipType();
        if (vipType != null) {
            stmt.bindString(34, vipType);
        }
 
        String emotional = entity.getEmotional();
        if (emotional != null) {
            stmt.bindString(35, emotional);
        }
        stmt.bindLong(36, entity.getMatch_region_remove() ? 1L: 0L);
        stmt.bindLong(37, entity.getUnlockPicPrice());
        stmt.bindLong(38, entity.getUnlockVideoPrice());
        stmt.bindLong(39, entity.getFreeTrialNum());
        stmt.bindLong(40, entity.getDisableFriendRequest() ? 1L: 0L);
        stmt.bindLong(41, entity.getLoginType());
 
        String txToken = entity.getTxToken();
        if (txToken != null) {
            stmt.bindString(42, txToken);
        }
        stmt.bindLong(43, entity.getBanStatus());
 
        String genderVerified = entity.getGenderVerified();
        if (genderVerified != null) {
            stmt.bindString(44, genderVerified);
        }
 
        String ageVerified = entity.getAgeVerified();
        if (ageVerified != null) {
            stmt.bindString(45, ageVerified);
        }
        stmt.bindLong(46, entity.getIsVcp() ? 1L: 0L);
        // Ends at parameter 47, like the other overload, so both write the same forty-seven
        // columns.
        stmt.bindLong(47, entity.getIsSVip() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when _id is NULL; with offset 5,
        // for example, the key comes from cursor column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OldUser readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity by passing all forty-seven values in ordinal order, so this
        // argument order must match the OldUser constructor. Nullable TEXT columns are checked
        // with isNull and become null, while token is read with no check because its column is NOT
        // NULL.
        OldUser entity = new OldUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mbxUid
            cursor.getString(offset + 3), // token
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // miniAvatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gender
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // firstName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // birthday
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nationCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // city
            cursor.getInt(offset + 13), // money
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // authToken
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // introduction
            cursor.getInt(offset + 16), // bannedType
            cursor.getInt(offset + 17), // loginChannel
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // phoneNumber
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // facebookId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // email
            cursor.getLong(offset + 21), // createTimeStamp
            cursor.getInt(offset + 22), // matchScore
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // operation
            cursor.getInt(offset + 24), // suspicious
            cursor.getInt(offset + 25), // age
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mRegion
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pictureList
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // translatorLanguage
            cursor.getShort(offset + 29) != 0, // isVip
            cursor.getShort(offset + 30) != 0, // mHasPaid
            cursor.getShort(offset + 31) != 0, // isGuest
            cursor.getLong(offset + 32), // lastShowPrimeGuideBar
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // vipType
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // emotional
            cursor.getShort(offset + 35) != 0, // match_region_remove
            cursor.getInt(offset + 36), // unlockPicPrice
            cursor.getInt(offset + 37), // unlockVideoPrice
            cursor.getInt(offset + 38), // freeTrialNum
            cursor.getShort(offset + 39) != 0, // disableFriendRequest
            cursor.getInt(offset + 40), // loginType
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // txToken
            cursor.getInt(offset + 42), // banStatus
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // genderVerified
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // ageVerified
            cursor.getShort(offset + 45) != 0, // isVcp
            cursor.getShort(offset + 46) != 0 // isSVip
        );
        // The new entity is returned without any key or session handling here; the base class
        // decides what to do with it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OldUser entity, int offset) {
        // Overwrites every field of an existing instance from the row, at the same positions as
        // the constructor-based readEntity, so both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setMbxUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull test here, since the NOT NULL column guarantees a stored token.
        entity.setToken(cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMiniAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFirstName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNationCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Money is read from offset + 13, matching ordinal 13 and bind index 14.
        entity.setMoney(cursor.getInt(offset + 13));
        entity.setAuthToken(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIntroduction(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBannedType(cursor.getInt(offset + 16));
        entity.setLoginChannel(cursor.getInt(offset + 17));
        entity.setPhoneNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFacebookId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEmail(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreateTimeStamp(cursor.getLong(offset + 21));
        entity.setMatchScore(cursor.getInt(offset + 22));
        entity.setOperation(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSuspicious(cursor.getInt(offset + 24));
        entity.setAge(cursor.getInt(offset + 25));
        entity.setMRegion(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPictureList(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTranslatorLanguage(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Any non-zero stored value reads as true, so a row holding 2 here still yields true.
        entity.setIsVip(cursor.getShort(offset + 29) != 0);
        entity.setMHasPaid(cursor.getShort(offset + 30) != 0);
        entity.setIsGuest(cursor.getShort(offset + 31) != 0);
        // Read with getLong like the other long fields, matching how it was bound.
        entity.setLastShowPrimeGuideBar(cursor.getLong(offset + 32));
        entity.setVipType(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setEmotional(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setMatch_region_remove(cursor.getShort(offset + 35) != 0);
        entity.setUnlockPicPrice(cursor.getInt(offset + 36));
        entity.setUnlockVideoPrice(cursor.getInt(offset + 37));
        entity.setFreeTrialNum(cursor.getInt(offset + 38));
        entity.setDisableFriendRequest(cursor.getShort(offset + 39) != 0);
        entity.setLoginType(cursor.getInt(offset + 40));
        entity.setTxToken(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setBanStatus(cursor.getInt(offset + 42));
        entity.setGenderVerified(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setAgeVerified(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setIsVcp(cursor.getShort(offset + 45) != 0);
        // offset + 46 is the last column of this entity, matching ordinal 46.
        entity.setIsSVip(cursor.getShort(offset + 46) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OldUser entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity, so a later update or delete
        // of the same object can find its row; the returned value becomes the key the base class
        // uses.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OldUser entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OldUser entity) {
        // Unlike getKey, this dereferences the entity directly, so it must not be passed null; an
        // entity with no id yet reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place,
        // not only inserted and deleted.
        return true;
    }
    
}
