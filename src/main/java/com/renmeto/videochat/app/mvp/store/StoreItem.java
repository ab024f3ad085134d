package com.renmeto.videochat.app.mvp.store;

/**
 * One product of the store list; lists sort by gem count, smallest first.
 */
public class StoreItem implements Comparable<StoreItem> {

    private final String productId;
    private final int gemCount;

    public StoreItem(String productId, int gemCount) {
        this.productId = productId;
        this.gemCount = gemCount;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public int compareTo(StoreItem other) {
        return Integer.compare(gemCount, other.gemCount);
    }
}
