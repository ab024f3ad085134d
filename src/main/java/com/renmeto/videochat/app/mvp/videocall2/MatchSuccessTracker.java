/*
 * Keeps match success counters in static fields backed by preferences. There is a daily count, a
 * running total, and a daily count per user uid for the pcg case. Each daily counter keeps its own
 * start time and count: a call on the same day as the stored time adds one to the stored count,
 * otherwise the count resets to 1 and the current time is stored. recordMatchSuccess also raises
 * the total and posts onMatchSuccess for each registered listener through ThreadExecutor.
 */
package com.renmeto.videochat.app.mvp.videocall2;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSuccessTracker {
  private static final Logger LOG = LoggerFactory.getLogger("MatchSuccessUtil");

  /**
   * A copy-on-write list lets notifyListeners iterate while another thread adds a listener. This
   * class has no way to remove one.
   */
  private static final List<MatchSuccessListener> listeners = new CopyOnWriteArrayList<>();
  private static int matchSuccessCountToday;
  /**
   * Read once when the class loads. Every later change goes through this field and is then written
   * back, so the field and the stored total move together.
   */
  private static int totalMatchSuccessCount = PreferenceStore.getDefaultInstance().getInt("TOTAL_MATCH_SUCCESS_COUNT");
  private static int pcgMatchSuccessCount;

  public static void recordPcgMatchSuccess(OldUser oldUser) {
    long lastMatchPcgTime = PreferenceStore.getDefaultInstance()
        .getLong("LAST_MATCH_PCG_TIME_" + oldUser.getUid());
    final int localPcgSuccessTime = PreferenceStore.getDefaultInstance()
        .getInt("MATCH_PCG_SUCCESS_TIME_" + oldUser.getUid());
    // With a stored time from earlier today and a stored count of 3, the new count is 4. With a
    // stored time from yesterday, the count is 1 and the stored time moves to now. The stored time
    // changes only on the day's first success.
    if (TimeUtils.isSameDay(lastMatchPcgTime)) {
      pcgMatchSuccessCount = localPcgSuccessTime + 1;
    } else {
      pcgMatchSuccessCount = 1;
      PreferenceStore.getDefaultInstance().putLong("LAST_MATCH_PCG_TIME_" + oldUser.getUid(),
          System.currentTimeMillis());
    }
    PreferenceStore.getDefaultInstance().putInt("MATCH_PCG_SUCCESS_TIME_" + oldUser.getUid(),
        pcgMatchSuccessCount);
  }

  public static void recordMatchSuccess() {
    long lastMatchSuccessTime = PreferenceStore.getDefaultInstance()
        .getLong("LAST_UPDATE_MATCH_SUCCESS_TIME");
    final int localMatchSuccessTime = PreferenceStore.getDefaultInstance()
        .getInt("LAST_UPDATE_MATCH_SUCCESS_COUNT");
    if (TimeUtils.isSameDay(lastMatchSuccessTime)) {
      matchSuccessCountToday = localMatchSuccessTime + 1;
    } else {
      matchSuccessCountToday = 1;
      PreferenceStore.getDefaultInstance().putLong("LAST_UPDATE_MATCH_SUCCESS_TIME",
          System.currentTimeMillis());
    }
    PreferenceStore.getDefaultInstance().putInt("LAST_UPDATE_MATCH_SUCCESS_COUNT",
        matchSuccessCountToday);
    // The pre-increment keeps the raised total in the field and writes that same value.
    PreferenceStore.getDefaultInstance().putInt("TOTAL_MATCH_SUCCESS_COUNT",
        ++totalMatchSuccessCount);
    LOG.debug("google ads matchSuccess 今日match成功总次数：{}", matchSuccessCountToday);
    notifyListeners();
  }

  private static void notifyListeners() {
    for (MatchSuccessListener listener : listeners) {
      ThreadExecutor.post(listener::onMatchSuccess);
    }
  }

  public static void addListener(MatchSuccessListener listener) {
    listeners.add(listener);
  }

  public interface MatchSuccessListener {
    void onMatchSuccess();
  }
}
