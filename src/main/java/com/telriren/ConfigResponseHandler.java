/*
 * Turns a configuration response into a cached, persisted config entry and reports the outcome to
 * the owning loader. handleResult checks the response code, then the data object, its child node
 * and the key inside it. On each failure it stores a message in the loader's holder and signals
 * failure through notifyResult with the shared latch. On success the entry is set on the holder
 * and written to preferences under the holder's lock, any extra config node is saved, and success
 * is signalled.
 */
package com.telriren;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class ConfigResponseHandler {
    public final LoaderState loader;
    public final CountDownLatch latch;

    /**
     * Hex-decodes the input, ignoring a trailing odd character, XORs the first byte with 32, then
     * each later byte with the previous decoded byte and seed^27; an empty input or any exception
     * yields an empty string.
     */
    public static String decode(String hex, int seed) {
        try { int len = hex.length(); byte[] bytes = new byte[len / 2];
            for (int i = 0; i + 1 < len; i += 2) { int idx = hex.charAt(i); bytes[i/2] = (byte)(("0123456789abcdef".indexOf(idx) << 4) | ("0123456789abcdef".indexOf(hex.charAt(i+1)))); }

            byte seed2 = (byte)(seed ^ 27); byte prev = (byte)(bytes[0] ^ 32); bytes[0] = prev;
            for (int j = 1; j < bytes.length; j++) { byte pos = bytes[j]; byte ch = (byte)(pos ^ prev ^ seed2); bytes[j] = ch; prev = ch; }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final void handleResult(ApiResponse response) {
        if (!decode("101e1e", 5).equals(response.code)) {
            loader.holder.message = String.format(decode("61547c2c00526578783928696e64202c7f36603338266d7365776367202c7f366033", 126), response.code, response.message);
            loader.notifyResult(false, latch);
        } else {
            // Data must be a JSONObject or null; any other type throws ClassCastException before
            // any notify call.
            JSONObject json = (JSONObject) response.data;
            if (json == null) {
                loader.holder.message = decode("725071617e7f330e42676e65616a25", 124);
                loader.notifyResult(false, latch);
            } else {
                // 获取JSON中的子节点
                JSONObject verify = json.optJSONObject(decode("4146", 95));
                if (verify == null) {
                    loader.holder.message = decode("721736263938744905202922262d62", 59);
                    loader.notifyResult(false, latch);
                } else {
                    String apiKey = verify.optString(decode("4349", 85));
                    // ttl is relative and is added to the current time in milliseconds; optLong
                    // and optInt give 0 when a field is absent, so a missing ttl stores just the
                    // current time, while ttl 60000 stores now plus one minute.
                    long ttl = verify.optLong(decode("49", 66));
                    int freq = verify.optInt(decode("43", 71));
                    if (TextUtils.isEmpty(apiKey)) {
                        loader.holder.message = decode("726a4b5b44450934785d545f5b501f", 70);
                        loader.notifyResult(false, latch);
                    } else {
                        ConfigHolder holder = loader.holder;
                        ConfigEntry entry = new ConfigEntry(apiKey, System.currentTimeMillis() + ttl, freq);
                        // 缓存配置并持久化
                        synchronized (holder) {
                            holder.configEntry = entry;
                            Context context = holder.context;
                            InitOptions config = holder.config;
                            String storeName = config.partnerCode + ConfigHolder.decode("0a", 15) + config.appName;
                            PrefsStore.put(context, ConfigHolder.decode("53025b4c045a5e105c", 48) + Digests.hash(storeName), entry.toString());
                        }
                        // 获取JSON中的其它配置节点，保存起来
                        JSONObject otherConfig = json.optJSONObject(decode("43", 61));
                        if (otherConfig != null) {
                            AppConfigStore.save(AppContext.getAppId(), loader.configKey, otherConfig);
                        }

                        loader.holder.message = null;
                        loader.notifyResult(true, latch);
                        Log.i(LoaderState.decode("6a7c7779677b7b", 105), LoaderState.decode("6a433700445c181a54544e0700554553554553", 86));
                    }
                }
            }
        }
    }

    public ConfigResponseHandler(LoaderState loader, CountDownLatch latch) {
        this.loader = loader;
        this.latch = latch;
    }
}
