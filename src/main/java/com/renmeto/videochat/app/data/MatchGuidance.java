/*
 * Gson model of matching guidance: two countdown lengths in seconds, lists of coin and icon
 * strings, stage and state flags, and an online count. The class has only the implicit no-argument
 * constructor, so Gson keeps the field initializers for keys missing from the JSON.
 */
package com.renmeto.videochat.app.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MatchGuidance {
    @SerializedName("countdown_duration_second")
    private int countdownDurationSecond;
    /**
     * These lists are null, not empty, when their keys are missing, so check them before
     * iterating.
     */
    @SerializedName("female_coins")
    private List<String> femaleCoins;
    @SerializedName("rand_icons")
    private List<String> randIcons;
    @SerializedName("normal_countdown_duration_second")
    private int normalCountdownDurationSecond;
    @SerializedName("is_current")
    private boolean isCurrent;
    /**
     * Stays -1 unless the JSON or setCurrentStage sets it.
     */
    @SerializedName("current_stage")
    private int currentStage = -1;
    @SerializedName("in_state")
    private boolean inState;
    /**
     * Stays 278 when "online_talents" is absent from the JSON.
     */
    @SerializedName("online_talents")
    private int onlineTalents = 278;

    public int getOnlineTalents() {
        return onlineTalents;
    }

    public void setOnlineTalents(int onlineTalents) {
        this.onlineTalents = onlineTalents;
    }

    public List<String> getRandIcons() {
        return randIcons;
    }

    public int getCurrentStage() {
        return currentStage;
    }

    public boolean isInState() {
        return inState;
    }

    public void setInState(boolean inState) {
        this.inState = inState;
    }

    public void setCurrentStage(int currentStage) {
        this.currentStage = currentStage;
    }

    public void setRandIcons(List<String> randIcons) {
        this.randIcons = randIcons;
    }

    public int getNormalCountdownDurationSecond() {
        return normalCountdownDurationSecond;
    }

    public void setNormalCountdownDurationSecond(int normalCountdownDurationSecond) {
        this.normalCountdownDurationSecond = normalCountdownDurationSecond;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    /**
     * This accessor pair serves the "is_current" key under the names isCurrent and setCurrent.
     */
    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public int getCountdownDurationSecond() {
        return countdownDurationSecond;
    }

    public void setCountdownDurationSecond(int countdownDurationSecond) {
        this.countdownDurationSecond = countdownDurationSecond;
    }

    public List<String> getFemaleCoins() {
        return femaleCoins;
    }

    public void setFemaleCoins(List<String> femaleCoins) {
        this.femaleCoins = femaleCoins;
    }
}
