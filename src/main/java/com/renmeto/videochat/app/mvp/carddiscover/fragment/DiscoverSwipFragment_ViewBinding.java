/*
 * Binds DiscoverSwipFragment's view fields from its layout and connects two clicks: the
 * refresh_again text view calls refreshAgain and the image_report image calls report. The
 * fragment's fields are set only once this constructor returns. unbind sets every field to null
 * and detaches both listeners, and calling it twice throws. refreshView and reportView keep the
 * clickable views so their listeners can be removed without going through the fragment's fields.
 */
package com.renmeto.videochat.app.mvp.carddiscover.fragment;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.carddiscover.view.BothLineProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoverSwipFragment_ViewBinding implements Unbinder {
    private DiscoverSwipFragment target;

    private View refreshView;
    private View reportView;

    public DiscoverSwipFragment_ViewBinding(final DiscoverSwipFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class, so a layout change that drops or retypes one of these views fails here, at bind
        // time.
        target.meVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_call_me, "field 'meVideoLayout'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.video_play_progress, "field 'progressBar'", BothLineProgress.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_content_rl, "field 'recyclerView'", RecyclerView.class);
        target.loadingAnimationView = Utils.findRequiredViewAsType(source, R.id.card_loading_progress, "field 'loadingAnimationView'", LottieAnimationView.class);
        target.searchingAnimationView = Utils.findRequiredViewAsType(source, R.id.card_searching_progress, "field 'searchingAnimationView'", LottieAnimationView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.search_headlayout, "field 'headLayout'", CardView.class);
        target.searchTips = Utils.findRequiredViewAsType(source, R.id.search_tips, "field 'searchTips'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast to the
        // field type, and the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.refresh_again, "field 'refresh' and method 'refreshAgain'");
        target.refresh = Utils.castView(view, R.id.refresh_again, "field 'refresh'", TextView.class);
        refreshView = view;
        // Debouncing turns two taps in quick succession into a single refreshAgain call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.refreshAgain();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_report, "field 'reportImagview' and method 'report'");
        target.reportImagview = Utils.castView(view, R.id.image_report, "field 'reportImagview'", ImageView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.report();
            }
        });
        target.headView = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'headView'", CircleImageView.class);
        target.touchView = Utils.findRequiredView(source, R.id.touch_view, "field 'touchView'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        DiscoverSwipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meVideoLayout = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.loadingAnimationView = null;
        target.searchingAnimationView = null;
        target.headLayout = null;
        target.searchTips = null;
        target.refresh = null;
        target.reportImagview = null;
        target.headView = null;
        target.touchView = null;

        // Listeners are removed through the kept references rather than the fragment fields, which
        // were set to null above.
        refreshView.setOnClickListener(null);
        refreshView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
