/*
 * Connects the name fragment's view fields and handlers to views in the inflated layout, and
 * disconnects them again. The constructor looks up each required view by id, casts the ones whose
 * field has a specific type, and attaches debounced click listeners and a text watcher that call
 * back into the fragment. unbind nulls the fragment's fields and removes those listeners. Only the
 * views that carry listeners are kept here, so that unbind can detach them.
 */
package com.renmeto.videochat.app.mvp.pageregist.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class RegisterNameFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind throws IllegalStateException.
     */
    private RegisterNameFragment target;

    private View nameEditView;
    private TextWatcher nameWatcher;
    private View nextButtonView;

    public RegisterNameFragment_ViewBinding(final RegisterNameFragment fragment, View source) {
        this.target = fragment;

        // The description string is used in the error message if the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.et_register_name, "field 'mNameEdit', method 'onEditClick', and method 'onInputMessageChanged'");
        fragment.mNameEdit = Utils.castView(view, R.id.et_register_name, "field 'mNameEdit'", EditText.class);
        nameEditView = view;
        // The debounced listener drops taps that follow too closely on one another before calling
        // onEditClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onEditClick();
            }
        });
        // Only onTextChanged is forwarded, once for each edit to the name field.
        nameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fragment.onInputMessageChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(nameWatcher);
        fragment.mValidView = Utils.findRequiredView(source, R.id.tv_register_name_valid, "field 'mValidView'");
        fragment.mContentView = Utils.findRequiredView(source, R.id.ll_register_name_content, "field 'mContentView'");
        fragment.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_register_name, "field 'mScrollView'", ScrollView.class);
        // The next button is both a field and a click target, so it is kept for unbind.
        View view4 = Utils.findRequiredView(source, R.id.btn_register_name_confirm, "field 'mNextBtn' and method 'onNextClick'");
        fragment.mNextBtn = view4;
        nextButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onNextClick();
            }
        });
        fragment.mTipsText = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'mTipsText'", TextView.class);
        fragment.mTipsIcon = Utils.findRequiredView(source, R.id.iv_register_tips_icon, "field 'mTipsIcon'");
        fragment.mLine = Utils.findRequiredView(source, R.id.view_register_name_line, "field 'mLine'");
    }

    /**
     * Nulling the fragment's fields makes its posted tasks and keyboard callbacks return early
     * when they check mScrollView.
     */
    @Override
    public void unbind() {
        RegisterNameFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mNameEdit = null;
            target.mValidView = null;
            target.mContentView = null;
            target.mScrollView = null;
            target.mNextBtn = null;
            target.mTipsText = null;
            target.mTipsIcon = null;
            target.mLine = null;
            // The click listener and text watcher are removed so the views stop calling into the
            // fragment once it is unbound.
            this.nameEditView.setOnClickListener((View.OnClickListener) null);
            ((TextView) this.nameEditView).removeTextChangedListener(this.nameWatcher);
            this.nameWatcher = null;
            this.nameEditView = null;
            this.nextButtonView.setOnClickListener((View.OnClickListener) null);
            this.nextButtonView = null;
        }
    }
}
