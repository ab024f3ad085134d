/*
 * Maps NearbyCardUser entities to and from rows of the NEARBY_CARD_USER SQLite table, filling the
 * hooks that greenDAO's AbstractDao calls during creating, inserting, updating, loading and key
 * lookups. Four parts follow one order of 41 columns: the Properties list, the column list in
 * createTable, the bind positions and the cursor reads. Property ordinal n is bound at statement
 * index n + 1 and read at cursor column offset + n. The picture list is the only value that is not
 * a scalar, and it passes through a PicListConverter in both directions to be stored as TEXT. The
 * nullable Long id is assigned by the database on insert and copied back onto the entity by
 * updateKeyAfterInsert.
 */
package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.renmeto.videochat.app.util.converter.PicListConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

/**
 * DAO for table "NEARBY_CARD_USER".
*/
public class NearbyCardUserDao extends AbstractDao<NearbyCardUser, Long> {

    /**
     * createTable and dropTable write this same name as a literal inside their SQL rather than
     * using this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "NEARBY_CARD_USER";

    /**
     * Properties of entity NearbyCardUser.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag is true, and it maps to the column
         * _id. Its Long type allows null, which marks an entity that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed with a primitive such as long, int, double or boolean map to NOT NULL
         * columns in createTable. Properties typed with String map to TEXT columns that may hold
         * NULL.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property Banned = new Property(3, int.class, "banned", false, "BANNED");
        public final static Property Praise = new Property(4, int.class, "praise", false, "PRAISE");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property Avatar = new Property(7, String.class, "avatar", false, "AVATAR");
        public final static Property City = new Property(8, String.class, "city", false, "CITY");
        public final static Property Birthday = new Property(9, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property Money = new Property(11, int.class, "money", false, "MONEY");
        public final static Property MiniAvatar = new Property(12, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property InstagramId = new Property(13, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property SnapchatId = new Property(14, String.class, "snapchatId", false, "SNAPCHAT_ID");
        public final static Property AccountType = new Property(15, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property Region = new Property(16, String.class, "region", false, "REGION");
        public final static Property Age = new Property(17, int.class, "age", false, "AGE");
        public final static Property PostalCode = new Property(18, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property Education = new Property(19, String.class, "education", false, "EDUCATION");
        public final static Property Job = new Property(20, String.class, "job", false, "JOB");
        public final static Property Introduction = new Property(21, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Relationship = new Property(22, String.class, "relationship", false, "RELATIONSHIP");
        public final static Property Distance = new Property(23, double.class, "distance", false, "DISTANCE");
        public final static Property Lon = new Property(24, double.class, "lon", false, "LON");
        public final static Property Lat = new Property(25, double.class, "lat", false, "LAT");
        /**
         * Boolean properties have INTEGER columns: bindValues writes 1 or 0, and readEntity turns
         * any nonzero value back into true.
         */
        public final static Property IsOnline = new Property(26, boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property InsPicCount = new Property(27, int.class, "insPicCount", false, "INS_PIC_COUNT");
        public final static Property IsInsCountCorrect = new Property(28, boolean.class, "isInsCountCorrect", false, "IS_INS_COUNT_CORRECT");
        public final static Property IsMatchNearby = new Property(29, boolean.class, "isMatchNearby", false, "IS_MATCH_NEARBY");
        public final static Property VipNoDistance = new Property(30, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(31, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(32, boolean.class, "isVip", false, "IS_VIP");
        public final static Property CreateAt = new Property(33, long.class, "createAt", false, "CREATE_AT");
        public final static Property TranslatorLanguage = new Property(34, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(35, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property Online = new Property(36, int.class, "online", false, "ONLINE");
        /**
         * Declared as String because the column holds the text made by PicListConverter, although
         * the entity itself holds a List of NearbyUserPicture.
         */
        public final static Property PicList = new Property(37, String.class, "picList", false, "PIC_LIST");
        public final static Property Type = new Property(38, int.class, "type", false, "TYPE");
        public final static Property NeedSlideDown = new Property(39, boolean.class, "needSlideDown", false, "NEED_SLIDE_DOWN");
        /**
         * The last ordinal is 40. A new column must take ordinal 41 and be added in the same
         * position to createTable, to both bindValues methods and to both readEntity methods, or
         * values will land in the wrong columns.
         */
        public final static Property CurrentUserId = new Property(40, long.class, "currentUserId", false, "CURRENT_USER_ID");
    };

    /**
     * One converter per DAO instance, shared by both bindValues methods and both readEntity
     * methods. A null list never reaches it in either direction.
     */
    private final PicListConverter picListConverter = new PicListConverter();

    /**
     * Hands the configuration to AbstractDao without a session.
     */
    public NearbyCardUserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also passes the DaoSession to AbstractDao.
     */
    public NearbyCardUserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "NEARBY_CARD_USER", so calling it on an existing table does nothing. With false, that
        // call fails inside execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because bindValues and readEntity
        // use positions, not names. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting NULL
        // for it makes SQLite assign a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"NEARBY_CARD_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"GENDER\" TEXT," + // 2: gender
                "\"BANNED\" INTEGER NOT NULL ," + // 3: banned
                "\"PRAISE\" INTEGER NOT NULL ," + // 4: praise
                "\"FIRST_NAME\" TEXT," + // 5: firstName
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"AVATAR\" TEXT," + // 7: avatar
                "\"CITY\" TEXT," + // 8: city
                "\"BIRTHDAY\" TEXT," + // 9: birthday
                "\"COUNTRY\" TEXT," + // 10: country
                "\"MONEY\" INTEGER NOT NULL ," + // 11: money
                "\"MINI_AVATAR\" TEXT," + // 12: miniAvatar
                "\"INSTAGRAM_ID\" TEXT," + // 13: instagramId
                "\"SNAPCHAT_ID\" TEXT," + // 14: snapchatId
                "\"ACCOUNT_TYPE\" TEXT," + // 15: accountType
                "\"REGION\" TEXT," + // 16: region
                "\"AGE\" INTEGER NOT NULL ," + // 17: age
                "\"POSTAL_CODE\" TEXT," + // 18: postalCode
                "\"EDUCATION\" TEXT," + // 19: education
                "\"JOB\" TEXT," + // 20: job
                "\"INTRODUCTION\" TEXT," + // 21: introduction
                "\"RELATIONSHIP\" TEXT," + // 22: relationship
                "\"DISTANCE\" REAL NOT NULL ," + // 23: distance
                "\"LON\" REAL NOT NULL ," + // 24: lon
                "\"LAT\" REAL NOT NULL ," + // 25: lat
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 26: isOnline
                "\"INS_PIC_COUNT\" INTEGER NOT NULL ," + // 27: insPicCount
                "\"IS_INS_COUNT_CORRECT\" INTEGER NOT NULL ," + // 28: isInsCountCorrect
                "\"IS_MATCH_NEARBY\" INTEGER NOT NULL ," + // 29: isMatchNearby
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 30: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 31: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 32: isVip
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 33: createAt
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 34: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 35: isPcGirl
                "\"ONLINE\" INTEGER NOT NULL ," + // 36: online
                "\"PIC_LIST\" TEXT," + // 37: picList
                "\"TYPE\" INTEGER NOT NULL ," + // 38: type
                "\"NEED_SLIDE_DOWN\" INTEGER NOT NULL ," + // 39: needSlideDown
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 40: currentUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail. With true,
        // that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEARBY_CARD_USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NearbyCardUser entity) {
        // Clearing first matters because a compiled statement can be reused for many entities, and
        // the null checks below skip binding. A skipped index stays unbound, which SQLite treats
        // as NULL. Without the clear, it would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the insert writes NULL into _id and SQLite assigns the
        // key. A set id is bound and keeps that exact key.
        if (id != null) {
            // Statement parameters are 1-based, so ordinal 0 goes to index 1. Every later property
            // follows at its ordinal plus one.
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these values are bound unconditionally and
        // always fill their NOT NULL columns.
        stmt.bindLong(2, entity.getUid());
 
        String gender = entity.getGender();
        // This pattern repeats for every String column: a null value is skipped and stored as
        // NULL, and any other value, including an empty string, is stored as given.
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        // The int values are widened to long for bindLong. readEntity narrows them back with
        // getInt.
        stmt.bindLong(4, entity.getBanned());
        stmt.bindLong(5, entity.getPraise());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        stmt.bindLong(12, entity.getMoney());
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(13, miniAvatar);
        }
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(14, instagramId);
        }
 
        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(15, snapchatId);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(16, accountType);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(17, region);
        }
        stmt.bindLong(18, entity.getAge());
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(19, postalCode);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(20, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(21, job);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(22, introduction);
        }
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(23, relationship);
        }
        // Distance and coordinates are bound as REAL doubles, unchanged.
        stmt.bindDouble(24, entity.getDistance());
        stmt.bindDouble(25, entity.getLon());
        stmt.bindDouble(26, entity.getLat());
        // true is stored as 1 and false as 0. For example, an online user gets IS_ONLINE = 1,
        // which readEntity reads back as 1 != 0, that is true.
        stmt.bindLong(27, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(28, entity.getInsPicCount());
        stmt.bindLong(29, entity.getIsInsCountCorrect() ? 1L: 0L);
        stmt.bindLong(30, entity.getIsMatchNearby() ? 1L: 0L);
        stmt.bindLong(31, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(32, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(33, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(34, entity.getCreateAt());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(35, translatorLanguage);
        }
        stmt.bindLong(36, entity.getIsPcGirl() ? 1L: 0L);
        stmt.bindLong(37, entity.getOnline());
 
        List<NearbyCardUser.NearbyUserPicture> picList = entity.getPicList();
        // A null list leaves PIC_LIST NULL, which readEntity maps back to a null list. A non-null
        // list, even an empty one, is stored as whatever text the converter returns.
        if (picList != null) {
            stmt.bindString(38, picListConverter.convertToDatabaseValue(picList));
        }
        stmt.bindLong(39, entity.getType());
        stmt.bindLong(40, entity.getNeedSlideDown() ? 1L: 0L);
        // Index 41 is the last parameter and matches the 41 columns of the table.
        stmt.bindLong(41, entity.getCurrentUserId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NearbyCardUser entity) {
        // Same binding as the DatabaseStatement overload, for the platform's SQLiteStatement. The
        // two copies must change together, or rows would differ depending on which overload
        // AbstractDao picks.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        stmt.bindLong(4, entity.getBanned());
        stmt.bindLong(5, entity.getPraise());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(8, avatar);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(9, city);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        stmt.bindLong(12, entity.getMoney());
 
        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(13, miniAvatar);
        }
 
        String instagramId = entity.getInstagramId();
        if (instagramId != null) {
            stmt.bindString(14, instagramId);
        }
 
        String snapchatId = entity.getSnapchatId();
        if (snapchatId != null) {
            stmt.bindString(15, snapchatId);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(16, accountType);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(17, region);
        }
        stmt.bindLong(18, entity.getAge());
 
        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(19, postalCode);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(20, education);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(21, job);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(22, introduction);
        }
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(23, relationship);
        }
        stmt.bindDouble(24, entity.getDistance());
        stmt.bindDouble(25, entity.getLon());
        stmt.bindDouble(26, entity.getLat());
        stmt.bindLong(27, entity.getIsOnline() ? 1L: 0L);
        stmt.bindLong(28, entity.getInsPicCount());
        stmt.bindLong(29, entity.getIsInsCountCorrect() ? 1L: 0L);
        stmt.bindLong(30, entity.getIsMatchNearby() ? 1L: 0L);
        stmt.bindLong(31, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(32, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(33, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(34, entity.getCreateAt());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(35, translatorLanguage);
        }
        stmt.bindLong(36, entity.getIsPcGirl() ? 1L: 0L);
        stmt.bindLong(37, entity.getOnline());
 
        List<NearbyCardUser.NearbyUserPicture> picList = entity.getPicList();
        if (picList != null) {
            stmt.bindString(38, picListConverter.convertToDatabaseValue(picList));
        }
        stmt.bindLong(39, entity.getType());
        stmt.bindLong(40, entity.getNeedSlideDown() ? 1L: 0L);
        stmt.bindLong(41, entity.getCurrentUserId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0. A NULL there yields null rather than a number,
        // matching the nullable Long id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NearbyCardUser readEntity(Cursor cursor, int offset) {
        // Arguments go in the same order as the columns because the entity's constructor takes all
        // 41 values by position. offset lets this entity's columns start partway through a wider
        // cursor row. Primitive columns are read without a null check because the schema declares
        // them NOT NULL.
        NearbyCardUser entity = new NearbyCardUser(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
            cursor.getInt(offset + 3), // banned
            cursor.getInt(offset + 4), // praise
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatar
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // city
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // birthday
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
            cursor.getInt(offset + 11), // money
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // miniAvatar
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // instagramId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // snapchatId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // accountType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // region
            cursor.getInt(offset + 17), // age
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // postalCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // education
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // job
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // introduction
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // relationship
            cursor.getDouble(offset + 23), // distance
            cursor.getDouble(offset + 24), // lon
            cursor.getDouble(offset + 25), // lat
            cursor.getShort(offset + 26) != 0, // isOnline
            cursor.getInt(offset + 27), // insPicCount
            cursor.getShort(offset + 28) != 0, // isInsCountCorrect
            cursor.getShort(offset + 29) != 0, // isMatchNearby
            cursor.getShort(offset + 30) != 0, // vipNoDistance
            cursor.getShort(offset + 31) != 0, // vipNoAge
            cursor.getShort(offset + 32) != 0, // isVip
            cursor.getLong(offset + 33), // createAt
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // translatorLanguage
            cursor.getShort(offset + 35) != 0, // isPcGirl
            cursor.getInt(offset + 36), // online
            cursor.isNull(offset + 37) ? null : picListConverter.convertToEntityProperty(cursor.getString(offset + 37)), // picList
            cursor.getInt(offset + 38), // type
            cursor.getShort(offset + 39) != 0, // needSlideDown
            cursor.getLong(offset + 40) // currentUserId
        );
        // A new instance is built each call. The overload below instead refills an instance that
        // already exists.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NearbyCardUser entity, int offset) {
        // Overwrites every field of the given entity from the cursor row, including the id, so the
        // object matches the stored row after the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBanned(cursor.getInt(offset + 3));
        entity.setPraise(cursor.getInt(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatar(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBirthday(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setMiniAvatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInstagramId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSnapchatId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAccountType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRegion(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAge(cursor.getInt(offset + 17));
        entity.setPostalCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEducation(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setJob(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIntroduction(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRelationship(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDistance(cursor.getDouble(offset + 23));
        entity.setLon(cursor.getDouble(offset + 24));
        entity.setLat(cursor.getDouble(offset + 25));
        // Booleans are read as a short and compared with 0, the reverse of the 1 or 0 written by
        // bindValues.
        entity.setIsOnline(cursor.getShort(offset + 26) != 0);
        entity.setInsPicCount(cursor.getInt(offset + 27));
        entity.setIsInsCountCorrect(cursor.getShort(offset + 28) != 0);
        entity.setIsMatchNearby(cursor.getShort(offset + 29) != 0);
        entity.setVipNoDistance(cursor.getShort(offset + 30) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 31) != 0);
        entity.setIsVip(cursor.getShort(offset + 32) != 0);
        entity.setCreateAt(cursor.getLong(offset + 33));
        entity.setTranslatorLanguage(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIsPcGirl(cursor.getShort(offset + 35) != 0);
        entity.setOnline(cursor.getInt(offset + 36));
        // PIC_LIST text goes back through the same converter that bindValues used, so a list
        // survives a round trip only as far as the converter keeps it.
        entity.setPicList(cursor.isNull(offset + 37) ? null : picListConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        entity.setType(cursor.getInt(offset + 38));
        entity.setNeedSlideDown(cursor.getShort(offset + 39) != 0);
        // currentUserId is the last column, at offset + 40.
        entity.setCurrentUserId(cursor.getLong(offset + 40));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NearbyCardUser entity, long rowId) {
        // rowId is the row id returned by the insert. Because _id is INTEGER PRIMARY KEY, it
        // equals the key: an entity inserted with a null id that gets row 7 ends with id 7, and
        // later updates find it by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NearbyCardUser entity) {
        // A null entity gives a null key here instead of failing, and so does an entity whose id
        // is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NearbyCardUser entity) {
        // Calls getId directly, so the entity must not be null. The result is false until an
        // insert or a setId gives the entity a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this table can be updated in place by key,
        // not only inserted and deleted.
        return true;
    }
    
}
