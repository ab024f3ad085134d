/*
 * Maps User objects to rows of a SQLite table named USER and back, as a greenDAO AbstractDao keyed
 * by a Long id. createTable and dropTable manage the schema. greenDAO then calls the bindValues
 * overloads to fill insert and update statements, readEntity to build or refill User objects from
 * query cursors, and updateKeyAfterInsert to copy the generated row id into a newly inserted
 * entity. One fixed layout of 56 columns ties together the Properties ordinals, the CREATE TABLE
 * column order, the 1-based statement parameters and the cursor column offsets. Three converter
 * instances, shared by the write and read paths, turn picture lists, label lists and the like
 * status into TEXT and back.
 */
package com.renmeto.videochat.app.data.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renmeto.videochat.app.data.DaoSession;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.request.LabelInfo;
import com.renmeto.videochat.app.data.response.UserPicture;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import converter.LabelsConverter;
import converter.LikeStatusConverter;
import converter.PictureListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
@NBSInstrumented
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name as used in the schema SQL. createTable and dropTable write the quoted literal
     * "USER" themselves rather than reading this constant, so a rename has to touch all three
     * places.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.
     */
    public static class Properties {
        /**
         * Each Property takes its 0-based column ordinal, the Java type, the entity field name,
         * whether it is the primary key, and the SQL column name. The ordinal must equal the
         * column's position in CREATE TABLE and its cursor offset in readEntity. It must also be
         * one less than its parameter index in bindValues: Id is ordinal 0 and parameter 1, and
         * EnableRvcToPc is ordinal 55 and parameter 56. Only Id is marked as the key, and it maps
         * to the column "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UnionUid = new Property(1, long.class, "unionUid", false, "UNION_UID");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Region = new Property(5, String.class, "region", false, "REGION");
        public final static Property Nation = new Property(6, String.class, "nation", false, "NATION");
        public final static Property Introduction = new Property(7, String.class, "introduction", false, "INTRODUCTION");
        public final static Property NationCode = new Property(8, String.class, "nationCode", false, "NATION_CODE");
        public final static Property AppId = new Property(9, int.class, "appId", false, "APP_ID");
        /**
         * Declared as String although the name suggests a count. It is stored and read as TEXT, so
         * callers get back exactly the string that was written, with no numeric parsing.
         */
        public final static Property TranslatorLanguage = new Property(10, String.class, "translatorLanguage", false, "TRANSLATOR_LANGUAGE");
        public final static Property Gender = new Property(11, String.class, "gender", false, "GENDER");
        public final static Property Age = new Property(12, int.class, "age", false, "AGE");
        public final static Property AppName = new Property(13, String.class, "appName", false, "APP_NAME");
        public final static Property Icon = new Property(14, String.class, "icon", false, "ICON");
        public final static Property MbxUid = new Property(15, String.class, "mbxUid", false, "MBX_UID");
        public final static Property IsTalent = new Property(16, boolean.class, "isTalent", false, "IS_TALENT");
        public final static Property PrivateCallFee = new Property(17, int.class, "privateCallFee", false, "PRIVATE_CALL_FEE");
        public final static Property IsPrivateCallFee = new Property(18, boolean.class, "isPrivateCallFee", false, "IS_PRIVATE_CALL_FEE");
        public final static Property PrivateCallSettingFee = new Property(19, int.class, "privateCallSettingFee", false, "PRIVATE_CALL_SETTING_FEE");
        public final static Property RvcToPcFee = new Property(20, int.class, "rvcToPcFee", false, "RVC_TO_PC_FEE");
        public final static Property SupportTalentCall = new Property(21, boolean.class, "supportTalentCall", false, "SUPPORT_TALENT_CALL");
        public final static Property InstagramPictureCount = new Property(22, String.class, "instagramPictureCount", false, "INSTAGRAM_PICTURE_COUNT");
        public final static Property AppVersion = new Property(23, String.class, "appVersion", false, "APP_VERSION");
        public final static Property IsFg = new Property(24, boolean.class, "isFg", false, "IS_FG");
        public final static Property DeviceType = new Property(25, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property UnlockConv = new Property(26, boolean.class, "unlockConv", false, "UNLOCK_CONV");
        public final static Property UnlockConvType = new Property(27, int.class, "unlockConvType", false, "UNLOCK_CONV_TYPE");
        public final static Property TotalScore = new Property(28, String.class, "totalScore", false, "TOTAL_SCORE");
        public final static Property VideoUrl = new Property(29, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoFirstPic = new Property(30, String.class, "videoFirstPic", false, "VIDEO_FIRST_PIC");
        public final static Property IsFd = new Property(31, boolean.class, "isFd", false, "IS_FD");
        /**
         * Declared as String because the column holds the converter's TEXT form. The entity itself
         * exposes a List of UserPicture, and bindValues and readEntity convert between the two.
         */
        public final static Property PictureList = new Property(32, String.class, "pictureList", false, "PICTURE_LIST");
        public final static Property Labels = new Property(33, String.class, "labels", false, "LABELS");
        public final static Property MiniAvatar = new Property(34, String.class, "miniAvatar", false, "MINI_AVATAR");
        public final static Property AccessTime = new Property(35, long.class, "accessTime", false, "ACCESS_TIME");
        public final static Property RefTime = new Property(36, long.class, "refTime", false, "REF_TIME");
        public final static Property UnlockPicPrice = new Property(37, int.class, "unlockPicPrice", false, "UNLOCK_PIC_PRICE");
        public final static Property UnlockVideoPrice = new Property(38, int.class, "unlockVideoPrice", false, "UNLOCK_VIDEO_PRICE");
        public final static Property Online = new Property(39, int.class, "online", false, "ONLINE");
        public final static Property ShowLock = new Property(40, int.class, "showLock", false, "SHOW_LOCK");
        public final static Property TalentEtp = new Property(41, int.class, "talentEtp", false, "TALENT_ETP");
        public final static Property NewTalent = new Property(42, int.class, "newTalent", false, "NEW_TALENT");
        public final static Property TalentPc = new Property(43, int.class, "talentPc", false, "TALENT_PC");
        public final static Property ManageAppId = new Property(44, int.class, "manageAppId", false, "MANAGE_APP_ID");
        public final static Property IsFaker = new Property(45, boolean.class, "isFaker", false, "IS_FAKER");
        public final static Property IsSpecialPcg = new Property(46, boolean.class, "isSpecialPcg", false, "IS_SPECIAL_PCG");
        public final static Property IsQuality = new Property(47, boolean.class, "isQuality", false, "IS_QUALITY");
        public final static Property FreeTrialNum = new Property(48, int.class, "freeTrialNum", false, "FREE_TRIAL_NUM");
        public final static Property IsHD = new Property(49, int.class, "isHD", false, "IS_HD");
        /**
         * The only boxed Boolean column, so it has three states. null is left unbound and stored
         * as NULL, true is stored as 1 and false as 0. It is also the only INTEGER column without
         * NOT NULL in the schema.
         */
        public final static Property IsNewPcg = new Property(50, Boolean.class, "isNewPcg", false, "IS_NEW_PCG");
        public final static Property PcgirlTaskLevel = new Property(51, String.class, "pcgirlTaskLevel", false, "PCGIRL_TASK_LEVEL");
        public final static Property PcGirlAgencyType = new Property(52, int.class, "pcGirlAgencyType", false, "PC_GIRL_AGENCY_TYPE");
        /**
         * Stored as TEXT through likeStatusConverter. The entity field is a LikeStatus enum, not
         * the String type declared here.
         */
        public final static Property LikeStatus = new Property(53, String.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property DisableFriendRequest = new Property(54, boolean.class, "disableFriendRequest", false, "DISABLE_FRIEND_REQUEST");
        public final static Property EnableRvcToPc = new Property(55, boolean.class, "enableRvcToPc", false, "ENABLE_RVC_TO_PC");
    }

    /**
     * The three converters are created once per DAO instance and used by both bindValues overloads
     * and both readEntity methods. The text written for a column is therefore turned back into an
     * object by the same converter class.
     */
    private final PictureListConverter pictureListConverter = new PictureListConverter();
    private final LabelsConverter labelsConverter = new LabelsConverter();
    private final LikeStatusConverter likeStatusConverter = new LikeStatusConverter();

    /**
     * Builds a DAO without a session. The AbstractDao superclass receives the table configuration
     * (columns, statements, identity scope) through config.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds a DAO that belongs to daoSession. This is the form used when the session creates its
     * DAOs and hands out a shared identity scope.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER" (...).
        // Calling it on an existing table is then a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the ordinals the cursor reads depend on, so new columns must
        // be added in the same position everywhere. Primitive entity fields get INTEGER NOT NULL,
        // while String, list, enum and Boolean fields stay nullable. Booleans are kept as INTEGER
        // 0 or 1, and "_id" as INTEGER PRIMARY KEY lets SQLite assign the row id when none is
        // given.
        String sql = "CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"UNION_UID\" INTEGER NOT NULL ," + // 1: unionUid
                "\"FIRST_NAME\" TEXT," + // 2: firstName
                "\"BIRTHDAY\" TEXT," + // 3: birthday
                "\"CITY\" TEXT," + // 4: city
                "\"REGION\" TEXT," + // 5: region
                "\"NATION\" TEXT," + // 6: nation
                "\"INTRODUCTION\" TEXT," + // 7: introduction
                "\"NATION_CODE\" TEXT," + // 8: nationCode
                "\"APP_ID\" INTEGER NOT NULL ," + // 9: appId
                "\"TRANSLATOR_LANGUAGE\" TEXT," + // 10: translatorLanguage
                "\"GENDER\" TEXT," + // 11: gender
                "\"AGE\" INTEGER NOT NULL ," + // 12: age
                "\"APP_NAME\" TEXT," + // 13: appName
                "\"ICON\" TEXT," + // 14: icon
                "\"MBX_UID\" TEXT," + // 15: mbxUid
                "\"IS_TALENT\" INTEGER NOT NULL ," + // 16: isTalent
                "\"PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 17: privateCallFee
                "\"IS_PRIVATE_CALL_FEE\" INTEGER NOT NULL ," + // 18: isPrivateCallFee
                "\"PRIVATE_CALL_SETTING_FEE\" INTEGER NOT NULL ," + // 19: privateCallSettingFee
                "\"RVC_TO_PC_FEE\" INTEGER NOT NULL ," + // 20: rvcToPcFee
                "\"SUPPORT_TALENT_CALL\" INTEGER NOT NULL ," + // 21: supportTalentCall
                "\"INSTAGRAM_PICTURE_COUNT\" TEXT," + // 22: instagramPictureCount
                "\"APP_VERSION\" TEXT," + // 23: appVersion
                "\"IS_FG\" INTEGER NOT NULL ," + // 24: isFg
                "\"DEVICE_TYPE\" TEXT," + // 25: deviceType
                "\"UNLOCK_CONV\" INTEGER NOT NULL ," + // 26: unlockConv
                "\"UNLOCK_CONV_TYPE\" INTEGER NOT NULL ," + // 27: unlockConvType
                "\"TOTAL_SCORE\" TEXT," + // 28: totalScore
                "\"VIDEO_URL\" TEXT," + // 29: videoUrl
                "\"VIDEO_FIRST_PIC\" TEXT," + // 30: videoFirstPic
                "\"IS_FD\" INTEGER NOT NULL ," + // 31: isFd
                "\"PICTURE_LIST\" TEXT," + // 32: pictureList
                "\"LABELS\" TEXT," + // 33: labels
                "\"MINI_AVATAR\" TEXT," + // 34: miniAvatar
                "\"ACCESS_TIME\" INTEGER NOT NULL ," + // 35: accessTime
                "\"REF_TIME\" INTEGER NOT NULL ," + // 36: refTime
                "\"UNLOCK_PIC_PRICE\" INTEGER NOT NULL ," + // 37: unlockPicPrice
                "\"UNLOCK_VIDEO_PRICE\" INTEGER NOT NULL ," + // 38: unlockVideoPrice
                "\"ONLINE\" INTEGER NOT NULL ," + // 39: online
                "\"SHOW_LOCK\" INTEGER NOT NULL ," + // 40: showLock
                "\"TALENT_ETP\" INTEGER NOT NULL ," + // 41: talentEtp
                "\"NEW_TALENT\" INTEGER NOT NULL ," + // 42: newTalent
                "\"TALENT_PC\" INTEGER NOT NULL ," + // 43: talentPc
                "\"MANAGE_APP_ID\" INTEGER NOT NULL ," + // 44: manageAppId
                "\"IS_FAKER\" INTEGER NOT NULL ," + // 45: isFaker
                "\"IS_SPECIAL_PCG\" INTEGER NOT NULL ," + // 46: isSpecialPcg
                "\"IS_QUALITY\" INTEGER NOT NULL ," + // 47: isQuality
                "\"FREE_TRIAL_NUM\" INTEGER NOT NULL ," + // 48: freeTrialNum
                "\"IS_HD\" INTEGER NOT NULL ," + // 49: isHD
                "\"IS_NEW_PCG\" INTEGER," + // 50: isNewPcg
                "\"PCGIRL_TASK_LEVEL\" TEXT," + // 51: pcgirlTaskLevel
                "\"PC_GIRL_AGENCY_TYPE\" INTEGER NOT NULL ," + // 52: pcGirlAgencyType
                "\"LIKE_STATUS\" TEXT," + // 53: likeStatus
                "\"DISABLE_FRIEND_REQUEST\" INTEGER NOT NULL ," + // 54: disableFriendRequest
                "\"ENABLE_RVC_TO_PC\" INTEGER NOT NULL );"; // 55: enableRvcToPc
        // When the passed Database is an Android SQLiteDatabase, the SQL is routed through
        // NBSSQLiteInstrumentation.execSQL, which takes the SQLiteDatabase and the SQL string. Any
        // other Database implementation runs the statement through its own execSQL.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "USER", so dropping a missing table
        // does not fail. Without it, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL(((SQLiteDatabase) (Object) db), sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Fills a greenDAO DatabaseStatement for insert or update with one User, binding parameter n+1
     * from the field with ordinal n. Nullable fields are bound only when non-null, so an absent
     * value relies on the cleared binding to reach the database as NULL. The SQLiteStatement
     * overload below carries the same sequence and must be changed in step with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Statements are compiled once and reused for many entities. Without clearing, a null
        // field would silently keep the value bound for the previous entity instead of becoming
        // NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so an insert stores NULL in "_id" and SQLite picks
        // the next row id. updateKeyAfterInsert then copies that row id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, matching their NOT NULL columns. For example unionUid
        // goes to parameter 2, which is ordinal 1, column UNION_UID.
        stmt.bindLong(2, entity.getUnionUid());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(7, nation);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(9, nationCode);
        }
        stmt.bindLong(10, entity.getAppId());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(11, translatorLanguage);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(12, gender);
        }
        stmt.bindLong(13, entity.getAge());

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(14, appName);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(15, icon);
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(16, mbxUid);
        }
        // Primitive booleans become 1L or 0L because the columns are INTEGER. readEntity turns
        // them back with getShort != 0, so true round-trips as 1 and reads back as true.
        stmt.bindLong(17, entity.getIsTalent() ? 1L : 0L);
        stmt.bindLong(18, entity.getPrivateCallFee());
        stmt.bindLong(19, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(20, entity.getPrivateCallSettingFee());
        stmt.bindLong(21, entity.getRvcToPcFee());
        stmt.bindLong(22, entity.getSupportTalentCall() ? 1L : 0L);

        String instagramPictureCount = entity.getInstagramPictureCount();
        if (instagramPictureCount != null) {
            stmt.bindString(23, instagramPictureCount);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }
        stmt.bindLong(25, entity.getIsFg() ? 1L : 0L);

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(26, deviceType);
        }
        stmt.bindLong(27, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(28, entity.getUnlockConvType());

        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(29, totalScore);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(30, videoUrl);
        }

        String videoFirstPic = entity.getVideoFirstPic();
        if (videoFirstPic != null) {
            stmt.bindString(31, videoFirstPic);
        }
        stmt.bindLong(32, entity.getIsFd() ? 1L : 0L);

        // The list is turned into TEXT by pictureListConverter only when it is non-null. A null
        // list stores NULL and reads back as null. An empty list is passed to the converter like
        // any other list.
        List<UserPicture> pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(33, pictureListConverter.convertToDatabaseValue(pictureList));
        }

        // Same pattern as pictureList: labelsConverter produces the TEXT for parameter 34, which
        // is ordinal 33, column LABELS. A null list leaves the column NULL.
        List<LabelInfo> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(34, labelsConverter.convertToDatabaseValue(labels));
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(35, miniAvatar);
        }
        stmt.bindLong(36, entity.getAccessTime());
        stmt.bindLong(37, entity.getRefTime());
        stmt.bindLong(38, entity.getUnlockPicPrice());
        stmt.bindLong(39, entity.getUnlockVideoPrice());
        stmt.bindLong(40, entity.getOnline());
        stmt.bindLong(41, entity.getShowLock());
        stmt.bindLong(42, entity.getTalentEtp());
        stmt.bindLong(43, entity.getNewTalent());
        stmt.bindLong(44, entity.getTalentPc());
        stmt.bindLong(45, entity.getManageAppId());
        stmt.bindLong(46, entity.getIsFaker() ? 1L : 0L);
        stmt.bindLong(47, entity.getIsSpecialPcg() ? 1L : 0L);
        stmt.bindLong(48, entity.getIsQuality() ? 1L : 0L);
        stmt.bindLong(49, entity.getFreeTrialNum());
        stmt.bindLong(50, entity.getIsHD());

        // Tri-state handling for the boxed Boolean. null skips binding, so the cleared parameter
        // 51 stores NULL, and readEntity's isNull check maps that back to null. TRUE and FALSE
        // store 1 and 0.
        Boolean isNewPcg = entity.getIsNewPcg();
        if (isNewPcg != null) {
            stmt.bindLong(51, isNewPcg ? 1L : 0L);
        }

        String pcgirlTaskLevel = entity.getPcgirlTaskLevel();
        if (pcgirlTaskLevel != null) {
            stmt.bindString(52, pcgirlTaskLevel);
        }
        stmt.bindLong(53, entity.getPcGirlAgencyType());

        // The enum is written as the string returned by likeStatusConverter. readEntity reverses
        // it with convertToEntityProperty on the same column, ordinal 53.
        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(54, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }
        // The last two parameters, 55 and 56, close the 56-parameter sequence. A new column needs
        // a new parameter index here, in the other overload and in the schema.
        stmt.bindLong(55, entity.getDisableFriendRequest() ? 1L : 0L);
        stmt.bindLong(56, entity.getEnableRvcToPc() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement, which
     * greenDAO can use on its native statement path. Both overloads must bind identical indexes
     * and null rules, or rows written by one path would read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // keep earlier values for every nullable field skipped below.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUnionUid());

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(6, region);
        }

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(7, nation);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }

        String nationCode = entity.getNationCode();
        if (nationCode != null) {
            stmt.bindString(9, nationCode);
        }
        stmt.bindLong(10, entity.getAppId());

        String translatorLanguage = entity.getTranslatorLanguage();
        if (translatorLanguage != null) {
            stmt.bindString(11, translatorLanguage);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(12, gender);
        }
        stmt.bindLong(13, entity.getAge());

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(14, appName);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(15, icon);
        }

        String mbxUid = entity.getMbxUid();
        if (mbxUid != null) {
            stmt.bindString(16, mbxUid);
        }
        stmt.bindLong(17, entity.getIsTalent() ? 1L : 0L);
        stmt.bindLong(18, entity.getPrivateCallFee());
        stmt.bindLong(19, entity.getIsPrivateCallFee() ? 1L : 0L);
        stmt.bindLong(20, entity.getPrivateCallSettingFee());
        stmt.bindLong(21, entity.getRvcToPcFee());
        stmt.bindLong(22, entity.getSupportTalentCall() ? 1L : 0L);

        String instagramPictureCount = entity.getInstagramPictureCount();
        if (instagramPictureCount != null) {
            stmt.bindString(23, instagramPictureCount);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(24, appVersion);
        }
        stmt.bindLong(25, entity.getIsFg() ? 1L : 0L);

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(26, deviceType);
        }
        stmt.bindLong(27, entity.getUnlockConv() ? 1L : 0L);
        stmt.bindLong(28, entity.getUnlockConvType());

        String totalScore = entity.getTotalScore();
        if (totalScore != null) {
            stmt.bindString(29, totalScore);
        }

        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(30, videoUrl);
        }

        String videoFirstPic = entity.getVideoFirstPic();
        if (videoFirstPic != null) {
            stmt.bindString(31, videoFirstPic);
        }
        stmt.bindLong(32, entity.getIsFd() ? 1L : 0L);

        // Uses the same shared converter as the other overload. The TEXT stored for a given list
        // is therefore the same whichever statement type greenDAO picked.
        List<UserPicture> pictureList = entity.getPictureList();
        if (pictureList != null) {
            stmt.bindString(33, pictureListConverter.convertToDatabaseValue(pictureList));
        }

        List<LabelInfo> labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(34, labelsConverter.convertToDatabaseValue(labels));
        }

        String miniAvatar = entity.getMiniAvatar();
        if (miniAvatar != null) {
            stmt.bindString(35, miniAvatar);
        }
        stmt.bindLong(36, entity.getAccessTime());
        stmt.bindLong(37, entity.getRefTime());
        stmt.bindLong(38, entity.getUnlockPicPrice());
        stmt.bindLong(39, entity.getUnlockVideoPrice());
        stmt.bindLong(40, entity.getOnline());
        stmt.bindLong(41, entity.getShowLock());
        stmt.bindLong(42, entity.getTalentEtp());
        stmt.bindLong(43, entity.getNewTalent());
        stmt.bindLong(44, entity.getTalentPc());
        stmt.bindLong(45, entity.getManageAppId());
        stmt.bindLong(46, entity.getIsFaker() ? 1L : 0L);
        stmt.bindLong(47, entity.getIsSpecialPcg() ? 1L : 0L);
        stmt.bindLong(48, entity.getIsQuality() ? 1L : 0L);
        stmt.bindLong(49, entity.getFreeTrialNum());
        stmt.bindLong(50, entity.getIsHD());

        // The same three-way mapping for isNewPcg as the other overload: null is unbound, true is
        // 1 and false is 0.
        Boolean isNewPcg = entity.getIsNewPcg();
        if (isNewPcg != null) {
            stmt.bindLong(51, isNewPcg ? 1L : 0L);
        }

        String pcgirlTaskLevel = entity.getPcgirlTaskLevel();
        if (pcgirlTaskLevel != null) {
            stmt.bindString(52, pcgirlTaskLevel);
        }
        stmt.bindLong(53, entity.getPcGirlAgencyType());

        LikeStatus likeStatus = entity.getLikeStatus();
        if (likeStatus != null) {
            stmt.bindString(54, likeStatusConverter.convertToDatabaseValue(likeStatus));
        }
        stmt.bindLong(55, entity.getDisableFriendRequest() ? 1L : 0L);
        stmt.bindLong(56, entity.getEnableRvcToPc() ? 1L : 0L);
    }

    /**
     * Reads only the primary key, from the id column at position offset + 0. greenDAO uses it, for
     * example, to look up an entity in its identity scope before building a new one.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL "_id" instead of 0. This keeps "no key" distinct from a real row
        // id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new User from the cursor row, with this entity's columns starting at position
     * offset, which lets greenDAO read entities laid out after other columns in a joined query.
     * Each argument reads column offset + ordinal, so with offset 10 pictureList comes from column
     * 42. The argument order must match the User constructor's parameter order exactly.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, because getString, getLong and getShort
        // do not tell NULL apart from a value. Columns declared NOT NULL are read directly.
        // Converter-backed columns are decoded only when non-NULL, so a NULL PICTURE_LIST yields a
        // null list rather than calling the converter.
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // unionUid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // birthday
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // region
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nation
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // introduction
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nationCode
                cursor.getInt(offset + 9), // appId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // translatorLanguage
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gender
                cursor.getInt(offset + 12), // age
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // appName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // icon
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mbxUid
                cursor.getShort(offset + 16) != 0, // isTalent
                cursor.getInt(offset + 17), // privateCallFee
                cursor.getShort(offset + 18) != 0, // isPrivateCallFee
                cursor.getInt(offset + 19), // privateCallSettingFee
                cursor.getInt(offset + 20), // rvcToPcFee
                cursor.getShort(offset + 21) != 0, // supportTalentCall
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // instagramPictureCount
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // appVersion
                cursor.getShort(offset + 24) != 0, // isFg
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // deviceType
                cursor.getShort(offset + 26) != 0, // unlockConv
                cursor.getInt(offset + 27), // unlockConvType
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // totalScore
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // videoUrl
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // videoFirstPic
                cursor.getShort(offset + 31) != 0, // isFd
                cursor.isNull(offset + 32) ? null : pictureListConverter.convertToEntityProperty(cursor.getString(offset + 32)), // pictureList
                cursor.isNull(offset + 33) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 33)), // labels
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // miniAvatar
                cursor.getLong(offset + 35), // accessTime
                cursor.getLong(offset + 36), // refTime
                cursor.getInt(offset + 37), // unlockPicPrice
                cursor.getInt(offset + 38), // unlockVideoPrice
                cursor.getInt(offset + 39), // online
                cursor.getInt(offset + 40), // showLock
                cursor.getInt(offset + 41), // talentEtp
                cursor.getInt(offset + 42), // newTalent
                cursor.getInt(offset + 43), // talentPc
                cursor.getInt(offset + 44), // manageAppId
                cursor.getShort(offset + 45) != 0, // isFaker
                cursor.getShort(offset + 46) != 0, // isSpecialPcg
                cursor.getShort(offset + 47) != 0, // isQuality
                cursor.getInt(offset + 48), // freeTrialNum
                cursor.getInt(offset + 49), // isHD
                cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0, // isNewPcg
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // pcgirlTaskLevel
                cursor.getInt(offset + 52), // pcGirlAgencyType
                cursor.isNull(offset + 53) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 53)), // likeStatus
                cursor.getShort(offset + 54) != 0, // disableFriendRequest
                cursor.getShort(offset + 55) != 0 // enableRvcToPc
        );
        // The entity is returned unattached. Any identity-scope or session bookkeeping is left to
        // the AbstractDao caller.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing User from the row at offset, using the same column
     * mapping as the constructor path. greenDAO uses it to refresh an entity, for example on
     * reload. Nullable columns that are NULL set the field to null rather than leaving the old
     * value.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // The id is refreshed too, so after this call the entity's key reflects the row that was
        // read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnionUid(cursor.getLong(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIntroduction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNationCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAppId(cursor.getInt(offset + 9));
        entity.setTranslatorLanguage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGender(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAge(cursor.getInt(offset + 12));
        entity.setAppName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIcon(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMbxUid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsTalent(cursor.getShort(offset + 16) != 0);
        entity.setPrivateCallFee(cursor.getInt(offset + 17));
        entity.setIsPrivateCallFee(cursor.getShort(offset + 18) != 0);
        entity.setPrivateCallSettingFee(cursor.getInt(offset + 19));
        entity.setRvcToPcFee(cursor.getInt(offset + 20));
        entity.setSupportTalentCall(cursor.getShort(offset + 21) != 0);
        entity.setInstagramPictureCount(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAppVersion(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsFg(cursor.getShort(offset + 24) != 0);
        entity.setDeviceType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUnlockConv(cursor.getShort(offset + 26) != 0);
        entity.setUnlockConvType(cursor.getInt(offset + 27));
        entity.setTotalScore(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVideoUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVideoFirstPic(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsFd(cursor.getShort(offset + 31) != 0);
        // Each call to the converters yields new list objects. Lists previously held by the entity
        // are replaced, not merged, and a NULL column clears the field to null.
        entity.setPictureList(cursor.isNull(offset + 32) ? null : pictureListConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setLabels(cursor.isNull(offset + 33) ? null : labelsConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setMiniAvatar(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setAccessTime(cursor.getLong(offset + 35));
        entity.setRefTime(cursor.getLong(offset + 36));
        entity.setUnlockPicPrice(cursor.getInt(offset + 37));
        entity.setUnlockVideoPrice(cursor.getInt(offset + 38));
        entity.setOnline(cursor.getInt(offset + 39));
        entity.setShowLock(cursor.getInt(offset + 40));
        entity.setTalentEtp(cursor.getInt(offset + 41));
        entity.setNewTalent(cursor.getInt(offset + 42));
        entity.setTalentPc(cursor.getInt(offset + 43));
        entity.setManageAppId(cursor.getInt(offset + 44));
        entity.setIsFaker(cursor.getShort(offset + 45) != 0);
        entity.setIsSpecialPcg(cursor.getShort(offset + 46) != 0);
        entity.setIsQuality(cursor.getShort(offset + 47) != 0);
        entity.setFreeTrialNum(cursor.getInt(offset + 48));
        entity.setIsHD(cursor.getInt(offset + 49));
        // NULL becomes null, and any stored integer is compared with 0. A stored 1 gives true and
        // a stored 0 gives false, matching how bindValues wrote it.
        entity.setIsNewPcg(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setPcgirlTaskLevel(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setPcGirlAgencyType(cursor.getInt(offset + 52));
        // LIKE_STATUS is decoded from its TEXT form back to the enum by likeStatusConverter, the
        // same converter that produced the text when the row was written.
        entity.setLikeStatus(cursor.isNull(offset + 53) ? null : likeStatusConverter.convertToEntityProperty(cursor.getString(offset + 53)));
        entity.setDisableFriendRequest(cursor.getShort(offset + 54) != 0);
        entity.setEnableRvcToPc(cursor.getShort(offset + 55) != 0);
     }
    
    /**
     * Called after an insert with the row id SQLite assigned. The id is written into the entity so
     * later updates and deletes can find it. For example, inserting a User with a null id that
     * SQLite stores as row 7 leaves getId() returning 7, and 7 is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Unlike hasKey, this accepts a null entity and answers null. A null result means the entity
     * has no key, either because it was never inserted or because the id was never set.
     */
    @Override
    public Long getKey(User entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, since it calls getId directly. It treats only a null id as
     * missing, so an id of 0 counts as a key.
     */
    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that User rows may be changed with update. Without it,
     * update calls would be refused for this table.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
