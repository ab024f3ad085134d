package com.telriren;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 锁屏信息检测器
 * 
 * 通过反射调用 KeyguardManager 的方法采集锁屏相关信息。
 */
public final class LockScreenChecker extends BaseDataProvider {
    
    public final KeyguardManager keyguardManager;

    // 十六进制解码后逐字节异或还原字符串
    public static String decode(String hex, int k1) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            
            for (int i = 0; i < len; i++) {
                data[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 
                                | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            
            byte k2 = (byte) (k1 ^ 2);
            // Byte 0 is XORed with 2 only. Each later byte is XORed with the previous decoded byte
            // and k2. For example, "0300" with k1 = 0 gives 0x01, then 0x00^0x01^0x02 = 0x03.
            byte prev = (byte) (data[0] ^ 2);
            data[0] = prev;
            
            for (int i = 1; i < len; i++) {
                prev = (byte) (data[i] ^ prev ^ k2);
                data[i] = prev;
            }
            
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    public LockScreenChecker(Context context, ProviderCallback callback) {
        super(context, callback);
        // getSystemService may return null, and both reflective getters check for that.
        this.keyguardManager = (KeyguardManager) context.getSystemService(
                decode("695f4d4f43454247", 0x53));
    }
    
    @Override
    public final String getProviderName() {
        return decode("415579656f7d", 0x7b);
    }
    
    @Override
    public final void dispatch(ThreadPoolExecutor executor) {
        // The executor is ignored, and the callback runs at once on the caller's thread.
        callback.onDataReady(this);
    }
    
    /**
     * 反射调用 KeyguardManager 的方法，返回其布尔结果
     */
    @Override
    public final boolean isLocked() {
        if (keyguardManager == null) {
            return false;
        }
        
        try {
            Object result = keyguardManager.getClass()
                    .getDeclaredMethod(decode("6b48727457524d4f544353", 0x50))
                    .invoke(keyguardManager);
            
            // A null result gives false. A non-Boolean result throws in the cast and also ends up
            // as false.
            return result != null && (Boolean) result;
        } catch (Throwable e) {
            // A reflection failure cannot be told apart from an unlocked result.
            return false;
        }
    }
    
    /**
     * 反射调用 KeyguardManager 的方法，返回结果的字符串形式
     */
    @Override
    public final String getLockInfo() {
        if (keyguardManager == null) {
            return null;
        }
        
        try {
            Object result = keyguardManager.getClass()
                    .getDeclaredMethod(decode("6d362d2e333c1a153336", 0x39))
                    .invoke(keyguardManager);
            
            return result != null ? result.toString() : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
