/*
 * Fills the filter dialog's view fields from the inflated layout and routes clicks on the root
 * view to onRootClick, which dismisses the dialog. findRequiredViewAsType throws when an id is
 * missing or the view has another type, so the layout must contain all eight views with matching
 * types. unbind nulls every field it set and detaches the root listener.
 */
package com.renmeto.videochat.app.mvp.nearby.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.widget.seekbar.RangeSeekBar;

public class NearbyFilterDialog_ViewBinding implements Unbinder {
    private NearbyFilterDialog target;

    private View rootView;

    public NearbyFilterDialog_ViewBinding(NearbyFilterDialog target, View source) {
        this.target = target;

        // Assigned straight into the dialog's fields, which therefore cannot be private.
        target.mTvShowMe = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_show_me, "field 'mTvShowMe'", TextView.class);
        target.mRgGender = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
        target.mRbGuys = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_guys, "field 'mRbGuys'", RadioButton.class);
        target.mRbGirls = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_girls, "field 'mRbGirls'", RadioButton.class);
        target.mRbBoth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_both, "field 'mRbBoth'", RadioButton.class);
        target.mTvAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mTvAgeRange = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'mTvAgeRange'", TextView.class);
        target.mRsbAge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rsb_age, "field 'mRsbAge'", RangeSeekBar.class);
        View view;
        // The root is the only clicked view bound here. Its handler receives the clicked View,
        // which onRootClick does not use.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_dialog_nearby_filter_root, "method 'onRootClick'");
        rootView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Works on a local copy so this.target can be cleared first, making a repeat call throw
        // before any field is touched.
        NearbyFilterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvShowMe = null;
        target.mRgGender = null;
        target.mRbGuys = null;
        target.mRbGirls = null;
        target.mRbBoth = null;
        target.mTvAge = null;
        target.mTvAgeRange = null;
        target.mRsbAge = null;

        rootView.setOnClickListener(null);
        rootView = null;
    }
}
