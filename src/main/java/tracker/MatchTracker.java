package tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, for each user met in a match, the kind of contact recorded last (the callers record
 * 2 when a real match's video starts and when a match turns into a chat after a PC switch).
 */
public final class MatchTracker {
    public static final MatchTracker INSTANCE = new MatchTracker();

    private final Map<Long, Integer> records = new HashMap<>();

    private MatchTracker() {
    }

    public synchronized void recordMatch(long uid, int type) {
        records.put(uid, type);
    }
}
