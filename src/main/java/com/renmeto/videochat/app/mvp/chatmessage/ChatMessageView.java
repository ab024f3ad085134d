/*
 * Callback surface that a chat presenter drives to render a conversation screen. It covers
 * loading, empty and error states, message lists, dialogs for gifts, matches, reports and options,
 * and per-conversation state such as mute, block, match-plus and send failure. It extends
 * ValueListener parameterized by ChatMessagePresenter, which ties each view to that presenter
 * type.
 */
package com.renmeto.videochat.app.mvp.chatmessage;

import android.view.View;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.data.userprofile.GetUserBean;
import com.renmeto.videochat.app.mvp.common.ValueListener;
import com.renmeto.videochat.app.mvp.store.StoreTip;
import com.core.im.source.entities.OldConversationMessage;

import java.util.List;

public interface ChatMessageView extends ValueListener<ChatMessagePresenter> {

    void showEmpty();

    void showMatchDialog(CombinedConversationWrapper convesation, OldMatchUser matchUser, boolean isBothMale, AppConfigInformation configInformation, OldUser newsUser);

    void showBlockedState(CombinedConversationWrapper combinedConversationWrapper);

    void showLoading();

    void setMuteState(boolean isNewMessageAlert);

    void showPendingConversation(CombinedConversationWrapper combinedConversationWrapper);

    void showGiftSent(AppConfigInformation.Gift gift, boolean isMyGift, OldUser newsUser, CombinedConversationWrapper conversationItem);

    void showUserInfo(User listBeans, String type);

    void showUserProfile(GetUserBean listBeans);

    void showUserCard(AppConfigInformation configInformation, OldUser newsUser);

    void showLikeStatus(LikeStatus likeStatus);

    void updateConversation(CombinedConversationWrapper combinedConversationWrapper, boolean isPending);

    /**
     * Takes a whole batch of messages together with two flags describing it. appendMessage adds a
     * single message, and updateMessageContent changes one message found by its id.
     */
    void showMessages(List<OldConversationMessage> data, boolean isSystem, boolean isEnd);

    void setLoadingVisible(boolean isLoading);

    /**
     * Exposes view lookup by resource id, so code holding only this interface can reach layout
     * children.
     */
    View findViewById(int layout_top);

    /**
     * Lets callers check that the view is still active before pushing updates to it.
     * ChatMoreSelectDialog consults it in isStateLost.
     */
    boolean isViewActive();

    void showGiftDialog(CombinedConversationWrapper conversationItem, AppConfigInformation configInformation, String way, int itemPosition);

    void showReportMenu(OldUser newsUser);

    void onCurrentUserLoaded(OldUser currentUser);

    void updateMatchPlusState(CombinedConversationWrapper conversationWrapper, boolean isEnabled);

    void updateSendStatusFailed(CombinedConversationWrapper conversationWrapper);

    void showError();

    void updateMuteState(CombinedConversationWrapper conversationItem, boolean isMute);

    void dismissDialog();

    void showGiftAnimation(StoreTip storeTip, AppConstants.StoreChannel giftvideo, AppConfigInformation.Gift conversationGift);

    void appendMessage(OldConversationMessage oldConversationMessage);

    void showConversationOptions(CombinedConversationWrapper conversation);

    void scrollToBottom();

    void onSendSuccess();

    void onRefresh();

    void setTypingVisible(boolean isVisible);

    void hideKeyboard();

    void updateMessageContent(String messageId, OldConversationMessage message);

}
