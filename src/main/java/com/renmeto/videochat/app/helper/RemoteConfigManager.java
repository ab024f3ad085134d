/*
 * Keeps a per-user cache of server-side account settings, each named by a string key and fetched
 * with the user's token through the getAccountInfo call. Every key maps to a ConfigItem that
 * parses its JSON into a fixed class or generic type. An item moves from IDLE to PENDING while a
 * lazy request is out, to the loaded state once a successful response covers it, and back to IDLE
 * on failure. Public getters go through fetchItems (forced or lazy, answered with a map of loaded
 * items) or fetchItemInternal (single key, can wait on a request already in flight); both end in
 * requestFields and enqueueRequest. setUser must come first, since every request path stops
 * silently without a user, and some keys also push their parsed value into other managers while
 * the response is read.
 */
package com.renmeto.videochat.app.helper;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.AccountConfig;
import com.renmeto.videochat.app.data.BannersConfig;
import com.renmeto.videochat.app.data.BeautyConfigVersion;
import com.renmeto.videochat.app.data.FreeProduct;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OperationConfig;
import com.renmeto.videochat.app.data.PHunterConfig;
import com.renmeto.videochat.app.data.RegionVip;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.VcpGenderMatchTimes;
import com.renmeto.videochat.app.data.WaterFallShowInfo;
import com.renmeto.videochat.app.data.ban.PornBanInfo;
import com.renmeto.videochat.app.data.follow.FollowCountBean;
import com.renmeto.videochat.app.data.freecall.FreeCallVideo;
import com.renmeto.videochat.app.data.gift.GiftDiscountBought;
import com.renmeto.videochat.app.data.gift.GiftDiscountItem;
import com.renmeto.videochat.app.data.gift.GiftVersionConfig;
import com.renmeto.videochat.app.data.gift.GiftVersionInfo;
import com.renmeto.videochat.app.data.lottery.LotteryEnter;
import com.renmeto.videochat.app.data.lottery.LotteryInfo;
import com.renmeto.videochat.app.data.lottery.LotteryInfo4Pc;
import com.renmeto.videochat.app.data.request.FilterInfo;
import com.renmeto.videochat.app.data.request.FreeTrail;
import com.renmeto.videochat.app.data.request.GetAccountInfoRequest;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.data.response.MatchBanResp;
import com.renmeto.videochat.app.data.response.MatchOptionalRegion;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.CollectionUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ResponseUtils;
import com.core.faceu.util.FilterManager;
import com.core.faceu.util.IdentifyManager;

import callback.FetchCallback;

import app.config2.AdInfo;
import app.config2.AdPlacement;
import app.config2.AdsAllConfig;
import app.config2.AdSixFourConfig;
import app.config2.AdSixThreeConfig;
import app.config2.AdSixTwoOneConfig;

import app.classifier.ModelClassifier;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton reached through getInstance; the private constructor leaves the holder class as the
 * only place an instance is made.
 */
public class RemoteConfigManager {
    private Logger logger = LoggerFactory.getLogger(RemoteConfigManager.class);

    /**
     * registerItems can run here even though configItems is declared further down, because field
     * initializers run before the constructor body.
     */
    private RemoteConfigManager() {
        registerItems();
    }

    /**
     * Unchecked cast of the map entry to the caller's type: a wrong INFO type only fails where the
     * value is used. A key never put by registerItems gives null.
     */
    @NonNull
    private <INFO> ConfigItem<INFO> getItem(String infoName) {
        return (ConfigItem<INFO>) configItems.get(infoName);
    }

    /**
     * One entry per known key. registerItems overwrites entries in this same map object, so a
     * reset swaps in fresh items without replacing the map.
     */
    @NonNull
    private final HashMap<String, ConfigItem<?>> configItems = new HashMap<>();

    /**
     * One cached setting: the target type for parsing, the parsed value and a state flag shared by
     * the lazy request logic.
     */
    public static final class ConfigItem<T> {
        /**
         * Exactly one of dataType and dataClass is set, depending on the constructor used. Generic
         * targets such as List<Integer> need the Type form because a Class cannot carry type
         * arguments.
         */
        private Type dataType;
        private Class<T> dataClass;
        /**
         * Starts IDLE so that the first lazy request for the key actually sends it.
         */
        private int state = STATE_IDLE;
        private T value;

        /**
         * If JsonUtil throws, value keeps its previous content, since the assignment never
         * happens.
         */
        private void parseFrom(final JsonElement item) {
            if (dataType != null) {
                value = JsonUtil.fromJsonElement(item, dataType);
            } else {
                value = JsonUtil.fromJsonElement(item, dataClass);
            }
        }

        public ConfigItem(final Class<T> dateClass) {
            this.dataClass = dateClass;
        }

        public ConfigItem(final Type dataType) {
            this.dataType = dataType;
        }

        private void setState(final int state) {
            this.state = state;
        }

        /**
         * Leaves state untouched, so a loaded item can hold a null value.
         */
        public void clearValue() {
            this.value = null;
        }

        public void markLoading() {
            setState(STATE_LOADING);
        }

        public void markPending() {
            setState(STATE_PENDING);
        }

        public void markIdle() {
            setState(STATE_IDLE);
        }

        public T getValue() {
            return value;
        }

        /**
         * Loaded means STATE_LOADING, which markLoading sets whenever a successful response covers
         * the key, even if the key was absent or failed to parse. getValue can therefore be null
         * while this is true.
         */
        public boolean isLoaded() {
            return state == STATE_LOADING;
        }

        public boolean isPending() {
            return state == STATE_PENDING;
        }

        public boolean isIdle() {
            return state == STATE_IDLE;
        }

        @Override
        public String toString() {
            return "Item{"
                    + "state=" + state
                    + ", data=" + value
                    + ", tClass=" + dataClass
                    + '}';
        }
    }

    /**
     * Lazy holder: the instance is built the first time getInstance touches this class, and JVM
     * class initialization runs that only once.
     */
    private static class SingletonHolder {
        private static final RemoteConfigManager instance = new RemoteConfigManager();
    }

    /**
     * Its token goes with every request; while it is null, fetchWithToken and fetchFields return
     * without calling their callback.
     */
    private OldUser user;

    /**
     * Keys sent together in one forced request by preloadConfigs. enqueueRequest skips a key that
     * registerItems does not register, so one added here needs an entry there too.
     */
    private static final String[] mainConfigKeys = {
            "discover_language_label_filters",
            "video_region_vip",
            "ab_info_versions",
            "turntable_lottery_entry",
            "turntable_lottery_info",
            "discover_filters",
            "free_trial",
            "pc_game_lottery_info",
            "notice_cards",
            "repurchase",
            "free_call_video",
            "porn_ban_info",
            "etp_top_girls",
            "free_receive_reward",
            "follow_count",
            "group_new_user_send_gem",
            "have_send_gem_guide",
            "new_user_send_gem",
            "have_new_pc",
            "match_nation_group",
            "new_free_pc_times",
            "rvc2pc_v2_enable",
            "match_porn_punish",
            "tensorflow_config",
            //美颜配置的版本号
            "beauty_effect",
            "tensorflow_age_config",
            "identify_status",
            "gender_match_times",
    };

    /**
     * Shared by preloadConfigs, getGiftVersionConfig and getGiftVersionConfigLazy;
     * dispatchGiftVersion reads both keys from the result map.
     */
    private static final String[] giftConfigKeys = {
            "gift_config", "gift_version"
    };

    /**
     * Shared by preloadConfigs and getGiftDiscount; dispatchGiftDiscount reads both keys from the
     * result map.
     */
    private static final String[] giftUserKeys = {
            "gift_user_bought", "gift_user_discount"
    };

    /**
     * These values are only compared for equality, never combined as bits.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_LOADING = 4;

    /**
     * Builds a fresh ConfigItem for every known key, so after resetState each item is IDLE with a
     * null value. Keys registered here but not in mainConfigKeys, such as flow_filters, banners,
     * common_config or the ad keys, load only when a getter asks for them.
     */
    private void registerItems() {
        configItems.put("turntable_lottery_entry", new ConfigItem<>(LotteryEnter.class));
        configItems.put("turntable_lottery_info", new ConfigItem<>(LotteryInfo.class));
        configItems.put("pc_game_lottery_info", new ConfigItem<>(LotteryInfo4Pc.class));
        configItems.put("discover_filters", new ConfigItem<>(FilterInfo.class));
        configItems.put("flow_filters", new ConfigItem<>(FilterInfo.class));
        configItems.put("repurchase", new ConfigItem<>(Boolean.class));
        configItems.put("free_call_video", new ConfigItem<>(FreeCallVideo.class));
        configItems.put("free_trial", new ConfigItem<>(FreeTrail.class));
        configItems.put("gift_config", new ConfigItem<>(int[].class));
        configItems.put("gift_version", new ConfigItem<>(GiftVersionInfo.class));
        // Map and List targets use an anonymous TypeToken subclass so that the full generic type
        // reaches the JSON parser.
        configItems.put("gift_user_bought", new ConfigItem<Map<Integer, Integer>>(new TypeToken<Map<Integer, Integer>>() {
        }.getType()));
        configItems.put("gift_user_discount", new ConfigItem<Map<Integer, GiftDiscountItem>>(new TypeToken<Map<Integer, GiftDiscountItem>>() {
        }.getType()));
        configItems.put("ab_info_versions", new ConfigItem<>(String.class));
        configItems.put("notice_cards", new ConfigItem<>(OperationConfig.class));
        configItems.put("porn_ban_info", new ConfigItem<>(PornBanInfo.class));
        configItems.put("etp_top_girls", new ConfigItem<List<Top100Girl>>(new TypeToken<List<Top100Girl>>() {
        }.getType()));
        configItems.put("free_receive_reward", new ConfigItem<>(FreeProduct.class));
        configItems.put("follow_count", new ConfigItem<>(FollowCountBean.class));
        configItems.put("group_new_user_send_gem", new ConfigItem<>(Integer.class));
        configItems.put("have_send_gem_guide", new ConfigItem<>(Integer.class));
        configItems.put("new_user_send_gem", new ConfigItem<>(Integer.class));
        configItems.put("have_new_pc", new ConfigItem<>(Integer.class));
        configItems.put("match_nation_group", new ConfigItem<>(Integer.class));
        configItems.put("new_free_pc_times", new ConfigItem<List<Integer>>(new TypeToken<List<Integer>>() {
        }.getType()));
        configItems.put("common_config", new ConfigItem<>(AccountConfig.class));
        configItems.put("video_region_vip", new ConfigItem<>(RegionVip.class));
        configItems.put("both_continue_match", new ConfigItem<>(Boolean.class));
        configItems.put("both_recommend_pop", new ConfigItem<>(Boolean.class));
        configItems.put("user_have_continue", new ConfigItem<>(Integer.class));
        configItems.put("user_have_recommend", new ConfigItem<>(Integer.class));
        configItems.put("rvc2pc_v2_enable", new ConfigItem<>(Boolean.class));
        configItems.put("discover_language_label_filters", new ConfigItem<>(FilterInfo.class));
        configItems.put("flow_control_price", new ConfigItem<>(Integer.class));
        configItems.put("flow_user_pay_amount", new ConfigItem<>(Float.class));
        configItems.put("flow_show_status", new ConfigItem<>(Boolean.class));
        configItems.put("banners", new ConfigItem<>(BannersConfig.class));
        configItems.put("user_ip", new ConfigItem<>(String.class));
        configItems.put("ad_topon_config", new ConfigItem<List<AdPlacement>>(new TypeToken<List<AdPlacement>>() {
        }.getType()));
        configItems.put("ad_six", new ConfigItem<>(AdInfo.class));
        configItems.put("ad_six_four", new ConfigItem<>(AdSixFourConfig.class));
        configItems.put("ad_six_two_one", new ConfigItem<>(AdSixTwoOneConfig.class));
        configItems.put("ad_six_three", new ConfigItem<>(AdSixThreeConfig.class));
        configItems.put("match_porn_punish", new ConfigItem<>(MatchBanResp.class));
        configItems.put("tensorflow_config", new ConfigItem<>(PHunterConfig.class));
        //美颜配置的版本号
        configItems.put("beauty_effect", new ConfigItem<BeautyConfigVersion>(BeautyConfigVersion.class));
        configItems.put("tensorflow_age_config", new ConfigItem<>(PHunterConfig.class));
        configItems.put("identify_status", new ConfigItem<>(Integer.class));
        configItems.put("gender_match_times", new ConfigItem<>(VcpGenderMatchTimes.class));
        //可选匹配的国家
        configItems.put("match_optional_regions", new ConfigItem<List<MatchOptionalRegion>>(new TypeToken<List<MatchOptionalRegion>>() {
        }.getType()));

        configItems.put("free_unlock_chat_number", new ConfigItem<>(Integer.class));
    }

    /**
     * Set only by getEtpTopGirls; volatile so a reader on another thread sees the latest list
     * reference.
     */
    private volatile List<Top100Girl> top100Girls;

    /**
     * Callbacks waiting for a field whose lazy request is already out, keyed by field name. A
     * callback waiting on two fields is filed under both and hears onFetched once for each.
     */
    LinkedHashMap<String, List<FetchCallback<String>>> pendingCallbacks = new LinkedHashMap<>();

    /**
     * Creates the list on first use. Nothing stops the same callback being added twice under one
     * key, and it would then be called twice.
     */
    private void addPendingCallback(@NonNull FetchCallback<String> callback, String key) {
        List<FetchCallback<String>> list = pendingCallbacks.get(key);
        if (list == null) {
            list = new LinkedList<>();
        }
        list.add(callback);
        pendingCallbacks.put(key, list);
    }

    /**
     * Removing the list as it is read means each list is answered once, either by success or by
     * failure.
     */
    private List<FetchCallback<String>> removePendingCallbacks(String key) {
        return pendingCallbacks.remove(key);
    }

    public static RemoteConfigManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Drops the user and rebuilds every item, so the previous user's values and states are gone.
     * pendingCallbacks, top100Girls, userIp and rvc2pcV2Enabled are left as they are.
     */
    private void resetState() {
        user = null;
        registerItems();
    }

    /**
     * Lazy single-key path: requestFields runs with clear false, so the key is sent only when IDLE
     * and otherwise the wrapper is queued behind the request already carrying it. With no user it
     * returns without calling the callback.
     */
    private void fetchWithToken(@NonNull final FetchCallback<String> callback, boolean clear, final String key) {
        if (user == null) {
            return;
        }
        final String token = user.getToken();
        // Raw FetchCallback because requestFields answers with either null or a field name; both
        // are turned into this method's key before reaching the caller.
        requestFields(new FetchCallback() {

            @Override
            public void onFetched(Object data) {
                if (callback != null) {
                    callback.onFetched(key);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        }, clear, token, key);
    }

    /**
     * resetState runs first because it nulls user; assigning afterwards keeps the new user.
     * Returns this so a fetch can be chained.
     */
    public RemoteConfigManager setUser(final OldUser user) {
        resetState();
        this.user = user;
        return this;
    }

    /**
     * Same user check as fetchWithToken, but the caller's callback is passed through unchanged;
     * every caller here passes cleanData true.
     */
    private void fetchFields(@NonNull final FetchCallback<String> callback, boolean cleanData, String... fields) {
        if (user == null) {
            return;
        }
        final String token = user.getToken();
        requestFields(callback, cleanData, token, fields);
    }

    /**
     * Sets IDLE but keeps the value, so a later lazy request sends the key again while getValue
     * still returns the old data.
     */
    private void markItemFailed(String key) {
        final ConfigItem<Object> item = getItem(key);
        item.markIdle();
    }

    /**
     * Merges the two gift keys. gift_version becomes the version info only if it parsed to
     * GiftVersionInfo. gift_config's int array becomes the display id list, so [3, 7] gives [3,
     * 7], and a null array gives an empty list, never null. Both keys are expected in itemMap,
     * which fetchItems fills with loaded items.
     */
    private void dispatchGiftVersion(Map<String, ConfigItem<?>> itemMap, FetchCallback<GiftVersionConfig> callback) {
        GiftVersionConfig config = new GiftVersionConfig();
        ConfigItem<Object> gvItem = (ConfigItem<Object>) itemMap.get("gift_version");
        Object info = gvItem.getValue();
        if (info instanceof GiftVersionInfo) {
            config.setGiftVersionInfo((GiftVersionInfo) info);
        }
        ConfigItem<Object> gcItem = (ConfigItem<Object>) itemMap.get("gift_config");
        Object idsObj = gcItem.getValue();
        List<Integer> displayGiftIdList = new ArrayList<>();
        if (idsObj != null) {
            int[] ids = (int[]) idsObj;
            for (int i : ids) {
                displayGiftIdList.add(i);
            }
        }
        config.setDisplayGiftIdList(displayGiftIdList);

        callback.onFetched(config);
    }

    /**
     * Copies the bought counts and the discount map into one GiftDiscountBought; a value that is
     * not a Map, such as null when the key was absent, leaves that part unset.
     */
    private void dispatchGiftDiscount(Map<String, ConfigItem<?>> itemMap, FetchCallback<GiftDiscountBought> callback) {
        GiftDiscountBought dis = new GiftDiscountBought();
        ConfigItem<Object> bgItem = (ConfigItem<Object>) itemMap.get("gift_user_bought");
        Object bgObj = bgItem.getValue();
        if (bgObj instanceof Map) {
            Map<Integer, Integer> hm = (Map<Integer, Integer>) bgObj;
            dis.setGiftBought(hm);
        }
        ConfigItem<Object> gdItem = (ConfigItem<Object>) itemMap.get("gift_user_discount");
        Object gdObj = gdItem.getValue();
        if (gdObj instanceof Map) {
            Map<Integer, GiftDiscountItem> hm = (Map<Integer, GiftDiscountItem>) gdObj;
            dis.setGiftDiscount(hm);
        }
        callback.onFetched(dis);
    }

    /**
     * With clear true every field is sent and no state is touched, so a lazy request for the same
     * field may run at the same time. With clear false, IDLE fields are sent and marked PENDING,
     * PENDING fields queue the callback, and loaded fields are dropped. Example: a IDLE, b PENDING
     * and c loaded sends only a; the callback hears onFetched(null) when a returns and
     * onFetched("b") when b's earlier request returns.
     */
    private void requestFields(@NonNull final FetchCallback<String> callback, boolean clear, String token, final String... fields) {
        GetAccountInfoRequest request = new GetAccountInfoRequest();
        request.setToken(token);
        List<String> requestFields;
        boolean queued = false;
        if (clear) {
            requestFields = Arrays.asList(fields);
        } else {
            requestFields = new ArrayList<>();
            for (String field : fields) {
                ConfigItem<Object> item = getItem(field);
                if (item.isIdle()) {
                    requestFields.add(field);
                    item.markPending();
                } else if (item.isPending()) {
                    addPendingCallback(callback, field);
                    queued = true;
                }
            }
        }
        // Nothing is left to send, so no network call is made. The callback is answered at once
        // with null unless it is waiting on a request already in flight.
        if (requestFields.isEmpty()) {
            if (!queued) {
                callback.onFetched(null);
            }
            return;
        }
        request.setFields(requestFields);
        enqueueRequest(callback, request, requestFields);
    }

    /**
     * Copied from rvc2pc_v2_enable whenever a response carrying that key parses and casts; false
     * until then.
     */
    public boolean rvc2pcV2Enabled = false;

    /**
     * Sends one asynchronous getAccountInfo call for the listed fields. On success every listed,
     * registered key is marked loaded before parsing, then handled, and its waiters are told right
     * after. The caller's callback comes last, with null.
     */
    private void enqueueRequest(@NonNull final FetchCallback<String> callback, final GetAccountInfoRequest request, final List<String> requestFields) {

        Call<HttpResponse<JsonObject>> call = ApiClient2.getApiService().getAccountInfo(request);
        call.enqueue(new Callback<HttpResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<HttpResponse<JsonObject>> call, Response<HttpResponse<JsonObject>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    final JsonObject data = response.body().getData();
                    for (String key : requestFields) {
                        final ConfigItem<Object> item = getItem(key);
                        // Unregistered keys are skipped entirely, including any waiters filed
                        // under them.
                        if (item == null) continue;
                        item.markLoading();
                        if (data.has(key)) {
                            JsonElement info = data.get(key);
                            try {
                                // Handed to GenderMatchTimesManager from the raw JSON, before
                                // parseFrom and independent of it.
                                if ("ab_info_versions".equals(key)) {
                                    GenderMatchTimesManager.getInstance().setAbVersion(info.getAsString());
                                }
                                item.parseFrom(info);
                                // These casts run on the parsed value; a null or mismatched value
                                // makes them throw, the catch absorbs it, and the item stays
                                // loaded.
                                if ("rvc2pc_v2_enable".equals(key)) {
                                    rvc2pcV2Enabled = (boolean) item.getValue();
                                }
                                if ("match_porn_punish".equals(key)) {
                                    AccountManager.instance.setMatchBanResp((MatchBanResp) item.getValue());
                                }
                                if ("tensorflow_config".equals(key)) {
                                    //更新tensorflowlite 配置
                                    ModelClassifier.INSTANCE.configure((PHunterConfig) item.getValue());
                                }
                                if ("tensorflow_age_config".equals(key)) {
                                    //更新tensorflowlite 配置
                                    prinedor.ModelClassifier.INSTANCE.configure((PHunterConfig) item.getValue());
                                }
                                if ("beauty_effect".equals(key)) {
                                    FilterManager.getInstance().setConfigVersion((BeautyConfigVersion) item.getValue());
                                }
                                if ("identify_status".equals(key)) {
                                    int identifyStatus = (Integer) item.getValue();
                                    IdentifyManager.getInstance().setUploadStatus(identifyStatus);
                                }
                                if ("gender_match_times".equals(key)) {
                                    VcpGenderMatchTimes times = (VcpGenderMatchTimes) item.getValue();
                                    GenderMatchCache.INSTANCE.setCachedTimes(times);
                                }
                            } catch (Exception e) {
                                //单个字段解析失败时忽略，继续处理其他字段
                            }
                        } else {
                            // A successful response that omits the key drops the old value, unlike
                            // the failure path, which keeps it.
                            item.clearValue();
                        }
                        // Waiters on this key are told as soon as it is handled, before later keys
                        // in the same response.
                        List<FetchCallback<String>> cl = removePendingCallbacks(key);
                        if (cl != null && cl.size() > 0) {
                            for (FetchCallback<String> pending : cl) {
                                pending.onFetched(key);
                            }
                        }
                    }
                    // Called only after the loop, so the caller sees every listed item already
                    // updated.
                    callback.onFetched(null);
                } else {
                    // This runs before failFields, so while the callback handles the error its
                    // fields are still PENDING and their waiters are not yet told.
                    callback.onError("getAccountInfo api no data");
                    failFields(requestFields, "getAccountInfo api no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<JsonObject>> call, Throwable t) {
                // A transport failure takes the same path as an unsuccessful response, only with a
                // different message.
                callback.onError("getAccountInfo api onFailure");
                failFields(requestFields, "getAccountInfo api onFailure");
            }
        });
    }

    /** Each requested field returns to IDLE and its waiters get the message. */
    private void failFields(List<String> requestFields, String message) {
        // With clear true the fields were never marked PENDING, so this also turns a previously
        // loaded item back to IDLE: isLoaded becomes false while the old value stays.
        for (String key : requestFields) {
            //等待，如果失败，不更新到空
            markItemFailed(key);

            List<FetchCallback<String>> cl = removePendingCallbacks(key);
            if (cl != null && cl.size() > 0) {
                for (FetchCallback<String> pending : cl) {
                    pending.onError(message);
                }
            }
        }
    }

    /**
     * Always asks the server. The value is taken straight from the item and is null when the
     * response lacked the key; the response handler has already passed the same value to
     * AccountManager.
     */
    public void getMatchPornPunish(FetchCallback<MatchBanResp> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (callback != null) {
                    ConfigItem<MatchBanResp> item = (ConfigItem<MatchBanResp>) data.get(
                            "match_porn_punish");
                    MatchBanResp matchBanResp = item.value;
                    callback.onFetched(matchBanResp);

                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        }, "match_porn_punish");
    }

    /**
     * Lazy: answered from the loaded item with no request when possible. A loaded but null or
     * wrong-typed value is reported as "fetch fail", not as null.
     */
    public void getDiscoverLanguageFilters(FetchCallback<FilterInfo> callback) {
        fetchItems(false, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("discover_language_label_filters");
                if (discovery != null) {
                    Object obj = discovery.getValue();
                    if (obj instanceof FilterInfo) {
                        callback.onFetched((FilterInfo) obj);
                    } else {
                        callback.onError("fetch fail");
                    }
                } else {
                    callback.onError("fetch fail");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);

            }
        }, "discover_language_label_filters");
    }

    /**
     * Never returns null: before getEtpTopGirls has delivered a list, or after it delivered null,
     * a new empty list is returned on each call.
     */
    public List<Top100Girl> getTop100Girls() {
        if (top100Girls == null) {
            return new ArrayList<>();
        } else {
            return top100Girls;
        }
    }


    /**
     * Empty until getAdConfigBundle gets a result containing user_ip; it takes that item's value
     * even when that value is null.
     */
    private String userIp = "";

    public String getUserIp() {
        return userIp;
    }

    /**
     * Forced fetch; the response handler has already put the same value into GenderMatchCache
     * before this callback runs.
     */
    public void getGenderMatchTimes(FetchCallback<VcpGenderMatchTimes> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (callback != null) {
                    ConfigItem<VcpGenderMatchTimes> item = (ConfigItem<VcpGenderMatchTimes>) data.get("gender_match_times");
                    VcpGenderMatchTimes times = item.value;
                    callback.onFetched(times);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        }, "gender_match_times");
    }

    /**
     * Goes through fetchItem, which skips null values, so the caller never hears back if the
     * server omits flow_filters.
     */
    public void getFlowFilters(FetchCallback<FilterInfo> callback) {
        fetchItem("flow_filters", callback);
    }

    /**
     * Same null rule as getFlowFilters. match_nation_group is in mainConfigKeys, so after a
     * successful preloadConfigs it is answered from the loaded item without a request.
     */
    public void getMatchNationGroup(FetchCallback<Integer> callback) {
        fetchItem("match_nation_group", callback);
    }


    /**
     * After this every fetch returns without calling its callback until setUser provides a new
     * user.
     */
    public void logout() {
        resetState();
    }

    /**
     * Three separate forced requests whose callbacks ignore the result. Their only effect is to
     * fill the items and run the per-key hooks in enqueueRequest, and nothing is sent when no user
     * is set.
     */
    public void preloadConfigs() {
        fetchFields(new FetchCallback.SimpleFetchCallback<>(), true, mainConfigKeys);
        fetchFields(new FetchCallback.SimpleFetchCallback<>(), true, giftConfigKeys);
        fetchFields(new FetchCallback.SimpleFetchCallback<>(), true, giftUserKeys);
    }

    /**
     * A missing or wrong-typed value is delivered as null rather than as an error.
     */
    public void getFollowCount(FetchCallback<FollowCountBean> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("follow_count");
                if (discovery != null) {
                    Object obj = discovery.getValue();
                    if (obj instanceof FollowCountBean) {
                        callback.onFetched((FollowCountBean) obj);
                    } else {
                        callback.onFetched(null);
                    }
                } else {
                    callback.onFetched(null);
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, "follow_count");
    }


    /**
     * A null or wrong-typed value is reported as "fetch fail", unlike getFollowCount.
     */
    public void getFreeCallVideo(FetchCallback<FreeCallVideo> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("free_call_video");
                Object obj = discovery.getValue();
                if (obj instanceof FreeCallVideo) {
                    callback.onFetched((FreeCallVideo) obj);
                } else {
                    callback.onError("fetch fail");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, "free_call_video");
    }

    /**
     * A missing or wrong-typed value is delivered as null, as in getFollowCount.
     */
    public void getFreeReceiveReward(FetchCallback<FreeProduct> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("free_receive_reward");
                if (discovery != null) {
                    Object obj = discovery.getValue();
                    if (obj instanceof FreeProduct) {
                        callback.onFetched((FreeProduct) obj);
                    } else {
                        callback.onFetched(null);
                    }
                } else {
                    callback.onFetched(null);
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, "free_receive_reward");
    }

    /**
     * Forced fetch of both gift keys in one request; dispatchGiftVersion merges them.
     */
    public void getGiftVersionConfig(FetchCallback<GiftVersionConfig> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                dispatchGiftVersion(data, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, giftConfigKeys);
    }


    /**
     * Forced fetch of both per-user gift keys in one request, merged by dispatchGiftDiscount.
     */
    public void getGiftDiscount(FetchCallback<GiftDiscountBought> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                dispatchGiftDiscount(data, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, giftUserKeys);
    }


    /**
     * Null stands for a missing or wrong-typed value here, not an error.
     */
    public void getPornBanInfo(FetchCallback<PornBanInfo> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("porn_ban_info");
                if (discovery != null) {
                    Object obj = discovery.getValue();
                    if (obj instanceof PornBanInfo) {
                        callback.onFetched((PornBanInfo) obj);
                    } else {
                        callback.onFetched(null);
                    }
                } else {
                    callback.onFetched(null);
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, "porn_ban_info");
    }

    /**
     * The cast unboxes the Boolean for the callback; a null or non-Boolean value is an error, not
     * false.
     */
    public void getRepurchase(FetchCallback<Boolean> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("repurchase");
                Object obj = discovery.getValue();
                if (obj instanceof Boolean) {
                    callback.onFetched((boolean) obj);
                } else {
                    callback.onError("fetch fail");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, "repurchase");
    }

    /**
     * Local only: drops the first entry of the loaded new_free_pc_times list, so [3, 5] becomes
     * [5], and nothing is sent to the server. It does nothing when the item is not loaded, and any
     * exception from an empty or null list is swallowed.
     */
    public void consumeFreePcTime() {
        ConfigItem<List<Integer>> item = getItem("new_free_pc_times");
        if (item.isLoaded()) {
            try {
                item.value.remove(0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Single-key lazy read that withholds null: a null value produces no callback at all.
     */
    public <INFO> void fetchItem(String key, @NonNull FetchCallback<INFO> callback) {
        fetchItemInternal(key, callback, false);
    }

    /**
     * With cache true a null value is delivered; with cache false it is withheld. A loaded item is
     * answered at once. Otherwise fetchWithToken either sends the key or waits on the request
     * already carrying it, and the value is read from the item once that request has been handled.
     * Exceptions thrown by the caller's callback are swallowed.
     */
    public <INFO> void fetchItemInternal(final String key, @NonNull final FetchCallback<INFO> callback, boolean cache) {
        final ConfigItem<INFO> item = (ConfigItem<INFO>) getItem(key);
        if (item.isLoaded()) {
            try {
                INFO info = item.getValue();
                if (cache) {
                    callback.onFetched(info);
                } else if (info != null) {
                    callback.onFetched(info);
                }
            } catch (Exception e) {
            }
        } else {
            fetchWithToken(new FetchCallback<String>() {
                @Override
                public void onFetched(String data) {
                    try {
                        INFO info = item.getValue();
                        if (cache) {
                            callback.onFetched(info);
                        } else if (info != null) {
                            callback.onFetched(info);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String message) {
                    try {
                        callback.onError(message);
                    } catch (Exception e) {
                    }
                }
            }, false, key);
        }
    }

    /**
     * 获取指定字段已经更新的值
     *
     * @param cache    是否网络更新，true会添加请求所有指定字段，特别是之前请求失败的字段会继续请求
     */
    public void fetchItems(boolean cache, @NonNull final FetchCallback<Map<String, ConfigItem<?>>> callback, final String... fields) {
        // Handed to the caller; an item goes in only if it is loaded when checked, and a key the
        // response omitted still yields a loaded item with a null value.
        final Map<String, ConfigItem<?>> result = new HashMap<>();
        final List<String> fetchFields = new ArrayList<>();
        // Lazy mode: loaded fields go straight into result and only the rest are requested.
        // Example: a loaded and b IDLE give result {a} now, a request for [b], and {a, b} after
        // the response.
        if (!cache) {
            for (String field : fields) {
                ConfigItem<Object> item = getItem(field);
                if (item.isLoaded()) {
                    result.put(field, item);
                } else {
                    fetchFields.add(field);
                }
            }
            //所有的字段都已经加载
            if (CollectionUtils.isEmpty(fetchFields)) {
                callback.onFetched(result);
                return;
            }
        } else {
            // Forced mode requests every field, loaded ones included.
            fetchFields.addAll(Arrays.asList(fields));
        }
        // clear true makes requestFields send every listed field without queueing, so when a user
        // is set this callback is called once, by onFetched(null) or onError. A field that a lazy
        // request holds PENDING is sent a second time here.
        fetchFields(new FetchCallback<String>() {
            @Override
            public void onFetched(String data) {
                for (String field : fetchFields) {
                    ConfigItem<Object> item = getItem(field);
                    if (item.isLoaded()) {
                        result.put(field, item);
                    }
                }
                callback.onFetched(result);
            }

            @Override
            public void onError(String message) {
                try {
                    callback.onError(message);
                } catch (Exception e) {
                }
            }
        }, true, fetchFields.toArray(new String[fetchFields.size()]));
    }


    /**
     * 优先获取指定字段已加载的数据，未加载则访问服务器
     * 如果已经在队列，等待到数据或错误
     */
    public void getCachedFollowCount(FetchCallback<FollowCountBean> callback) {
        // cache true: a loaded null value is delivered as null instead of being withheld.
        fetchItemInternal("follow_count", callback, true);
    }

    public void getCachedFreePcTimes(FetchCallback<List<Integer>> callback) {
        // Hands over the list object the item holds, so later consumeFreePcTime removals show up
        // in it.
        fetchItemInternal("new_free_pc_times", callback, true);
    }


    /**
     * Top100 列表
     */
    public void getEtpTopGirls(FetchCallback<List<Top100Girl>> callback) {
        // Stores whatever arrives, null included, in top100Girls before passing it on, so
        // getTop100Girls can serve it later without a callback.
        fetchItemInternal("etp_top_girls", new FetchCallback<List<Top100Girl>>() {
            @Override
            public void onFetched(List<Top100Girl> data) {
                top100Girls = data;
                callback.onFetched(data);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, true);
    }


    /** After a private call the kept have_new_pc count is stale: the next read asks the server again. */
    public void clearNewPcFlag() {
        ConfigItem<Integer> item = getItem("have_new_pc");
        item.clearValue();
        // IDLE rather than PENDING, so the next lazy request sends the key; a request already in
        // flight for it still marks it loaded when it returns.
        item.markIdle();
    }

    /**
     * Forced fetch with empty callbacks; the fresh have_new_pc value is left in its item for later
     * reads.
     */
    public void preloadNewPc() {

        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {

            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {

            }

            @Override
            public void onError(String message) {

            }
        }, "have_new_pc");
    }

    /**
     * common_config is not in mainConfigKeys, so this forced call is what loads it. A missing item
     * or a value that is not AccountConfig is an error.
     */
    public void getCommonConfig(FetchCallback<AccountConfig> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("common_config");
                if (discovery == null) {
                    callback.onError("fetch fail");
                    return;
                }
                Object obj = discovery.getValue();
                if (obj instanceof AccountConfig) {
                    callback.onFetched((AccountConfig) obj);
                } else {
                    callback.onError("fetch fail");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, "common_config");
    }

    /**
     * 拉取广告配置
     */
    public void getAdSixConfig(FetchCallback<AdInfo> callback) {
        // Forced single-key fetch; the value is delivered as is, null when the server omitted
        // ad_six.
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (null != callback) {
                    ConfigItem<AdInfo> item = (ConfigItem<AdInfo>) data.get("ad_six");
                    AdInfo adInfo = item.value;
                    callback.onFetched(adInfo);
                }
            }

            @Override
            public void onError(String message) {
                if (null != callback) {
                    callback.onError(message);
                }
            }
        }, "ad_six");
    }


    /**
     * Same pattern as getAdSixConfig for ad_six_three; getAdConfigBundle also loads this key as
     * part of its bundle.
     */
    public void getAdSixThreeConfig(FetchCallback<AdSixThreeConfig> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (null != callback) {
                    ConfigItem<AdSixThreeConfig> item = (ConfigItem<AdSixThreeConfig>) data.get("ad_six_three");
                    AdSixThreeConfig adInfo = item.value;
                    callback.onFetched(adInfo);
                }
            }

            @Override
            public void onError(String message) {
                if (null != callback) {
                    callback.onError(message);
                }
            }
        }, "ad_six_three");
    }

    /**
     * Same pattern as getAdSixConfig for ad_six_four; the value may be null.
     */
    public void getAdSixFourConfig(FetchCallback<AdSixFourConfig> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (null != callback) {
                    ConfigItem<AdSixFourConfig> item = (ConfigItem<AdSixFourConfig>) data.get("ad_six_four");
                    AdSixFourConfig adInfo = item.value;
                    callback.onFetched(adInfo);
                }
            }

            @Override
            public void onError(String message) {
                if (null != callback) {
                    callback.onError(message);
                }
            }
        }, "ad_six_four");
    }


    /**
     * 拉取广告配置
     */
    public void getAdConfigBundle(FetchCallback<AdsAllConfig> callback) {
        // All six ad keys go in one forced request. user_ip is copied into userIp only when its
        // item came back loaded. The five ad values, any of which may be null, go to AdsAllConfig
        // in this order: placements, ad_six, ad_six_four, ad_six_two_one, ad_six_three.
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (null != callback) {
                    ConfigItem<String> item = (ConfigItem<String>) data.get("user_ip");
                    if (null != item) {
                        userIp = item.value;
                    }
                    ConfigItem<List<AdPlacement>> item2 = (ConfigItem<List<AdPlacement>>) data.get("ad_topon_config");
                    ConfigItem<AdInfo> item3 = (ConfigItem<AdInfo>) data.get("ad_six");
                    ConfigItem<AdSixFourConfig> item4 = (ConfigItem<AdSixFourConfig>) data.get("ad_six_four");
                    ConfigItem<AdSixTwoOneConfig> item5 = (ConfigItem<AdSixTwoOneConfig>) data.get("ad_six_two_one");
                    ConfigItem<AdSixThreeConfig> item6 = (ConfigItem<AdSixThreeConfig>) data.get("ad_six_three");
                    AdsAllConfig adsAllConfig = new AdsAllConfig(item2.value, item3.value, item4.value, item5.value, item6.value);
                    callback.onFetched(adsAllConfig);
                }
            }

            @Override
            public void onError(String message) {
                if (null != callback) {
                    callback.onError(message);
                }
            }
        }, "user_ip", "ad_topon_config", "ad_six", "ad_six_four", "ad_six_two_one", "ad_six_three");
    }

    /**
     * Lazy: once banners is loaded, later calls answer from the item with no request until a reset
     * or a failed forced request.
     */
    public void getBanners(FetchCallback<BannersConfig> callback) {
        fetchItems(false, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> discovery = (ConfigItem<Object>) data.get("banners");
                if (discovery != null) {
                    Object obj = discovery.getValue();
                    if (obj instanceof BannersConfig) {
                        callback.onFetched((BannersConfig) obj);
                    } else {
                        callback.onError("fetch fail");
                    }
                } else {
                    callback.onError("fetch fail");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, "banners");
    }


    /**
     * Each of the three values falls back when it is missing or of another type: price 5, pay
     * amount 0f, status false. Example: a response with only flow_control_price = 8 gives
     * WaterFallShowInfo(8, 0f, false).
     */
    public void getWaterFallShowInfo(FetchCallback<WaterFallShowInfo> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                ConfigItem<Object> priceItem = (ConfigItem<Object>) data.get("flow_control_price");
                ConfigItem<Object> payItem = (ConfigItem<Object>) data.get("flow_user_pay_amount");
                ConfigItem<Object> statusItem = (ConfigItem<Object>) data.get("flow_show_status");
                int price = (priceItem != null && priceItem.getValue() instanceof Integer) ? ((int) priceItem.getValue()) : 5;
                float payAmount = (payItem != null && payItem.getValue() instanceof Float) ? ((float) payItem.getValue()) : 0f;
                boolean isRvcFlow = (statusItem != null && statusItem.getValue() instanceof Boolean) ? ((boolean) statusItem.getValue()) : false;
                callback.onFetched(new WaterFallShowInfo(price, payAmount, isRvcFlow));
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, "flow_control_price", "flow_user_pay_amount", "flow_show_status");
    }

    /**
     * Forced fetch; the Integer is passed on as is and is null when the key is absent.
     */
    public void getFreeUnlockChatNumber(final FetchCallback<Integer> callback) {

        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (null != callback) {
                    ConfigItem<Integer> item = (ConfigItem<Integer>) data.get("free_unlock_chat_number");
                    Integer number = item.value;
                    callback.onFetched(number);
                }
            }

            @Override
            public void onError(String message) {
                if (null != callback) {
                    callback.onError(message);
                }
            }
        }, "free_unlock_chat_number");
    }

    /**
     * Lazy twin of getGiftVersionConfig: when both gift keys are already loaded, for example after
     * preloadConfigs, the merge runs at once without a request.
     */
    public void getGiftVersionConfigLazy(FetchCallback<GiftVersionConfig> callback) {
        fetchItems(false, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                dispatchGiftVersion(data, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

        }, giftConfigKeys);
    }

    /**
     * Forced fetch; the response handler has already handed the same status to IdentifyManager
     * before this callback runs.
     */
    public void getIdentifyStatus(FetchCallback<Integer> callback) {
        fetchItems(true, new FetchCallback<Map<String, ConfigItem<?>>>() {
            @Override
            public void onFetched(Map<String, ConfigItem<?>> data) {
                if (null != callback) {
                    ConfigItem<Integer> item = (ConfigItem<Integer>) data.get("identify_status");
                    Integer identifyStatus = item.value;
                    callback.onFetched(identifyStatus);
                }
            }

            @Override
            public void onError(String message) {
                if (null != callback) {
                    callback.onError(message);
                }
            }
        }, "identify_status");
    }
}
