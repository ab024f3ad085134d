/*
 * The screen calls the presenter makes: a page of history with a scroll-to-bottom flag, one new
 * message, and the loading state.
 */
package chat;

import com.renmeto.videochat.app.mvp.common.ValueListener;
import com.core.im.source.entities.OldConversationMessage;

import java.util.List;

public interface ConversationView extends ValueListener<Object> {
  void showMessages(List<OldConversationMessage> messages, boolean backToBottom);
  void showNewMessage(OldConversationMessage conversationMessage);
  void showLoading();
}
