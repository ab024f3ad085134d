/*
 * Builds a small, centred, non-cancellable loading dialog for an activity from the dialog_loading
 * layout, through a helper instance that is created lazily and shared; createProgressDialog
 * returns the same kind of dialog.
 */
package com.renmeto.videochat.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import com.renmeto.videochat.R;

public class LoadingDialogHelper {

    private static LoadingDialogHelper instance;

    public static LoadingDialogHelper getInstance() {
        // Created on the first call and returned on every later one.
        if(instance == null) {
            instance = new LoadingDialogHelper();
        }
        return instance;
    }

    public Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, 2132017173);// 创建自定义样式dialog
        LayoutInflater inflater = activity.getLayoutInflater();// 得到加载view
        final View v = inflater.inflate(R.layout.dialog_loading, null);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The window is fixed to an 82 dp square, converted to pixels for the screen density.
        lp.width = DensityUtils.dp2px(82.0f);
        lp.height = DensityUtils.dp2px(82.0f);
        window.setAttributes(lp);
        // Touching outside does nothing and the key listener below consumes BACK, so the user
        // cannot close it; the caller must dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true marks BACK as handled, so the dialog's default cancel on back
                    // never runs; other keys get normal handling.
                    return true;
                } else {
                    return false;
                }
            }
        });

        return dialog;
    }

    public Dialog createProgressDialog(Activity activity) {
        return createLoadingDialog(activity);
    }
}
