/*
 * Connects an AboutFragment's layout to its fields and click methods, as ButterKnife.bind expects
 * from a class named after its target. The constructor looks up each required view, assigns the
 * version label and title view into the fragment, and attaches to each row a debouncing listener
 * that calls the matching fragment method. It keeps those row views so that unbind can detach
 * their listeners and clear the fragment's fields, and unbind may run only once.
 */
package com.renmeto.videochat.app.mvp.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    private View privacyPolicyView;
    private View termsOfServiceView;
    private View communityView;

    private View deleteAccountView;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted string names the field in that error.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvVersion'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_about_title, "field 'mTitleView'", CustomTitleView.class);
        view = Utils.findRequiredView(source, R.id.rl_about_privacy_policy, "method 'onPrivacyPolicyClick'");
        privacyPolicyView = view;
        // This ButterKnife listener drops any further click, on any debounced view, until its
        // posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_terms_of_service, "method 'onAboutServiceClick'");
        termsOfServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutServiceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_community, "method 'onCommunityClick'");
        communityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommunityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_delete_account, "method 'onDeleteAccount'");
        deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteAccount();
            }
        });
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // Clearing the target first makes a second unbind throw instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mTitleView = null;

        // Removing the listeners stops the views from reaching the fragment through the anonymous
        // handlers.
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        termsOfServiceView.setOnClickListener(null);
        termsOfServiceView = null;
        communityView.setOnClickListener(null);
        communityView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
    }
}
