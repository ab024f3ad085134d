package com.telriren;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 上报/回调任务：执行单次加载流程中的最终动作。
 *
 * 主要职责：
 * 1. 在满足当前状态条件时，调用 load(sdkConfig, time) 并回写状态；
 * 2. 校验网络是否可用，不可用则以错误码调用 report()；
 * 3. 拉取远程数据、解析 ApiResponse，保存返回字段并提交上报请求；
 * 4. 对错误分支转为不同的错误码并调用 report()。
 */
@NBSInstrumented
public final class ReportTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final LoaderState state;
    public final long time;

    public ReportTask(LoaderState state, long time) {
        this.state = state;
        this.time = time;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // 仅在状态允许的情况下加载并回写状态
        if (state.canLoad(true)) {
            boolean loaded = state.load(state.sdkConfig, time);
            // The loading flag is cleared right after load, before any network work, and
            // loadedFlag keeps the load result whatever the network outcome.
            state.loading.set(false);
            state.loadedFlag.set(loaded);

            final Context context = AppContext.getContext();
            final int status = NetworkStatus.getStatus(context);

            // Only -1 counts as no network. Every other status value goes on to the fetch.
            if (status != -1) {
                try {
                    byte[] payload = null;
                    try {
                        payload = state.fetcher.fetch(true, true, null);
                    } catch (Throwable e) {
                        // 拉取失败时记录异常信息，随后按无数据处理
                        JSONObject errorInfo = ErrorReporter.toJson(e);
                        ErrorReporter.record(ErrorTypes.FETCH_ERROR, errorInfo);
                    }

                    // A fetch that threw leaves payload null, so it is reported here with 1001,
                    // just like an empty response.
                    if (payload == null || payload.length == 0) {
                        // 远程无数据也视为失败并上报
                        state.report(LoaderState.decode("6d031b7f5103140909481a773817141d12034052131c111d15", 17), 1001);
                        // Early returns skip the trailing sufRunMethod call, so each one has to
                        // make that call itself.
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }

                    ApiResponse response = new ResponseParser(state.sdkConfig, payload, state.keys.apiKey).parse();

                    // 根据响应码做分支
                    String code = response.code;
                    // Only this code value reads data. If data is not a JSONObject, the cast
                    // throws and the outer catch reports it with 1002.
                    if (code.equals(LoaderState.decode("0e0f0f", 10))) {
                        if (response.data == null) {
                            state.report(LoaderState.decode("6b586666627b7a2d2674637e7e3f6d115475657a7b372a79302a66636a61656e21", 102), 1100);
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        // Missing fields come back as "" for strings and 0 for the int, so the
                        // empty checks below also cover absent keys.
                        String itemId = ((JSONObject) response.data).optString(LoaderState.decode("581121290d1b001c1b", 31), "");
                        String deviceId = ((JSONObject) response.data).optString(LoaderState.decode("4a5a454f4a666c", 68), "");
                        String clientToken = ((JSONObject) response.data).optString(LoaderState.decode("5f4e40405655435b477b6c", 68), "");
                        int statusCode = ((JSONObject) response.data).optInt(LoaderState.decode("5a5745495c50616d4c4e6e665a4b41", 83), 0);
                        String uBToken = ((JSONObject) response.data).optString(LoaderState.decode("4d5f4d4440487f7e5f4f5051", 76), "");
                        String uB2Token = ((JSONObject) response.data).optString(LoaderState.decode("5a", 114), "");
                        String uB3Token = ((JSONObject) response.data).optString(LoaderState.decode("5f47", 87), "");

                        // Each of these two tokens is stored on its own when non-empty, even if
                        // the three-field check below fails.
                        if (!TextUtils.isEmpty(uB3Token)) {
                            PrefsWriter.putString(context, LoaderState.decode("4a530a0f400c1a5645", 70), uB3Token);
                        }
                        if (!TextUtils.isEmpty(uB2Token)) {
                            PrefsWriter.putString(context, LoaderState.decode("4a2a7375202b37", 63), uB2Token);
                        }

                        // itemId, deviceId and clientToken must all be non-empty. Otherwise the
                        // response message is reported with 1100.
                        if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(clientToken)) {
                            state.componentInfo = new ComponentInfo(deviceId, new Date().getTime());
                            ConfigHolder configHolder = ConfigHolder.INSTANCE;
                            // The collect thread starts only when the holder's key is non-empty.
                            // The report request below is sent either way.
                            if (!TextUtils.isEmpty(configHolder.key)) {
                                boolean enabled = state.sdkConfig.isEnabled();
                                Thread thread = new Thread(new CollectTask(configHolder, context, enabled));
                                thread.setName(ConfigHolder.decode("0e4d4c4d4c5b4a4d4151514d4a17", 112));
                                thread.start();
                            }

                            ReportRequest reportRequest = new ReportRequest(
                                    state.pendingReports,
                                    itemId, deviceId, clientToken,
                                    statusCode, uBToken,
                                    0,
                                    LoaderState.decode("6d764650564650", 85)
                            );
                            int reportType = ReportConfig.REPORT_TYPE;
                            RequestExecutor.INSTANCE.executor.execute(reportRequest);

                            // 清空等待队列
                            state.pendingReports.clear();
                        } else {
                            state.report(String.format(Locale.US, LoaderState.decode("6b380606021b1a4d4614031e1e5f0d0655", 6), response.message), 1100);
                        }
                    } else if (code.equals(LoaderState.decode("083036", 51))) {
                        // This code value maps to 1004, and any other code maps to 1003.
                        state.report(String.format(Locale.US, LoaderState.decode("6a3f0a1e1916135a551c1d1d0443171c4f", 28), response.message), 1004);
                    } else {
                        state.report(String.format(Locale.US, LoaderState.decode("7f2f27577b293e232362303b68", 59), response.message), 1003);
                    }
                } catch (Throwable t) {
                    // fetch/parse 异常体归为远程异常并上报
                    String exceptionInfo = LoaderState.decode("592b3819083a36232f050e2120666c3e296133", 44);
                    t.toString();
                    // Parse failures and exceptions in the success branch share 1002 with the
                    // no-network path.
                    state.report(String.format(Locale.US, LoaderState.decode("70300a18030602505e0c1b060647151e4d", 30), t.getMessage()), 1002);
                }
            } else {
                // 无网络
                state.report(LoaderState.decode("70615b49525753010f5d4a5757164424615b4952575301044b511e0b5d5d424f4749444301", 79), 1002);
            }
        } else {
            // 非允许加载状态，直接置回 loading 标志（不执行网络）
            state.loading.set(false);
        }
        // Every path that does not return early reaches this line.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
