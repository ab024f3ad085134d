package com.miravel.ak.ad.base.response;

import androidx.annotation.NonNull;

import com.miravel.ak.constants.def.AkActionType;
import com.miravel.ak.constants.def.AkShowType;

/**
 * A loaded ad. EVENT is the listener type that setEventListener accepts. onAdClose is where an
 * implementation tears down whatever it displayed.
 */
public interface IResponse<EVENT> {
    /**
     * 获取广告 logo
     *
     * @return 广告 logo
     */
    String getLogo();

    /**
     * 获取广告类型
     *
     * @return 广告类型
     */
    @AkShowType
    int getShowType();

    /**
     * 获取广告交互类型
     *
     * @return 广告交互类型
     */
    @AkActionType
    int getActionType();

    /**
     * 获取来自哪个 SSP 的广告
     *
     * @return the ad source name
     */
    String getAkSourceName();

    /**
     * Obtain the currency unit
     *
     * @return Currency unit
     */
    String getCurrencyUnit();

    /**
     * Obtain effective cost per thousand exposures
     *
     * @return effective cost per thousand exposures
     */
    double getEcpm();

    /**
     * 设置广告监听
     *
     * @param eventListener
     *         广告监听
     */
    void setEventListener(@NonNull EVENT eventListener);

    /**
     * 广告关闭，需要处理广告去除相关逻辑
     */
    void onAdClose();
}
