/*
 * Measures the soft keyboard with an invisible popup that resizes along with it. On each global
 * layout, the popup's visible display frame is compared with the screen or anchor height. The
 * difference, optionally reduced by a status bar height, goes to the KeyboardHeightListener, and
 * anything under 78 pixels is reported as 0. Set the listener, then call showWithAnchor once the
 * activity's content view is attached; release drops the references and dismisses.
 */
package com.renmeto.videochat.app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;

/**
 * Keyboard popup window: notify keyboard open status
 */
public class KeyboardPopupWindow extends PopupWindow {
    private View rootView;
    private View contentView;
    private Activity activity;

    private KeyboardHeightListener listener;

    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;

    /**
     * whether to subtract the inset height reported by WindowInsetsHelper from the keyboard height.
     */
    private boolean adjustForNavBar = false;

    View anchorView;
    boolean hasStatusBarOffset = false;

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.keyboard_pop_window, null, false);
        setContentView(contentView);
        // Adjust-resize lets the popup's window shrink above the keyboard, and that shrunken frame
        // is what gets measured.
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        rootView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        // Zero width keeps the popup from covering content, while full height lets its frame span
        // the screen.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        // Fires on every layout pass, so the listener can receive the same height several times.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    updateKeyboardHeight();
                }
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        int maxHeight;
        //获取屏幕的高度
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        maxHeight = size.y;
        int height;
        //弹出的闲键盘高度
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        // With an anchor 2000 high, frame top 80, bottom 1200 and the offset applied: 1920 - 1120
        // = 800. Without an anchor, a screen of 2200 and bottom 1300 give 900.
        if (anchorView != null) {
            int anchorViewHeight = anchorView.getHeight();
            if (anchorViewHeight > 0) {
                maxHeight = anchorViewHeight;
            }

            // subtract the top offset when the anchor's visible frame differs or the offset is forced
            Rect out = new Rect();
            anchorView.getWindowVisibleDisplayFrame(out);
            if (out.top != r.top || hasStatusBarOffset) {
                maxHeight -= r.top;
            }

            height = r.height();
        } else {
            height = r.bottom;
        }

        int keyboardHeight = maxHeight - height;
        if (this.adjustForNavBar) {
            keyboardHeight = Math.max(0, keyboardHeight - WindowInsetsHelper.getStatusBarHeight(activity));
        }
        final int orientation = getOrientation();

        //如果bottom高度为0说明键盘已经隐藏，否则拿到屏幕的高度，高度的变化值即为键盘的高度  
        if (keyboardHeight < 78) {
            notifyListener(0, orientation);
        } else {
            // The last height for each orientation is kept in its field before the listener is
            // notified.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitKeyboardHeight = keyboardHeight;
                notifyListener(keyboardHeight, orientation);
            } else {
                landscapeKeyboardHeight = keyboardHeight;
                notifyListener(keyboardHeight, orientation);
            }
        }
    }

    private void notifyListener(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }

    /**
     * Clean reference
     */
    public void release() {
        // The listener is cleared before dismiss, so layout passes during dismissal notify nobody.
        anchorView = null;
        listener = null;
        dismiss();
    }

    public void setAdjustForNavBar(boolean adjustForNavBar) {
        this.adjustForNavBar = adjustForNavBar;
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public void showWithAnchor(View activityAnchor) {
        // The anchor is replaced on every call. The popup is shown only if it is not already
        // showing and the root content has a window token; otherwise nothing is measured.
        this.anchorView = activityAnchor;

        if (!isShowing() && rootView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
