package com.core.im.source.local;

import android.text.TextUtils;

import com.core.im.source.entities.Conversation;
import com.core.im.source.entities.ConversationDao;
import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.OldConversationMessageDao;
import com.core.im.source.entities.RelationUser;
import com.core.im.source.entities.RelationUserDao;
import com.renmeto.videochat.app.data.DaoSession;
import com.renmeto.videochat.app.helper.DatabaseManager;

import java.util.List;

/**
 * The conversations of the current user in the local database. A loaded conversation gets its
 * other user (RELATION_USER by uid) and its latest message (by message id) attached again.
 */
public class ConversationLocalSource {

    private DaoSession session() {
        return DatabaseManager.getInstance().getDaoSession();
    }

    public List<Conversation> loadAll(long currentUserId) {
        List<Conversation> list = session().getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.CurrentUserId.eq(currentUserId)).list();
        for (Conversation conversation : list) {
            attach(conversation);
        }
        return list;
    }

    public Conversation findByConvId(long currentUserId, String convId) {
        if (TextUtils.isEmpty(convId)) {
            return null;
        }
        List<Conversation> list = session().getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.CurrentUserId.eq(currentUserId),
                        ConversationDao.Properties.ConvId.eq(convId)).limit(1).list();
        return list.isEmpty() ? null : attach(list.get(0));
    }

    public Conversation findByUserId(long currentUserId, long userId) {
        List<Conversation> list = session().getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.CurrentUserId.eq(currentUserId),
                        ConversationDao.Properties.ConversationUserId.eq(userId)).limit(1).list();
        return list.isEmpty() ? null : attach(list.get(0));
    }

    /**
     * Stores the conversation (replacing the stored one of the same conv id) with its user and
     * latest message.
     */
    public void save(Conversation conversation) {
        if (conversation.getId() == null) {
            Conversation stored = findByConvId(conversation.getCurrentUserId(), conversation.getConvId());
            if (stored != null) {
                conversation.setId(stored.getId());
            }
        }
        if (conversation.getUser() != null) {
            saveUser(conversation.getUser());
            conversation.setConversationUserId(conversation.getUser().getUid());
            conversation.setConversationUserMbxId(conversation.getUser().getMbxUid());
        }
        OldConversationMessage latest = conversation.getLatestMessage();
        if (latest != null && !TextUtils.isEmpty(latest.getMessageId())) {
            conversation.setLatestMessageId(latest.getMessageId());
        }
        session().getConversationDao().insertOrReplace(conversation);
    }

    public void saveUser(RelationUser user) {
        RelationUserDao dao = session().getRelationUserDao();
        if (user.getId() == null) {
            List<RelationUser> stored = dao.queryBuilder().where(RelationUserDao.Properties.uid.eq(user.getUid())).limit(1).list();
            if (!stored.isEmpty()) {
                user.setId(stored.get(0).getId());
            }
        }
        dao.insertOrReplace(user);
    }

    public void delete(Conversation conversation) {
        Conversation stored = conversation.getId() != null ? conversation
                : findByConvId(conversation.getCurrentUserId(), conversation.getConvId());
        if (stored != null && stored.getId() != null) {
            session().getConversationDao().deleteByKey(stored.getId());
        }
    }

    private Conversation attach(Conversation conversation) {
        List<RelationUser> users = session().getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.uid.eq(conversation.getConversationUserId())).limit(1).list();
        if (!users.isEmpty()) {
            conversation.setUser(users.get(0));
        }
        if (!TextUtils.isEmpty(conversation.getLatestMessageId())) {
            List<OldConversationMessage> messages = session().getOldConversationMessageDao().queryBuilder()
                    .where(OldConversationMessageDao.Properties.messageId.eq(conversation.getLatestMessageId())).limit(1).list();
            if (!messages.isEmpty()) {
                conversation.setLatestMessage(messages.get(0));
            }
        }
        return conversation;
    }
}
