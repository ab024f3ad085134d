/*
 * Declares per-user storage of filter entries, which are only written and read as a whole list,
 * with results passed to the given callback.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.FilterEntry;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface FilterEntryDataSource extends BaseDataSource {

  void setFilterEntryList(OldUser user, List<FilterEntry> filterEntryList,
      SetDataSourceCallback<List<FilterEntry>> callback);

  void getFilterEntryList(OldUser user, GetDataSourceCallback<List<FilterEntry>> callback);
}
