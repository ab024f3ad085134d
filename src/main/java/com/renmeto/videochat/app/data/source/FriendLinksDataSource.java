/*
 * Declares a single read that hands the user's add-friend links, as a GetAddFriendsLinksResponse,
 * to the callback.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.GetAddFriendsLinksResponse;

public interface FriendLinksDataSource extends BaseDataSource {
  void getLinksData(OldUser user,
      GetDataSourceCallback<GetAddFriendsLinksResponse> callback);
}
