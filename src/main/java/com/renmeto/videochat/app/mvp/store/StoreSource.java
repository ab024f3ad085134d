package com.renmeto.videochat.app.mvp.store;

/**
 * Where a store was opened from; the name is reported with the purchase.
 */
public enum StoreSource {
    common,
    match_no,
    waterfall_unlock_popup
}
