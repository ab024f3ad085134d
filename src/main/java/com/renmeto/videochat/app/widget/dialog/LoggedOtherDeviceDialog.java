/*
 * Shows a modal notice that forces the user to log in again, with only an OK button. Pressing OK
 * fetches the current user, logs LOG_OUT with result "expired" to three trackers when a user is
 * returned, then logs out, finishes the top activity and opens login. The back key is swallowed,
 * so OK is the only action.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.callback.UserDataCallback;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.manager.UserManager;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

public class LoggedOtherDeviceDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    protected TextView mTittleTextView;
    protected TextView mDescriptionTextView;
    protected TextView mCancelTextView;
    protected TextView mConfirmTextView;

    public LoggedOtherDeviceDialog(Activity context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        // All three callback outcomes end in logoutAndFinish; only onFetched reports analytics,
        // since it alone has a user to read the login method from.
        final UserManager userManager = UserManager.getInstance();
        userManager.getCurrentUser(new UserDataCallback() {
            @Override
            public void onFetched(OldUser user) {
                String logMethod = user.isLoginFromFB() ? "FB" : "phone";
                AnalyticsTracker2.getInstance().trackEvent("LOG_OUT", "method", logMethod, "result", "expired");
                AppConfigHelper.getInstance().trackEvent("LOG_OUT", "method", logMethod, "result", "expired");
                DwhAnalyticUtil.getInstance().trackEvent("LOG_OUT", "method", logMethod, "result", "expired");
                logoutAndFinish();
            }

            @Override
            public void onError() {
                logoutAndFinish();
            }

            @Override
            public void onNeedLogin() {
                logoutAndFinish();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.dialog_common_confirm_new);

        Window w = getWindow();

        WindowManager m = w.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = w.getAttributes();
        // -1 equals MATCH_PARENT, so the window fills the screen in both directions.
        p.height = -1;
        p.width = -1;
        w.setAttributes(p);


        // Binding must follow setContentView so the four text views already exist; it fills the
        // protected fields through LoggedOtherDeviceDialog_ViewBinding.
        ButterKnife.bind(this);

        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        mConfirmTextView.setOnClickListener(this);
        setOnKeyListener(this);

        // The shared confirm layout is reused, with only the description and the confirm button
        // left visible.
        mTittleTextView.setVisibility(View.GONE);
        mCancelTextView.setVisibility(View.GONE);
        mDescriptionTextView.setText(R.string.signup_log_back);
        mConfirmTextView.setText(R.string.string_ok);

    }


    private void logoutAndFinish() {
        UserManager.getInstance().logout();
        Activity activity = CCApplication.getInstance().getTopActivity();

        // With no top activity the user is still logged out, but nothing is finished or opened.
        if (activity != null) {
            activity.finish();
            // The activity that was just finished still serves as the context for launching login.
            ActivityNavigator.openLogin(activity);
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // closes this dialog; other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
