/*
 * Sorts a conversation wrapper list in place using ConversationOrderComparator.
 */
package app.conversation.process;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.mvp.chatmessage.ConversationOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationSorter implements ConversationProcessor<List<CombinedConversationWrapper>> {

    @Override
    public List<CombinedConversationWrapper> process(List<CombinedConversationWrapper> conversations) {

        if (conversations == null || conversations.size() <= 0) {
            // Null or empty input gives a fresh empty list. Inside the pipeline that return value
            // is dropped, so a null input stays null.
            return new ArrayList<>();
        } else {
            // Sorting changes the caller's list directly, and that in-place change is how the
            // order reaches the pipeline's result.
            Collections.sort(conversations, new ConversationOrderComparator());
            return conversations;
        }
    }
}
