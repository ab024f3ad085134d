/*
 * Binds the gender page's next button, the male and female option layouts and the tips views to
 * the fragment. It routes debounced taps on the three clickable views to onNextClick, onMaleClick
 * and onFemaleClick. Those three views are also held in this object, apart from the fragment's
 * fields, so unbind can still detach their listeners after nulling the fragment fields.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RegisterGenderFragment_ViewBinding implements Unbinder {
    private RegisterGenderFragment target;

    private View nextView;
    private View maleView;
    private View femaleView;

    public RegisterGenderFragment_ViewBinding(final RegisterGenderFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if frag_register_gender lacks the id; the next button is
        // stored both in the fragment and here.
        view = Utils.findRequiredView(source, R.id.btn_register_gender_confirm, "field 'mNextBtn' and method 'onNextClick'");
        target.mNextBtn = view;
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextClick();
            }
        });
        // Each option is found as a plain View for the listener, then castView checks it is a
        // LinearLayout and throws on any other type. The same object ends up in both mSelectMale
        // and maleView.
        view = Utils.findRequiredView(source, R.id.ll_register_page_male, "field 'mSelectMale' and method 'onMaleClick'");
        target.mSelectMale = Utils.castView(view, R.id.ll_register_page_male, "field 'mSelectMale'", LinearLayout.class);
        maleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMaleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_register_page_female, "field 'mSelectFemale' and method 'onFemaleClick'");
        target.mSelectFemale = Utils.castView(view, R.id.ll_register_page_female, "field 'mSelectFemale'", LinearLayout.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFemaleClick();
            }
        });
        // The tips views get no listener, so they are only assigned to fragment fields and are not
        // held here.
        target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'mTipsText'", TextView.class);
        target.mTipsIcon = Utils.findRequiredView(source, R.id.iv_register_tips_icon, "field 'mTipsIcon'");
    }

    @Override
    public void unbind() {
        // A second call throws because target is cleared first. The listeners can be removed after
        // the fragment fields are nulled because this object keeps its own references to the
        // views.
        RegisterGenderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextBtn = null;
        target.mSelectMale = null;
        target.mSelectFemale = null;
        target.mTipsText = null;
        target.mTipsIcon = null;

        nextView.setOnClickListener(null);
        nextView = null;
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
    }
}
