package chathelper;

import com.renmeto.videochat.app.mvp.chatmessage.ChatConversationPresenter;
import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageFragment;

import likeflow.LikeFlowController;

/**
 * Owns the like flow controller of one chat screen; release() in onDestroyView resets it.
 */
public class LikeFlowHelper {
    private ChatMessageFragment fragment;
    private ChatConversationPresenter presenter;
    private final LikeFlowController controller = new LikeFlowController();

    public LikeFlowHelper(ChatMessageFragment fragment, ChatConversationPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    public LikeFlowController getController() {
        return controller;
    }

    public void release() {
        controller.reset();
        fragment = null;
        presenter = null;
    }
}
