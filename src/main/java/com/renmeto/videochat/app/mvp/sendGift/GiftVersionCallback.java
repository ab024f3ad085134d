/*
 * Handles the remote config fetch for one gift lookup, then reloads the catalogue and passes that
 * gift to the item callback through GiftFetchObserver.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import com.renmeto.videochat.app.data.gift.GiftVersionConfig;

import callback.FetchCallback;

class GiftVersionCallback implements FetchCallback<GiftVersionConfig> {

  final GiftManager manager;
  final int giftId;
  /**
   * Passed back unchanged as the second argument of onGiftReady.
   */
  final String key;

  final GiftManager.GiftItemCallback itemCallback;

  GiftVersionCallback(GiftManager manager, int giftId, GiftManager.GiftItemCallback itemCallback, String key) {
    this.manager = manager;
    this.giftId = giftId;
    this.itemCallback = itemCallback;
    this.key = key;
  }

  @Override
  public void onFetched(GiftVersionConfig object) {
    // Registered before loadData so that a synchronous load still reaches the observer.
    manager.addGiftListObserver(new GiftFetchObserver(this));
    manager.loadData(object);
  }

  @Override
  public void onError(String error) {
    itemCallback.onError(error);
  }
}
