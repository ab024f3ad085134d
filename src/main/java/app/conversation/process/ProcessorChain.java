/*
 * Holds processors in the order they were added and runs each one, in that order, against the same
 * value.
 */
package app.conversation.process;

import java.util.ArrayList;
import java.util.List;

public class ProcessorChain<T> {

    private List<ConversationProcessor<T>> processors = new ArrayList<>();

    public void addProcessor(ConversationProcessor<T> conversationProcessor) {
        processors.add(conversationProcessor);
    }

    public void runProcessors(T conversations) {
        for (ConversationProcessor<T> processor : processors) {
            // The result of each processor is ignored. A later processor sees earlier work only
            // through changes made to the shared value.
            processor.process(conversations);
        }
    }
}
