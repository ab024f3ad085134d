package com.renmeto.videochat.app.data;

/**
 * A match option stored as JSON under its name (such as "ONLINE_OPTION"), per signed-in user.
 */
public class NewMatchOption {
    private Long id;
    private String optionName;
    private String option;
    private long currentUserId;

    public NewMatchOption() {
    }

    public NewMatchOption(String optionName, String option) {
        this.optionName = optionName;
        this.option = option;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        return "NewMatchOption{optionName='" + optionName + "', option='" + option + "', currentUserId=" + currentUserId + '}';
    }
}
