/*
 * Keeps one process-wide gift catalogue, read from a version-named JSON file in the app cache
 * directory, and builds it into pages of eight for display or answers lookups of single gifts. The
 * JSON is downloaded only when the cache file is missing. Once parsed, the file fills giftMap with
 * every gift and localGiftMap with the displayed and previously saved gifts. Waiting list
 * observers are notified once and then dropped. getGiftItem answers from localGiftMap, then from
 * giftMap after its animation loads, and otherwise refetches the remote config through
 * GiftVersionCallback.
 */
package com.renmeto.videochat.app.mvp.sendGift;

import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation.Gift;
import com.renmeto.videochat.app.data.backpack.GiftTicket;
import com.renmeto.videochat.app.data.gift.GiftVersionConfig;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.lanrario.datawarehouse.util.SharedPrefUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.backpack.ticket.BackpackTicketManager;
import callback.FetchCallback;
import callback.PurchaseCallback;
import gift.GiftDownloader;

public enum GiftManager {
  INSTANCE;
  /**
   * Every gift parsed from the cache file, keyed by id; package-private because GiftFetchObserver
   * reads it after a load.
   */
  HashMap<Integer, Gift> giftMap;
  private List<Integer> displayGiftIds;
  private Set<Integer> localCacheIds;
  /**
   * Only the gifts whose animation is counted as ready: displayed ids and saved ids found in the
   * file, plus ids added by getGiftItem.
   */
  private HashMap<Integer, Gift> localGiftMap;
  private Logger logger = LoggerFactory.getLogger(GiftManager.class);
  private File cacheFile = null;
  /**
   * Set only after a non-empty page list is built; when true, getGiftList rebuilds pages from
   * memory instead of fetching again.
   */
  private boolean giftListReady = false;
  private ArrayList<GiftListObserver> observers;
  /**
   * Becomes true when a cache save finds the stored version reading 0; exposed through isNew.
   */
  boolean firstLoad = false;

  public static GiftManager getInstance() {
    return INSTANCE;
  }


  public interface GiftItemCallback {
    void onGiftReady(Gift gift, String key);

    void onError(String error);
  }


  public interface GiftListObserver {
    void onGiftsLoaded(List<List<Gift>> giftPageList);

    void onLoadFailed();
  }

  /**
   * Picks the decoder by URL suffix: ".json" goes to Lottie and ".svga" to the SVGA parser;
   * success means the animation could be fetched and decoded.
   */
  private void loadGiftAnimation(Gift gift, final PurchaseCallback callback) {
    SVGAParser svgaDownloader = SVGAParser.Companion.shareParser();
    String url = gift.getLottie();
    if (TextUtils.isEmpty(url)) {
      callback.onError("Gift url empty");
      return;
    }
    if (url.endsWith("json")) {
      LottieCompositionFactory.fromUrl(CCApplication.getInstance(), url).addListener(
          new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition r) {
              callback.onSuccess();
            }
          });
    } else if (url.endsWith("svga")) {
      try {
        svgaDownloader.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
          @Override
          public void onComplete(@NotNull SVGAVideoEntity item) {
            callback.onSuccess();
          }
          @Override
          public void onError() {
            callback.onError("SVGA decodeFromURL Error");
          }
        });
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 依据version 更新缓存
   */
  private void saveGiftCache(long version, List<Gift> allGifts) {
    if (allGifts == null || allGifts.isEmpty()) {
      return;
    }
    // A stored value of 0 is treated as the first load: all gifts go to loadForCurrentUser. Later
    // calls preload only when the version differs from the stored one or is 0.
    long cacheVersion = SharedPrefUtils.getInstance().getLong("GIFT_CACHE_VERSION");
    if (cacheVersion == 0) {
      firstLoad = true;
      GiftDownloader.INSTANCE.loadForCurrentUser(allGifts);
      SharedPrefUtils.getInstance().putLong("GIFT_CACHE_VERSION", version);
    } else {
      if (version == 0 || version != cacheVersion) {
        GiftDownloader.INSTANCE.preload(allGifts);
        SharedPrefUtils.getInstance().putLong("GIFT_CACHE_VERSION", version);
      }
    }
  }

  /**
   * 读取缓存文件并生成礼物分页
   */
  private void loadLocalGifts(long version, File file,
      List<Integer> displayGiftIds) {
    List<List<Gift>> pages;
    loadLocalGiftMap(version, file, displayGiftIds);
    // loadLocalGiftMap leaves giftMap untouched when the file is unreadable or empty, so without
    // an earlier load this returns without notifying anyone.
    if (giftMap == null) {
      return;
    }
    pages = buildGiftPages(giftMap, displayGiftIds);
    if (pages == null || pages.isEmpty()) {
      notifyLoadFailed();
      return;
    }
    giftListReady = true;
    notifyGiftsLoaded(pages);
  }


  public void loadData(GiftVersionConfig giftVersionConfig) {
    // Only this overload stores displayGiftIds in the field that getGiftList reuses later; the
    // other overload's parameter shadows it.
    displayGiftIds = giftVersionConfig.getDisplayGiftIdList();
    loadData(giftVersionConfig.getGiftVersionInfo().getGiftVersion(),
        giftVersionConfig.getGiftVersionInfo().getGiftJsonUrl(),
        giftVersionConfig.getDisplayGiftIdList());
  }

  public void loadData(long version, String giftUrl,
      List<Integer> displayGiftIds) {
    if (TextUtils.isEmpty(giftUrl)) {
      return;
    }
    if (displayGiftIds == null || displayGiftIds.size() <= 0) {
      return;
    }
    // The file object is made once, so its name keeps the version of the first call; later
    // versions reuse it until the process restarts.
    if (cacheFile == null) {
      cacheFile = new File(CCApplication.getInstance().getCacheDir(), version + "_gifts.json");
    }
    if (cacheFile.exists()) {
      if (!giftListReady) {
        // If the list is already built, an existing file is not reparsed, and observers added
        // meanwhile are not called from here.
        GiftManager.this.loadLocalGifts(version, cacheFile, displayGiftIds);
      }
    } else {
      ScreenshotUploader.downloadFile(giftUrl, cacheFile, new ScreenshotUploader.DownloadCallback() {
        @Override
        public void onSuccess() {
          loadLocalGifts(version, cacheFile, displayGiftIds);
        }

        @Override
        public void onFailure() {
          notifyLoadFailed();
        }
      });
    }
  }

  private void notifyLoadFailed() {
    if (observers == null) {
      return;
    }
    for (GiftListObserver observer : observers) {
      observer.onLoadFailed();
    }
    // Observers are one-shot: each round of callbacks empties the list, so callers must register
    // again for the next load.
    removeAllObserver();
  }

  private void notifyGiftsLoaded(List<List<Gift>> pages) {
    if (observers == null) {
      return;
    }
    for (GiftListObserver observer : observers) {
      observer.onGiftsLoaded(pages);
    }
    removeAllObserver();
  }

  /**
   * Returns null only for missing inputs; otherwise a list of pages, each exactly eight entries.
   * For example, ten known ids give one page of eight and a second of two gifts plus six empty
   * Gift objects.
   */
  private List<List<Gift>> buildGiftPages(HashMap<Integer, Gift> allGiftMap,
      List<Integer> displayGiftIds) {
    if (allGiftMap == null || displayGiftIds == null || displayGiftIds.isEmpty()) {
      return null;
    }
    List<Gift> pages = null;
    List<List<Gift>> giftPageList = new ArrayList<>();
    List<Integer> giftIds = new ArrayList<>();
    for (int id : displayGiftIds) {
      giftIds.add(id);
    }
    // Taken before reordering; moving ids to the front does not change the count.
    int totalGiftSize = giftIds.size();

    List<GiftTicket> ticketGifts = BackpackTicketManager.INSTANCE.getGiftCache();
    // 有礼物券的礼物排到前面
    if (!ticketGifts.isEmpty()) {
      List<Integer> ticketGiftIds = new ArrayList<>();
      for (GiftTicket giftTicket : ticketGifts) {
        ticketGiftIds.add(giftTicket.getExtras().getGiftId());
      }
      // Ticketed ids keep their relative display order and are moved ahead of the rest, e.g.
      // display [1,2,3,4] with tickets for 3 and 1 becomes [1,3,2,4].
      Iterator<Integer> iterator = giftIds.iterator();
      List<Integer> originTicketIds = new ArrayList<>();
      while (iterator.hasNext()) {
        Integer giftId = iterator.next();
        if (ticketGiftIds.contains(giftId)) {
          iterator.remove();
          originTicketIds.add(giftId);
        }
      }
      giftIds.addAll(0, originTicketIds);
    }

    // 每页8个礼物，最后一页用空礼物补齐
    for (int i = 0; i < totalGiftSize; i++) {
      int id = giftIds.get(i);
      Gift gift = allGiftMap.get(id);
      // Ids unknown to the map are skipped, except at the last index when a page is open, so that
      // page still gets padded and closed; if no page is open then, no partial page is added.
      if (gift == null && (i < totalGiftSize - 1 || pages == null)) {
        continue;
      }
      if (pages == null) {
        pages = new ArrayList<>();
      }
      if (gift != null && pages.size() < 8) {
        // Works on a clone so ticket prices never change the shared giftMap entry.
        Gift tmp = gift.clone();
        GiftTicket ticket = BackpackTicketManager.INSTANCE.findGiftById(tmp.getId());
        if (ticket != null) {
          tmp.setDiscountPrice(ticket.getExtras().getDiscountPrice());
          tmp.setTicketId(String.valueOf(ticket.getId()));
          tmp.setDiscountTaskId(ticket.getSendTaskId());
        }
        pages.add(tmp);
      }
      // close the page when it is full or this is the last gift
      boolean isLast = i == totalGiftSize - 1;
      if (pages.size() == 8 || isLast) {
        if (isLast) {
          int remain = 8 - pages.size();
          while (remain-- > 0) {
            pages.add(new Gift());
          }
        }
        giftPageList.add(pages);
        pages = null;
      }
    }
    return giftPageList;
  }

  private List<Gift> readGiftFile(File file) {
    try (BufferedReader br = new BufferedReader(
        new FileReader(file))) {
      String temp;
      StringBuilder giftStr = new StringBuilder();
      // Lines are joined without separators before Gson parsing; any read or parse exception
      // yields null.
      while ((temp = br.readLine()) != null) {
        giftStr.append(temp);
      }
      List<Gift> giftList = JsonUtil.fromJson(giftStr.toString(),
          new com.google.gson.reflect.TypeToken<List<Gift>>() {
          }.getType());
      return giftList;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 初始化本地礼物缓存列表
   */
  private void loadLocalCacheIds() {
    String strCacheList = SharedPrefUtils.getInstance().getString("GIFT_LOCAL_CACHE_LIST");
    logger.debug("SP cache gift = {}", strCacheList);
    // An empty string returns early and leaves any earlier localCacheIds in place.
    if (strCacheList.isEmpty()) {
      return;
    }
    String[] ids = strCacheList.split(",");
    localCacheIds = new HashSet<>();
    for (String id : ids) {
      // Stored as comma-separated integers; Integer.valueOf throws on any other token.
      localCacheIds.add(Integer.valueOf(id));
    }
  }

  private void fetchGiftConfig() {
    RemoteConfigManager.getInstance()
        .getGiftVersionConfigLazy(new FetchCallback<GiftVersionConfig>() {
          @Override
          public void onError(String error) {
            notifyLoadFailed();
          }

          @Override
          public void onFetched(GiftVersionConfig giftVersionConfig) {
            if (giftVersionConfig == null || giftVersionConfig.getGiftVersionInfo() == null) {
              return;
            }
            loadData(giftVersionConfig);
          }
        });
  }

  private void loadLocalGiftMap(long version, File file,
      List<Integer> displayGiftIds) {
    List<Gift> gifts = readGiftFile(file);
    // With no usable file or no display ids, both maps keep their previous contents.
    if (gifts == null || gifts.isEmpty() || displayGiftIds == null || displayGiftIds.isEmpty()) {
      return;
    }

    logger.debug("loadLocalGiftMap : giftIds = {}", displayGiftIds);
    // A set, so an id that is both displayed and saved is only looked up once; localGifts
    // therefore follows set order, not display order.
    Set<Integer> allIds = new HashSet<>();
    allIds.addAll(displayGiftIds);

    loadLocalCacheIds();
    if (localCacheIds != null && !localCacheIds.isEmpty()) {
      allIds.addAll(localCacheIds);
    }
    List<Gift> localGifts = new ArrayList<>(allIds.size());
    for (int id : allIds) {
      for (Gift gift : gifts) {
        if (id == gift.getId()) {
          localGifts.add(gift);
          break;
        }
      }
    }
    if (!localGifts.isEmpty()) {
      logger.debug("cacheGift version = {}, localGifts = {}", version, localGifts);
      saveGiftCache(version, localGifts);
    }
    if (localGiftMap == null) {
      localGiftMap = new HashMap<>();
    } else {
      localGiftMap.clear();
    }
    for (Gift gift : localGifts) {
      localGiftMap.put(gift.getId(), gift);
    }

    if (giftMap == null) {
      giftMap = new HashMap<>();
    } else {
      giftMap.clear();
    }
    for (Gift gift : gifts) {
      giftMap.put(gift.getId(), gift);
    }
  }

  /**
   * 保存缓存id到 sp 礼物缓存列表
   */
  private void saveLocalCacheId(int newGiftId) {
    //本地礼物列表
    StringBuilder strCacheIds = new StringBuilder();
    // Writes the whole known set plus the new id, e.g. set {3,5} and id 7 give "3,5,7" (set order
    // may vary); a repeated id is written twice but collapses back into one on reload.
    if (localCacheIds != null && !localCacheIds.isEmpty()) {
      for (Integer id : localCacheIds) {
        strCacheIds.append(id).append(",");
      }
    }
    strCacheIds.append(newGiftId);
    if (localCacheIds == null) {
      localCacheIds = new HashSet<>();
    }
    logger.debug("SP save cache gift = {}", strCacheIds.toString());
    localCacheIds.add(newGiftId);

    SharedPrefUtils.getInstance().putString("GIFT_LOCAL_CACHE_LIST", strCacheIds.toString());
  }

  /**
   * 从本地缓存找
   */
  public Gift getGiftItemFromLocal(int giftId) {
    if (localGiftMap == null || localGiftMap.isEmpty() || !localGiftMap.containsKey(giftId)) {
      return null;
    }
    return localGiftMap.get(giftId);
  }

  public void getGiftList(GiftListObserver observer) {
    if (observer == null) {
      return;
    }
    if (giftListReady) {
      // Pages are rebuilt on each call, so ticket ordering and discounts reflect the current
      // backpack state.
      List<List<Gift>> pages = buildGiftPages(giftMap, displayGiftIds);
      observer.onGiftsLoaded(pages);
    } else {
      //先添加观察者 再拉取礼物配置
      addGiftListObserver(observer);
      fetchGiftConfig();
    }
  }

  public void addGiftListObserver(GiftListObserver observer) {
    if (observers == null) {
      observers = new ArrayList<>();
    }
    observers.add(observer);
  }

  public void removeGiftListObserver(GiftListObserver observer) {
    if (observers == null) {
      return;
    }
    observers.remove(observer);
  }

  public void removeAllObserver() {
    if (observers == null) {
      return;
    }
    observers.clear();
  }

  public Gift checkGiftCoupon(Gift gift) {
    // Returns a clone with ticket fields applied if a ticket matches after refreshing; the cached
    // gift is not modified.
    Gift tmp = gift.clone();
    BackpackTicketManager.INSTANCE.refreshGiftTickets();
    GiftTicket ticket = BackpackTicketManager.INSTANCE.findGiftById(tmp.getId());
    if (ticket != null) {
      tmp.setTicketId(String.valueOf(ticket.getId()));
      tmp.setDiscountPrice(ticket.getExtras().getDiscountPrice());
      tmp.setDiscountTaskId(ticket.getSendTaskId());
    }
    return tmp;
  }

  public void clearCache() {
    // Only the file is deleted; the File reference stays, so the next loadData finds it missing
    // and downloads into the same path.
    FileUtils.INSTANCE.deleteFile(cacheFile);
  }

  public void getGiftItem(final int giftId, final String formId, final GiftItemCallback callback) {
    //先找本地缓存
    final Gift gift;
    // A gift counted as ready is answered synchronously; the value itself is taken from giftMap.
    if (localGiftMap != null && localGiftMap.containsKey(giftId)) {
      gift = checkGiftCoupon(giftMap.get(giftId));
      callback.onGiftReady(gift, formId);
      return;
    }
    if (giftMap != null && giftMap.containsKey(giftId)) {
      // Known but not yet ready: once its animation loads, the id is added to localGiftMap and
      // saved to preferences so later calls take the fast path.
      loadGiftAnimation(giftMap.get(giftId), new PurchaseCallback() {
        @Override
        public void onError(String error) {
          callback.onError(error);
        }

        @Override
        public void onSuccess() {
          localGiftMap.put(giftId, giftMap.get(giftId));
          saveLocalCacheId(giftId); //保存缓存
          callback.onGiftReady(checkGiftCoupon(giftMap.get(giftId)), formId);
        }
      });
      return;
    }
    // normal load
    RemoteConfigManager.getInstance()
        .getGiftVersionConfig(
            new GiftVersionCallback(this, giftId, callback, formId));
  }

  public boolean isNew() {
    return firstLoad;
  }

  /**
   * displayGiftIds is null afterwards; the config's own id list is left as it is. The gift maps
   * and cacheFile are kept.
   */
  public void onDestroy() {
    giftListReady = false;
    displayGiftIds = null;
    removeAllObserver();
  }
}
