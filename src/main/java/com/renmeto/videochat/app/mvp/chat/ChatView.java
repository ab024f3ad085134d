package com.renmeto.videochat.app.mvp.chat;

import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

/**
 * What the chat list presenter asks of the screen showing it, the chat tab or the chat screen.
 * Each screen answers the calls it has a place for; the others do nothing.
 */
public interface ChatView {
  default boolean canGoBack() {
    return true;
  }

  default void dismissLoadingDialog() {
  }

  default void dismissReportDialog() {
  }

  default void finishChat() {
  }

  default void hideLoading() {
  }

  default void hideProgressDialog() {
  }

  /** Whether the dialogs over the list may act; true while the screen is in use. */
  default boolean isDialogActionEnabled() {
    return true;
  }

  default boolean isLoading() {
    return false;
  }

  default boolean isTitleVisible() {
    return true;
  }

  default void onCallAction(CombinedConversationWrapper wrapper, AppConfigInformation info) {
  }

  default void onConversationChanged(CombinedConversationWrapper conversationWrapper, AppConfigInformation app) {
  }

  default void onConversationRemoved(CombinedConversationWrapper conversation) {
  }

  default void onConversationUpdated(CombinedConversationWrapper conversationWrapper, AppConfigInformation app) {
  }

  default void onConversationsLoaded(List<CombinedConversationWrapper> conversationList, OldUser user) {
  }

  default void onLoadingStateChanged(boolean isloading) {
  }

  default void onMatchChanged(OldMatchUser matchUser) {
  }

  default void onMatchDeleted(int matchUserPosition, List<OldMatchUser> matchUsers, AppConfigInformation appConfigInformation) {
  }

  default void onMatchRoomsLoaded(boolean replaceAll, List<OldMatchUser> matchUserList, AppConfigInformation appConfigInformation) {
  }

  default void onMatchUpdated(int matchUserPosition, OldMatchUser matchUser) {
  }

  default void onMatchesLoaded(boolean reload, List<OldMatchUser> matchList, AppConfigInformation info) {
  }

  default void onNetworkStateChanged(boolean available) {
  }

  default void onPaymentAction(CombinedConversationWrapper wrapper, AppConfigInformation info) {
  }

  default void onRefreshRequested() {
  }

  default void onTabChanged(int tabIdx) {
  }

  default void openChatRoom(CombinedConversationWrapper wrapper) {
  }

  default void openConversation(CombinedConversationWrapper wrapper) {
  }

  default void openProfile(CombinedConversationWrapper wrapper) {
  }

  default void openProfileFromCard(CombinedConversationWrapper wrapper) {
  }

  default void showBlockDialog(CombinedConversationWrapper wrapper) {
  }

  default void showChatMessageDialog(CombinedConversationWrapper wrapper) {
  }

  default void showMessageDialog(CombinedConversationWrapper wrapper) {
  }

  default void showMessageGiftDialog(CombinedConversationWrapper wrapper) {
  }

  default void showMessageMenuDialog(CombinedConversationWrapper wrapper) {
  }

  default void showMessageReportDialog(CombinedConversationWrapper wrapper) {
  }

  default void showNearbyContent() {
  }

  default void showNoMoneyDialog() {
  }

  default void showPcPopup() {
  }

  default void showVideoCallDialog(CombinedConversationWrapper wrapper) {
  }

  default void showVideoCallRequest(CombinedConversationWrapper wrapper) {
  }

  default void showVoiceCallDialog(CombinedConversationWrapper wrapper) {
  }

  default void showVoiceCallRequest(CombinedConversationWrapper wrapper) {
  }

  default void startMatchChat(OldMatchUser user) {
  }

  default void updateReportDialog() {
  }

  default void updateUnreadCount(int count) {
  }
}
