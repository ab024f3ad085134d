package com.miravel.ak.ad.base.callback;

import androidx.annotation.NonNull;

/**
 * 广告请求失败回调
 */
public interface IAdFailed {
    /**
     * 广告请求失败
     *
     * @param errorCode
     *         错误码
     * @param errorMsg
     *         错误消息
     */
    void onRequestFailed(int errorCode, @NonNull String errorMsg);
}
