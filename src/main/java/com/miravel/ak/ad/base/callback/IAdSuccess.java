package com.miravel.ak.ad.base.callback;

import androidx.annotation.NonNull;

/**
 * 广告请求成功，通过回调返回一个 ad 对象
 *
 * @param <T>
 *         广告对象
 */
public interface IAdSuccess<T> extends IAdFailed {
    /**
     * 广告请求成功
     *
     * @param ad
     *         广告对象
     */
    void onRequestSuccess(@NonNull T ad);
}
