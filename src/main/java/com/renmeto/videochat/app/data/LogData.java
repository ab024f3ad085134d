package com.renmeto.videochat.app.data;

/**
 * One line of the in-app log, keyed by the time it was written.
 */
public class LogData {
    private long createTimeAsId;
    private String title;
    private String value;
    private int dataType;

    public LogData() {
    }

    public LogData(long createTimeAsId, String title, String value, int dataType) {
        this.createTimeAsId = createTimeAsId;
        this.title = title;
        this.value = value;
        this.dataType = dataType;
    }

    public long getCreateTimeAsId() {
        return createTimeAsId;
    }

    public void setCreateTimeAsId(long createTimeAsId) {
        this.createTimeAsId = createTimeAsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        return "LogData{createTimeAsId=" + createTimeAsId + ", title='" + title + "', value='" + value + "', dataType=" + dataType + '}';
    }
}
