package com.core.im.source.local;

import android.text.TextUtils;

import com.core.im.source.entities.OldConversationMessage;
import com.core.im.source.entities.OldConversationMessageDao;
import com.renmeto.videochat.app.helper.DatabaseManager;

import java.util.Collections;
import java.util.List;

/**
 * The conversation messages of the current user in the local database, by session.
 */
public class MessageLocalSource {

    private OldConversationMessageDao dao() {
        return DatabaseManager.getInstance().getDaoSession().getOldConversationMessageDao();
    }

    /**
     * Stores the message, replacing the stored one with the same message id.
     */
    public void save(OldConversationMessage message) {
        if (message.getId() == null && !TextUtils.isEmpty(message.getMessageId())) {
            List<OldConversationMessage> stored = dao().queryBuilder()
                    .where(OldConversationMessageDao.Properties.messageId.eq(message.getMessageId()),
                            OldConversationMessageDao.Properties.currentUserId.eq(message.getCurrentUserId()))
                    .limit(1).list();
            if (!stored.isEmpty()) {
                message.setId(stored.get(0).getId());
            }
        }
        dao().insertOrReplace(message);
    }

    /**
     * Up to count messages of the sessions older than before (all when before is 0), newest first; messages of the
     * same time in the reverse of the order they were stored.
     */
    public List<OldConversationMessage> load(long currentUserId, List<String> sessions, long before, int count) {
        if (sessions.isEmpty()) {
            return Collections.emptyList();
        }
        List<OldConversationMessage> list = dao().queryBuilder()
                .where(OldConversationMessageDao.Properties.currentUserId.eq(currentUserId),
                        OldConversationMessageDao.Properties.session.in(sessions),
                        before > 0 ? OldConversationMessageDao.Properties.createAt.lt(before)
                                : OldConversationMessageDao.Properties.createAt.ge(0L))
                .orderDesc(OldConversationMessageDao.Properties.createAt, OldConversationMessageDao.Properties.idProperty)
                .limit(count).list();
        return list;
    }

    public void deleteSessions(long currentUserId, List<String> sessions) {
        if (sessions.isEmpty()) {
            return;
        }
        dao().queryBuilder()
                .where(OldConversationMessageDao.Properties.currentUserId.eq(currentUserId),
                        OldConversationMessageDao.Properties.session.in(sessions))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
