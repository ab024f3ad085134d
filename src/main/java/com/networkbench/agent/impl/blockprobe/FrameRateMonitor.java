/*
 * Watches the main thread's frame callbacks and uses them to re-arm block detection. A
 * Choreographer callback posted on the main thread runs every frame. While AgentConfig.frameState
 * is 0, it calls probe.start on each frame after the first; since each start resets the probe's
 * timer, a block is probed only when frames stop arriving for the block interval. start and stop
 * register and remove the callback when frame-rate detection is enabled, and shutdown also
 * releases the probe thread and clears the singleton.
 */
package com.networkbench.agent.impl.blockprobe;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory2;
import com.networkbench.agent.impl.util.AgentConfig;

/**
 * 卡顿检测类，只根据帧率检测卡顿时间
 */
public class FrameRateMonitor {
    private static AgentLogger LOGGER = LoggerFactory2.getLogger();
    //保存系统帧率的回调
    private FrameCallbackListener frameCallback;
    private boolean running = false;
    private BlockProbe probe;
    private long lastFrameTime = 0;

    /**
     * Volatile so the double-checked getInstance publishes a fully built monitor.
     */
    private static volatile FrameRateMonitor instance;

    public static FrameRateMonitor getInstance() {
        if (instance == null) {
            synchronized (FrameRateMonitor.class) {
                if (instance == null) {
                    instance = new FrameRateMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * True before the first getInstance and after shutdown, as both leave instance null.
     */
    public static boolean isReleased() {
        if (instance == null)
            return true;
        else
            return false;
    }

    public boolean isRunning() {
        return running;
    }

    private FrameRateMonitor() {
        frameCallback = new FrameCallbackListener();
        // Building the worker starts its probe thread, so the first getInstance creates that
        // thread.
        probe = new BlockProbeWorker();
    }

    // 在主线程注册帧回调
    private void registerFrameCallback() {
        // Choreographer.getInstance is per looper thread, so posting to the main looper ties the
        // callback to main-thread frames.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // running turns true only when the main thread runs this task, while
                    // unregister clears it at once.
                    running = true;
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                } catch (Throwable ignore) {
                }
            }
        });
    }

    // 在主线程移除帧回调
    private void unregisterFrameCallback() {
        running = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Choreographer.getInstance().removeFrameCallback(frameCallback);
                } catch (Throwable ignore) {
                }
            }
        });

    }

    public void shutdown() {
        try {
            unregisterFrameCallback();
            if (probe != null) {
                probe.release();
            }
        } catch (Throwable ignore) {
        }
        // Cleared even if release threw, so the next getInstance builds a fresh monitor and
        // worker.
        instance = null;
    }

    public void start() {
        try {
            if (AgentConfig.getInstance().isFrameRateEnabled()) {
                registerFrameCallback();
            }
        } catch (Throwable e) {
            LOGGER.error("error happened in start:" + e.getMessage());
        }
    }

    public void stop() {
        try {
            if (AgentConfig.getInstance().isFrameRateEnabled()) {
                // Zeroing the time makes the first frame after a restart only record its timestamp
                // instead of starting the probe.
                lastFrameTime = 0;
                unregisterFrameCallback();
            }
        } catch (Throwable e) {
            LOGGER.error("error happened in stop:" + e.getMessage());
        }
    }


    /**
     * 在此做卡顿时间记录
     */
    private class FrameCallbackListener implements Choreographer.FrameCallback {

        @Override
        public void doFrame(long frameTimeNanos) {
            try {
                if (AgentConfig.frameState == 0) {
                    // The first frame seen, with lastFrameTime still 0, only stores its time.
                    if (lastFrameTime > 0) {
                        probe.start(System.currentTimeMillis());
                    }
                    lastFrameTime = frameTimeNanos;
                }
            } catch (Throwable e) {
                LOGGER.error("error happened in doFrame:" + e.getMessage());
            } finally {
                try {
                    // Reposting in finally keeps the callback running every frame, including while
                    // frameState is not 0 or after an error.
                    Choreographer.getInstance().postFrameCallback(this);
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
