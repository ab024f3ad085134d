/*
 * Keeps the current match stage as a single int, together with a history of the stages set, and
 * answers questions about them such as connecting, ending, idle or searching. setStage is the only
 * writer of both. It posts a MatchStageExitEvent when leaving stage 6 for a lower stage, records
 * the new stage, posts an ActionEvent for stage 1, and always posts a MatchStageChangedEvent.
 */
package com.renmeto.videochat.app.mvp.rvc.helper;

import com.renmeto.videochat.app.util.ThreadExecutor;

import app.config.ActionEvent;
import collection.BoundedList;
import event.MatchStageChangedEvent;
import event.MatchStageExitEvent;

import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchStageHelper {
  private static final Logger logger = LoggerFactory.getLogger(MatchStageHelper.class.getSimpleName());

  private static class InstanceHolder {
    private static final MatchStageHelper INSTANCE = new MatchStageHelper();
  }

  public static MatchStageHelper getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private MatchStageHelper() {
  }

  /**
   * Must run before the stage is assigned, because it compares against the old stage. For example,
   * 6 to 2 posts the exit event, while 6 to 7 or 5 to 2 do not.
   */
  private void postStageExit(final int newStage) {
    if (stage == 6 && newStage < stage) {
      ThreadExecutor.post(() -> EventBus.getDefault().post(new MatchStageExitEvent()));
    }
  }

  private int stage = 0;
  /**
   * A BoundedList created with capacity 15, to which each setStage call appends.
   */
  private BoundedList<Integer> stageHistory = new BoundedList<>(15);

  public int getStage() {
    return stage;
  }

  /**
   * @return retrieve the last stage except the stage that is updated last
   */
  public int getPreviousStage() {
    if (stageHistory.size() > 1) {
      return stageHistory.get(stageHistory.size() - 2);
    }

    return 0;
  }

  public boolean isConnecting() {
    return stage == 3
        || stage == 4
        || stage == 5;
  }

  public boolean isEndingStage() {
    return stage == 7
        || stage == 6;
  }

  public boolean isEnded() {
    return stage == 7;
  }

  /**
   * Whether the recorded history ends with stage 1 followed by stage 2.
   */
  public boolean isMatchFirstStageOneToTwo() {
    // Walks back over the last two entries only. For example, history [..., 1, 2] gives true, [2,
    // 2] gives false, and [1] gives false.
    if (stageHistory.size() < 2) {
      return false;
    }

    if (stageHistory.getLast() != 2) {
      return false;
    }

    ListIterator<Integer> last = stageHistory.listIterator(stageHistory.size());
    if (last != null) {
      int index = 0;
      while (last.hasPrevious()) {
        Integer state = last.previous();
        logger.debug("tester isMatchFirstStageOneToTwo state: {}", state);

        if (index > 1) {
          return false;
        }

        if (index == 0 && state != 2) {
          return false;
        }

        if (index == 1) {
          return state == 1;
        }

        index++;
      }
    }

    return false;
  }

  public boolean isActive() {
    return stage != 0
      && stage != 1;
  }

  public boolean isIdle() {
    return stage == 1
      || stage == 0;
  }

  public boolean isSearching() {
    return stage == 1;
  }

  public void setStage(int newStage) {
    logger.debug("updateStage : {}", newStage);
    postStageExit(newStage);

    stage = newStage;
    stageHistory.append(newStage);

    if (stage == 1) {
      new ActionEvent();
      ActionEvent.post();
    }
    EventBus.getDefault().post(new MatchStageChangedEvent(stage));
  }
}
