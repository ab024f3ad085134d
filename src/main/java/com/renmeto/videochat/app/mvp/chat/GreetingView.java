/*
 * Callbacks that ChatConversationFragment implements for GreetingPresenter: the greeting list with
 * its unread count, a notice that greetings were cleared, and greeting row clicks.
 */
package com.renmeto.videochat.app.mvp.chat;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.ValueListener;

import java.util.List;

public interface GreetingView extends ValueListener<Object> {
    void onGreetingListChanged(List<CombinedConversationWrapper> conversations, OldUser currentUser, int unreadCount, boolean totalCount);

    void onGreetingsCleared();

    void onConversationClicked(CombinedConversationWrapper wrapper);
}
