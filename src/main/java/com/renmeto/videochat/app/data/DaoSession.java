/*
 * Per-session holder of the greenDAO DAOs. The constructor takes the config map built by
 * DaoMaster, clones one config per DAO, gives each clone an identity scope of the requested type,
 * then builds each DAO over its clone and registers it under its entity class. Because the scopes
 * live on clones, each session's scopes are separate from those of other sessions made from the
 * same map, and clear() empties only this session's. The config fields, DAO fields, registrations,
 * clear() calls and getters all have to name the same DAOs.
 */
package com.renmeto.videochat.app.data;

import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.user.UserDao;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfoDao;
import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.ConversationDao;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.OldConversationMessageDao;
import com.core.im.source.entities.RelationUser;
import com.core.im.source.entities.RelationUserDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Map;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, set once in the constructor from a clone of DaoMaster's entry. Each
     * holds the identity scope that clear() empties.
     */
    private final DaoConfig appInformationDaoConfig;
    private final DaoConfig historyLoginUserDaoConfig;
    private final DaoConfig logDataDaoConfig;
    private final DaoConfig matchRoomDaoConfig;
    private final DaoConfig mediaDaoConfig;
    private final DaoConfig newMatchOptionDaoConfig;
    private final DaoConfig oldMatchUserDaoConfig;
    private final DaoConfig oldUserDaoConfig;
    private final DaoConfig secretMediasDaoConfig;
    private final DaoConfig translationEntityDaoConfig;
    private final DaoConfig matchOptionTagDaoConfig;
    private final DaoConfig oldRelationUserDaoConfig;
    private final DaoConfig shareLinkDaoConfig;
    private final DaoConfig videoMatchOptionDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig vCPStatusInfoDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig oldConversationMessageDaoConfig;
    private final DaoConfig relationUserDaoConfig;

    /**
     * The DAOs built over the configs above. Each is created once per session and handed out by
     * its getter.
     */
    private final AppInformationDao appInformationDao;
    private final HistoryLoginUserDao historyLoginUserDao;
    private final LogDataDao logDataDao;
    private final MatchRoomDao matchRoomDao;
    private final MediaDao mediaDao;
    private final NewMatchOptionDao newMatchOptionDao;
    private final OldMatchUserDao oldMatchUserDao;
    private final OldUserDao oldUserDao;
    private final SecretMediasDao secretMediasDao;
    private final TranslationEntityDao translationEntityDao;
    private final MatchOptionTagDao matchOptionTagDao;
    private final OldRelationUserDao oldRelationUserDao;
    private final ShareLinkDao shareLinkDao;
    private final VideoMatchOptionDao videoMatchOptionDao;
    private final UserDao userDao;
    private final VCPStatusInfoDao vCPStatusInfoDao;
    private final ConversationDao conversationDao;
    private final OldConversationMessageDao oldConversationMessageDao;
    private final RelationUserDao relationUserDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing one makes get
     * return null and the clone call throw a NullPointerException. The type argument, for example
     * IdentityScopeType.Session when it comes from DaoMaster.newSession(), is applied to every
     * clone.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The session keeps what clone() returns rather than the map entry, and calls
        // initIdentityScope with type on that result only, never on the map entry itself.
        appInformationDaoConfig = daoConfigMap.get(AppInformationDao.class).clone();
        appInformationDaoConfig.initIdentityScope(type);

        historyLoginUserDaoConfig = daoConfigMap.get(HistoryLoginUserDao.class).clone();
        historyLoginUserDaoConfig.initIdentityScope(type);

        logDataDaoConfig = daoConfigMap.get(LogDataDao.class).clone();
        logDataDaoConfig.initIdentityScope(type);

        matchRoomDaoConfig = daoConfigMap.get(MatchRoomDao.class).clone();
        matchRoomDaoConfig.initIdentityScope(type);

        mediaDaoConfig = daoConfigMap.get(MediaDao.class).clone();
        mediaDaoConfig.initIdentityScope(type);

        newMatchOptionDaoConfig = daoConfigMap.get(NewMatchOptionDao.class).clone();
        newMatchOptionDaoConfig.initIdentityScope(type);

        oldMatchUserDaoConfig = daoConfigMap.get(OldMatchUserDao.class).clone();
        oldMatchUserDaoConfig.initIdentityScope(type);

        oldUserDaoConfig = daoConfigMap.get(OldUserDao.class).clone();
        oldUserDaoConfig.initIdentityScope(type);

        secretMediasDaoConfig = daoConfigMap.get(SecretMediasDao.class).clone();
        secretMediasDaoConfig.initIdentityScope(type);

        translationEntityDaoConfig = daoConfigMap.get(TranslationEntityDao.class).clone();
        translationEntityDaoConfig.initIdentityScope(type);

        matchOptionTagDaoConfig = daoConfigMap.get(MatchOptionTagDao.class).clone();
        matchOptionTagDaoConfig.initIdentityScope(type);

        oldRelationUserDaoConfig = daoConfigMap.get(OldRelationUserDao.class).clone();
        oldRelationUserDaoConfig.initIdentityScope(type);

        shareLinkDaoConfig = daoConfigMap.get(ShareLinkDao.class).clone();
        shareLinkDaoConfig.initIdentityScope(type);

        videoMatchOptionDaoConfig = daoConfigMap.get(VideoMatchOptionDao.class).clone();
        videoMatchOptionDaoConfig.initIdentityScope(type);

        // UserDao and VCPStatusInfoDao come from subpackages of this data package, and the last
        // three DAOs below come from com.core.im.source.entities. All of them are set up the same
        // way as the DAOs in this package.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        vCPStatusInfoDaoConfig = daoConfigMap.get(VCPStatusInfoDao.class).clone();
        vCPStatusInfoDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        oldConversationMessageDaoConfig = daoConfigMap.get(OldConversationMessageDao.class).clone();
        oldConversationMessageDaoConfig.initIdentityScope(type);

        relationUserDaoConfig = daoConfigMap.get(RelationUserDao.class).clone();
        relationUserDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has been given its identity scope.
        // AbstractDao reads the scope from its config when it is constructed, so building a DAO
        // before initIdentityScope would leave that DAO without the scope.
        appInformationDao = new AppInformationDao(appInformationDaoConfig, this);
        historyLoginUserDao = new HistoryLoginUserDao(historyLoginUserDaoConfig, this);
        logDataDao = new LogDataDao(logDataDaoConfig, this);
        matchRoomDao = new MatchRoomDao(matchRoomDaoConfig, this);
        mediaDao = new MediaDao(mediaDaoConfig, this);
        newMatchOptionDao = new NewMatchOptionDao(newMatchOptionDaoConfig, this);
        oldMatchUserDao = new OldMatchUserDao(oldMatchUserDaoConfig, this);
        oldUserDao = new OldUserDao(oldUserDaoConfig, this);
        secretMediasDao = new SecretMediasDao(secretMediasDaoConfig, this);
        translationEntityDao = new TranslationEntityDao(translationEntityDaoConfig, this);
        matchOptionTagDao = new MatchOptionTagDao(matchOptionTagDaoConfig, this);
        oldRelationUserDao = new OldRelationUserDao(oldRelationUserDaoConfig, this);
        shareLinkDao = new ShareLinkDao(shareLinkDaoConfig, this);
        videoMatchOptionDao = new VideoMatchOptionDao(videoMatchOptionDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        vCPStatusInfoDao = new VCPStatusInfoDao(vCPStatusInfoDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        oldConversationMessageDao = new OldConversationMessageDao(oldConversationMessageDaoConfig, this);
        relationUserDao = new RelationUserDao(relationUserDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic methods, such as insert
        // given an entity or load given an entity class, dispatch to the right DAO. An entity
        // class that is not registered here makes those methods throw instead of reaching a DAO.
        registerDao(AppInformation.class, appInformationDao);
        registerDao(HistoryLoginUser.class, historyLoginUserDao);
        registerDao(LogData.class, logDataDao);
        registerDao(MatchRoom.class, matchRoomDao);
        registerDao(Media.class, mediaDao);
        registerDao(NewMatchOption.class, newMatchOptionDao);
        registerDao(OldMatchUser.class, oldMatchUserDao);
        registerDao(OldUser.class, oldUserDao);
        registerDao(SecretMedias.class, secretMediasDao);
        registerDao(TranslationEntity.class, translationEntityDao);
        registerDao(MatchOptionTag.class, matchOptionTagDao);
        registerDao(OldRelationUser.class, oldRelationUserDao);
        registerDao(ShareLink.class, shareLinkDao);
        registerDao(VideoMatchOption.class, videoMatchOptionDao);
        registerDao(User.class, userDao);
        registerDao(VCPStatusInfo.class, vCPStatusInfoDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(OldConversationMessage.class, oldConversationMessageDao);
        registerDao(RelationUser.class, relationUserDao);
    }
    
    /**
     * Calls clearIdentityScope() on every config this session holds. A config added to the fields must be added
     * here too, or it is skipped.
     */
    public void clear() {
        // After these calls, loads go back to the database instead of returning objects cached
        // earlier in this session. The stored rows themselves are not touched.
        appInformationDaoConfig.clearIdentityScope();
        historyLoginUserDaoConfig.clearIdentityScope();
        logDataDaoConfig.clearIdentityScope();
        matchRoomDaoConfig.clearIdentityScope();
        mediaDaoConfig.clearIdentityScope();
        newMatchOptionDaoConfig.clearIdentityScope();
        oldMatchUserDaoConfig.clearIdentityScope();
        oldUserDaoConfig.clearIdentityScope();
        secretMediasDaoConfig.clearIdentityScope();
        translationEntityDaoConfig.clearIdentityScope();
        matchOptionTagDaoConfig.clearIdentityScope();
        oldRelationUserDaoConfig.clearIdentityScope();
        shareLinkDaoConfig.clearIdentityScope();
        videoMatchOptionDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        vCPStatusInfoDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        oldConversationMessageDaoConfig.clearIdentityScope();
        relationUserDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the life of this session.
     */
    public AppInformationDao getAppInformationDao() {
        return appInformationDao;
    }

    public HistoryLoginUserDao getHistoryLoginUserDao() {
        return historyLoginUserDao;
    }

    public LogDataDao getLogDataDao() {
        return logDataDao;
    }

    public MatchRoomDao getMatchRoomDao() {
        return matchRoomDao;
    }

    public MediaDao getMediaDao() {
        return mediaDao;
    }

    public NewMatchOptionDao getNewMatchOptionDao() {
        return newMatchOptionDao;
    }

    public OldMatchUserDao getOldMatchUserDao() {
        return oldMatchUserDao;
    }

    public OldUserDao getOldUserDao() {
        return oldUserDao;
    }

    public SecretMediasDao getSecretMediasDao() {
        return secretMediasDao;
    }

    public TranslationEntityDao getTranslationEntityDao() {
        return translationEntityDao;
    }

    public MatchOptionTagDao getMatchOptionTagDao() {
        return matchOptionTagDao;
    }

    public OldRelationUserDao getOldRelationUserDao() {
        return oldRelationUserDao;
    }

    public ShareLinkDao getShareLinkDao() {
        return shareLinkDao;
    }

    public VideoMatchOptionDao getVideoMatchOptionDao() {
        return videoMatchOptionDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public VCPStatusInfoDao getVCPStatusInfoDao() {
        return vCPStatusInfoDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public OldConversationMessageDao getOldConversationMessageDao() {
        return oldConversationMessageDao;
    }

    public RelationUserDao getRelationUserDao() {
        return relationUserDao;
    }

}
