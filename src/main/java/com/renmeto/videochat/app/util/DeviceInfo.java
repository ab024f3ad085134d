package com.renmeto.videochat.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.renmeto.videochat.app.CCApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The device facts the analytics headers carry: memory, storage, CPU and connection.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager manager = (ActivityManager) CCApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        return info;
    }

    /** Total RAM in bytes. */
    public static long getRamTotal() {
        return memoryInfo().totalMem;
    }

    /** Free RAM in bytes. */
    public static long getRamAvailable() {
        return memoryInfo().availMem;
    }

    /** Size of the data partition in bytes. */
    public static long getRomTotal() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    /** Free space of the data partition in bytes. */
    public static long getRomAvailable() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static String getCpuHardware() {
        return Build.HARDWARE;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The first core's top frequency in kHz; 0 when the system does not tell. */
    public static long getMaxCpuFreq() {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetworkType() {
        int type = NetworkUtil.getNetworkType(CCApplication.getInstance());
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return type == NetworkUtil.TYPE_NONE ? "none" : "mobile";
    }

    /** The facts above as analytics header entries. */
    public static Map<String, Object> getDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("ram_total", String.valueOf(getRamTotal()));
        map.put("ram_available", String.valueOf(getRamAvailable()));
        map.put("rom_total", String.valueOf(getRomTotal()));
        map.put("rom_available", String.valueOf(getRomAvailable()));
        map.put("cpu_model", getCpuHardware());
        map.put("cpu_cores", String.valueOf(getCpuCoreCount()));
        map.put("cpu_freq", String.valueOf(getMaxCpuFreq()));
        map.put("net_type", getNetworkType());
        return map;
    }
}
