// Stand-in for ByteDance AppLog (com.bytedance.applog, an analytics service not rebuilt): where the SDK writes its own log.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
