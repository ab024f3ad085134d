/*
 * Event pairing a long key with a like status; both are set at construction and only read
 * afterward.
 */
package app.config;

import com.renmeto.videochat.app.data.enums.LikeStatus;

public class LikeEvent {

    private long key;

    private LikeStatus status;

    public LikeEvent(long key, LikeStatus status) {
        this.key = key;
        this.status = status;
    }

    public LikeStatus getStatus() {
        return status;
    }

    public long getKey() {
        return key;
    }
}
