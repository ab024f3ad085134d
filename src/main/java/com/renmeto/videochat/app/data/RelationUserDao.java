/*
 * Maps RelationUser objects to rows of the RELATION_USER SQLite table on top of greenDAO's
 * AbstractDao, keyed by a Long "_id". Each entry in Properties has an ordinal that serves three
 * roles at once: its column position in createTable, the cursor offset that readEntity adds to its
 * starting offset, and one less than the parameter index that bindValues uses. createTable and
 * dropTable manage the schema, the bindValues overloads write an entity, the readEntity methods
 * read one back, and updateKeyAfterInsert, getKey and hasKey handle the id. Adding or reordering a
 * field means changing all of these and the RelationUser constructor argument order together.
 */
package com.renmeto.videochat.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "RELATION_USER".
*/
public class RelationUserDao extends AbstractDao<RelationUser, Long> {

    /**
     * Table name exposed to the greenDAO base class; the SQL strings in createTable, the index
     * statements and dropTable spell the name out separately instead of using this constant, so a
     * rename must touch every one of them.
     */
    public static final String TABLENAME = "RELATION_USER";

    /**
     * Properties of entity RelationUser, mapping each field to its column.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set maps to "_id". Id uses the wrapper type Long so
         * that null can stand for a row that has no key yet, which leaves the key to the database
         * on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive Java types here (long, int, boolean) always pair with NOT NULL columns in
         * createTable, and String, Boolean, Integer and Long pair with nullable ones. For example,
         * Uid is long and UID is INTEGER NOT NULL, while Gender is String and GENDER allows NULL.
         */
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        /**
         * There is no boolean column type in the table, so every boolean or Boolean property is
         * stored as an INTEGER holding 0 or 1.
         */
        public final static Property Banned = new Property(3, boolean.class, "banned", false, "BANNED");
        public final static Property Praise = new Property(4, int.class, "praise", false, "PRAISE");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property Avatar = new Property(8, String.class, "avatar", false, "AVATAR");
        public final static Property City = new Property(9, String.class, "city", false, "CITY");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        /**
         * Worked example of the ordinal rule: Money has ordinal 11, so bindValues writes it to
         * parameter 12 and readEntity reads it from cursor column offset + 11. A money value of
         * 250 is bound as 250L.
         */
        public final static Property Money = new Property(11, int.class, "money", false, "MONEY");
        public final static Property MiniAvatar = new Property(12, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property InstagramId = new Property(13, String.class, "instagramId", false, "INSTAGRAM_ID");
        public final static Property SnapchatId = new Property(14, String.class, "snapchatId", false, "SNAPCHAT_ID");
        public final static Property RongYunId = new Property(15, String.class, "rongYunId", false, "RONG_YUN_ID");
        public final static Property AccountType = new Property(16, String.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property Region = new Property(17, String.class, "region", false, "REGION");
        public final static Property Education = new Property(18, String.class, "education", false, "EDUCATION");
        public final static Property Work = new Property(19, String.class, "work", false, "WORK");
        public final static Property Introduction = new Property(20, String.class, "introduction", false, "INTRODUCTION");
        public final static Property VipNoDistance = new Property(21, boolean.class, "vipNoDistance", false, "VIP_NO_DISTANCE");
        public final static Property VipNoAge = new Property(22, boolean.class, "vipNoAge", false, "VIP_NO_AGE");
        public final static Property IsVip = new Property(23, boolean.class, "isVip", false, "IS_VIP");
        public final static Property ImUid = new Property(24, String.class, "imUid", false, "IM_UID");
        public final static Property ImToken = new Property(25, String.class, "imToken", false, "IM_TOKEN");
        public final static Property GenderOption = new Property(26, String.class, "genderOption", false, "GENDER_OPTION");
        public final static Property Online = new Property(27, int.class, "online", false, "ONLINE");
        public final static Property Device_type = new Property(28, String.class, "device_type", false, "DEVICE_TYPE");
        public final static Property App_version = new Property(29, String.class, "app_version", false, "APP_VERSION");
        /**
         * CurrentUserId together with Uid is covered by the unique index created below, so a given
         * uid can occur only once per currentUserId value.
         */
        public final static Property CurrentUserId = new Property(30, long.class, "currentUserId", false, "CURRENT_USER_ID");
        /**
         * Apart from Id, IsFriend, Source and FriendCreatedAt are the only non-String properties
         * with wrapper types. Their columns allow NULL, so each has an extra "unset" state;
         * IsFriend, for instance, can be null, false or true.
         */
        public final static Property IsFriend = new Property(31, Boolean.class, "isFriend", false, "IS_FRIEND");
        public final static Property Source = new Property(32, Integer.class, "source", false, "SOURCE");
        public final static Property FriendCreatedAt = new Property(33, Integer.class, "friendCreatedAt", false, "FRIEND_CREATED_AT");
        public final static Property IsGreetingType = new Property(34, boolean.class, "isGreetingType", false, "IS_GREETING_TYPE");
        public final static Property MAge = new Property(35, int.class, "mAge", false, "M_AGE");
        public final static Property TranslatorLanguage = new Property(36, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property IsPcGirl = new Property(37, boolean.class, "isPcGirl", false, "IS_PC_GIRL");
        public final static Property PrivateCallFee = new Property(38, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property PcGirlState = new Property(39, String.class, "pcGirlState", false, "PC_GIRL_STATE");
    }


    /**
     * Builds the DAO from its config alone. The second constructor also passes the DaoSession on
     * to the base class.
     */
    public RelationUserDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public RelationUserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to all three indexes. With true, each
        // statement skips any object that already exists. With false, SQLite reports an error if
        // the table or an index is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY AUTOINCREMENT" means an insert with a NULL _id gets a fresh
        // rowid, and SQLite does not reuse rowids freed by deleted rows. Column order here must
        // match the Properties ordinals noted in the trailing comments.
        db.execSQL("CREATE TABLE " + constraint + "\"RELATION_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"GENDER\" TEXT," + // 2: gender
                "\"BANNED\" INTEGER NOT NULL ," + // 3: banned
                "\"PRAISE\" INTEGER NOT NULL ," + // 4: praise
                "\"FIRST_NAME\" TEXT," + // 5: firstName
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"USER_NAME\" TEXT," + // 7: userName
                "\"AVATAR\" TEXT," + // 8: avatar
                "\"CITY\" TEXT," + // 9: city
                "\"COUNTRY\" TEXT," + // 10: country
                "\"MONEY\" INTEGER NOT NULL ," + // 11: money
                "\"MINI_AVATAR\" TEXT," + // 12: miniAvatar
                "\"INSTAGRAM_ID\" TEXT," + // 13: instagramId
                "\"SNAPCHAT_ID\" TEXT," + // 14: snapchatId
                "\"RONG_YUN_ID\" TEXT," + // 15: rongYunId
                "\"ACCOUNT_TYPE\" TEXT," + // 16: accountType
                "\"REGION\" TEXT," + // 17: region
                "\"EDUCATION\" TEXT," + // 18: education
                "\"WORK\" TEXT," + // 19: work
                "\"INTRODUCTION\" TEXT," + // 20: introduction
                "\"VIP_NO_DISTANCE\" INTEGER NOT NULL ," + // 21: vipNoDistance
                "\"VIP_NO_AGE\" INTEGER NOT NULL ," + // 22: vipNoAge
                "\"IS_VIP\" INTEGER NOT NULL ," + // 23: isVip
                "\"IM_UID\" TEXT," + // 24: imUid
                "\"IM_TOKEN\" TEXT," + // 25: imToken
                "\"GENDER_OPTION\" TEXT," + // 26: genderOption
                "\"ONLINE\" INTEGER NOT NULL ," + // 27: online
                "\"DEVICE_TYPE\" TEXT," + // 28: device_type
                "\"APP_VERSION\" TEXT," + // 29: app_version
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 30: currentUserId
                "\"IS_FRIEND\" INTEGER," + // 31: isFriend
                "\"SOURCE\" INTEGER," + // 32: source
                "\"FRIEND_CREATED_AT\" INTEGER," + // 33: friendCreatedAt
                "\"IS_GREETING_TYPE\" INTEGER NOT NULL ," + // 34: isGreetingType
                "\"M_AGE\" INTEGER NOT NULL ," + // 35: mAge
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 36: translatorLanguage
                "\"IS_PC_GIRL\" INTEGER NOT NULL ," + // 37: isPcGirl
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 38: privateCallFee
                "\"PC_GIRL_STATE\" TEXT);"); // 39: pcGirlState
        // Inserting a second row with the same CURRENT_USER_ID and UID pair, for example (7, 42)
        // twice, violates this unique index even when the two rows have different _id values.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_UID ON \"RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"UID\" ASC);");
        // Non-unique index for lookups that filter on CURRENT_USER_ID, optionally narrowed by
        // IS_FRIEND. Its column order means it helps only queries that constrain CURRENT_USER_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_IS_FRIEND ON \"RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"IS_FRIEND\" ASC);");
        // Extends the previous index with SOURCE for queries that filter on all three columns in
        // this order.
        db.execSQL("CREATE INDEX " + constraint + "IDX_RELATION_USER_CURRENT_USER_ID_IS_FRIEND_SOURCE ON \"RELATION_USER\"" +
                " (\"CURRENT_USER_ID\" ASC,\"IS_FRIEND\" ASC,\"SOURCE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an error from SQLite.
        // SQLite removes the table's indexes along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELATION_USER\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into a compiled SQLiteStatement. The parameter index is the
     * Properties ordinal plus one because SQLite parameters start at 1.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RelationUser entity) {
        // Compiled statements can be reused for many entities. Without clearing, a field that is
        // null for this entity, and therefore skipped below, would keep the previous entity's
        // value. A parameter that is never bound is NULL in SQLite.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so AUTOINCREMENT assigns the key. A non-null id
        // writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, because their columns are NOT NULL.
        stmt.bindLong(2, entity.getUid());
 
        // A null string is skipped, which stores NULL, and readEntity turns it back into null. An
        // empty string is bound as text and reads back as an empty string, not null.
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, gender);
        }
        // Booleans are stored as 1 for true and 0 for false. readEntity treats any nonzero value
        // as true.
        stmt.bindLong(4, entity.getBanned() ? 1L: 0L);
        stmt.bindLong(5, entity.getPraise());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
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
 
        String rongYunId = entity.getRongYunId();
        if (rongYunId != null) {
            stmt.bindString(16, rongYunId);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(17, accountType);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(18, region);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(19, education);
        }
 
        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(20, work);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(21, introduction);
        }
        stmt.bindLong(22, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(23, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsVip() ? 1L: 0L);
 
        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(25, imUid);
        }
 
        String imToken = entity.getImToken();
        if (imToken != null) {
            stmt.bindString(26, imToken);
        }
 
        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(27, genderOption);
        }
        stmt.bindLong(28, entity.getOnline());
 
        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(29, device_type);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(30, app_version);
        }
        // currentUserId is half of the unique key and is always bound.
        stmt.bindLong(31, entity.getCurrentUserId());
 
        // A null isFriend leaves parameter 32 unbound, so the column is NULL, which is kept
        // distinct from false, stored as 0.
        Boolean isFriend = entity.getIsFriend();
        if (isFriend != null) {
            stmt.bindLong(32, isFriend ? 1L: 0L);
        }
 
        // A non-null Integer is unboxed and widened to long for binding. A null leaves the column
        // NULL.
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(33, source);
        }
 
        Integer friendCreatedAt = entity.getFriendCreatedAt();
        if (friendCreatedAt != null) {
            stmt.bindLong(34, friendCreatedAt);
        }
        // The remaining flags and ints are NOT NULL columns, so they are bound unconditionally,
        // just like the earlier primitive fields.
        stmt.bindLong(35, entity.getIsGreetingType() ? 1L: 0L);
        stmt.bindLong(36, entity.getMAge());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(37, translatorLanguage);
        }
        stmt.bindLong(38, entity.getIsPcGirl() ? 1L: 0L);
        stmt.bindLong(39, entity.getPrivateCallFee());
 
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(40, pcGirlState);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, but written through greenDAO's
     * DatabaseStatement wrapper. The two overloads must bind identical index and value pairs;
     * otherwise rows would differ depending on which statement type the database layer supplies.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RelationUser entity) {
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
        stmt.bindLong(4, entity.getBanned() ? 1L: 0L);
        stmt.bindLong(5, entity.getPraise());
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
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
 
        String rongYunId = entity.getRongYunId();
        if (rongYunId != null) {
            stmt.bindString(16, rongYunId);
        }
 
        String accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindString(17, accountType);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(18, region);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(19, education);
        }
 
        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(20, work);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(21, introduction);
        }
        stmt.bindLong(22, entity.getVipNoDistance() ? 1L: 0L);
        stmt.bindLong(23, entity.getVipNoAge() ? 1L: 0L);
        stmt.bindLong(24, entity.getIsVip() ? 1L: 0L);
 
        String imUid = entity.getImUid();
        if (imUid != null) {
            stmt.bindString(25, imUid);
        }
 
        String imToken = entity.getImToken();
        if (imToken != null) {
            stmt.bindString(26, imToken);
        }
 
        String genderOption = entity.getGenderOption();
        if (genderOption != null) {
            stmt.bindString(27, genderOption);
        }
        stmt.bindLong(28, entity.getOnline());
 
        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(29, device_type);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(30, app_version);
        }
        stmt.bindLong(31, entity.getCurrentUserId());
 
        Boolean isFriend = entity.getIsFriend();
        if (isFriend != null) {
            stmt.bindLong(32, isFriend ? 1L: 0L);
        }
 
        Integer source = entity.getSource();
        if (source != null) {
            stmt.bindLong(33, source);
        }
 
        Integer friendCreatedAt = entity.getFriendCreatedAt();
        if (friendCreatedAt != null) {
            stmt.bindLong(34, friendCreatedAt);
        }
        stmt.bindLong(35, entity.getIsGreetingType() ? 1L: 0L);
        stmt.bindLong(36, entity.getMAge());
 
        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(37, translatorLanguage);
        }
        stmt.bindLong(38, entity.getIsPcGirl() ? 1L: 0L);
        stmt.bindLong(39, entity.getPrivateCallFee());
 
        String pcGirlState = entity.getPcGirlState();
        if (pcGirlState != null) {
            stmt.bindString(40, pcGirlState);
        }
    }

    /**
     * Reads only the primary key from the column at offset, without building an entity. A NULL _id
     * gives null. The offset is where this entity's columns begin in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a new RelationUser by passing the 40 column values to its constructor in ordinal
     * order, so the constructor's parameter order must match Properties. Primitive columns are
     * read without a NULL check; the schema declares them NOT NULL. Nullable columns are checked
     * with isNull first, so NULL becomes null rather than 0 or false.
     */
    @Override
    public RelationUser readEntity(Cursor cursor, int offset) {
        // With offset 0, banned comes from cursor column 3. If this entity's columns start at
        // offset 5 in a wider row, banned comes from column 8, and every other field shifts the
        // same way.
        RelationUser entity = new RelationUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gender
            cursor.getShort(offset + 3) != 0, // banned
            cursor.getInt(offset + 4), // praise
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatar
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // country
            cursor.getInt(offset + 11), // money
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // miniAvatar
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // instagramId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // snapchatId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rongYunId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // accountType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // region
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // education
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // work
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // introduction
            cursor.getShort(offset + 21) != 0, // vipNoDistance
            cursor.getShort(offset + 22) != 0, // vipNoAge
            cursor.getShort(offset + 23) != 0, // isVip
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // imUid
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imToken
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // genderOption
            cursor.getInt(offset + 27), // online
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // device_type
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // app_version
            cursor.getLong(offset + 30), // currentUserId
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // isFriend
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // source
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // friendCreatedAt
            cursor.getShort(offset + 34) != 0, // isGreetingType
            cursor.getInt(offset + 35), // mAge
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // translatorLanguage
            cursor.getShort(offset + 37) != 0, // isPcGirl
            cursor.getInt(offset + 38), // privateCallFee
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39) // pcGirlState
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place instead of allocating a new one, overwriting every
     * field including id. Each setter call here must read the same offset as the matching
     * constructor argument above.
     */
    @Override
    public void readEntity(Cursor cursor, RelationUser entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBanned(cursor.getShort(offset + 3) != 0);
        entity.setPraise(cursor.getInt(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatar(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoney(cursor.getInt(offset + 11));
        entity.setMiniAvatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInstagramId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSnapchatId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRongYunId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAccountType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRegion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEducation(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWork(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIntroduction(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVipNoDistance(cursor.getShort(offset + 21) != 0);
        entity.setVipNoAge(cursor.getShort(offset + 22) != 0);
        entity.setIsVip(cursor.getShort(offset + 23) != 0);
        entity.setImUid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setImToken(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setGenderOption(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOnline(cursor.getInt(offset + 27));
        entity.setDevice_type(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setApp_version(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCurrentUserId(cursor.getLong(offset + 30));
        // isNull is checked before getShort so that a NULL IS_FRIEND stays null instead of
        // becoming false. The comparison result is boxed into a Boolean.
        entity.setIsFriend(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setSource(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setFriendCreatedAt(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setIsGreetingType(cursor.getShort(offset + 34) != 0);
        entity.setMAge(cursor.getInt(offset + 35));
        entity.setTranslatorLanguage(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIsPcGirl(cursor.getShort(offset + 37) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 38));
        entity.setPcGirlState(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
     }
    
    /**
     * After an insert, SQLite's new rowid is copied into the entity so that later updates and
     * deletes target the same row; the rowid is also returned as the key. For example, rowId 17
     * makes getId() return 17.
     */
    @Override
    protected final Long updateKeyAfterInsert(RelationUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and otherwise returns the id, which is
     * itself null before the first insert.
     */
    @Override
    public Long getKey(RelationUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true tells the AbstractDao base that entities of this type can be modified, which
     * lets it write the new key back through updateKeyAfterInsert after an insert.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Reports true once an id is set, either after an insert or after readEntity read a non-null
     * _id. The entity must be non-null here, since it is dereferenced directly, unlike in getKey.
     */
    @Override
    public boolean hasKey(RelationUser entity) {
        return entity.getId() != null;
    }
}
