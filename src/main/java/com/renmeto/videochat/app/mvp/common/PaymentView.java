/*
 * Screen operations that PaymentPresenter calls: update dialogs, deep links, loading state,
 * permission guide, big-R users, charge success and unread count.
 */
package com.renmeto.videochat.app.mvp.common;

import com.renmeto.videochat.app.data.AppVersionInformation;
import com.renmeto.videochat.app.data.user.User;

import java.util.List;

public interface PaymentView extends ValueListener<Object> {

    void showForcedUpdate(AppVersionInformation.VersionUpdate forcedVersionUpdate);

    void showRecommendUpdate(AppVersionInformation.VersionUpdate recommendVersionUpdate);

    void openDeepLink(String deepLink);

    void setLoading(boolean b);

    void showPermissionGuide();

    /**
     * The presenter calls this only with lists of three or more users.
     */
    void showBigRUsers(List<User> userList);

    void showChargeSuccess();

    void showUnreadCount(int count);

}
