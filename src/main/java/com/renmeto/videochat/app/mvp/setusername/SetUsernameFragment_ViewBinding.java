/*
 * Looks up the username fragment's views in its inflated root and fills its package-visible
 * fields. Text changes in the name field go to onUserName and save clicks go to onSaveUsername. A
 * missing id or a wrong view type makes a lookup throw an exception naming the field. The fragment
 * stores this object as its Unbinder and calls unbind from onDestroyView. Unbind clears every
 * field, removes the watcher and the click listener, and rejects a second call.
 */
package com.renmeto.videochat.app.mvp.setusername;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class SetUsernameFragment_ViewBinding implements Unbinder {

    private SetUsernameFragment target;

    private View editNameView;
    private TextWatcher viewTextChangedSource;

    private View viewClickSource;

    public SetUsernameFragment_ViewBinding(SetUsernameFragment target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_set_username_title, "field 'mTitleView'", CustomTitleView.class);
        // The raw view is fetched once and then cast, so the same object can be both the EditText
        // field and the watcher source.
        View view = Utils.findRequiredView(source, R.id.et_set_username_edit, "field 'mEditName' and method 'onUserName'");
        target.mEditName = Utils.castView(view, R.id.et_set_username_edit, "field 'mEditName'", EditText.class);
        // Kept together with the watcher so unbind removes exactly the instance added here.
        editNameView = view;
        // Only afterTextChanged forwards, so onUserName sees the full text after each change,
        // including the setText done by showUserInfo.
        viewTextChangedSource = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onUserName(editable);
            }

        };
        ((TextView) view).addTextChangedListener(viewTextChangedSource);
        target.mValidView = Utils.findRequiredView(source, R.id.iv_set_username_valid, "field 'mValidView'");
        target.mInvalidView = Utils.findRequiredView(source, R.id.view_set_username_invalid, "field 'mInvalidView'");
        target.mInvalidInfo = Utils.findRequiredViewAsType(source, R.id.tv_set_name_invalid_info, "field 'mInvalidInfo'", TextView.class);
        // The local is reused for the save view; viewClickSource keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.tv_set_username_save, "field 'mSaveView' and method 'onSaveUsername'");
        target.mSaveView = Utils.castView(view, R.id.tv_set_username_save, "field 'mSaveView'", TextView.class);
        viewClickSource = view;
        // The debouncing listener drops taps that come in before it has re-enabled itself, so a
        // quick double tap sends one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveUsername();
            }
        });
        target.mCheckView = Utils.findRequiredView(source, R.id.rl_set_username_check_view, "field 'mCheckView'");
    }

    @Override
    public void unbind() {
        SetUsernameFragment target = this.target;
        // Because target is nulled first, a second unbind throws here instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mEditName = null;
        target.mValidView = null;
        target.mInvalidView = null;
        target.mInvalidInfo = null;
        target.mSaveView = null;
        target.mCheckView = null;

        ((TextView) editNameView).removeTextChangedListener(viewTextChangedSource);
        // The watcher was removed just before this, so typing no longer reaches onUserName after
        // the fragment's views are released.
        viewTextChangedSource = null;
        editNameView = null;

        // Removing the click listener lets go of the anonymous class's captured reference to the
        // fragment.
        viewClickSource.setOnClickListener(null);
        viewClickSource = null;
    }
}
