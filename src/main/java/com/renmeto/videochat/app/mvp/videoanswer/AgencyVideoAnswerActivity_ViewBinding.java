/*
 * Binds an AgencyVideoAnswerActivity to its layout. The constructor stores the views found by id
 * in the activity's fields and gives the close and video-start buttons debounced click handlers
 * that call onCancel and onAccept. unbind clears those fields and detaches both handlers, and it
 * throws if run a second time.
 */
package com.renmeto.videochat.app.mvp.videoanswer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.carddiscover.view.video.player.CustomPlayerView;
import com.renmeto.videochat.app.mvp.match.MatchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgencyVideoAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; a null value here marks the binding as already released.
     */
    private AgencyVideoAnswerActivity target;

    /**
     * Kept so unbind can remove the handler that calls onCancel.
     */
    private View closeBtnView;

    private View videoStartBtnView;

    @UiThread
    public AgencyVideoAnswerActivity_ViewBinding(final AgencyVideoAnswerActivity target, View source) {
        // A missing id or a view of the wrong class throws IllegalStateException quoting the
        // description string, so layout errors show up when binding rather than on first use.
        this.target = target;

        View view;
        // The toast popup is bound as a plain View with no class check.
        target.mToast = Utils.findRequiredView(source, R.id.id_main_toast_popup, "field 'mToast'");
        target.desText = Utils.findRequiredViewAsType(source, R.id.desText, "field 'desText'", TextView.class);
        target.desPrice = Utils.findRequiredViewAsType(source, R.id.desPrice, "field 'desPrice'", TextView.class);
        target.tvDiscountLine = Utils.findRequiredViewAsType(source, R.id.tvDiscountLine, "field 'tvDiscountLine'", TextView.class);
        target.tvCoinsFree = Utils.findRequiredViewAsType(source, R.id.tvCoinsFree, "field 'tvCoinsFree'", TextView.class);
        target.mMatchAvatar = Utils.findRequiredViewAsType(source, R.id.matchAvatar, "field 'mMatchAvatar'", MatchView.class);
        view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onCancel'");
        target.closeBtn = view;
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // onCancel takes no argument, so the clicked view is not passed on.
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.videoStartBtn, "field 'videoStartBtn' and method 'onAccept'");
        // castView checks that the view already found is a LottieAnimationView and throws if not;
        // the listener below goes on the same object, just without the cast.
        target.videoStartBtn = Utils.castView(view, R.id.videoStartBtn, "field 'videoStartBtn'", LottieAnimationView.class);
        videoStartBtnView = view;
        // Debounced, so a quick double tap on the start button calls onAccept only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAccept();
            }
        });
        target.callLike = Utils.findRequiredViewAsType(source, R.id.callLike, "field 'callLike'", LottieAnimationView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", CustomPlayerView.class);
        target.freeCallTag = Utils.findRequiredView(source, R.id.tvFreeCall, "field 'freeCallTag'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyVideoAnswerActivity target = this.target;
        // The local copy lets the method go on after the field is cleared, while a repeated call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToast = null;
        target.desText = null;
        target.desPrice = null;
        target.tvDiscountLine = null;
        target.tvCoinsFree = null;
        target.mMatchAvatar = null;
        target.closeBtn = null;
        target.videoStartBtn = null;
        target.callLike = null;
        target.videoPlayer = null;
        target.freeCallTag = null;

        // The handlers capture the activity directly, so they must be detached for the views to
        // stop calling it after unbind.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        videoStartBtnView.setOnClickListener(null);
        videoStartBtnView = null;
    }
}
