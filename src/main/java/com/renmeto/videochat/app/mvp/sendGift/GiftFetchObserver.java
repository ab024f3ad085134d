package com.renmeto.videochat.app.mvp.sendGift;

import com.renmeto.videochat.app.data.AppConfigInformation.Gift;

import java.util.List;

/**
 * Turns a list load into a single-item answer; if the id is still absent after loading,
 * itemCallback receives an error.
 */
class GiftFetchObserver implements GiftManager.GiftListObserver {

  final GiftVersionCallback callback;

  GiftFetchObserver(GiftVersionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onGiftsLoaded(List<List<Gift>> giftPageList) {
    if (callback.manager.giftMap!= null && callback.manager.giftMap.containsKey(callback.giftId)) {
      callback.itemCallback
          .onGiftReady(callback.manager.checkGiftCoupon(callback.manager.giftMap.get(callback.giftId)), callback.key);
    } else {
      callback.itemCallback.onError("");
    }
  }

  @Override
  public void onLoadFailed() {
    // Load failure carries no message, so the error string is empty.
    callback.itemCallback.onError("");
  }
}
