// Stand-in for the APM agent's OkHttp instrumentation hook (NetworkBench/Tingyun, not rebuilt):
// nothing is monitored.
package h5;

import okhttp3.OkHttpClient;

public final class NetworkMonitor {
    private NetworkMonitor() {
    }

    public static void instrument(OkHttpClient.Builder builder) {
    }
}
