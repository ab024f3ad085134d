/*
 * Declares storage of a user's match tags, written only as a whole new list and read back as a
 * list through the callback.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.MatchTag;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface MatchTagDataSource extends BaseDataSource {

  void setMatchTagList(OldUser user, List<MatchTag> newMatchTagList,
      SetDataSourceCallback<List<MatchTag>> callback);

  void getMatchTagList(OldUser user, GetDataSourceCallback<List<MatchTag>> callback);
}
