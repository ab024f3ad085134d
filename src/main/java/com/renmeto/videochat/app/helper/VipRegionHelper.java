/*
 * Caches the region VIP setting read from remote config under "video_region_vip". While that VIP
 * is active, it schedules a refresh of the online match option for the moment the VIP ends. The
 * scheduled task asks NewMatchOptionHelper for the online option and passes the result to
 * OnlineOptionCallback. release cancels any pending refresh and drops the cache and handler; reset
 * does that and also forgets the user.
 */
package com.renmeto.videochat.app.helper;

import android.os.Handler;
import android.os.Looper;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RegionVip;
import com.renmeto.videochat.app.mvp.rvc.helper.NewMatchOptionHelper;
import com.renmeto.videochat.app.util.TimeUtils;

import callback.FetchCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VipRegionHelper {
  private static final Logger logger = LoggerFactory.getLogger(VipRegionHelper.class);

  private static class VipRegionHolder{
    private static final VipRegionHelper INSTANCE = new VipRegionHelper();
  }

  public static VipRegionHelper getInstance(){
    return VipRegionHolder.INSTANCE;
  }

  private RegionVip regionVip;
  private OldUser user;
  private Handler handler;
  /**
   * The scheduled refresh; it only requests the option, and OnlineOptionCallback stores it and
   * posts the change event.
   */
  private Runnable refreshRunnable = () -> {
    NewMatchOptionHelper.getInstance().getOnlineOption(new OnlineOptionCallback(VipRegionHelper.this));
  };

  public VipRegionHelper() {
    // new Handler() binds to the Looper of the thread running the constructor.
    handler = new Handler();
  }

  public void fetchRegionVip(final FetchCallback<RegionVip> callback){
    // A cache hit answers synchronously and does not schedule another refresh.
    if(regionVip != null){
      callback.onFetched(regionVip);
      return;
    }
    // Recreated on the main looper after release set the handler to null.
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    RemoteConfigManager.getInstance().fetchItem("video_region_vip", new FetchCallback<RegionVip>() {
      @Override
      public void onFetched(RegionVip regionVip) {
        VipRegionHelper.this.regionVip = regionVip;
        if (handler != null && regionVip.isRegionVip()) {
          // Removing first keeps at most one refresh pending.
          handler.removeCallbacks(refreshRunnable);
          // Delay is getEnd minus TimeUtils.getNowSeconds, times 1000 for milliseconds; e.g. an
          // end 600 seconds ahead gives 600000 ms.
          handler.postDelayed(refreshRunnable, (VipRegionHelper.this.regionVip.getEnd() - TimeUtils.getNowSeconds()) * 1000L);
        }
        callback.onFetched(regionVip);
      }

      @Override
      public void onError(String msg) {
        callback.onError(msg);
      }
    });
  }

  public void setUser(OldUser user){
    this.user = user;
  }

  /**
   * A later fetchRegionVip misses the cache, refetches and may schedule the refresh again.
   */
  public void release(){
    if (handler != null) {
      handler.removeCallbacks(refreshRunnable);
    }
    // The next fetch creates a new handler before it schedules a refresh.
    handler = null;
    regionVip = null;
  }

  /** Drops the signed-out user's region VIP and its refresh. */
  public void reset() {
    release();
    user = null;
  }
}
