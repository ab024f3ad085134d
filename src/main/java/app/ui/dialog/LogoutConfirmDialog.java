/*
 * The same full-screen, single-button dialog as ForcedLogoutDialog, also ignoring the back key,
 * but showing the log_out_content string. Confirming fetches the current user and, when a user is
 * loaded, sends a LOG_OUT analytics event to two trackers. It then logs out, finishes the top
 * activity and opens the login screen in a cleared task.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import callback.UserCallbacks;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.databinding.DialogCommonTipsBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LogoutConfirmDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {

	private DialogCommonTipsBinding binding;

	public LogoutConfirmDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, because Android refuses window features once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = DialogCommonTipsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		Window window = getWindow();
		WindowManager windowManager = window.getWindowManager(); // 调用获得窗口管理器
		windowManager.getDefaultDisplay(); // 调用获得屏幕管理器
		WindowManager.LayoutParams params = window.getAttributes(); // 调用得到布局参数
		// Full-size window attributes with the transparent decor background let the layout fill
		// the screen with its own background.
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);

		getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

		binding.tvConfirm.setVisibility(View.VISIBLE);
		binding.tvContent.setVisibility(View.VISIBLE);
		binding.tvConfirm.setText(R.string.common_ok);
		// Only the confirm button is wired and cancel is hidden, so confirm is the only button.
		binding.tvCancel.setVisibility(View.GONE);
		binding.tvConfirm.setOnClickListener(this);
		setOnKeyListener(this);
		binding.tvContent.setText(R.string.log_out_content);
	}

	private void logoutToLogin() {
		CurrentUserHelper.getInstance().logout();
		// If there is no top activity, the user is still logged out, but no screen is finished or
		// opened.
		Activity activity = CCApplication.getInstance().getTopActivity();
		if (activity != null) {
			activity.finish();
			ActivityNavigator.openLoginClearTask(activity);
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The back key is consumed so the dialog cannot be dismissed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		// All three outcomes end in logoutToLogin. The lookup result only decides whether analytics are
		// sent.
		CurrentUserHelper.getInstance().get(new UserCallbacks() {
			@Override
			public void onLoaded(OldUser user) {
				// method is "FB" when isLoginFromFB is true and "phone" otherwise. For a phone
				// login, both events carry method=phone and result=expired.
				String method = user.isLoginFromFB() ? "FB" : "phone";

				AppConfigHelper.getInstance().logEventWithTwoParams("LOG_OUT",
						"method", method,
						"result", "expired");

				// The same event and parameters also go to DwhTracker, and both events are sent
				// before logoutToLogin runs.
				DwhTracker.getInstance().trackEventWith2Params("LOG_OUT",
						"method", method,
						"result", "expired");
				logoutToLogin();
			}

			@Override
			public void onNeedLogin() {
				logoutToLogin();
			}

			@Override
			public void onError() {
				logoutToLogin();
			}
		});
		NBSActionInstrumentation.onClickEventExit();
	}
}
