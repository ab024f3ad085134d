package com.renmeto.videochat.app.data;

/**
 * A match tag chosen in the video match option, stored per signed-in user.
 */
public class MatchOptionTag {
    private Long id;
    private int tid;
    private long currentUserId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public String toString() {
        return "MatchOptionTag{tid=" + tid + '}';
    }
}
