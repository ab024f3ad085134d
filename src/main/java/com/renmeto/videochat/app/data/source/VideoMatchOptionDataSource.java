/*
 * Declares storage of a user's single VideoMatchOption, read whole and written together with a
 * fullOverwrite flag passed alongside the option.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.VideoMatchOption;

public interface VideoMatchOptionDataSource extends BaseDataSource {
  void set(OldUser user, VideoMatchOption option, boolean fullOverwrite,
      SetDataSourceCallback<VideoMatchOption> callback);

  void get(OldUser user, GetDataSourceCallback<VideoMatchOption> callback);
}
