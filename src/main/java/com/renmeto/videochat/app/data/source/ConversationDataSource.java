/*
 * Declares conversation storage per user: whole lists or single conversations are written, and a
 * conversation or its counterpart RelationUser is looked up by integer id, with each result handed
 * to a callback rather than returned.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.Conversation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RelationUser;

import java.util.List;

public interface ConversationDataSource extends BaseDataSource {

  void setConversationList(OldUser user, List<Conversation> conversationList,
      SetDataSourceCallback<List<Conversation>> callback);

  void setConversation(OldUser user, Conversation conversation,
      SetDataSourceCallback<Conversation> callback);

  void get(OldUser user, int conversationId, GetDataSourceCallback<Conversation> callback);

  void getConversationUser(OldUser user, int id, GetDataSourceCallback<RelationUser> callback);
}
