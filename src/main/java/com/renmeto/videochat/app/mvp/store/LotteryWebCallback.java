/*
 * Relays events from the lottery web view to the StoreActivity that owns it. Page loading switches
 * between the web view and a placeholder image. The draw events decide when the wheel closes:
 * resultPending is set when a draw starts and cleared when its result arrives. If the countdown
 * ends while no result is pending, the wheel closes at once. Otherwise the activity's
 * pendingLotteryClose flag puts off the close until onLotteryResult. Each draw event runs through
 * ThreadExecutor.execute and is ignored once the activity is finishing.
 */
package com.renmeto.videochat.app.mvp.store;

import android.view.View;

import androidx.annotation.NonNull;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.response.GetStoreItemResponse;
import com.renmeto.videochat.app.modules.lottery.LotteryHelper;
import com.renmeto.videochat.app.modules.lottery.LotteryWebView;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ToastUtils;

class LotteryWebCallback implements LotteryWebView.LotteryListener {

    /**
     * The owning activity; its lottery views and pendingLotteryClose field are read and written
     * directly from here.
     */
    final StoreActivity storeActivity;
    /** 等待抽奖结果 */
    private boolean resultPending;

    LotteryWebCallback(StoreActivity a) {
        storeActivity = a;
        resultPending = false;
    }

    @Override
    public void onPageFinished() {
        // The web view is revealed only after the page has loaded, replacing the placeholder that
        // onPageStarted showed.
        storeActivity.lotteryWebView.setVisibility(View.VISIBLE);
        storeActivity.lotteryPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted() {
        // INVISIBLE rather than GONE keeps the web view's layout space while the page loads.
        storeActivity.lotteryWebView.setVisibility(View.INVISIBLE);
        storeActivity.lotteryPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLotteryStart() {
        ThreadExecutor.execute(() -> {
            if (storeActivity.isFinishing()) return;
            // Marks a draw in flight, so a countdown that ends before the result puts off the
            // close instead of closing at once.
            resultPending = true;
        });
    }

    @Override
    public void onCountDownFinish() {
        ThreadExecutor.execute(() -> {
            if (storeActivity.isFinishing()) return;

            // No draw is in flight, so the wheel closes now, the lottery config is reloaded and
            // the user is told no draw is available.
            if (!resultPending) {
                storeActivity.hideLottery();

                LotteryHelper.INSTANCE.refreshConfig();
                ToastUtils.showShort(ResourceUtils.getString(R.string.no_lottery_available));
                return;
            }
            // A result is still due; onLotteryResult finds this flag and schedules the close
            // itself.
            storeActivity.pendingLotteryClose = true;
        });
    }

    @Override
    public void onRuleClick() {
        ThreadExecutor.execute(() -> {
            if (storeActivity.isFinishing()) return;
            storeActivity.showLotteryRule();
        });
    }

    @Override
    public void onLotteryResult(@NonNull String selectedProdId, long selectedProdExpire) {
        ThreadExecutor.execute(() -> {
            if (storeActivity.isFinishing()) return;
            // Cleared first, so a later countdown end with no new draw closes the wheel
            // immediately.
            resultPending = false;

            StoreActivity.logger.debug("lottery 抽奖结果 productId: {}  selectProdExpire: {}", selectedProdId, selectedProdExpire);
            LotteryHelper helper = LotteryHelper.INSTANCE;
            helper.setSelectedProduct(selectedProdId, selectedProdExpire);

            // Only the top prize starts the win animation; every result is still recorded through
            // setSelectedProduct.
            if (helper.isGemMaxProduct(selectedProdId)) {
                StoreActivity.logger.debug("lottery 抽中大奖，开始播放大奖动画");
                storeActivity.playLotteryWinAnim();
            }

            // The countdown already ended during the draw. The close runs after 500 ms under a tag
            // that hideLottery cancels, so the result stays on screen briefly. The flag is cleared
            // at once, so the close is scheduled a single time.
            if (storeActivity.pendingLotteryClose) {
                ThreadExecutor.postDelayedWithTag(() -> {
                    storeActivity.hideLottery();
                    LotteryHelper.INSTANCE.refreshConfig();

                    ToastUtils.showShort(ResourceUtils.getString(R.string.no_lottery_available));

                    StoreActivity.logger.debug("lottery 抽奖活动已经结束，开始关闭抽奖转盘");
                }, 500, "lottery_pending_finish");
                storeActivity.pendingLotteryClose = false;
            }
        });
    }

    @Override
    public void onLotteryBuy(@NonNull String productId) {
        ThreadExecutor.execute(() -> {
            if (storeActivity.isFinishing()) return;

            LotteryHelper helper = LotteryHelper.INSTANCE;
            GetStoreItemResponse item = helper.findStoreItem(productId);
            // An unknown product id skips the purchase, but the buy event is still reported.
            if (item != null) {
                storeActivity.purchaseProduct(item);
            }

            AnalyticsTracker2.create("STORE_LUCKY_DRAW_PRIZE_BUY")
                             .addParam("origin", storeActivity.originSource)
                             .addParam("prize", productId)
                             .addParams(helper.buildLotteryParams())
                             .report();
        });
    }
}
