package com.miravel.ak.ad.base.callback;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 广告请求成功，通过回调返回一个 ad 对象数组
 *
 * @param <T>
 *         广告对象
 */
public interface IAdSuccessList<T> extends IAdFailed {
    /**
     * 广告请求成功
     *
     * @param adList
     *         广告对象列表
     */
    void onRequestSuccess(@NonNull List<T> adList);
}
