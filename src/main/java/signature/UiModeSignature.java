package signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 包含夜间模式状态的签名，使不同 UI 模式下的缓存文件名不同
 */
public final class UiModeSignature implements Key {
    private final int uiMode;
    private final Key delegate;

    /**
     * Generate signature from ui mode and signature
     *
     * @param uiMode 模式
     * @param delegate 签名
     */
    private UiModeSignature(
            int uiMode,
            Key delegate
    ) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    /**
     * Generate signature from ui mode and signature
     *
     * @param context 上下文
     */
    @NonNull
    public static Key create(@NonNull Context context) {
        Key signature = AppVersionSignature.getSignature(context);
        int uiMode = context.getResources()
                .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, signature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Delegate bytes go first, then the mode as 4 big-endian bytes. Changing this order
        // changes every digest and so every cached file name.
        delegate.updateDiskCacheKey(messageDigest);

        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(uiMode);
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) obj;
            // Must agree with updateDiskCacheKey: same night bits and an equal delegate.
            return uiMode == other.uiMode && delegate.equals(other.delegate);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Util.hashCode(delegate, uiMode);
    }
}
