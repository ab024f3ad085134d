/*
 * Rotates tips on a match-loading screen every 3 seconds, with an optional buy button. One
 * runnable picks each tip and reposts itself. A queued pending tip comes first. Otherwise, with
 * prime tips enabled, a random prime tip is chosen with probability primeTipRate percent, else a
 * random match tip. initializeConversation supplies the config and user whose lists the runnable
 * reads, and showTip stores the tip's key, which onBuyClick later uses to choose the listener
 * callback.
 */
package com.renmeto.videochat.app.mvp.voice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceLoadingFragment extends VoiceBaseFragment {

    private static final Logger logger = LoggerFactory.getLogger(VoiceLoadingFragment.class);

    TextView mTipView;
    TextView mBuyBtn;
    View mMainContent;

    private Handler handler;
    private Runnable tipRunnable;

    private Random random;
    private List<String> matchTips;
    private String learnMoreText = "Learn more about your matches during Live Mode!";
    private boolean showMoreInfoTip;
    /**
     * Decremented by one per prepareTips call, never below zero; suppressTips sets it to 2.
     */
    private int tipCooldown;
    /**
     * Once true, suppressTips no longer changes the cooldown.
     */
    private boolean tipLocked;
    /**
     * Tips shown in order before any random choice, one per tick.
     */
    private final List<AppConfigInformation.PrimeTip> pendingTips = new ArrayList<>();
    private String buyType;
    private BuyClickListener listener;
    private AppConfigInformation config;
    private OldUser user;
    private List<AppConfigInformation.PrimeTip> primeTips;
    /**
     * A percentage compared with random.nextInt(100), which yields 0 to 99: 30 picks a prime tip
     * on about 30 of 100 ticks, 0 never, and 100 or more always.
     */
    private int primeTipRate;
    private boolean showPrimeTips;

    public VoiceLoadingFragment() {
        matchTips = new ArrayList<>();
        // Created in the constructor so it exists before onViewCreated posts it.
        tipRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the binding has cleared the view fields, it returns without reposting,
                // which ends the rotation.
                if (mMainContent == null) {
                    return;
                }
                // An empty key makes showTip hide the buy button.
                String text = "";
                String key = "";
                if (!pendingTips.isEmpty()) {
                    AppConfigInformation.PrimeTip tip = pendingTips.get(0);
                    if (tip != null) {
                        text = tip.getText();
                        key = tip.getKey();
                    }
                    // Removing by value takes out this head entry, even when it is null.
                    pendingTips.remove(tip);
                } else if (showPrimeTips && random.nextInt(100) < primeTipRate) {
                    // primeTips must be non-empty here, since nextInt(0) throws.
                    AppConfigInformation.PrimeTip tip = primeTips.get(random.nextInt(primeTips.size()));
                    if (tip != null) {
                        text = tip.getText();
                        key = tip.getKey();
                    }
                } else {
                    // The constructor's empty list makes nextInt(0) throw, so
                    // initializeConversation must have supplied a non-empty list by the first tick
                    // that reaches here.
                    text = matchTips.get(random.nextInt(matchTips.size()));
                }
                showTip(text, key);
                // Self-reposting keeps a 3000 ms cycle until the callbacks are removed.
                handler.postDelayed(this, 3000);
            }
        };
    }

    private void prepareTips() {
        // Clears the queue, adds the learn-more tip with key "more_info" at most once by clearing
        // its flag, then counts the cooldown down.
        pendingTips.clear();
        if (showMoreInfoTip) {
            pendingTips.add(new AppConfigInformation.PrimeTip(learnMoreText, "more_info"));
            showMoreInfoTip = false;
        }
        if (tipCooldown > 0) {
            tipCooldown--;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_voice_match_loading, container, false);
        ButterKnife.bind(this, view);

        handler = new Handler();
        random = new Random();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The handler exists from onCreateView, and removing the runnable stops the next tick.
        handler.removeCallbacks(tipRunnable);
        super.onDestroyView();
    }

    @Override
    public void release() {
        // With the runnable nulled, restartTips does nothing.
        tipRunnable = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        prepareTips();
        // Posted without delay so the first tip appears right away.
        handler.post(tipRunnable);
    }

    public void resetTipState() {
        this.showMoreInfoTip = false;
        this.tipLocked = false;
        this.tipCooldown = 0;
    }

    public void restartTips() {
        if (tipRunnable != null && handler != null) {
            // Removing first keeps a single loop running, and the next tip then comes a full 3000
            // ms later.
            handler.removeCallbacks(tipRunnable);
            handler.postDelayed(tipRunnable, 3000);
        }
    }

    public void suppressTips() {
        // Only the first call while unlocked sets the cooldown; a paid match already locks it in
        // initializeConversation.
        if (!tipLocked) {
            this.tipLocked = true;
            this.tipCooldown = 2;
        }
    }

    private void showTip(String tip, String key) {
        if (mMainContent == null) {
            return;
        }
        mMainContent.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.VISIBLE);
        mTipView.setText(tip);
        // Replaces text tags with image spans: [prime] with a 41 by 14 dp icon and [gem] with a 16
        // by 16 dp icon.
        SpanUtils.replaceTagWithImage(mTipView, "[prime]", R.drawable.icon_vip_22dp, DensityUtils.dpToPx(41f), DensityUtils.dpToPx(14f));
        SpanUtils.replaceTagWithImage(mTipView, "[gem]", R.drawable.gem, DensityUtils.dpToPx(16f), DensityUtils.dpToPx(16f));
        // A non-empty key other than GIRLS_SUCCESS shows the button and raises the bottom padding
        // to 28 dp; "more_info" gets the red background and GIRLS_ONLY the yellow one. Otherwise
        // the button is hidden and the padding is 16 dp.
        if (!TextUtils.isEmpty(key) && !key.equals("GIRLS_SUCCESS")) {
            mBuyBtn.setVisibility(View.VISIBLE);
            mTipView.setPaddingRelative(mTipView.getPaddingStart(), mTipView.getPaddingTop(), mTipView.getPaddingEnd(), DensityUtils.dpToPx(28f));
            if (key.equals("GIRLS_ONLY")) {
                mBuyBtn.setBackgroundResource(R.drawable.bg_round_rect_yellow_ffb60e_18dp);
            } else {
                mBuyBtn.setBackgroundResource(R.drawable.bg_round_rect_red_ff5346_18dp);
            }
        } else {
            mBuyBtn.setVisibility(View.GONE);
            mTipView.setPaddingRelative(mTipView.getPaddingStart(), mTipView.getPaddingTop(), mTipView.getPaddingEnd(), DensityUtils.dpToPx(16f));
        }
        // Stored even when empty, so a later click with no key calls nothing.
        buyType = key;
    }

    public void onBuyClick(View view) {
        if (listener != null) {
            // GIRLS_ONLY goes to its own callback, and any other non-empty key goes to onBuy; for
            // example "more_info" calls onBuy("more_info").
            if ("GIRLS_ONLY".equals(buyType)) {
                listener.onGirlsOnlyBuy();
            } else {
                if (!TextUtils.isEmpty(buyType))
                    listener.onBuy(buyType);
            }
        }
    }

    public void setListener(BuyClickListener listener) {
        this.listener = listener;
    }

    public void initializeConversation(AppConfigInformation config, OldUser user, boolean payMatch) {
        logger.debug("initializeConversation: payMatch = {}", payMatch);
        this.config = config;
        this.user = user;
        // Replaces the default empty list, so config and user must be non-null.
        matchTips = this.config.getMatchTips();
        primeTips = this.config.getPrimeTips();
        primeTipRate = this.config.getPrimeTipRate();
        // Prime tips are offered only to non-VIP users on a paid match.
        showPrimeTips = !this.user.getIsVip() && payMatch;
        // A paid match locks suppression and clears any cooldown.
        if (payMatch) {
            tipLocked = true;
            tipCooldown = 0;
        }
        if (this.user.getIsVip()) {
            showMoreInfoTip = false;
        }
    }

    public interface BuyClickListener {
        void onBuy(String type);

        void onGirlsOnlyBuy();
    }
}
