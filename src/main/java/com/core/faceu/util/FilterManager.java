/*
 * Keeps beauty-filter state for the app: initFaceUnity registers the renderer and loads the face
 * and body models, loadFilters gets filter groups from memory, a version-stamped cache file or the
 * server, and fetchUserFilterConfig gets the user's saved choices. Loaded groups are indexed by
 * key and given a leading marker item where needed. Items whose bundle is already on disk are
 * marked, and preload bundles start downloading. fetchSelectedFilters merges the groups with the
 * saved choices only after both loads have finished, and saveFilterConfig uploads new choices.
 * setUser must come before the user calls, setConfigVersion before loadFilters for the cache to be
 * used, and reset clears the shared lists.
 */
package com.core.faceu.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.BeautyConfigVersion;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.request.BaseRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ApiClient;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.FileUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.renmeto.videochat.app.util.ScreenshotUploader;
import com.renmeto.videochat.app.util.ThreadExecutor;

import callback.FetchCallback;
import faceconfig.FaceUnityConfig;
import filter.FilterChangeEvent;
import filter.FilterGroup;
import filter.FilterItem;
import filterconfig.AllFilterResponse;
import app.filter.data.FilterItemToService;
import app.filter.data.FilterState;
import filterrequest.SaveFilterConfigRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(FilterManager.class);
    /**
     * The holder class is loaded on the first getInstance call, so the shared instance is built
     * lazily and created once by the JVM's class initialization, even with concurrent first calls.
     */
    private static class FilterManagerHolder {
        private static final FilterManager INSTANCE = new FilterManager();
    }

    public static FilterManager getInstance() {
        return FilterManagerHolder.INSTANCE;
    }

    /**
     * Relative model paths built with the platform separator; the face and human ones are passed
     * to loadAIProcessor once registration succeeds.
     */
    public static String FACE_PROCESSOR_MODEL_PATH = "model" + File.separator + "ai_face_processor.bundle";
    public static String HUMAN_PROCESSOR_MODEL_PATH = "model" + File.separator + "ai_human_processor.bundle";
    public static String BEAUTIFICATION_MODEL_PATH = "graphics" + File.separator + "face_beautification.bundle";


    /**
     * Saved choices from the server, paired with userConfigLoaded; null until
     * fetchUserFilterConfig succeeds, and null again after reset.
     */
    private List<FilterItemToService> userFilterConfigs;
    /**
     * All filter groups; once non-null, loadFilters returns this list without touching the cache
     * or the network.
     */
    private List<FilterGroup> allFilters;
    /**
     * Result of fetchSelectedFilters, built once and then replaced only by a successful
     * saveFilterConfig or cleared by reset.
     */
    private List<FilterItem> selectedFilters;
    /**
     * Read for its token by fetchUserFilterConfig and saveFilterConfig; both return without
     * calling back while it is null.
     */
    private volatile OldUser mCurUser;
    private final com.faceunity.core.faceunity.FUAIKit faceUnityCore;
    private Map<String, FilterItem> itemsByKey = new HashMap<>(); // 依据Key储存FilterItem
    private Map<String, FilterItem> downloadingItems = new HashMap<>(); // 依据Key储存正在下载的FilterItem
    private boolean userConfigLoaded = false; // 用户上次应用的滤镜配置是否已加载
    private boolean filterEnabled = false; // 是否开启滤镜
    public String cacheFileTag = "_all_filter";
    /**
     * Set by setConfigVersion; with the default -1, or any value up to 0, loadFilters skips the
     * cache file and goes to the server.
     */
    private long configVersion = -1;
    private final FilterCache mCache;

    public FilterManager() {
        faceUnityCore = com.faceunity.core.faceunity.FUAIKit.getInstance();
        mCache = new FilterCache();
    }


    /**
     * 初始化faceunity，成功后加载AI模型
     */
    public void initFaceUnity() {
        // Registration is asynchronous; the models load only when the callback reports code 200,
        // and a failure is only logged, leaving the models unloaded.
        com.faceunity.core.faceunity.FURenderManager.registerFURender(CCApplication.getInstance(),
                FaceUnityConfig.getConfig(),
                new com.faceunity.core.callback.OperateCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        LOGGER.debug("onSuccess code:{}, msg:{} isMainThread:{}",code,msg,ThreadExecutor.isMainThread());
                        if (code == 200) {
                            // 加载人脸和人体bundle
                            faceUnityCore.loadAIProcessor(FACE_PROCESSOR_MODEL_PATH, com.faceunity.core.enumeration.FUAITypeEnum.FUAITYPE_FACEPROCESSOR);
                            faceUnityCore.loadAIProcessor(HUMAN_PROCESSOR_MODEL_PATH, com.faceunity.core.enumeration.FUAITypeEnum.FUAITYPE_HUMAN_PROCESSOR);

                            faceUnityCore.setFaceDelayLeaveEnable(false);
                            faceUnityCore.faceProcessorSetFaceLandmarkQuality(1);
                            faceUnityCore.setMaxFaces(4);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        LOGGER.debug("onFail::{}",msg);
                    }
                });
    }

    /**
     * 设置当前用户
     */
    public FilterManager setUser(OldUser user) {
        // Returning this allows chaining, e.g. setUser(u).fetchUserFilterConfig(cb).
        this.mCurUser = user;
        return this;
    }

    /**
     * 清除FilterManager缓存的滤镜相关数据
     */
    public void reset() {
        // Clearing userConfigLoaded and the lists forces the next loadFilters and
        // fetchUserFilterConfig to read again; configVersion, filterEnabled, itemsByKey and
        // downloadingItems keep their values.
        userConfigLoaded = false;
        mCurUser = null;
        allFilters = null;
        selectedFilters = null;
        userFilterConfigs = null;
        if (mCache != null) {
            mCache.clearAll();
        }
    }

    public void setConfigVersion(BeautyConfigVersion response) {
        // A null response leaves the previous version in place.
        if (response != null) {
            configVersion = response.getVersion();
        }
    }

    /**
     * 从服务器拉取全部滤镜配置
     */
    private void fetchAllFilters(FetchCallback<List<FilterGroup>> callback) {
        BaseRequest request = new BaseRequest();
        // The token comes from CurrentUserHelper, not from mCurUser, so this request does not
        // depend on setUser having been called.
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiClient.getApiService().getAllFilterConfig(request)
                .enqueue(new Callback<HttpResponse<AllFilterResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<AllFilterResponse>> call, Throwable
                            t) {
                        callback.onError("api onFailure");
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<AllFilterResponse>> call,
                                           Response<HttpResponse<AllFilterResponse>> response) {
                        // Only a successful response with at least one group is written to the
                        // cache and applied; every other outcome, network failures included,
                        // reaches the callback as onError.
                        if (ResponseUtils.isSuccess(response)) {
                            List<FilterGroup> groups = response.body().getData().getGroups();
                            allFilters = groups;
                            if (!CollectionUtils.isEmpty(groups)) {
                                mCache.saveToCache(groups);
                                applyFilterData(callback);
                                return;
                            }
                        }
                        callback.onError("api no data");
                    }
                });
    }

    /**
     * Rebuilds the key index from allFilters. The callback fires only when allFilters is
     * non-empty, so with an empty list the caller gets no call at all.
     */
    private void applyFilterData(FetchCallback<List<FilterGroup>> callback) {
        itemsByKey.clear();
        downloadingItems.clear();
        if (allFilters != null && !allFilters.isEmpty()) {
            initItems(allFilters);
            callback.onFetched(allFilters);
        }
    }
   
    private void notifyItemUpdated(FilterItem updatedItem,int groupIndex) {
        // Does nothing before filters are loaded or for an index past the last group. Otherwise it
        // posts a FilterChangeEvent on the default EventBus, whether or not the item was found in
        // that group.
        if(allFilters == null || groupIndex > (allFilters.size() - 1)){
            return;
        }
        List<FilterItem> items = allFilters.get(groupIndex).getItems();
        if (!CollectionUtils.isEmpty(items)) {
            if (updatedItem != null && items.contains(updatedItem)) {
                // 替换下载完成bundle后的特效
                items.set(items.indexOf(updatedItem), updatedItem);
            }
        }
        EventBus.getDefault().post(new FilterChangeEvent(updatedItem));
    }

    /**
     * 初始化每个FilterItem，检查是否已下载特效图，若已下载则更新状态，需要预加载的则下载
     */
    private void initItems(List<FilterGroup> newFilters) {
        // The loop index i is the group's position, passed to downloadItem so that a finished
        // download notifies the matching group.
        for (int i = 0;i < newFilters.size();i ++) {
            FilterGroup group = newFilters.get(i);
            if(!group.getItems().isEmpty()){
                    // 为每个滤镜组信息判断是否存在标识元素，若无插入标识元素
                    FilterItem item = group.getItems().get(0);
                    int itemType = item.getType();
                    // A marker is inserted when the first item is neither type 1 nor already a
                    // placeholder. For example, a group starting with a type-3 item gains a type-3
                    // marker at index 0, and a second pass sees the marker first and inserts
                    // nothing.
                    if (itemType != 1 && !item.isPlaceholder()) {
                        // 插入标识元素
                        group.getItems().add(0, FilterItem.createWithType(itemType));
                    }

                    // 按Key记录每个FilterItem，并检查bundle状态
                    for (FilterItem newItem : group.getItems()) {
                        if (newItem == null) {
                            continue;
                        }
                        // A later item with the same key replaces the earlier one in the map.
                        itemsByKey.put(newItem.getKey(), newItem);
                        String bundleUrl = newItem.getBundleUrl();
                        // Items without a bundle URL keep their status and are never downloaded.
                        if(!TextUtils.isEmpty(bundleUrl)){
                            File bundle = getBundleFile(newItem.getKey());
                            if (bundle.exists()) {
                                // Status 2 marks a bundle already present on disk, the same value
                                // a finished download sets.
                                newItem.setStatus(2);
                            }
                            if (newItem.shouldPreload()) {
                                // preloadAll=true suppresses the immediate notification, so events
                                // are posted only when the download ends.
                                downloadItem(newItem, true, i);
                            }
                        }

                    }
            }

        }
    }

    /**
     * 获取用户上次所保存的滤镜信息
     */
    public void fetchUserFilterConfig(FetchCallback<List<FilterItemToService>> callback) {
        // Without a user the method returns without calling the callback at all.
        if (mCurUser == null) return;

        // After one success the saved list is served from memory until reset.
        if (userConfigLoaded) {
            callback.onFetched(userFilterConfigs);
            return;
        }
        BaseRequest request = new BaseRequest();
        request.setToken(mCurUser.getToken());
        ApiClient.getApiService().getUserFilterConfig(request)
                .enqueue(new Callback<HttpResponse<FilterState>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<FilterState>> call, Throwable t) {
                        callback.onError("api onFailure");
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<FilterState>> call,
                                           Response<HttpResponse<FilterState>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            userConfigLoaded = true;
                            FilterState data =
                                    response.body().getData();
                            userFilterConfigs =
                                    data.getItems();
                            // The server's beauty flag overwrites any value set through
                            // setFilterEnabled before the response arrived.
                            filterEnabled = data.isBeautyOpen();
                            callback.onFetched(userFilterConfigs);
                        } else {
                            callback.onError("api no data");
                        }
                    }
                });
    }

    public interface FilterCallback {
        void onFiltersReady(List<FilterItem> selectedFilters);
    }

    /**
     * 获取当前选中的滤镜
     */
    public void fetchSelectedFilters(FilterCallback callback) {
        // Does nothing, and never calls back, until loadFilters and fetchUserFilterConfig have
        // both succeeded, so callers should invoke it after both callbacks.
        if (userConfigLoaded && allFilters != null && userFilterConfigs != null) {
            // 如果用户有上次保存的滤镜配置，则使用该配置；如若无，则使用默认的美颜滤镜配置
            if (selectedFilters == null) {
                selectedFilters = new ArrayList<>();
                // An empty saved list selects every item with a value above 0 from the groups
                // whose first item is flagged default.
                if (userFilterConfigs.isEmpty()) {
                    for (FilterGroup group : allFilters) {
                        if (!group.getItems().isEmpty() && group.getItems().get(0).isDefault()) {
                            for (FilterItem item : group.getItems()) {
                                if (item.getValue() > 0) {
                                    selectedFilters.add(item);
                                }
                            }
                        }
                    }
                } else {
                    for (FilterGroup group : allFilters) {
                        List<FilterItem> items = group.getItems();
                        for (FilterItem item : items) {
                            for (FilterItemToService userFilterConfig :
                                    userFilterConfigs) {
                                // Matches an item key against a saved name and skips saved entries
                                // flagged default. The saved value and selection are copied onto
                                // the shared item, so the change is also visible through
                                // allFilters.
                                if (item.getKey().equals(userFilterConfig.getName()) && !userFilterConfig.isDefault()) {
                                    item.setConfigValue(userFilterConfig.getConfigValue());
                                    item.setSelected(userFilterConfig.isSelect());
                                    selectedFilters.add(item);
                                }
                            }
                        }
                    }
                }
            }
            callback.onFiltersReady(selectedFilters);
        }
    }

    /**
     * 上传用户本次应用的滤镜信息至服务器，成功后保存为当前选中的滤镜
     */
    public void saveFilterConfig(List<FilterItem> selected, List<FilterItemToService> items, @Nullable final FetchCallback<Boolean> callback) {
        // Returns without calling back when no user is set or selected is null.
        if (mCurUser == null || selected == null) return;

        SaveFilterConfigRequest request = new SaveFilterConfigRequest();
        request.setToken(mCurUser.getToken());
        // The request carries the current filterEnabled together with items, serialized to JSON;
        // selected itself is not sent.
        request.setFilterConfig(JsonUtil.toJson(FilterState.Companion.create(getFilterEnabled(), items)));
        ApiClient.getApiService().saveFilterConfig(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // selectedFilters is replaced only after the server accepts, so a failed save
                    // keeps the previous selection.
                    selectedFilters = selected;
                    if (callback != null) callback.onFetched(true);
                } else {
                    if (callback != null) callback.onError("api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (callback != null) callback.onError("api no data");
            }
        });
    }

    /**
     * 设置是否开启滤镜
     */
    public void setFilterEnabled(boolean isOpen) {
        filterEnabled = isOpen;
    }

    /**
     * 是否开启滤镜
     */
    public boolean getFilterEnabled() {
        return filterEnabled;
    }

    public void loadFilters(FetchCallback<List<FilterGroup>> callback) {
        // Sources are tried in order: memory, then the cache file for the current version, then
        // the server. For example, with configVersion 12 and 12_all_filter.json present, the file
        // is read, and a read error falls back to fetchAllFilters.
        if (allFilters != null) {
            callback.onFetched(allFilters);
        } else {
            if (configVersion > 0) {
                // 当前版本的缓存文件存在时直接从缓存读取，读取失败则从网络拉取
                if (getCacheFile().exists()) {
                    mCache.loadFromCache(new FetchCallback<List<FilterGroup>>() {
                        @Override
                        public void onFetched(List<FilterGroup> data) {
                            allFilters = data;
                            applyFilterData(callback);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            fetchAllFilters(callback);
                        }
                    });
                } else {
                    // 缓存文件不存在时清理旧缓存，并从网络拉取
                    mCache.deleteCacheFile();
                    fetchAllFilters(callback);
                }
            } else {
                fetchAllFilters(callback);
            }
        }
    }

    /**
     * Status comes from the disk and from in-flight downloads. A present file gives 2, and a key
     * already downloading gives 1 without a second request. Otherwise the key is recorded, status
     * is set to 1 and the bundle is downloaded to getBundleFile. Success sets 2 and failure sets
     * 3, and both release the key so a later call can retry.
     */
    public void downloadItem(FilterItem item, boolean preloadAll, int groupIndex) {
        if (item == null) {
            return;
        }
        File bundle = getBundleFile(item.getKey());
        if (bundle.exists()) {
            item.setStatus(2);
        } else if (downloadingItems.containsKey(item.getKey())) {
            item.setStatus(1);
        } else {
            downloadingItems.put(item.getKey(), item);
            item.setStatus(1);
            ScreenshotUploader.downloadFile(item.getBundleUrl(), bundle,
                    new ScreenshotUploader.DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            downloadingItems.remove(item.getKey());
                            item.setStatus(2);
                            notifyItemUpdated(item, groupIndex);
                        }

                        @Override
                        public void onFailure() {
                            downloadingItems.remove(item.getKey());
                            item.setStatus(3);
                            notifyItemUpdated(item, groupIndex);
                        }
                    });
        }
        // With preloadAll false the current status is announced at once, e.g. 1 while the download
        // runs, and again when it ends.
        if (!preloadAll) {
            notifyItemUpdated(item, groupIndex);
        }
    }

   
    public File getCacheFile() {
        // The name ties the cache to configVersion: version 12 gives 12_all_filter.json in the app
        // cache directory, so a new version never reads the old file.
        return new File(CCApplication.getInstance().getCacheDir(), configVersion + cacheFileTag + ".json");
    }
    
    public File getBundleFile(String key){
        // The same path serves as the download target and the existence check, so key abc, once
        // downloaded to abc.bundle, is marked status 2 on later scans.
        return new File(FileUtils.getBundleDir(),key + ".bundle");
    }
    public String getBundlePath(String key){
        File bundleFile = getBundleFile(key);
        return bundleFile.getAbsolutePath();
    }
}
