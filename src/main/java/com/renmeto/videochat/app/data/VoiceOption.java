package com.renmeto.videochat.app.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Filter of the voice match: the wanted gender and languages.
 */
public class VoiceOption {
    @SerializedName("gender")
    private String gender;
    @SerializedName("languages")
    private List<String> languages;
    private List<String> languagesName;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public List<String> getLanguagesName() {
        return languagesName;
    }

    public void setLanguagesName(List<String> languagesName) {
        this.languagesName = languagesName;
    }

    /** True only for gender codes F, M and L, the filters that cost gems. */
    public boolean isSpendGemsGender() {
        return "F".equals(gender) || "M".equals(gender) || "L".equals(gender);
    }

    /** The gender filter as a word: "Female", "Male", or "Both" for any other code. */
    public String getGenderString() {
        if ("F".equals(gender)) {
            return "Female";
        }
        if ("M".equals(gender)) {
            return "Male";
        }
        return "Both";
    }
}
