package com.renmeto.videochat.app.mvp.vipstore;

/**
 * The user's VIP state as the store shows it: whether the membership is on, until when, and the
 * gems it grants and whether they can still be reclaimed.
 */
public class VIPStatusInfo {

  private boolean vip;
  private long expireAt;
  private int gemsAmount;
  private boolean reclaimed;
  private boolean canReclaim;

  public boolean isVip() {
    return vip;
  }

  public void setVip(boolean vip) {
    this.vip = vip;
  }

  /** The membership counts as active while it is on. */
  public boolean isActive() {
    return vip;
  }

  public long getExpireAt() {
    return expireAt;
  }

  public void setExpireAt(long expireAt) {
    this.expireAt = expireAt;
  }

  public int getGemsAmount() {
    return gemsAmount;
  }

  public void setGemsAmount(int gemsAmount) {
    this.gemsAmount = gemsAmount;
  }

  public boolean isReclaimed() {
    return reclaimed;
  }

  public void setReclaimed(boolean reclaimed) {
    this.reclaimed = reclaimed;
  }

  public boolean isCanReclaim() {
    return canReclaim;
  }

  public void setCanReclaim(boolean canReclaim) {
    this.canReclaim = canReclaim;
  }
}
