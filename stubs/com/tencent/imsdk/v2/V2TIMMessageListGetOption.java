// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, native chat service, not served): a history query.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1;
    public static final int V2TIM_GET_CLOUD_NEWER_MSG = 2;

    int getType = V2TIM_GET_CLOUD_OLDER_MSG;
    int count;
    String userID;
    long getTimeBegin;

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /** Seconds; 0 means from the latest message. */
    public void setGetTimeBegin(long getTimeBegin) {
        this.getTimeBegin = getTimeBegin;
    }
}
