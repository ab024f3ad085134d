package com.renmeto.videochat.app.data;

import java.util.List;

/**
 * The user's video match filter. The chosen tags are stored in their own table and attached on
 * load.
 */
public class VideoMatchOption {
    private Long id;
    private long currentUserId;
    private String gender;
    private String language;
    private String location;
    private Boolean showAccept;
    private List<MatchOptionTag> matchTagList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Boolean getShowAccept() {
        return showAccept;
    }

    public void setShowAccept(Boolean showAccept) {
        this.showAccept = showAccept;
    }

    public List<MatchOptionTag> getMatchTagList() {
        return matchTagList;
    }

    public void setMatchTagList(List<MatchOptionTag> matchTagList) {
        this.matchTagList = matchTagList;
    }

    @Override
    public String toString() {
        return "VideoMatchOption{gender='" + gender + "', language='" + language + "', location='" + location
                + "', showAccept=" + showAccept + ", matchTagList=" + matchTagList + '}';
    }
}
