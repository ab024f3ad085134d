/*
 * Reward-claim prompt that shows the gem count of an IncreaseGemReward and passes that reward to a
 * ClaimListener when the claim area is tapped. setCondition is required before showing, because
 * canShow reads the condition without a null check.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.common.contract.ShowCondition;
import com.renmeto.videochat.app.data.IncreaseGemReward;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

public class DiscoverIncreaseRewardDialog extends BaseDialog{
    TextView mRewardContent;
    TextView mRewardClaimCount;

    private ClaimListener listener;
    private ShowCondition condition;
    private IncreaseGemReward reward;

    public void setListener(ClaimListener listener) {
        this.listener = listener;
    }

    public void setCondition(ShowCondition condition) {
        this.condition = condition;
    }

    public void setReward(IncreaseGemReward reward) {
        this.reward = reward;
    }

    @Override
    protected boolean canShow() {
        return condition.isShowable();
    }

    /**
     * Needs both a listener and a reward, and the dialog does not dismiss itself here.
     */
    public void onClaimClick() {
        if (listener != null && reward != null) {
            listener.onClaim(reward);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the claim count is filled in; with no reward set, the text keeps its layout value,
        // and mRewardContent is not written here.
        if (reward != null) {
            mRewardClaimCount.setText(String.valueOf(reward.getRewardGems()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_increase_reward;
    }

    public interface ClaimListener{
        void onClaim(IncreaseGemReward reward);
    }
}
