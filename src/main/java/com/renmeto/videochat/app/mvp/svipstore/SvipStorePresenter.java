/*
 * Presenter contract for the SVIP store screen: reloading, auto-refresh control, read access to
 * the loaded membership state, and buying a product at a given list position.
 */
package com.renmeto.videochat.app.mvp.svipstore;

import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.mvp.common.Lifecycle2;

public interface SvipStorePresenter extends Lifecycle2 {

    /**
     * 重新加载数据
     */
    void refresh();

    /**
     * 是否自动加载、刷新会员信息
     */
    void setAutoRefresh(boolean autoRefresh);

    /**
     * @return 顶层会员信息
     */
    VCPSubsInfo getSubsInfo();

    /**
     * 购买会员
     * @param from 具体某个storetype
     * @param products 某个子会员详情
     */
    void purchase(String from, PrimeDetailResponse.Products products,int position);

    /**
     * 当前用户是非是 Svip会员
     */
    boolean isSvip();

    /**
     * In the implementation, both expiry getters return 0 until status has loaded, and also once
     * the view is gone.
     */
    long getEndAt();

    long getSvipEndAt();

    /**
     * 当前用户是非是 VIP会员
     */
    boolean isVcp();

}
