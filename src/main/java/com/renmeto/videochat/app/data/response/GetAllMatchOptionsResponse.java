/*
 * Gson model of the match filter options: an age range, a list of languages and a list of regions.
 * It extends nothing, unlike the BaseResponse subclasses next to it. Language and Region each add
 * one client-side field, a selection flag and a like level, which the JSON never fills. Readers
 * get server values through getters only.
 */
package com.renmeto.videochat.app.data.response;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAllMatchOptionsResponse {

  /**
   * Stays null when the age key is absent, so getAge can return null.
   */
  @SerializedName("age")
  private Age age;

  @SerializedName("languages")
  private ArrayList<Language> languages;

  @SerializedName("regions")
  private List<Region> regions;

  public Age getAge() {
    return age;
  }

  public ArrayList<Language> getLanguages() {
    return languages;
  }

  public List<Region> getRegions() {
    return regions;
  }

  public static class Age {

    /**
     * An absent max or min key reads as 0, and the getters return that 0 unchanged.
     */
    @SerializedName("max")
    private int maxAge;

    @SerializedName("min")
    private int minAge;

    public int getMaxAge() {
      return maxAge;
    }

    public int getMinAge() {
      return minAge;
    }
  }

  public static class Language {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    /**
     * Carries no @SerializedName key, unlike the other fields, so it only changes through setSelected and
     * starts false.
     */
    private boolean selected;

    public String getKey() {
      return key;
    }

    public String getName() {
      return name;
    }

    public boolean isSelected() {
      return selected;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }
  }

  public static class Region {
    @SerializedName("icon")
    private String icon;
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    /**
     * The JSON key short is a Java keyword, so the field takes the name shortName instead.
     */
    @SerializedName("short")
    private String shortName;

    /**
     * Carries no @SerializedName key, so it only changes through setLikeLevel and starts at 0.
     */
    private int likeLevel;

    public String getIcon() {
      return icon;
    }

    public String getKey() {
      return key;
    }

    public int getLikeLevel() { return likeLevel; }

    public String getName() {
      return name;
    }

    public String getShortName() {
      return shortName;
    }

    public void setLikeLevel(int likeLevel) {
      this.likeLevel = likeLevel;
    }
  }
}
