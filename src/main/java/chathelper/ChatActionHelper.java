package chathelper;

import com.renmeto.videochat.app.mvp.chatmessage.ChatConversationPresenter;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageFragment;

/**
 * Holds the chat screen and its presenter from onCreateView until release() in onDestroyView.
 */
public class ChatActionHelper {
    private ChatMessageFragment fragment;
    private ChatConversationPresenter presenter;

    public ChatActionHelper(ChatMessageFragment fragment, ChatConversationPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    public void release() {
        fragment = null;
        presenter = null;
    }
}
