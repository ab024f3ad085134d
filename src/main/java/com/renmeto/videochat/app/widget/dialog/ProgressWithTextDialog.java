/*
 * A progress dialog with a text label that neither the back key nor an outside touch can close, so
 * it stays until code calls dismiss. Constructors choose the progress theme, and one of them
 * records whether the background should be transparent. onCreate applies that flag after
 * ButterKnife has filled mBackground. A dismiss listener cancels any pending dismissRunnable on
 * the handler created in onCreate.
 */
package com.renmeto.videochat.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeto.videochat.R;

public class ProgressWithTextDialog extends Dialog {

    TextView mDialogText;

    private boolean transparentBackground;

    View mBackground;

    private Runnable dismissRunnable;
    private Handler handler;

    public ProgressWithTextDialog(Context context) {
        this(context, R.style.AppTheme_Dialog_Progess);
    }

    /**
     * The flag is set after the chained constructor returns. This still works because the flag is
     * only read in onCreate, which runs later when the dialog is first created.
     */
    public ProgressWithTextDialog(Context context, boolean transparentBackground) {
        this(context);
        this.transparentBackground = transparentBackground;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler belongs to the thread running onCreate and exists only after onCreate, which
        // is also when the dismiss listener that uses it is installed.
        handler = new Handler();
        setContentView(R.layout.dialog_progress_with_text);
        ButterKnife.bind(this);
        if (transparentBackground) {
            // This must come after ButterKnife.bind, which is what assigns mBackground.
            mBackground.setBackgroundResource(R.color.transparent);
        }
        setCanceledOnTouchOutside(false);

        // Swallow the back key so the dialog cannot be dismissed by it
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every other key returns false and keeps its default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels a delayed dismissal that may still be queued, so it cannot run against a
                // dialog that is already closed.
                handler.removeCallbacks(dismissRunnable);
                dismissRunnable = null;
            }
        });

    }

    public ProgressWithTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
