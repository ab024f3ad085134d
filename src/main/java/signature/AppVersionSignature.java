/*
 * Builds and caches one image cache key per package from the app's version code, so cached images
 * are tied to the installed version. getSignature looks up the package name in a static concurrent
 * map. Only on a miss does it load package info, turn it into a string and wrap it in an
 * ObjectKey.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class AppVersionSignature {
    private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    /**
     * Get package information from context.
     */
    @Nullable
    private static PackageInfo loadPackageInfo(@NonNull Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    /**
     * Generate a string based on the version info.
     *
     * @param info 包信息
     */
    @NonNull
    private static String buildVersionString(@Nullable PackageInfo info) {
        // When package info cannot be loaded, a random UUID is used instead, so that key stays the
        // same only while its entry remains in this process's cache.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    /**
     * Returns a signature based on which app it is for and what version is being used.
     *
     * @param context 上下文
     */
    @NonNull
    public static Key getSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        Key signature = cache.get(packageName);
        if (signature == null) {
            signature = createSignature(context);
            // If another thread stored a key first, putIfAbsent returns that key and it is used
            // instead, so all callers share one key per package.
            Key currentSignature = cache.putIfAbsent(packageName, signature);
            if (currentSignature != null) {
                signature = currentSignature;
            }
        }

        return signature;
    }

    @NonNull
    private static Key createSignature(@NonNull Context context) {
        PackageInfo packageInfo = loadPackageInfo(context);
        String versionCode = buildVersionString(packageInfo);
        return new ObjectKey(versionCode);
    }
}
