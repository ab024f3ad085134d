/*
 * One page of call history that Gson parses: a list of History entries and a cursor for fetching
 * the next page. Each History keeps the caller uid, call timestamp and duration, plus a User, an
 * online flag set later, and text for display. Entries compare equal by uid, so sets or lookups
 * treat two calls with the same person as one entry.
 */
package com.renmeto.videochat.app.data.response;

import android.text.TextUtils;

import com.renmeto.videochat.app.data.user.User;
import com.renmeto.videochat.app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Objects;

import online.OnlineItem;

import com.google.gson.annotations.SerializedName;

public class HistoryArrayResponse {
  @SerializedName("list")
  ArrayList<History> histories;

  /**
   * Bound to next_cursor; pass it back to get the following page.
   */
  @SerializedName("next_cursor")
  String cursor;

  public String getCursor() {
    return cursor;
  }

  public void setCursor(String cursor) {
    this.cursor = cursor;
  }

  public ArrayList<History> getHistories() {
    return histories;
  }

  public void setHistories(ArrayList<History> histories) {
    this.histories = histories;
  }

  @Override
  public String toString() {
    return "HistoryArrayResponse{" +
        ", cursor='" + cursor + '\'' +
        '}';
  }

  /**
   * Implements OnlineItem, so online status code can find the entry by getMbxUid and mark it
   * through setOnline.
   */
  public static class History implements OnlineItem {
    User user;
    private boolean isOnline;
    long uid;
    @SerializedName("call_ts")
    long date;
    @SerializedName("call_duration")
    long duration;

    /**
     * Display text cached on first use; mDateText is filled by getDateText.
     */
    String mDurationText;
    String mDateText;

    public long getUid() {
      return uid;
    }

    public void setUid(long uid) {
      this.uid = uid;
    }

    public void setDate(long date) {
      this.date = date;
    }

    public void setDuration(long duration) {
      this.duration = duration;
    }

    public long getDate() {
      return date;
    }

    public long getDuration() {
      return duration;
    }

    /**
     * Returns null when no User is attached, because the id comes from the user and not from uid.
     */
    @Override
    public String getMbxUid() {
      if (user != null) {
        return user.getMbxUid();
      }
      return null;
    }

    /**
     * Returns "" for a timestamp of 0 or below. Otherwise it formats once through TimeUtils and
     * reuses the cached text afterwards.
     */
    public String getDateText() {
      if (date <= 0) {
        return "";
      }

      if (TextUtils.isEmpty(mDateText)) {
        mDateText = TimeUtils.formatChatTime(date);
      }

      return mDateText;
    }

    /**
     * duration is read as seconds, and the text has no zero padding. Examples: 45 gives 45s, 150
     * gives 2m30s, 3725 gives 1h2m5s (1 hour, 125 seconds left, 2 minutes, 5 seconds), and 0 or
     * below gives "".
     */
    public String getDurationText() {
      if (duration <= 0) {
        return "";
      }

      if (duration < 1 * 60) {
        return duration + "s";
      }

      if (duration < 60 * 60) {
        int minutes = (int) (duration / 60);
        long seconds = duration - minutes * 60;
        return minutes + "m" + seconds + "s";
      }

      int hours = (int) (duration / (60 * 60));
      long remaining = duration - hours * 60 * 60;
      int minutes = (int) (remaining / 60);
      long seconds = remaining - minutes * 60;
      return hours + "h" + minutes + "m" + seconds + "s";
    }

    public void setUser(User user) {
      this.user = user;
    }

    public User getUser() {
      return user;
    }

    public boolean isOnline() {
      return isOnline;
    }

    @Override
    public void setOnline(boolean online) {
      isOnline = online;
    }

    /**
     * Equality and hashCode use only uid, so two calls with the same user match even when their
     * times or durations differ.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      History history = (History) o;
      return uid == history.uid;
    }

    @Override
    public int hashCode() {
      return Objects.hash(uid);
    }
  }


}
