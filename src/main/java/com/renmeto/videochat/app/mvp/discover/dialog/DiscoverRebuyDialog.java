/*
 * Shows a rebuy progress sheet with a progress bar and three stacked rows (match counts, a line of
 * status dots, and gem amounts), one column per gem tier in the bound RebuyMatchGem. Data must be
 * passed through bindRebuyData before the view is created, because onViewCreated builds the
 * columns only once, from whatever data is set then. A registered RebuyCallback receives the VIP
 * tap and also decides whether the dialog may show.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.RebuyMatchGem;
import com.renmeto.videochat.app.view.CustomTextView;
import com.renmeto.videochat.app.widget.dialog.BaseDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverRebuyDialog extends BaseDialog {
    private static final Logger LOG = LoggerFactory.getLogger(DiscoverRebuyDialog.class);

    /**
     * onVipAction handles the VIP entrance tap, and isVipEnabled gates canShow() whenever a
     * callback is present.
     */
    public interface RebuyCallback {
        void onVipAction();

        boolean isVipEnabled();
    }

    /**
     * The view fields below are filled by the generated binding, and they are null before binding
     * and after unbind.
     */
    TextView mCountText;

    CustomTextView mVipTips;

    ProgressBar mProgressBar;

    LinearLayout mCountProgress;

    LinearLayout mLineContent;

    LinearLayout mGemsProgress;

    View mVipEntrance;

    TextView mTipsText;

    private RebuyCallback callback;

    /**
     * When null, onViewCreated leaves the progress bar and all three rows empty.
     */
    private RebuyMatchGem rebuyData;

    /**
     * Only the gem data is kept. The config and user arguments are accepted but not stored.
     */
    public void bindRebuyData(RebuyMatchGem rebuyGemData, AppConfigInformation appConfigInformation,
                              OldUser user) {

        this.rebuyData = rebuyGemData;
    }

    public void onVipClick() {
        if (callback != null) {
            callback.onVipAction();
        }
    }

    /**
     * Closing goes through dismissSafely() rather than dismiss().
     */
    public void onCancelClick() {
        dismissSafely();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A max of 100 turns the fractional progress into a percentage.
        if (rebuyData != null) {
            mProgressBar.setMax(100);
            // The update is deferred to the bar's message queue. The null checks guard against the
            // data or the bound view being cleared before it runs.
            mProgressBar.post(() -> {
                if (rebuyData != null && mProgressBar != null) {
                    LOG.debug("rebuy gems progress:{}", rebuyData);
                    // The fraction is scaled and truncated, e.g. 0.37 gives 37 and 0.999 gives 99.
                    mProgressBar.setProgress((int) (rebuyData.getProgress() * 100));
                }
            });
            // Each tier adds one column to each of the three rows, so the rows stay aligned column
            // by column. Example with counts 5, 10 and 20 and a current count of 12: the first
            // column is dimmed with its line shown because 12 reaches 10, the middle column gets
            // an orange dot but stays bright because 12 is below 20, and the last column's dot is
            // gray.
            for (int i = 0; i < rebuyData.getGemsList().size(); i++) {
                RebuyMatchGem.Gems data = rebuyData.getGemsList().get(i);
                int currentCount = rebuyData.getCurrentCount();
                // Inflated without a parent, so the item's own root layout params are not applied.
                // The columnParams passed to addView replace them.
                View countView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rebuy_count_item, null);
                LinearLayout rootView = countView.findViewById(R.id.ll_item_rebuy);
                TextView numText = countView.findViewById(R.id.tv_item_rebuy_count_num);
                numText.setText(String.valueOf(data.getCount()));
                // One columnParams object is shared by the three views added for this tier, so
                // they get the same width weight.
                LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rebuy_gem_item, null);
                View itemRoot = itemView.findViewById(R.id.rl_item_rebuy_gem_content);
                View itemDes = itemView.findViewById(R.id.ll_item_rebuy_gem_des);
                View itemLine = itemView.findViewById(R.id.view_item_rebuy_gem_line);
                TextView itemText = itemView.findViewById(R.id.ll_item_rebuy_gem_num);
                itemText.setText(String.valueOf(data.getGems()));

                View lineView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rebuy_line_item, null);
                View lineItem = lineView.findViewById(R.id.ll_item_rebuy_line);
                View lineStatus = lineView.findViewById(R.id.view_item_rebuy_line_status);
                // The cast relies on ll_item_rebuy_line sitting inside a LinearLayout in
                // layout_rebuy_line_item.
                LinearLayout.LayoutParams lineItemParams = (LinearLayout.LayoutParams) lineItem.getLayoutParams();

                // The first column is tested before the last, so a one-tier list takes this branch
                // and never the last-column branch.
                if (i == 0) {
                    contentParams.gravity = Gravity.START;

                    lineItemParams.gravity = Gravity.START;
                    columnParams.weight = 1;

                    // The bounds check matters only for a one-tier list, where there is no next
                    // tier to compare.
                    if (i + 1 < rebuyData.getGemsList().size()
                            && currentCount >= rebuyData.getGemsList().get(i + 1).getCount()) {
                        itemLine.setVisibility(View.VISIBLE);
                        itemDes.setAlpha(0.5f);
                    }

                    // The first dot is orange regardless of the current count.
                    lineStatus.setBackgroundResource(R.drawable.bg_common_orange_ff9327_circle);
                } else if (i == rebuyData.getGemsList().size() - 1) {
                    contentParams.gravity = Gravity.END;

                    lineItemParams.gravity = Gravity.END;
                    columnParams.weight = 1;

                    if (currentCount >= data.getCount()) {
                        lineStatus.setBackgroundResource(R.drawable.bg_common_orange_ff9327_circle);
                    } else {
                        lineStatus.setBackgroundResource(R.drawable.bg_common_gray_f5f5f5_circle);
                    }
                } else {
                    contentParams.gravity = Gravity.CENTER;
                    lineItemParams.gravity = Gravity.CENTER;
                    // Inner columns get weight 2 and the end columns weight 1, e.g. three tiers
                    // share the width 1:2:1, which keeps the end labels at the edges.
                    columnParams.weight = 2;

                    if (currentCount >= data.getCount()) {
                        lineStatus.setBackgroundResource(R.drawable.bg_common_orange_ff9327_circle);

                        // i + 1 is in range here because the middle branch runs only when i is
                        // below the last index.
                        if (currentCount >= rebuyData.getGemsList().get(i + 1).getCount()) {
                            itemLine.setVisibility(View.VISIBLE);
                            itemDes.setAlpha(0.5f);
                        }
                    } else {
                        lineStatus.setBackgroundResource(R.drawable.bg_common_gray_f5f5f5_circle);
                    }
                }
                // rootView and itemRoot receive the same contentParams object, so they always
                // share one gravity.
                rootView.setLayoutParams(contentParams);
                mCountProgress.addView(countView, columnParams);
                lineItem.setLayoutParams(lineItemParams);
                mLineContent.addView(lineView, columnParams);
                itemRoot.setLayoutParams(contentParams);
                mGemsProgress.addView(itemView, columnParams);
            }
        }
    }

    @Override
    protected boolean canShow() {
        // With a callback, showing depends only on isVipEnabled(). Without one, the base dialog's
        // rule applies.
        return callback != null ? callback.isVipEnabled() : super.canShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_rebuy;
    }

    public void setCallback(RebuyCallback callback) {
        this.callback = callback;
    }
}
