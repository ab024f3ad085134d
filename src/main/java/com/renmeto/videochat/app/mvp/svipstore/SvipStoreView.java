/*
 * Callbacks the SVIP store presenter uses to render the current user, membership info, privilege
 * descriptions, purchase results and the loading state.
 */
package com.renmeto.videochat.app.mvp.svipstore;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.response.PrimeDetailResponse;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.mvp.common.ValueListener;

import java.util.List;

/**
 * The presenter casts its view to Activity when purchasing, so implementations are expected to be
 * activities; showVipInfo's remote flag is true only when auto-refresh was set to true.
 */
public interface SvipStoreView extends ValueListener<SvipStorePresenter> {

    /**
     * 展示当前用户信息
     */
    void showUser(OldUser user);

    /**
     * 展示会员信息
     * @param subsInfo 顶层会员信息
     * @param statusInfo 当前会员订阅记录
     */
    void showVipInfo(VCPSubsInfo subsInfo, VCPStatusInfo statusInfo, boolean remote);

    /**
     * 展示会员说明（特权说明）
     * @param descriptionList 会员说明详情列表
     */
    void showDescriptions(List<PrimeDetailResponse.Description> descriptionList);

    /**
     * 展示购买成功状态
     */
    void showPurchaseSuccess(int position);

    /**
     * 展示购买失败状态
     */
    void showPurchaseError();

    /**
     * 展示加载中
     */
    void showLoading(boolean visible);

}
