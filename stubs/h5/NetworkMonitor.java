// Stand-in for the NetworkBench/Tingyun APM agent's OkHttp hook (a telemetry service not rebuilt), under the
// obfuscated name the app's files use: the builder is left as it is; nothing is collected.
package h5;

import okhttp3.OkHttpClient;

public final class NetworkMonitor {
    private NetworkMonitor() {
    }

    public static void instrument(OkHttpClient.Builder builder) {
    }
}
