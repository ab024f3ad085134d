/*
 * Keeps only greeting conversations that can be shown, removing the other entries from the given
 * list in place. Team entries are left untouched. Entries without a conversation, with no latest
 * message (outside add scene 28), or whose user lacks an MbxUid are removed. Non-greeting
 * conversations are saved back through ConversationHelper and removed. Unlike the greeting
 * processor, this filter posts no event.
 */
package app.conversation.process;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.core.im.helper.ConversationHelper;
import com.core.im.source.entities.Conversation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InvalidConversationFilter implements ConversationProcessor<List<CombinedConversationWrapper>> {

    @Override
    public List<CombinedConversationWrapper> process(List<CombinedConversationWrapper> conversations) {

        if (conversations == null || conversations.size() <= 0) {
            return new ArrayList<>();
        } else {
            Iterator<CombinedConversationWrapper> it = conversations.iterator();
            while (it.hasNext()) {
                CombinedConversationWrapper wrapper = it.next();
                // Team entries skip every check below and always stay in the list.
                if (wrapper.isHollaTeam()) {
                    continue;
                }
                if (wrapper.getConversation() == null) {
                    it.remove();
                } else {
                    Conversation conversation = wrapper.getConversation();
                    if (wrapper.getLatestMessage() == null && wrapper.getConversation().getAddScene() != 28) {
                        // A missing latest message removes the entry before its type is checked,
                        // so such a non-greeting conversation is not saved back.
                        it.remove();
                    } else if (!conversation.isGreetingConversation()) {
                        // non-greeting conversations are stored back as normal ones and left out of this list
                        conversation.setConversationType("NORMAL");
                        ConversationHelper.getInstance().setConversation(conversation, null);
                        it.remove();
                    } else if (wrapper.getConversation().getUser() == null ||
                            TextUtils.isEmpty(wrapper.getConversation().getUser().getMbxUid())) {
                        // This check is reached only for greeting conversations. One whose user is
                        // missing or has an empty MbxUid is removed.
                        it.remove();
                    }
                }
            }
            return conversations;
        }
    }
}
