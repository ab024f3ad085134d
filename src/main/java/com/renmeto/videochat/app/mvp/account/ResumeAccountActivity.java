/*
 * Shows when a pending account deletion takes effect and offers three actions: submit a recovery,
 * write to support by e-mail, or keep the deletion and go to login. The deletion time comes from
 * the launching intent. The presenter does the work and reports back through the ResumeAccountView
 * callbacks. submitRecovery opens a progress dialog, which closeAfterCleanup or showError
 * dismisses. The lifecycle methods forward onStart, onStop and onDestroy to the presenter.
 */
package com.renmeto.videochat.app.mvp.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.view.CustomTitleView;
import com.renmeto.videochat.databinding.ActResumeAccountBinding;

import java.text.SimpleDateFormat;

import resumeaccount.ResumeAccountPresenter;
import resumeaccount.ResumeAccountView;

/**
 * Lets a user whose account is scheduled for deletion recover it.
 */
@SuppressWarnings("Convert2MethodRef")
public class ResumeAccountActivity extends BaseActivity implements ResumeAccountView {

    private ActResumeAccountBinding binding;
    /**
     * Created in onCreate; the lifecycle forwards and click handlers rely on it being set by then.
     */
    private ResumeAccountPresenter presenter;

    @Override
    public void exitPage() {
    }

    @Override
    public void closeAfterCleanup() {
        dismissDialog();
        finish();
    }

    @Override
    public void onUserLoaded(OldUser oldUser) {

    }

    @Override
    public void onTimeUpdated(long l) {

    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showError(String s) {
        dismissDialog();
        ToastUtils.showTextShort("Error occured, please retry later.");
    }

    public void sendFeedbackEmail() {
        try {
            // the selector limits the chooser to e-mail apps
            Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
            selectorIntent.setData(Uri.parse("mailto:"));
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.setSelector(selectorIntent);
            // If launching fails, for example because no e-mail app is installed, a short message
            // is shown.
            startActivity(Intent.createChooser(emailIntent, "Send email"));
        } catch (Exception e) {
            ToastUtils.showTextShort("Unable to open an email app.");
        }
    }

    /**
     * Lets the presenter cancel the pending recovery, then opens login with the task cleared.
     */
    public void onKeepAccountClick() {
        presenter.cancelRecovery();
        ActivityNavigator.openLoginClearTask(this);
    }

    public void submitRecovery() {
        // The dialog stays up until the presenter answers through closeAfterCleanup or showError.
        showDialog();
        AnalyticsHub.create("RECOVER_ACCOUNT_SUBMIT").report();
        presenter.recoverAccount();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActResumeAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyDefaultInsets();
        // Seconds since the epoch; a missing extra gives 0, and the epoch itself is shown.
        long paramLong =
                getIntent().getLongExtra("DATA", 0);
        // Must run after setContentView, since it writes into the binding.
        showRecoverDate(paramLong);
        // The presenter gets this activity as its view, and its onCreate runs before any lifecycle
        // forward reaches it.
        presenter = new ResumeAccountPresenter(this);
        presenter.onCreate();
        AnalyticsHub.create("RECOVER_ACCOUNT_PAGE_SHOW").report();
        binding.titleBar.setOnNavigationListener(
                new CustomTitleView.OnNavigationListener() {
                    @Override
                    public void onLeftClick() {
                        exitToLogin();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
        // nameText submits the recovery, messageText opens e-mail and titleText keeps the
        // deletion.
        binding.nameText.setOnClickListener(v -> submitRecovery());
        binding.messageText.setOnClickListener(v -> sendFeedbackEmail());
        binding.titleText.setOnClickListener(v -> onKeepAccountClick());

    }

    public void exitToLogin() {
        ActivityNavigator.openLoginClearTask(this);
        finish();
    }

    protected void showRecoverDate(long date) {
        // Formats with the default locale and time zone, so the shown day can differ between
        // devices.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM d,yyyy");
        String accountName = ResourceUtils.getString(R.string.app_name);
        // Converts the seconds from the intent to the milliseconds that format expects.
        long timestampFormat = date * 1000L;
        String dateText = sdf.format(timestampFormat);
        binding.actionText.setText(
                getString(
                        R.string.recover_account_tips, accountName,
                        dateText));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded after the activity's own handling.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }


}
