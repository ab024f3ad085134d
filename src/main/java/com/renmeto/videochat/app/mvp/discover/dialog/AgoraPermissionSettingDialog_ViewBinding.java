/*
 * ButterKnife-style binder that attaches debounced click listeners on two views in the source
 * layout to the permission dialog's cancel and confirm handlers. It keeps those views so that
 * unbind can detach them. The constructor does the binding, and unbind may run only once, after
 * which the binding holds no references.
 */
package com.renmeto.videochat.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;

public class AgoraPermissionSettingDialog_ViewBinding implements Unbinder {
    private AgoraPermissionSettingDialog target;

    private View cancelView;

    private View confirmView;

    public AgoraPermissionSettingDialog_ViewBinding(final AgoraPermissionSettingDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails fast if the cancel id is missing from source, and the quoted text
        // names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.tv_discover_permission_show_request_cancel, "method 'onCancelClick'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_discover_permission_show_request_setting, "method 'onConfirmClick'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Detaching the listeners stops either button from still reaching the dialog after unbind.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
