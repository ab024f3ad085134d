/*
 * Runs a primary and an alternate child request under one shared lock and acts as a single request
 * toward an optional parent coordinator. begin starts the alternate before the primary; when the
 * primary succeeds, an unfinished alternate is cleared and further alternate requests are refused.
 * Only the primary may set an image or notify, and only primary success or failure is reported to
 * the parent. setRequests has to run before begin, clear, pause or isAnyResourceSet, since those
 * call both children directly.
 */
package request.coordinator;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

/**
 * 协调主请求与备用请求：备用请求先启动，主请求成功后清除未完成的备用请求。
 */
public class PairRequestCoordinator implements RequestCoordinator, Request2 {

    /**
     * Assigned by setRequests outside the lock; volatile makes the new references visible to
     * threads that later take the lock.
     */
    private volatile Request2 primary;
    private volatile Request2 alternate;
    @Nullable
    private final RequestCoordinator parent;
    /**
     * Passed in rather than created, so one lock can guard a whole tree of coordinators and
     * requests.
     */
    private final Object requestLock;

    @GuardedBy("requestLock")
    private RequestState primaryState = RequestState.CLEARED;
    @GuardedBy("requestLock")
    private RequestState alternateState = RequestState.CLEARED;
    /**
     * True only while begin runs; clear resets it, and begin checks it before starting the
     * primary.
     */
    @GuardedBy("requestLock")
    private boolean isRequesting;

    public PairRequestCoordinator(Object requestLock,@Nullable RequestCoordinator parent) {
        this.requestLock = requestLock;
        this.parent = parent;
    }

    /**
     * With no parent, this check and the two below always pass.
     */
    @GuardedBy("requestLock")
    private boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    @GuardedBy("requestLock")
    private boolean parentCanNotify() {
        return parent == null || parent.canNotify(this);
    }

    @GuardedBy("requestLock")
    private boolean parentCanRequest() {
        return parent == null || parent.canRequest(this);
    }

    /**
     * True if either child holds a resource; the alternate is asked first.
     */
    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            return alternate.isAnyResourceSet() || primary.isAnyResourceSet();
        }
    }

    /**
     * The primary may request whenever the parent allows; the alternate only until the primary has
     * succeeded.
     */
    @Override
    public boolean canRequest(Request2 request) {
        synchronized (requestLock) {
            return parentCanRequest()
                    && (request.equals(primary) || primaryState != RequestState.SUCCESS);
        }
    }

    /**
     * Any request other than the primary is treated as the alternate; only a primary failure is
     * passed to the parent, with this coordinator as the failed request.
     */
    @Override
    public void onRequestFailed(Request2 request) {
        synchronized (requestLock) {
            if (request.equals(primary)) {
                primaryState = RequestState.FAILED;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
            } else {
                alternateState = RequestState.FAILED;
            }
        }
    }

    /**
     * Resets both states before clearing the children, alternate first; clearing isRequesting
     * makes a begin already in progress on this thread skip the primary.
     */
    @Override
    public void clear() {
        synchronized (requestLock) {
            isRequesting = false;
            primaryState = alternateState = RequestState.CLEARED;
            alternate.clear();
            primary.clear();
        }
    }

    /**
     * Only the primary may notify, and only while neither child has a resource set;
     * isAnyResourceSet takes the same lock again, which Java monitors allow.
     */
    @Override
    public boolean canNotify(Request2 request) {
        synchronized (requestLock) {
            return parentCanNotify() && request.equals(primary) && !isAnyResourceSet();
        }
    }

    /**
     * Only the primary's state counts here and in isComplete and isRunning; the alternate's state
     * is ignored.
     */
    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return primaryState == RequestState.CLEARED ;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return primaryState == RequestState.SUCCESS ;
        }
    }

    /**
     * Compares children pairwise by their own equivalence, treating two null slots as equal; runs
     * without taking the lock.
     */
    @Override
    public boolean isEquivalentTo(Request2 request) {
        if (!(request instanceof PairRequestCoordinator)) {
            return false;
        }
        PairRequestCoordinator other = (PairRequestCoordinator) request;
        return (primary == null
                ? other.primary == null
                : primary.isEquivalentTo(other.primary))
                && (alternate == null
                ? other.alternate == null
                : alternate.isEquivalentTo(other.alternate));
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (requestLock) {
            return parent != null ? parent.getRoot() : this;
        }
    }

    /**
     * Any request other than the alternate counts as the primary; alternate success only records
     * its state and is not reported upward.
     */
    @Override
    public void onRequestSuccess(Request2 request) {
        synchronized (requestLock) {
            if (request.equals(alternate)) {
                alternateState = RequestState.SUCCESS;
                return;
            }

            primaryState = RequestState.SUCCESS;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }

            // After primary success, an alternate not yet complete is cleared.
            if (!alternateState.isComplete()) {
                alternate.clear();
            }
        }
    }

    /**
     * Only the primary may set an image, and not while this coordinator has it marked PAUSED.
     */
    @Override
    public boolean canSetImage(Request2 request) {
        synchronized (requestLock) {
            return parentCanSetImage()
                    && request.equals(primary)
                    && primaryState != RequestState.PAUSED;
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            return primaryState == RequestState.RUNNING;
        }
    }

    /**
     * Starts the alternate unless the primary already succeeded or the alternate is running, then
     * the primary unless it is running. After a primary success, a second begin skips the
     * alternate but marks the primary RUNNING and calls its begin again.
     */
    @Override
    public void begin() {
        synchronized (requestLock) {
            isRequesting = true;
            try {
                if (primaryState != RequestState.SUCCESS
                        && alternateState != RequestState.RUNNING) {
                    alternateState = RequestState.RUNNING;
                    alternate.begin();
                }

                // Re-checked because alternate.begin() may reach clear() on this thread through
                // the reentrant lock, which resets the flag.
                if (isRequesting && primaryState != RequestState.RUNNING) {
                    primaryState = RequestState.RUNNING;
                    primary.begin();
                }
            } finally {
                // Reset even if a child's begin throws.
                isRequesting = false;
            }
        }
    }

    public void setRequests(Request2 primary, Request2 alternate) {
        this.primary = primary;
        this.alternate = alternate;
    }

    /**
     * Pauses each child not yet complete, alternate first, recording PAUSED so that canSetImage
     * then refuses the primary.
     */
    @Override
    public void pause() {
        synchronized (requestLock) {
            if (!alternateState.isComplete()) {
                alternateState = RequestState.PAUSED;
                alternate.pause();
            }
            if (!primaryState.isComplete()) {
                primaryState = RequestState.PAUSED;
                primary.pause();
            }
        }
    }
}
