/*
 * Declares share-link storage without extending BaseDataSource: links are read as a map keyed by
 * String and written one ShareLink at a time.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.ShareLink;

import java.util.Map;

public interface ShareLinkDataSource {

  void getShareLinks(OldUser user, BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback);

  void setShareLink(OldUser user, ShareLink shareLink,
      BaseDataSource.SetDataSourceCallback<ShareLink> callback);
}
