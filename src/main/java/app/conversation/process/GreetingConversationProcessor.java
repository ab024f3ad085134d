/*
 * Walks a conversation wrapper list and removes entries in place. Team entries are kept unchecked.
 * Entries without a conversation are removed, and isNewBigR entries are marked NORMAL and kept.
 * Entries with no latest message (outside add scene 28), greeting conversations and entries whose
 * user has no MbxUid are removed. Greeting conversations are first stored as GREETING through
 * ConversationHelper, and if any were moved, one ConversationsUpdatedEvent is posted after the
 * walk.
 */
package app.conversation.process;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.Conversation;

import app.config.ConversationsUpdatedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GreetingConversationProcessor implements ConversationProcessor<List<CombinedConversationWrapper>> {

    @Override
    public List<CombinedConversationWrapper> process(List<CombinedConversationWrapper> conversations) {

        if (conversations == null || conversations.size() <= 0) {
            return new ArrayList<>();
        } else {
            boolean changed = false;
            // An explicit iterator is needed so entries can be dropped with it.remove() during the
            // walk without a ConcurrentModificationException.
            Iterator<CombinedConversationWrapper> it = conversations.iterator();
            while (it.hasNext()) {
                CombinedConversationWrapper wrapper = it.next();
                if (wrapper.isHollaTeam()) {
                    continue;
                } else if (wrapper.getConversation() == null) {
                    it.remove();
                } else {
                    Conversation conversation = wrapper.getConversation();
                    // An isNewBigR entry is kept and skips every later check, even when it has no
                    // latest message or no user.
                    if (wrapper.isNewBigR()) {
                        conversation.setConversationType("NORMAL");
                    } else if (wrapper.getLatestMessage() == null && wrapper.getConversation().getAddScene() != 28) {
                        it.remove();
                    } else if (conversation != null && conversation.isGreetingConversation()) {
                        // The conversation is saved with the GREETING type before it is removed
                        // from this list, so it stays stored rather than being lost.
                        conversation.setConversationType("GREETING");
                        ConversationHelper.getInstance().setConversation(conversation, null);
                        it.remove();
                        changed = true;
                    } else if (wrapper.getConversation().getUser() == null ||
                            TextUtils.isEmpty(wrapper.getConversation().getUser().getMbxUid())) {
                        // Any remaining entry whose user is missing or has an empty MbxUid is
                        // removed.
                        it.remove();
                    }
                }
            }
            // At most one event is posted per call, however many greetings were moved. Other
            // removals do not trigger it.
            if (changed) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ConversationsUpdatedEvent());
            }
            return conversations;
        }
    }
}
