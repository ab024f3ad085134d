/*
 * Runs a conversation wrapper list through processors in the order they were added, and returns
 * the same list object the caller passed in. Only in-place edits to that list show up in the
 * result.
 */
package app.conversation.process;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;

import java.util.List;

public class ConversationPipeline {

    ProcessorChain<List<CombinedConversationWrapper>> chain;

    public ConversationPipeline() {
        chain = new ProcessorChain<>();
    }

    public List<CombinedConversationWrapper> process(List<CombinedConversationWrapper> conversations) {
        chain.runProcessors(conversations);
        // The processors' own return values are dropped by the chain, so a processor that builds
        // and returns a new list has no effect on what is returned here.
        return conversations;
    }

    public ConversationPipeline addProcessor(ConversationProcessor<List<CombinedConversationWrapper>> processor) {
        chain.addProcessor(processor);
        return this;
    }

}
