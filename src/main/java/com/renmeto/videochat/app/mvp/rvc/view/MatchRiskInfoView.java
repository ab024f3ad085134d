/*
 * Shows a risk-warning bubble over the match screen for a MatchRiskInfo, choosing one of three
 * layouts by risk level. updateRiskInfo keeps the newest info unless it ranks below the stored
 * one, and it only renders when matchResume is true. refreshRiskInfo re-renders whatever is
 * stored. Levels 1 and 3 start a five-second countdown. When it finishes, it closes a low-level
 * bubble or triggers the proceed path for a high-level one. The two buttons route to the callback,
 * and onDetach hides every layout, cancels the timer and reports onHidden.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.MatchRiskInfo;
import com.renmeto.videochat.app.mvp.discover.view.BaseVideoCallView;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.databinding.ViewMatchRiskInfoBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchRiskInfoView extends BaseVideoCallView {
    private ViewMatchRiskInfoBinding binding;
    private View rootView;
    private MatchRiskInfo riskInfo;
    private RiskInfoCallback callback;
    private Logger logger = LoggerFactory.getLogger(getClass());

    public interface RiskInfoCallback {
        void onHidden();
        void onProceed();
        void onBanned();
        void onDismissed();
    }

    /**
     * One timer at a time: it is cancelled before each new render and in onDetach, so an old
     * countdown cannot fire over a newer bubble.
     */
    private CountDownTimer countDownTimer;

    public MatchRiskInfoView(View root, RiskInfoCallback callback) {
        this.rootView = root;
        this.callback = callback;
        binding = ViewMatchRiskInfoBinding.bind(root);
        binding.firstText.setOnClickListener(v -> {
            onPrimaryClick();
        });
        binding.secondText.setOnClickListener(v -> {
            onSecondaryClick();
        });
        // The vertical placement is chosen once here, from the screen height at construction.
        updateLayout();
    }

    /**
     * Re-renders the stored info as if resumed, without a reset; if nothing is stored,
     * updateRiskInfo returns before showing anything.
     */
    public void refreshRiskInfo(int bottomMargin) {
        updateRiskInfo(riskInfo, bottomMargin, true, false);
    }

    /**
     * With nothing stored, the next update is accepted even if its level is lower.
     */
    public void clearRiskInfo() {
        riskInfo = null;
    }

    private void updateLayout() {
        RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) binding.thirdLayout.getLayoutParams();
        RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) binding.firstLayout.getLayoutParams();
        // On screens shorter than 760dp, the first and third layouts are pinned 310dp above the
        // bottom instead of centred.
        if (ScreenUtils.getScreenHeight() < DensityUtils.dpToPx(760.0F)) {
            // 屏幕高度不足，底部对齐并留出间距
            thirdParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            thirdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            thirdParams.bottomMargin = DensityUtils.dpToPx(310.0F);

            firstParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            firstParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            firstParams.bottomMargin = DensityUtils.dpToPx(310.0F);
        } else {
            // 居中
            thirdParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            thirdParams.bottomMargin = 0;
            firstParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            firstParams.bottomMargin = 0;
        }
        // 设置更新后的参数
        binding.thirdLayout.setLayoutParams(thirdParams);
        binding.firstLayout.setLayoutParams(firstParams);
    }

    /**
     * Ignores rapid repeat taps. Info marked as banned goes to onBanned instead of onProceed, and
     * that includes the countdown's automatic call.
     */
    private void onPrimaryClick() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        if (callback != null) {
            if (riskInfo != null && riskInfo.isBan()) {
                // 已经封号
                callback.onBanned();
            } else {
                callback.onProceed();
            }
        }
    }

    private void onSecondaryClick() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        if (callback != null) {
            callback.onDismissed();
            // Hiding after onDismissed means the callback also receives onHidden, in that order.
            onDetach();
        }
    }

    @Override
    public void onAttach() {
        // Attaching starts the view in its hidden state.
        onDetach();
    }

    @Override
    public void onDetach() {
        // With no root view, nothing is hidden and onHidden is not reported.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.GONE);
            binding.thirdLayout.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (callback != null) {
                callback.onHidden();
            }
        }
    }

    public void updateRiskInfo(MatchRiskInfo info, int bottomMargin, boolean matchResume, boolean isReset ) {
        logger.debug("matchTaskInfoChange show:{}, new:{}, current:{}", matchResume, info, this.riskInfo);
        // A reset drops the stored info before the level check below, so the incoming info is
        // accepted whatever its level.
        if (isReset) {
            this.riskInfo = null;
        }
        if (rootView == null || info == null) {
            return;
        }
        // Lower-level info never replaces higher: with level 3 stored, an incoming level 1 returns
        // here and 3 stays; an equal level replaces.
        if (riskInfo != null && riskInfo.getRiskLevel() > info.getRiskLevel()) {
            return;
        }
        riskInfo = info;
        // When not resumed, the info is stored for a later refreshRiskInfo but nothing is drawn.
        if (!matchResume) {
            return;
        }
        if (info.isDefaultLevel()) {
            // 正常，不展示气泡
            onDetach();
            return;
        }
        ViewUtils.setMargins(rootView, 0, bottomMargin, 0, 0);
        // All three layouts are hidden first so only the one chosen below stays visible.
        binding.secondLayout.setVisibility(View.GONE);
        binding.thirdLayout.setVisibility(View.GONE);
        binding.firstLayout.setVisibility(View.GONE);
        // 取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        boolean startCountDown = false;
        // Level 0, and any level outside 1 to 3, leaves every layout hidden while the root still
        // becomes visible.
        switch (info.getRiskLevel()) {
            // 无风险，不显示
            case 0: {
                break;
            }
            // 低风险，显示提示语
            case 1: {
                binding.fourthText.setText(info.getRiskLabel());
                binding.secondLayout.setVisibility(View.VISIBLE);
                // 低风险使用倒计时的方式自动关闭气泡提示
                startCountDown = true;
                break;
            }
            //中风险，显示提示语
            case 2: {
                binding.fifthText.setText(info.getRiskLabel());
                binding.thirdLayout.setVisibility(View.VISIBLE);
                break;
            }
            // 高风险，显示提示语
            case 3: {
                if (info.isBan()) {
                    // 封号
                    binding.thirdText.setText(R.string.risk_info_banned_auto_match);
                } else {
                    // 自动匹配
                    binding.thirdText.setText(R.string.crack_warning_auto_match);
                }
                binding.firstLayout.setVisibility(View.VISIBLE);
                startCountDown = true;
                break;
            }
        }
        rootView.setVisibility(View.VISIBLE);
        if (startCountDown) {
            // 启动倒计时
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (binding != null && info.isHighLevel()) {
                        // Rounds up so the label never shows 0s early: 4300 ms left gives
                        // ceil(4.3) = 5, so the label ends with "(5s)".
                        long seconds = (long) Math.ceil(millisUntilFinished / 1000.0);
                        String msg = ResourceUtils.getString(R.string.crack_warning_proceed);
                        msg = msg + " (" + seconds + "s)";
                        binding.firstText.setText(msg);
                    }
                }

                @Override
                public void onFinish() {
                    // The high-level bubble proceeds on its own when time runs out, and the
                    // low-level one closes itself.
                    if (info.isHighLevel()) {
                        // 触发继续
                        onPrimaryClick();
                    } else if (info.isLowLevel()) {
                        // 低风险，关闭气泡
                        onDetach();
                    }
                }
            };
            countDownTimer.start(); // 启动倒计时
        }
    }

}
