/*
 * Stand-alone activity form of the about screen, with the same layout and presenter contract as
 * the fragment. Its link rows open in-app web views directly, and back navigation uses
 * onBackPressed. Views are bound in onCreate right after setContentView, and then the presenter is
 * built and initialised. The presenter follows onStart and onStop and is destroyed before the
 * superclass teardown.
 */
package com.renmeto.videochat.app.mvp.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.account.DeleteAccountActivity;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.time.TimeFormatter;
import com.renmeto.videochat.app.view.CustomTitleView;

/***
 * about info页面*/
public class AboutInfoActivity extends BaseActivity implements AboutView {

    /**
     * Package-private so the generated binding can assign it, and it is set by ButterKnife.bind in
     * onCreate.
     */
    TextView mTvVersion;
    CustomTitleView mTitleView;
    private AboutPresenter presenter;

    @Override
    public void showVersion(long packageInfo) {
        mTvVersion.setText(TimeFormatter.format(packageInfo));
    }

    public void onPrivacyPolicyClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The page title comes from string resources, so it follows the current locale.
        ActivityNavigator.openWebView(this,"http://app.example/privacy.html",ResourceUtils.getString(R.string.privacy_policy));
    }

    public void onAboutServiceClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openWebView(this,"http://app.example/terms.html", ResourceUtils.getString(R.string.terms_of_service));
    }

    public void onCommunityClick() {
        if (ClickUtils.isFastClick()) {
            return;
        }
    }

    public void onDeleteAccount() {
        ActivityNavigator.startActivity(this,DeleteAccountActivity.class);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_info);
        // Binding must come after setContentView, because the lookups search the inflated content,
        // and before the title listener below uses mTitleView.
        ButterKnife.bind(this);
        presenter = new AboutPresenter(this, this);
        presenter.init();

        // The adapter lets only onLeftClick be overridden, and the right action keeps the
        // adapter's behaviour.
        mTitleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.NavigationListenerAdapter() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }
}
