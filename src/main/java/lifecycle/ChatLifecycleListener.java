package lifecycle;

import com.renmeto.videochat.app.mvp.chatmessage.ChatMessageFragment;
import com.renmeto.videochat.app.mvp.common.BaseAgoraActivity;

/**
 * The chat screen's permission listener on its host activity (updateListener), registered in
 * onCreateView and removed in onDestroyView; it keeps the defaults of every event.
 */
public class ChatLifecycleListener implements BaseAgoraActivity.PermissionListener {
    private final ChatMessageFragment fragment;

    public ChatLifecycleListener(ChatMessageFragment fragment) {
        this.fragment = fragment;
    }
}
