/*
 * Wires an AboutInfoActivity's views the same way the fragment's binding does. The constructor
 * fetches the version label and title view into the activity and gives each of the four rows a
 * debouncing listener that forwards to the matching activity method. The row views are kept so
 * that unbind can strip their listeners. unbind clears the activity reference first and may run
 * only once.
 */
package com.renmeto.videochat.app.mvp.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.view.CustomTitleView;

public class AboutInfoActivity_ViewBinding implements Unbinder {
    private AboutInfoActivity target;

    private View privacyPolicyView;
    private View termsOfServiceView;
    private View communityView;

    private View deleteAccountView;

    public AboutInfoActivity_ViewBinding(final AboutInfoActivity target, View source) {
        this.target = target;

        View view;
        // When the binding comes through ButterKnife.bind(activity), source is the window's decor
        // view, and each lookup throws if its id is absent.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'mTvVersion'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_about_title, "field 'mTitleView'", CustomTitleView.class);
        view = Utils.findRequiredView(source, R.id.rl_about_privacy_policy, "method 'onPrivacyPolicyClick'");
        privacyPolicyView = view;
        // Clicks pass two guards: first this listener's frame-level debounce, then the activity's
        // own ClickUtils check.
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
        AboutInfoActivity target = this.target;
        // A second unbind throws here because the reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mTitleView = null;

        // Detaching the listeners drops the anonymous handlers, which hold the activity, from
        // views that may outlive it.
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
