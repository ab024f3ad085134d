/*
 * Declares storage for a user's daily tasks: the list is read and written as a whole, one task is
 * marked complete by its string id, and the completed count is read on its own as an Integer.
 */
package com.renmeto.videochat.app.data.source;

import com.renmeto.videochat.app.data.DailyTask;
import com.renmeto.videochat.app.data.OldUser;

import java.util.List;

public interface DailyTaskDataSource extends BaseDataSource {
  void updateCompleteTask(OldUser user, String taskId,
      SetDataSourceCallback<DailyTask> callback);

  void getDailyTasks(OldUser user, GetDataSourceCallback<List<DailyTask>> callback);

  void setDailyTasks(OldUser user, List<DailyTask> dailyTasks,
      SetDataSourceCallback<List<DailyTask>> callback);

  void getCompleteTaskCount(OldUser user, GetDataSourceCallback<Integer> callback);
}
