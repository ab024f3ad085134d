package com.renmeto.videochat.app.mvp.recent;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.NearbyCardUser;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RecentCardItem;
import com.renmeto.videochat.app.data.request.CommonReportRequest;
import com.renmeto.videochat.app.data.request.GetRecentListRequest;
import com.renmeto.videochat.app.data.response.BaseResponse;
import com.renmeto.videochat.app.data.response.GetRecentListBean;
import com.renmeto.videochat.app.data.response.GetRecentListResponse;
import com.renmeto.videochat.app.data.response.HttpResponse;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ApiClient2;
import com.renmeto.videochat.app.util.ResponseUtils;

import callback.UserCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through the recent-call history (History/Video) and turns each entry into a card.
 */
public class RecentPresenterImpl implements RecentPresenter {

    private static final Logger logger = LoggerFactory.getLogger(RecentPresenterImpl.class);

    private final RecentView view;
    private final BaseActivity activity;
    private final String type;
    private OldUser currentUser;
    private String nextToken;
    private boolean hasNext;
    private boolean loading;
    private long selectedCardId;

    public RecentPresenterImpl(RecentView view, BaseActivity activity, String type) {
        this.view = view;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void start() {
        CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
            @Override
            public void onUserLoaded(OldUser user) {
                currentUser = user;
                if (!view.isReady()) return;
                view.onCoinCountRefresh(user.getSuperMessage());
                loadPage(null);
            }
        });
    }

    @Override
    public void onStart() {
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    @Override
    public void loadMore(boolean showLoading) {
        if (hasNext && nextToken != null) {
            loadPage(nextToken);
        }
    }

    private void loadPage(final String pageToken) {
        if (currentUser == null || loading) return;
        loading = true;
        GetRecentListRequest request = new GetRecentListRequest();
        request.setToken(currentUser.getToken());
        request.setPageToken(pageToken);
        ApiClient2.getApiService().getVideoRecentList(request).enqueue(new Callback<HttpResponse<GetRecentListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRecentListResponse>> call, Response<HttpResponse<GetRecentListResponse>> response) {
                loading = false;
                if (!view.isReady()) return;
                List<RecentCardItem> cards = new ArrayList<>();
                if (ResponseUtils.isSuccessful(response) && response.body().getData() != null) {
                    GetRecentListResponse data = response.body().getData();
                    hasNext = data.getHasNext();
                    nextToken = data.getNextToken();
                    if (data.getList() != null) {
                        for (GetRecentListBean bean : data.getList()) {
                            cards.add(toCard(bean));
                        }
                    }
                } else if (pageToken != null) {
                    return;
                }
                if (pageToken == null) {
                    view.onRefresh(cards, selectedCardId);
                } else {
                    view.onLoadMore(cards);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRecentListResponse>> call, Throwable t) {
                loading = false;
                logger.error("getVideoRecentList failed", t);
                if (pageToken == null && view.isReady()) {
                    view.onRefresh(new ArrayList<RecentCardItem>(), selectedCardId);
                }
            }
        });
    }

    private RecentCardItem toCard(GetRecentListBean bean) {
        RecentCardItem card = new RecentCardItem();
        OldMatchUser user = bean.getUser().toMatchUser();
        card.setCardUserId(bean.getOtherUserId());
        card.setStatus(bean.getStatus());
        card.setCreatedAt(bean.getCreatedAt());
        card.setUser(user);
        card.setNearbyCardUser(user.getNearbyUser(false, false));
        return card;
    }

    @Override
    public void selectCard(RecentCardItem card) {
        logger.debug("selectCard: {}", card.getCardUserId());
    }

    @Override
    public void updateSelectedCard(RecentCardItem card) {
        selectedCardId = card == null ? 0 : card.getCardUserId();
    }

    /**
     * A card of status 0 takes a super message, so with none left the store opens instead of the
     * chat.
     */
    @Override
    public void sendMessage(RecentCardItem card, int coinCount) {
        OldMatchUser user = card.getUser();
        if (card.getStatus() == 0 && coinCount <= 0) {
            ActivityNavigator.goToSupMsgStore(activity, user.getMiniAvatar(), user.getFirstName(), "recent", type);
            return;
        }
        ActivityNavigator.openChat(activity, user);
    }

    /**
     * "spam" is sent as the ads/scams reason, anything else as inappropriate.
     */
    @Override
    public void reportUser(NearbyCardUser user, String reason) {
        if (currentUser == null || user == null) return;
        CommonReportRequest request = new CommonReportRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(user.getUid());
        request.setReason("spam".equals(reason) ? AppConstants.ReportReason2.ads.reportId
                : AppConstants.ReportReason2.inappropriate.reportId);
        ApiClient2.getApiService().report(request).enqueue(new ApiClient2.IgnoreResponseCallback<HttpResponse<BaseResponse>>());
    }
}
