/*
 * Shows short or long toasts built from a string resource, plain text, a format string or a custom
 * view. Every public entry point ends in showTextWithDuration or showViewWithDuration, which post
 * a Runnable through ThreadExecutor. Inside it, the toast held in currentToast is cancelled,
 * ToastFactory makes a new SystemToast wrapping a platform Toast, and the static style fields
 * (gravity, offsets, colours, text size, layout) are applied before show. Because the work is
 * posted, a call returns before its toast exists, and the style fields are read when the Runnable
 * runs, not when the call is made.
 */
package com.renmeto.videochat.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;

/**
 * 处理Toast显示相关逻辑（主线程）
 */
public final class ToastUtils {

    // 位置与偏移
    private static int gravity = Gravity.CENTER;
    /**
     * -1 marks both offsets as unset, but because gravity starts as Gravity.CENTER, the check
     * before setGravity is always true with the defaults, giving setGravity(CENTER, -1, -1).
     */
    private static int xOffset = -1;
    private static int yOffset = -1;

    // 默认背景
    private static int backgroundColor = 0xFEFFFFFF;
    /**
     * -1 means no background resource; any other value takes precedence over backgroundColor in
     * both background methods.
     */
    private static int backgroundRes = -1;

    // 文本颜色
    private static int textColor = 0xFEFFFFFF;
    /**
     * -1 keeps the layout's own text size; other values go to TextView.setTextSize, which reads
     * them as sp.
     */
    private static int textSize = -1;

    // 布局文件
    private static int layoutId = R.layout.layout_toast;

    /**
     * Last toast made by a posted show; each new show cancels it first, so a new message replaces
     * the current one instead of waiting behind it.
     */
    private static ToastDelegate currentToast;

    private static View inflateLayout(@LayoutRes int layoutResId) {
        LayoutInflater inflater =
                (LayoutInflater) CCApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutResId, null);
    }

    /**
     * 应用背景色
     */
    private static void applyBackground() {
        // The resource wins; otherwise a colour different from the initial value tints the
        // existing background with SRC_IN, keeping its shape, or sets a plain colour when there is
        // none. With both fields at their initial values nothing changes.
        if (backgroundRes != -1) {
            currentToast.getView().setBackgroundResource(backgroundRes);
        } else if (backgroundColor != 0xFEFFFFFF) {
            View view = currentToast.getView();
            Drawable drawable = view.getBackground();
            if (drawable != null) {
                drawable.setColorFilter(
                        new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                view.setBackground(new ColorDrawable(backgroundColor));
            }
        }
    }

    /**
     * 应用背景色
     */
    private static void applyTextBackground(TextView messageView) {
        // Same precedence as applyBackground, but it also handles the message view's own
        // background: when both backgrounds exist the container is tinted and the text background
        // is cleared to transparent (0), so only one coloured shape shows; when only one exists,
        // that one is tinted.
        if (backgroundRes != -1) {
            currentToast.getView().setBackgroundResource(backgroundRes);
            messageView.setBackgroundColor(0);
        } else if (backgroundColor != 0xFEFFFFFF) {
            View view = currentToast.getView();
            Drawable drawable = view.getBackground();
            Drawable viewBgDrawable = messageView.getBackground();
            if (drawable != null && viewBgDrawable != null) {
                drawable.setColorFilter(
                        new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                messageView.setBackgroundColor(0);
            } else if (drawable != null) {
                drawable.setColorFilter(
                        new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (viewBgDrawable != null) {
                viewBgDrawable.setColorFilter(
                        new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                view.setBackgroundColor(backgroundColor);
            }
        }
    }

    /**
     * 展示字符串资源，取不到时展示资源ID
     */
    private static void showStringWithDuration(@StringRes final int textResId, final int duration) {
        try {
            String text = ResourceUtils.getString(textResId);
            showTextWithDuration(text, duration);
        } catch (Exception e) {
            // If the lookup throws, the numeric id itself is shown, so 2131 becomes the text
            // "2131".
            showTextWithDuration(String.valueOf(textResId), duration);
        }
    }

    /**
     * 显示带格式化的文本
     */
    private static void showFormattedWithDuration(String format, int duration, Object... args) {
        CharSequence text;
        // A null format shows the literal "null"; otherwise args are passed straight to
        // String.format.
        if (format != null) {
            text = String.format(format, args);
        } else {
            text = "null";
        }
        showTextWithDuration(text, duration);
    }

    /**
     * 使用布局展示Toast
     *
     * @param layoutId 布局ID
     */
    public static View showLayout(@LayoutRes int layoutId) {
        // Returns the inflated view at once; the toast itself appears later, when the posted
        // Runnable runs.
        return showCustomView(inflateLayout(layoutId));
    }

    /**
     * 使用自定义View显示Toast
     *
     * @param view 自定义View
     * @return 自定义View
     */
    public static View showCustomView(View view) {
        showViewWithDuration(view, Toast.LENGTH_SHORT);
        return view;
    }

    /**
     * 展示字符串（长）
     */
    public static void showStringLong(@StringRes int resId) {
        showStringWithDuration(resId, Toast.LENGTH_LONG);
    }

    /**
     * 应用Toast
     */
    private static void showViewWithDuration(final View view, final int duration) {
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                cancelCurrent();
                // createEmptyToast has no view of its own, so the setView on the next line is
                // needed before show.
                currentToast = ToastFactory.createEmptyToast(CCApplication.getInstance());
                currentToast.setView(view);
                currentToast.setDuration(duration);

                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    currentToast.setGravity(gravity, xOffset, yOffset);
                }
                // applyBackground reads currentToast, so it must run after the new toast has been
                // assigned and given its view.
                applyBackground();
                currentToast.show();
            }
        });
    }

    /**
     * 展示文本（长）
     */
    public static void showTextLong(CharSequence text) {
        // A null text is shown as the word "null".
        if (text == null) {
            text = "null";
        }
        showTextWithDuration(text, Toast.LENGTH_LONG);
    }

    /**
     * 展示带格式化的文本（长）
     */
    public static void showFormattedLong(String format, Object... args) {
        showFormattedWithDuration(format, Toast.LENGTH_LONG, args);
    }

    /**
     * 展示字符串（短）
     */
    public static void showStringShort(@StringRes int resId) {
        showStringWithDuration(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 展示文本（短）
     */
    public static void showTextShort(CharSequence text) {
        if (text == null) {
            text = "null";
        }
        showTextWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showFormattedShort(String format, Object... args) {
        showFormattedWithDuration(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * 展示Toast
     */
    private static void showTextWithDuration(final CharSequence text, final int duration) {
        ThreadExecutor.post(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                // Cancelling first keeps at most one toast from this class on screen.
                cancelCurrent();
                // 创建Toast
                currentToast = ToastFactory
                        .createTextToast(CCApplication.getInstance(), text, duration);

                TextView messageView;

                // layoutId 0 keeps the platform toast view; any other id is inflated and must
                // contain a TextView with id android.R.id.message, since messageView is used
                // without a null check.
                if (layoutId == 0) {
                    // 使用系统
                    View v = currentToast.getView();
                    if (v == null) {
                        // With no platform view the Runnable stops before show, and the unshown
                        // toast stays in currentToast, so the next call cancels it.
                        return;
                    }

                    messageView = v.findViewById(android.R.id.message);
                } else {
                    // 使用自定义
                    View layoutView = inflateLayout(layoutId);
                    currentToast.setView(layoutView);

                    messageView = layoutView.findViewById(android.R.id.message);
                }

                // The text is set again because a custom layout replaces the view that makeText
                // filled.
                messageView.setText(text);

                // Only a colour different from the initial value overrides the layout's text
                // colour.
                if (textColor != 0xFEFFFFFF) {
                    messageView.setTextColor(textColor);
                }
                // 尺寸
                if (textSize != -1) {
                    messageView.setTextSize(textSize);
                }
                // 应用位置、边距
                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    currentToast.setGravity(gravity, xOffset, yOffset);
                }
                // 应用背景
                applyTextBackground(messageView);

                // 展示Toast
                currentToast.show();
            }
        });
    }

    /**
     * 取消当前显示的Toast
     */
    public static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    static class ToastFactory {

        /**
         * 创建系统Toast
         */
        private static Toast makeToast(Context context, CharSequence text, int duration) {
            Toast toast = Toast.makeText(context, "", duration);
            toast.setText(text);
            return toast;
        }

        static ToastDelegate createTextToast(Context context, CharSequence text, int duration) {
            return new SystemToast(makeToast(context, text, duration));
        }

        static ToastDelegate createEmptyToast(Context context) {
            // A bare Toast has no view; its only caller sets one before show.
            return new SystemToast(new Toast(context));
        }
    }

    /**
     * Lets the show code work through a small interface; SystemToast, the one implementation here,
     * forwards to the platform Toast.
     */
    static interface ToastDelegate {

        void show();

        void cancel();

        void setGravity(int gravity, int xOffset, int yOffset);

        void setDuration(int duration);

        void setView(View view);

        View getView();
    }

    /**
     * Forwards gravity, duration and view to the wrapped Toast for all subclasses; subclasses
     * supply show and cancel.
     */
    abstract static class BaseToastDelegate implements ToastDelegate {

        Toast toast;

        BaseToastDelegate(Toast toast) {
            this.toast = toast;
        }

        @Override
        public void setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
        }

        @Override
        public void setDuration(int duration) {
            toast.setDuration(duration);
        }

        @Override
        public View getView() {
            return toast.getView();
        }

        @Override
        public void setView(View view) {
            toast.setView(view);
        }
    }

    static class SystemToast extends BaseToastDelegate {

        SystemToast(Toast toast) {
            super(toast);
        }

        @Override
        public void show() {
            toast.show();
        }

        @Override
        public void cancel() {
            toast.cancel();
        }
    }

    // ---- the names other screens call these by ----

    public static void show(@StringRes int resId) {
        showStringShort(resId);
    }

    public static void showText(@StringRes int resId) {
        showStringShort(resId);
    }

    public static void showToast(@StringRes int resId) {
        // These aliases only forward; showToast is overloaded, so showToast(R.string.x) is taken
        // as a resource id and showToast("5") as literal text.
        showStringShort(resId);
    }

    public static void showToast(CharSequence text) {
        showTextShort(text);
    }

    public static void showShortToast(@StringRes int resId) {
        showStringShort(resId);
    }

    public static void showLongToast(@StringRes int resId) {
        showStringLong(resId);
    }

    public static void showShort(CharSequence text) {
        showTextShort(text);
    }

    public static void showLong(CharSequence text) {
        showTextLong(text);
    }

    public static void showCustomToast(@LayoutRes int layoutId) {
        // The inflated view returned by showLayout is not passed back to the caller.
        showLayout(layoutId);
    }
}
