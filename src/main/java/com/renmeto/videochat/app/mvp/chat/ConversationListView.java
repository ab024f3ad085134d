/*
 * Callbacks that ChatConversationFragment implements for its ConversationListPresenter: delivering
 * loaded lists, hiding progress, reporting whether the list is locked, routing row clicks and
 * setting the greeting badge.
 */
package com.renmeto.videochat.app.mvp.chat;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.ValueListener;

import java.util.List;

public interface ConversationListView extends ValueListener<Object> {

    void onConversationListLoaded(List<CombinedConversationWrapper> conversations, OldUser currentUser, boolean isRefresh);

    void hideProgress();

    boolean isListLocked();

    void onConversationClicked(CombinedConversationWrapper wrapper);

    void updateGreetingBadge(Integer count);
}
