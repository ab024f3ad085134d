package com.telriren;

import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Base for a single API call. Subclasses supply the method, URL, headers, body and app key, and
 * request() sends them and unpacks the reply.
 */
public abstract class AbstractApiClient {

    public final SdkConfig config;

    /**
     * Decodes a hex string whose bytes are XOR-chained with a key derived from {@code key}.
     */
    public static String decode(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] hex = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
            }
            // The mask and first-byte constant differ from the other decode methods, so encoded
            // strings cannot be moved between classes.
            byte mask = (byte) (key ^ 0x1f);
            byte value = (byte) (bytes[0] ^ 0xf);
            bytes[0] = value;
            for (int i = 1; i < length; i++) {
                value = (byte) (value ^ bytes[i] ^ mask);
                bytes[i] = value;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public AbstractApiClient(SdkConfig config) {
        this.config = config;
    }

    public abstract String getMethod();

    public abstract String getUrl();

    public abstract Map getHeaders();

    public Map getParams() {
        return null;
    }

    public abstract byte[] getBody();

    public abstract String getAppKey();

    public final ApiResponse request() {
        try {
            int flags = RequestOptions.flags;
            HttpResult result = HttpClient.send(
                    config,
                    getMethod(),
                    getUrl(),
                    getHeaders(),
                    getParams(),
                    getBody(),
                    2,
                    getAppKey()
            );

            // Any status other than 200 becomes an ApiException carrying that status, which
            // deliver() handles as a failure.
            if (result.statusCode != 200) {
                throw new ApiException(result.message, result.statusCode);
            }

            decode("67312d297d7f3a3b2e67", 50);
            result.toString();
            String body = (String) result.data;

            JSONObject json = new JSONObject(body);

            String code = json.optString(decode("6c5c5b51", 79));
            String message = json.optString(decode("62514f594b5f5b", 70));

            // A missing or non-matching code returns a response with null data instead of
            // throwing. Callers must check the data.
            if (TextUtils.isEmpty(code) || !code.equals(decode("3f7474", 107))) {
                return new ApiResponse(code, message, null);
            }

            String dataStr = json.optString(decode("7d1110001f1e", 25));
            String keyStr = json.optString(decode("7d2f2c3c282e3f0515", 39));

            if (TextUtils.isEmpty(keyStr) || TextUtils.isEmpty(dataStr)) {
                return new ApiResponse(code, message, null);
            }

            // The encrypted payload and its key are passed to the native helper. A result that is
            // not a String is handled like missing data.
            Object tmp = HelperJNI.P₣PP₣P₣₣₱P₣₣P₣(75, new Object[]{dataStr, keyStr});

            if (!(tmp instanceof String)) {
                return new ApiResponse(code, message, null);
            }

            String decrypted = (String) tmp;

            JSONObject result2 = new JSONObject(decrypted);
            decode("6754484c180a435b121a5f5e4e515006", 87);
            result2.toString();

            return new ApiResponse(code, message, result2);
        } catch (ApiException e) {
            throw e;
        } catch (Throwable t) {
            throw new ApiException(t.getMessage(), -1);
        }
    }

    /**
     * If the executor rejects the runnable, this path neither delivers a result nor finishes the
     * owner.
     */
    public final void dispatch(LoadTask task) {
        Runnable r = () -> deliver(task);

        int scheduled = ReportConfig.timeout;
        try {
            RequestExecutor.INSTANCE.executor.execute(r);
        } catch (Throwable t) {
            // submission failures are ignored
        }
    }

    public final void deliver(LoadTask task) {
        try {
            ApiResponse response = request();
            if (task != null) {
                task.onResult(response);
            }
        } catch (ApiException e) {
            if (task != null) {
                Object[] args = new Object[2];
                int code = e.code;
                String message = e.getMessage();
                LoadResult loadResult = task.owner.result;
                Locale locale = Locale.US;
                String format = LoadTask.decode("6e201a08131612406e3c0b161657004a41005d", 16);
                args[0] = code;
                args[1] = message;
                loadResult.errorMessage = String.format(locale, format, args);
                DataLoader owner = task.owner;
                CountDownLatch latch = task.latch;
                // The attempt counter belongs to the owner. The first failure (count 1) queues one
                // retry, and the second calls finish with false.
                if (owner.attempts.incrementAndGet() > 1) {
                    owner.finish(false, latch);
                } else {
                    // First failure: retry once with a fresh client.
                    synchronized (owner.lock) {
                        // State is set to 2 under the owner's lock before the retry is queued.
                        owner.state = 2;
                    }
                    new RetryApiClient(owner.config).dispatch(new LoadTask(owner, latch));
                }
            }
        }
    }
}
