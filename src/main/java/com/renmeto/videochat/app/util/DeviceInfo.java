package com.renmeto.videochat.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.renmeto.videochat.app.CCApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's network, memory, storage and CPU, as the analytics user and the request headers
 * report them. Sizes are in bytes, the CPU frequency in kHz; what cannot be read is 0 or "".
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** "wifi", "mobile", "other", or "none" without an active connection. */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) CCApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    public static long getRamTotal() {
        return memoryInfo().totalMem;
    }

    public static long getRamAvailable() {
        return memoryInfo().availMem;
    }

    public static long getRomTotal() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getTotalBytes();
    }

    public static long getRomAvailable() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getAvailableBytes();
    }

    /** The "Hardware" line of /proc/cpuinfo, else Build.HARDWARE. */
    public static String getCpuHardware() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    int colon = line.indexOf(':');
                    if (colon >= 0) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (Exception ignored) {
            // no cpuinfo on this device
        }
        return Build.HARDWARE == null ? "" : Build.HARDWARE;
    }

    /** The highest frequency of cpu0 in kHz, 0 when it cannot be read. */
    public static long getMaxCpuFreq() {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** All of the above under the keys the request headers carry. */
    public static Map<String, Object> getDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("net_type", getNetworkType());
        map.put("ram_memory_total", String.valueOf(getRamTotal()));
        map.put("ram_memory_available", String.valueOf(getRamAvailable()));
        map.put("rom_memory_total", String.valueOf(getRomTotal()));
        map.put("rom_memory_available", String.valueOf(getRomAvailable()));
        map.put("cpu_model", getCpuHardware());
        map.put("cpu_freq", String.valueOf(getMaxCpuFreq() / 1024f));
        map.put("cpu_cores", String.valueOf(getCpuCoreCount()));
        return map;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) CCApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }
}
