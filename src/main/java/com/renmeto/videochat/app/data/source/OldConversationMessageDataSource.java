/*
 * Declares per-user message storage where a thread is named by a toId and fromId pair: messages
 * are written singly, read page by page or as the latest set, counted as unread, marked read and
 * removed.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldConversationMessage;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;
import java.util.Map;

public interface OldConversationMessageDataSource extends BaseDataSource {

  void set(OldUser user, OldConversationMessage conversationMessage,
      SetDataSourceCallback<OldConversationMessage> callback);

  void getLatestConversationMessageList(OldUser user,
      GetDataSourceCallback<List<OldConversationMessage>> callback);

  /**
   * Paging is driven by the last message passed in and the pageSize count, so each call continues
   * from a message the caller already holds.
   */
  void getConversationMessageList(OldUser user, String toId, String fromId,
      OldConversationMessage last, int pageSize,
      GetDataSourceCallback<List<OldConversationMessage>> callback);

  void getUnReadConversationMessageNum(OldUser user, String toId, String fromId,
      GetDataSourceCallback<Integer> callback);

  /**
   * Returns unread counts for many threads at once as a map keyed by String, whereas the method
   * above counts a single toId and fromId pair and the total method returns one sum.
   */
  void getUnreadConversationMessagesNum(OldUser user,
      GetDataSourceCallback<Map<String, Integer>> callback);

  void readConversationMessages(OldUser user, String toId, String fromId,
      SetDataSourceCallback<Boolean> callback);

  void removeConversationMessages(OldUser user, String toId, String fromId,
      SetDataSourceCallback<Boolean> callback);

  void removeConversationMessage(OldUser user, OldConversationMessage oldConversationMessage,
      SetDataSourceCallback<Boolean> callback);

  void getUnReadConversationMessageTotalNum(OldUser user, GetDataSourceCallback<Integer> callback);
}
