/*
 * Holds a report on a matched user: reason text, a free-form other reason, the target id, a source
 * and a block flag, each under its serialized key.
 */
package com.renmeto.videochat.app.data.request;

import com.google.gson.annotations.SerializedName;

public class NewMatchReportRequest extends BaseRequest {

    @SerializedName(value = "reason")
    private String reason;

    @SerializedName(value = "other_reason")
    private String otherReason;


    @SerializedName(value = "target_uid")
    private long targetUid;

    @SerializedName(value = "source")
    private String source;

    @SerializedName(value = "add_block")
    private int addBlock;

    /**
     * Stores the flag as an int because add_block goes out as a number: true gives 1, false gives
     * 0, and 0 is also the value if the setter is never called.
     */
    public void setAddBlock(boolean addBlock) {
        this.addBlock = addBlock ?1:0;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
