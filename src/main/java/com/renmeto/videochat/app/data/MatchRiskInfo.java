/*
 * Carries a risk level with its label and label key, either read by Gson or built directly, plus a
 * ban flag that only constructBanInfo sets. The level predicates compare against literals equal to
 * the four constants, so a level outside 0 to 3 satisfies none of them.
 */
package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;

public class MatchRiskInfo {

  public static final int DEFAULT_LEVEL = 0;
  public static final int LOW_LEVEL = 1;
  public static final int MEDIUM_LEVEL = 2;
  public static final int HIGH_LEVEL = 3;

  @SerializedName("risk_level")
  private int riskLevel;
  @SerializedName("risk_label_key")
  private String riskLabelKey;
  @SerializedName("risk_label")
  private String riskLabel;

  @SerializedName("need_refresh")
  private boolean needRefresh;

  /**
   * Not annotated, so Gson maps it by the field name "isBan".
   */
  private boolean isBan;

  public MatchRiskInfo() {
  }

  public MatchRiskInfo(int riskLevel, String riskLabelKey, String riskLabel) {
    this.riskLevel = riskLevel;
    this.riskLabelKey = riskLabelKey;
    this.riskLabel = riskLabel;
  }

  /**
   * Ban info is always HIGH_LEVEL with the given key, while riskLabel stays null and needRefresh
   * stays false.
   */
  public static MatchRiskInfo constructBanInfo(String riskLabelKey) {
    MatchRiskInfo info = new MatchRiskInfo();
    info.isBan = true;
    info.riskLabelKey = riskLabelKey;
    info.riskLevel = HIGH_LEVEL;
    return info;
  }

  public int getRiskLevel() {
    return riskLevel;
  }

  public String getRiskLabelKey() {
    return riskLabelKey;
  }

  public String getRiskLabel() {
    return riskLabel;
  }

  public boolean isNeedRefresh() {
    return needRefresh;
  }

  public boolean isBan() {
    return isBan;
  }

  @Override
  public String toString() {
    return "MatchRiskInfo{" +
            "riskLevel=" + riskLevel +
            ", riskLabelKey='" + riskLabelKey + '\'' +
            ", riskLabel='" + riskLabel + '\'' +
            ", needRefresh=" + needRefresh +
            ", isBan=" + isBan +
            '}';
  }

  /**
   * Example: a level of 0, whether from the JSON or the default constructor, counts as the default
   * level.
   */
  public boolean isDefaultLevel() {
    return getRiskLevel() == 0;
  }

  public boolean isLowLevel() {
    return getRiskLevel() == 1;
  }

  public boolean isMediumLevel() {
    return getRiskLevel() == 2;
  }

  public boolean isHighLevel() {
    return getRiskLevel() == 3;
  }
}
