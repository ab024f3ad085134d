/*
 * Collects device and locale facts for the app: a persistent device id and keychain id, country
 * and language codes, model name, RAM size, root indicators, Play services status and layout
 * direction, plus a clipboard helper and a string sanitiser. The device id is the shared state: it
 * lives under the DEVICE_ID preference and, before Android Q, also in an HMSN.ini properties file
 * on external storage or in the app files dir, while KEYCHAIN_ID holds an MD5 derived from an id.
 * getDeviceId reads these stores first and derives a new id only when they are empty, so later
 * calls normally get the stored value. The top inset and the large-memory check are cached in
 * static fields.
 */
package com.renmeto.videochat.app.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.helper.ShumeiHelper;
import com.renmeto.videochat.app.helper.TdRiskHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import okio.Buffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static; the class keeps process-wide state in its static fields.
 */
public class AppInfo {

    private static final Logger logger = LoggerFactory.getLogger(AppInfo.class);

    /**
     * Process-wide switch written by setOverrideFlag and read by isOverrideFlag; nothing else in
     * this class reads it.
     */
    private static boolean overrideFlag = false;

    /**
     * 可能的root文件列表
     * 通过寻找 root 机制的文件来检测，是否 root
     * 清单
     */
    private static final String[] rootBinaryPaths = {
        "/su",
        "/su/bin/su",
        "/sbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/data/local/su",
        "/system/xbin/su",
        "/system/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/system/bin/cufsdosck",
        "/system/xbin/cufsdosck",
        "/system/bin/cufsmgr",
        "/system/xbin/cufsmgr",
        "/system/bin/cufaevdd",
        "/system/xbin/cufaevdd",
        "/system/bin/conbb",
        "/system/xbin/conbb"
    };

    /**
     * Starts at 0; getTopInset treats any value of 0 or less as not yet known and asks
     * DensityUtils again.
     */
    private static int cachedTopInset;
    /**
     * 缓存的判断，对比结果
     */
    private static Boolean deluxeCache;

    public static void setOverrideFlag(boolean flag) {
        overrideFlag = flag;
    }

    /**
     * 将指定的字符串 deviceID 保存到文件 HMSN.ini 的文件里。
     */
    private static void saveDeviceIdToFile(String deviceID) {
        // The preference is written before the file, so the id is kept in preferences even when
        // the file write fails; every Exception and Error from the file part is printed and
        // swallowed.
        PreferenceStore.getDefaultInstance().putString("DEVICE_ID", deviceID);
        // External storage root when mounted, otherwise the app files dir; readDeviceIdFromFile
        // looks in the same two places in the same order.
        File configFile = new File((isExternalStorageMounted() ?
                Environment.getExternalStorageDirectory() : CCApplication.getInstance().getFilesDir()), "HMSN.ini");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(configFile);
            Properties properties = new Properties();
            properties.setProperty("DEVICE_ID", deviceID);
            properties.store(fos, null);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            e2.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * 非打印字符替换为“ ? ”
     *
     * @param value
     */
    public static String replaceNonPrintable(String value) {
        // Two passes: the first looks for a code point at or below 31 or at or above 0x7F, and if
        // there is none the same String instance is returned without copying.
        int length = value.length();
        int offset = 0;
        boolean copy = false;
        // 查找第一个非打印字符
        while (offset < length) {
            int codePoint = value.codePointAt(offset);

            if (codePoint <= 31 || codePoint >= 0x7F) {
                copy = true;
                break;
            }

            // Advancing by charCount reads a surrogate pair as one code point, so it becomes a
            // single '?', not two.
            offset += Character.charCount(codePoint);
        }
        if (!copy) {
            return value;
        }

        // The clean prefix is copied, then each later offending code point is written as '?'
        // (0x3F); for example "Ab\té" stops at offset 2 (tab, 9), copies "Ab", then writes '?' for
        // the tab and '?' for é (0xE9), giving "Ab??".
        Buffer buffer = new Buffer();
        buffer.writeUtf8(value, 0, offset);

        // 替换非打印字符
        while (offset < length) {
            int codePoint = value.codePointAt(offset);

            buffer.writeUtf8CodePoint(codePoint <= 31 || codePoint >= 0x7F ? 0x3F : codePoint);
            offset += Character.charCount(codePoint);
        }
        return buffer.readUtf8();
    }

    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] chars = str.toCharArray();
        StringBuilder builder = new StringBuilder();
        // Upper-cases the first letter at the start and after each whitespace; characters before
        // that letter keep the flag set and the rest of each word keeps its case, so "1plus xl"
        // gives "1Plus Xl" and "aCME" gives "ACME".
        boolean capitalize = true;
        for (char c : chars) {
            if (capitalize && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                capitalize = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalize = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 将文本赋值给系统剪切板
     *
     * @param text
     */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has an empty label; with no clipboard service nothing is copied and no toast is
        // shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", text));
            ToastUtils.showStringShort(R.string.copied_to_clipboard);
        }
    }

    /**
     * 获取 Android ID
     */
    public static String getAndroidId() {
        String androidId = "";
        try {
            // Any exception leaves the empty string, so callers test for emptiness rather than
            // catch errors.
            androidId = Settings.Secure.getString(CCApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // do nothing
        }
        return androidId;
    }

    public static String getSimOrNetworkCountry() {
        TelephonyManager telephonyManager = (TelephonyManager) CCApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (null != telephonyManager) {
            String simCountry = telephonyManager.getSimCountryIso();
            String networkCountry = telephonyManager.getNetworkCountryIso();
            // SIM country wins over network country; both are upper-cased, so "de" gives "DE", and
            // with neither or no telephony service the result is "".
            if (!TextUtils.isEmpty(simCountry)) {
                return simCountry.toUpperCase();
            } else if (!TextUtils.isEmpty(networkCountry)) {
                return networkCountry.toUpperCase();
            }
        }
        return "";
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        String deviceID;
        // From Android Q the id lives only in preferences: a stored DEVICE_ID is reused, otherwise
        // it is the MD5 of ANDROID_ID, or a random UUID when ANDROID_ID is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q 使用 ANDROID_ID 来代替 adid
            deviceID = PreferenceStore.getDefaultInstance().getString("DEVICE_ID");
            if (TextUtils.isEmpty(deviceID)) {
                String androidID = getAndroidId();
                if (TextUtils.isEmpty(androidID)) {
                    deviceID = generateDeviceId();
                } else {
                    deviceID = Md5Util.md5(androidID);
                }
                // Stored so later calls skip derivation; in the UUID case generateDeviceId already
                // stored it, so this writes the same value again.
                PreferenceStore.getDefaultInstance().putString("DEVICE_ID", deviceID);
            }
        } else {
            // Before Q the file, or its preference fallback, is tried first, then the advertising
            // id, then a random UUID.
            deviceID = readDeviceIdFromFile();
            if (TextUtils.isEmpty(deviceID)) {
                try {
                    // Any exception while fetching the advertising id lands in the catch below and
                    // yields a random id.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(CCApplication.getInstance());
                    if (adInfo == null) {
                        deviceID = generateDeviceId();
                        saveDeviceIdToFile(deviceID);
                    } else {
                        String adId = adInfo.getId();
                        if (TextUtils.isEmpty(adId)) {
                            // An empty advertising id gets a random id that generateDeviceId
                            // stores in preferences; it is not written to the file here.
                            deviceID = generateDeviceId();
                        } else {
                            // A real advertising id is used as is, written to preferences and the
                            // file, and KEYCHAIN_ID becomes its MD5, the same rule getKeychainId
                            // and generateDeviceId use.
                            deviceID = adId;
                            saveDeviceIdToFile(deviceID);
                            PreferenceStore.getDefaultInstance().putString("KEYCHAIN_ID", Md5Util.md5(adId));
                        }
                    }
                } catch (Exception e) {
                    deviceID = generateDeviceId();
                }
            }
        }
        return deviceID;
    }

    /**
     * 通过存储文件中读取 "device_id"
     *
     * @return
     */
    private static String readDeviceIdFromFile() {
        // saveSDCard records whether the external copy was the one found; it turns false when the
        // lookup falls back to the files dir.
        boolean saveSDCard = true;
        File configFile = null;
        FileInputStream fis = null;
        if (isExternalStorageMounted()) {
            File configFile_sdcard = new File(Environment.getExternalStorageDirectory(), "HMSN.ini");
            if (configFile_sdcard.exists()) {
                configFile = configFile_sdcard;
            }
        }
        // The external file is used only if it exists; otherwise the internal one is checked, even
        // when external storage is mounted.
        if (configFile == null) {
            configFile = new File(CCApplication.getInstance().getFilesDir(), "HMSN.ini");
            saveSDCard = false;
        }
        // With no file, a preference value is written back to disk and returned; with neither,
        // null is returned and getDeviceId goes on to the advertising id.
        if (!configFile.exists()) {
            // 从SharedPreference中读取
            String deviceID = PreferenceStore.getDefaultInstance().getString("DEVICE_ID");
            if (!TextUtils.isEmpty(deviceID)) {
                // 存储到文件
                saveDeviceIdToFile(deviceID);
                return deviceID;
            }
            return null;
        }

        String device_Id = null;
        try {
            fis = new FileInputStream(configFile);
            Properties properties = new Properties();
            properties.load(fis);
            device_Id = properties.getProperty("DEVICE_ID");
            // An id read from the external file is rewritten through saveDeviceIdToFile, which
            // also refreshes the DEVICE_ID preference; an id from the internal file is returned
            // without rewriting.
            if (!TextUtils.isEmpty(device_Id) && saveSDCard && isExternalStorageMounted()) {
                saveDeviceIdToFile(device_Id);
            }
        } catch (Exception e) {
            // A read or parse failure returns null, so the caller falls through to deriving an id.
            device_Id = null;
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return device_Id;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取钥匙串Id
     *
     * @return
     */
    public static String getKeychainId() {
        // KEYCHAIN_ID is computed once as the MD5 of getDeviceId and read back from preferences
        // afterwards; getDeviceId or generateDeviceId may already have set it.
        String keychainID = PreferenceStore.getDefaultInstance().getString("KEYCHAIN_ID");
        if (TextUtils.isEmpty(keychainID)) {
            keychainID = Md5Util.md5(getDeviceId());
            PreferenceStore.getDefaultInstance().putString("KEYCHAIN_ID", keychainID);
        }
        return keychainID;
    }

    public static String getCountryCode() {
        // Each step from the application to the locale country is checked, so a missing piece or
        // an empty country returns "" instead of throwing.
        if (CCApplication.getInstance() == null ||
                CCApplication.getInstance().getResources() == null ||
                CCApplication.getInstance().getResources().getConfiguration() == null ||
                CCApplication.getInstance().getResources().getConfiguration().locale == null ||
                TextUtils.isEmpty(CCApplication.getInstance().getResources().getConfiguration().locale.getCountry())) {
            return "";
        }
        String countryCode = CCApplication.getInstance().getResources().getConfiguration().locale.getCountry();
        return countryCode.toUpperCase();
    }

    /**
     * 根据国家码获得国家简写
     *
     * @param countryCode
     * @return
     */
    public static String getCountryDisplayName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        // Builds a locale holding only a region and names it in the system language, so "FR" with
        // an English system language gives "France".
        Locale locale = new Locale("", countryCode);
        return locale.getDisplayCountry(new Locale(getSystemLanguage()));
    }

    public static int getTopInset() {
        // A result of 0 or less is not cached, so the lookup repeats on each call until it yields
        // a positive inset.
        if (cachedTopInset <= 0) {
            cachedTopInset = DensityUtils.getTopInset(CCApplication.getInstance());
        }
        return cachedTopInset;
    }

    public static String getLowercaseLanguage() {
        return getSystemLanguage().toLowerCase();
    }

    public static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive: manufacturer "acme" with model "acme x1" gives "Acme X1",
        // with model "X1" gives "Acme X1", but with model "ACME X1" gives "Acme ACME X1".
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static String getLanguageCode() {
        String language = getLowercaseLanguage();
        // Keeps the part before the first '-' or '_', so "en" stays "en" and a value such as
        // "pt-br" becomes "pt".
        return language.replace("-", "_").split("_")[0];
    }

    public static long getTotalMemory() {
        ActivityManager activityManager = (ActivityManager) CCApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Total RAM in MiB (bytes divided by 1024 * 1024), so 8589934592 bytes gives 8192; without
        // an ActivityManager the result is 0.
        if (activityManager == null) {
            return 0;
        } else {
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem / 1048576L;
        }
    }

    public static String getChannelId() {
        // Returns the device id that the imported helper singleton reports; no channel lookup
        // happens here.
        return ShumeiHelper.INSTANCE.getDeviceId();
    }

    public static String getSimCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) CCApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimCountryIso();
    }

    public static String getAppVersionName() {
        // Returns the device id from another helper singleton, not a version name read from the
        // package.
        return TdRiskHelper.INSTANCE.getDeviceId();
    }

    /**
     * 生成设备号
     */
    public static String generateDeviceId() {
        // Each call replaces the stored id: a new random UUID goes to DEVICE_ID and its MD5 to
        // KEYCHAIN_ID, so both preferences change together.
        String deviceID = UUID.randomUUID().toString();
        PreferenceStore.getDefaultInstance().putString("DEVICE_ID", deviceID);
        PreferenceStore.getDefaultInstance().putString("KEYCHAIN_ID", Md5Util.md5(deviceID));
        return deviceID;
    }

    public static boolean isRooted() {
        boolean rooted = false;
        // Stops at the first listed path that exists; a build whose TAGS contain "test-keys"
        // counts as rooted even when no path exists.
        for (String path : rootBinaryPaths) {
            File rootFile = new File(path);
            if (rootFile.exists()) {
                rooted = true;
                break;
            }
        }
        String buildTags = Build.TAGS;
        return (buildTags != null && buildTags.contains("test-keys")) || rooted;
    }

    public static boolean isOverrideFlag() {
        return overrideFlag;
    }

    public static boolean isDeluxeDevice() {
        // Computed once per process: below 6000 MiB gives false, so 5734 gives false and 7680
        // gives true; a 0 from a missing ActivityManager is cached as false as well.
        if (deluxeCache == null) {
            logger.debug("isDeluxeDevice ram:{}, width:{}, height:{}", getTotalMemory(),
                    ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
            deluxeCache = !(getTotalMemory() < 6000);
        }
        return deluxeCache;
    }

    /**
     * 判断Google Play服务是否连接
     */
    public static boolean hasGooglePlayServices() {
        // Only ConnectionResult.SUCCESS counts; any other status, such as an outdated or disabled
        // install, returns false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CCApplication.getInstance()) == ConnectionResult.SUCCESS;
    }

    public static boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only mounted media returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Always returns true; no check is made.
     */
    public static boolean isAvailable() {
        return true;
    }
}
