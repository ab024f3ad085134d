package com.renmeto.videochat.app.data;

import java.util.List;

import json.JsonField;

/**
 * Match guidance settings read from JSON. The lists may be null if their keys are absent.
 */
public class MatchGuidance {
    @JsonField("countdown_duration_second")
    private int countdownDurationSecond;
    @JsonField("female_coins")
    private List<String> femaleCoins;
    @JsonField("rand_icons")
    private List<String> randIcons;
    @JsonField("normal_countdown_duration_second")
    private int normalCountdownDurationSecond;
    @JsonField("is_current")
    private boolean isCurrent;
    /**
     * Starts at -1 rather than 0. The value is kept unless it is overwritten.
     */
    @JsonField("current_stage")
    private int currentStage = -1;
    @JsonField("in_state")
    private boolean inState;
    /**
     * Starts at 278. The value is kept unless it is overwritten.
     */
    @JsonField("online_talents")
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
     * Writes isCurrent, which is read back through isCurrent().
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
