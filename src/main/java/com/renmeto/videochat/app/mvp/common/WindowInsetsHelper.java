/*
 * Applies edge-to-edge window styling to activities, fragments and dialog fragments, and offsets
 * chosen views by the status bar height. applyToActivity and applyToFragment first set bar colors,
 * icon appearance and decor fitting from an InsetsConfig. They then give the config's padding or
 * margin view a top offset plus an insets listener; when neither view is set and fitting is on,
 * the activity's root content view is padded by all system bars instead. Every listener caches the
 * latest non-zero insets in a static field, which getStatusBarHeight reads first. Original padding
 * and margins are kept in view tags, so repeated passes add the inset once instead of stacking it.
 */
package com.renmeto.videochat.app.mvp.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.renmeto.videochat.R;

/**
 * 沉浸式状态栏工具
 * <p>
 * 功能：
 * 1. 设置状态栏/导航栏颜色及图标明暗
 * 2. 按配置为指定 View 增加状态栏高度的 top padding 或 top margin
 * 3. 使用 tag 缓存原始 padding/margin，同一 View 多次调用不会累加
 * <p>
 * 使用方式：
 * 1. applyToActivity / applyToFragment - 使用 Presets 预设样式，或通过 InsetsConfig 自定义配置
 * 2. applyInsets(Activity, View) - 直接传入需要增加 top margin 的 View
 */
public final class WindowInsetsHelper {

    // 全局存储的状态栏 Insets
    private static Insets currentInsets = null;

    /**
     * 配置类：封装所有可调整的参数
     */
    public static final class InsetsConfig {
        /**
         * Fitting takes effect only while neither paddingView nor marginView is set; see
         * applyWindowStyle and applyToActivity.
         */
        private boolean fitsSystemWindows = true;                    // whether content is padded by the system bars
        private int statusBarColorRes = android.R.color.transparent; // status bar and navigation bar color
        private boolean forceLightStatusBars = false;               // appearance light status bars (dark icons)
        private boolean darkStatusIcons = false;                    // appearance light status bars (dark icons)
        private boolean lightNavigationBars = false;                // appearance light navigation bars (dark icons)
        private View paddingView = null;                            // optional top padding view
        private View marginView = null;                             // optional top margin view

        /**
         * Shallow copy: the padding and margin views are shared with the original, not cloned.
         */
        public InsetsConfig copy() {
            InsetsConfig copy = new InsetsConfig();
            copy.fitsSystemWindows = this.fitsSystemWindows;
            copy.statusBarColorRes = this.statusBarColorRes;
            copy.paddingView = this.paddingView;
            copy.marginView = this.marginView;
            copy.forceLightStatusBars = this.forceLightStatusBars;
            copy.darkStatusIcons = this.darkStatusIcons;
            copy.lightNavigationBars = this.lightNavigationBars;
            return copy;
        }

        /**
         * Each with-method changes a copy and leaves the receiver as it was, so the shared Presets
         * constants can serve as bases without being altered.
         */
        public InsetsConfig withFitsSystemWindows(boolean value) {
            InsetsConfig copy = this.copy();
            copy.fitsSystemWindows = value;
            return copy;
        }

        public InsetsConfig withLightNavIcons(boolean value) {
            InsetsConfig copy = this.copy();
            copy.lightNavigationBars = value;
            return copy;
        }

        public InsetsConfig withColorRes(@ColorRes int colorRes) {
            InsetsConfig copy = this.copy();
            copy.statusBarColorRes = colorRes;
            return copy;
        }

        public InsetsConfig withDarkStatusIcons(boolean dark) {
            InsetsConfig copy = this.copy();
            copy.darkStatusIcons = dark;
            return copy;
        }

        public InsetsConfig withMarginView(@Nullable View v) {
            InsetsConfig copy = this.copy();
            copy.marginView = v;
            return copy;
        }

        public InsetsConfig withPaddingView(@Nullable View v) {
            InsetsConfig copy = this.copy();
            copy.paddingView = v;
            return copy;
        }
    }

    /**
     * Shared starting configs. Transparent, light and plain leave fitting off, while primary and
     * accent turn it on with theme colors; plain keeps the default transparent color.
     */
    public static final class Presets {

        public static final InsetsConfig transparentStyle = new InsetsConfig()
            .withFitsSystemWindows(false)
            .withColorRes(android.R.color.transparent);


        public static final InsetsConfig primaryStyle = new InsetsConfig()
            .withFitsSystemWindows(true)
            .withColorRes(R.color.colorPrimary);


        public static final InsetsConfig accentStyle = new InsetsConfig()
            .withFitsSystemWindows(true)
            .withColorRes(R.color.colorAccent);

        public static final InsetsConfig lightStyle = new InsetsConfig()
            .withFitsSystemWindows(false)
            .withColorRes(R.color.status_bar_light);

        public static final InsetsConfig plainStyle = new InsetsConfig()
            .withFitsSystemWindows(false);
    }

    /**
     * Null until a listener has seen a non-zero top, or for the content listener a non-zero top or
     * bottom. Because the field is global, it holds whatever the last listener to run cached.
     */
    public static Insets getStatusBarInsets() {
        return currentInsets;
    }

    public static void setStatusBarInsets(Insets value) {
        currentInsets = value;
    }

    /**
     * 获取状态栏高度（优先使用Insets API）
     *
     * @param context Context
     * @return 状态栏高度（px）
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        // 优先使用Insets API获取
        Insets insets = getStatusBarInsets();
        // The cached value wins for any context passed in, whichever window produced it.
        if (insets != null && insets.top > 0) {
            return insets.top;
        }
        // Non-activity contexts skip the root insets step and go straight to the resource lookup.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            View decor = activity.getWindow().getDecorView();
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(decor);
            if (rootInsets != null) {
                Insets statusBars = rootInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                // Root insets are null while the decor is not attached, and they may report a zero
                // top; both cases fall through to the resource lookup.
                if (statusBars.top > 0) {
                    return statusBars.top;
                }
            }
        }

        // 降级方案：通过系统资源获取
        if (context != null) {
            int statusBarHeight = 0;
            Resources resources = context.getResources();
            // Looks up the platform dimen by name; if it is absent, the result is 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
            return statusBarHeight;
        }
        // A null context with no cached insets gives 0.
        return 0;
    }

    /**
     * 对Activity应用样式
     */
    public static void applyToActivity(@NonNull Activity activity, @NonNull InsetsConfig config) {
        // The window style is set before any listener is installed, and the single
        // requestApplyInsets at the end makes all the listeners installed here run.
        applyWindowStyle(activity.getWindow(), activity, config);
        applyConfig(activity, config);

        // 只有在 fitsSystemWindows 且未指定特定容器时才兜底应用 setOnApplyWindowInsetsListener
        // 如果指定了 topPadding/topMargin，则由它们自己的 listener 处理（避免内部 View 被顶两次）
        if (config.fitsSystemWindows && config.paddingView == null && config.marginView == null) {
            applyContentInsets(activity);
        }

        // 只对 DecorView 请求一次即可
        ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());
    }

    /**
     * 对Fragment应用样式
     */
    public static void applyToFragment(@NonNull Fragment fragment, @NonNull InsetsConfig config) {
        // A dialog fragment whose dialog window exists is styled on that window, using the
        // fragment's context or else its activity. The root content fallback is never applied on
        // this path.
        if (fragment instanceof DialogFragment) {
            Dialog dlg = ((DialogFragment) fragment).getDialog();
            if (dlg != null) {
                Window window = dlg.getWindow();
                if (window != null) {
                    Context ctx = fragment.getContext() != null ? fragment.getContext() : fragment.requireActivity();
                    applyWindowStyle(window, ctx, config);
                    applyConfig(ctx, config);
                    ViewCompat.requestApplyInsets(window.getDecorView());
                    return;
                }
            }
        }

        // Plain fragments, and dialog fragments whose dialog or window does not exist yet, style
        // the host activity instead; a fragment with no activity is left alone.
        FragmentActivity parent = fragment.getActivity();
        if (parent != null) {
            applyToActivity(parent, config);
        }
    }

    /**
     * 为指定 View 增加状态栏高度的 top margin
     */
    public static void applyInsets(@Nullable Activity activity, @Nullable View view) {
        // A null view does nothing.
        if (view == null) {
            return;
        }
        Context ctx = activity != null ? activity : view.getContext();
        // The margin is applied at once with the best height available, and the listener applies
        // it again when real insets arrive.
        applyTopMargin(view, ctx);
        installMarginListener(view, ctx);
        // With an activity, the whole decor is asked to dispatch insets; otherwise only the view's
        // own dispatch is requested.
        if (activity != null) {
            ViewCompat.requestApplyInsets(activity.getWindow().getDecorView());
            return;
        }
        ViewCompat.requestApplyInsets(view);
    }

    // ========== Private Methods ==========

    private static void applyWindowStyle(@NonNull Window window, @NonNull Context ctx, @NonNull InsetsConfig config) {
        // The color resource has to resolve, or getColor throws.
        final int color = ContextCompat.getColor(ctx, config.statusBarColorRes);

        // 只有在 fitsSystemWindows 且未指定特定容器时才让 DecorView 适配系统窗口
        final boolean shouldFitSystemWindows = config.fitsSystemWindows && (config.paddingView == null && config.marginView == null);

        // From API 35 (VANILLA_ICE_CREAM) the decor is always edge to edge here; below it, the
        // decor fits system windows only when shouldFitSystemWindows is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 使用现代API
            WindowCompat.setDecorFitsSystemWindows(window, false);
        } else {
            // 兼容旧版本
            WindowCompat.setDecorFitsSystemWindows(window, shouldFitSystemWindows);
        }

        // One color is used for both the status bar and the navigation bar.
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }

        // Light/Dark mode handling for status bar icons
        // isAppearanceLightStatusBars = true means dark icons (light background)
        // isAppearanceLightStatusBars = false means light icons (dark background)

        final WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            // Either flag gives dark status icons, while navigation icons follow
            // lightNavigationBars alone.
            boolean darkIcons = config.darkStatusIcons || config.forceLightStatusBars;
            controller.setAppearanceLightStatusBars(darkIcons);
            controller.setAppearanceLightNavigationBars(config.lightNavigationBars);
        }
    }

    /**
     * A config may set both views, and each gets its own offset and listener. The offset is
     * applied at once, so the first layout already has a value before insets are dispatched.
     */
    private static void applyConfig(@NonNull Context ctx, @NonNull InsetsConfig config) {
        if (config.paddingView != null) {
            applyTopPadding(config.paddingView, ctx);
            installPaddingListener(config.paddingView, ctx);
        }

        if (config.marginView != null) {
            applyTopMargin(config.marginView, ctx);
            installMarginListener(config.marginView, ctx);
        }
    }

    /**
     * Targets the first child of android.R.id.content, which is the root of the inflated layout;
     * nothing happens if the content view is missing or has no child.
     */
    private static void applyContentInsets(@NonNull Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }

        ViewGroup vg = (ViewGroup) content;
        // Padding is applied once before the listener exists, using getStatusBarHeight for the
        // top, so the first layout already has an offset.
        View appContent = vg.getChildAt(0);
        if (appContent == null) {
            return;
        }

        // 立即对现有子视图应用一次 padding（确保首次布局时就正确应用）
        applyPaddingInsets(appContent, activity, null);

        // This listener replaces any listener already set on that view.
        ViewCompat.setOnApplyWindowInsetsListener(appContent, (v, insets) -> {
            // 全局保存一份系统栏 insets
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The value holds all system bars, so the top, bottom, left and right are cached and
            // applied. Only non-zero passes are cached, so a zero pass cannot wipe a good value.
            if (statusBars.top > 0 || statusBars.bottom > 0) {
                setStatusBarInsets(statusBars);
            }
            applyPaddingInsets(v, activity, statusBars);
            // The insets used as padding are removed before children see the rest.
            return insets.inset(statusBars);
        });
    }

    private static void installPaddingListener(@NonNull View topView, @NonNull Context ctx) {
        // This replaces any existing listener on the view, and it passes on the insets with only
        // the status bar top removed.
        ViewCompat.setOnApplyWindowInsetsListener(topView, (v, insets) -> {
            // 全局保存一份状态栏 insets
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            // This cache write comes before applyTopPadding so that getStatusBarHeight returns
            // this pass's top when it is non-zero.
            if (statusBars.top > 0) {
                setStatusBarInsets(statusBars);
            }
            applyTopPadding(v, ctx);
            return insets.inset(0, statusBars.top, 0, 0);
        });
    }

    private static void installMarginListener(@NonNull View topView, @NonNull Context ctx) {
        // Works like the padding listener, but it offsets the top margin instead.
        ViewCompat.setOnApplyWindowInsetsListener(topView, (v, insets) -> {
            // 全局保存一份状态栏 insets
            Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            if (statusBars.top > 0) {
                setStatusBarInsets(statusBars);
            }
            applyTopMargin(v, ctx);
            return insets.inset(0, statusBars.top, 0, 0);
        });
    }

    /**
     * Sets the padding to the cached original top and bottom plus the insets, and sets left and
     * right to the insets themselves. With null insets, the top comes from getStatusBarHeight,
     * nothing is added at the bottom, and the current left and right are kept. Example: an
     * original top of 8, bottom 0 and insets of top 24 and bottom 48 give a top of 32 and a bottom
     * of 48; a second pass with the same insets keeps 32 rather than 56.
     */
    private static void applyPaddingInsets(@NonNull View target, @NonNull Context ctx, @Nullable Insets statusBars) {
        // 使用 tag 缓存原始 padding，避免重复累加
        int originalPaddingTop;
        // The tag stores the value seen on first use, so every later pass starts from that
        // original.
        Object cachedTop = target.getTag(R.id.tag_original_padding_top);
        boolean hasCachedTopPadding = cachedTop instanceof Integer;
        if (hasCachedTopPadding) {
            originalPaddingTop = (Integer) cachedTop;
        } else {
            originalPaddingTop = target.getPaddingTop();
        }
        if (!hasCachedTopPadding) {
            target.setTag(R.id.tag_original_padding_top, originalPaddingTop);
        }

        int originalPaddingBottom;
        Object cachedBottom = target.getTag(R.id.tag_original_padding_bottom);
        boolean hasCachedBottomPadding = cachedBottom instanceof Integer;
        if (hasCachedBottomPadding) {
            originalPaddingBottom = (Integer) cachedBottom;
        } else {
            originalPaddingBottom = target.getPaddingBottom();
        }
        if (!hasCachedBottomPadding) {
            target.setTag(R.id.tag_original_padding_bottom, originalPaddingBottom);
        }

        // These are insets from the listener when given, otherwise the fallback values that the
        // method comment describes.
        int topInset = statusBars != null ? statusBars.top : getStatusBarHeight(ctx);
        int bottomInset = statusBars != null ? statusBars.bottom : 0;
        int leftInset = statusBars != null ? statusBars.left : target.getPaddingLeft();
        int rightInset = statusBars != null ? statusBars.right : target.getPaddingRight();

        // Real insets are applied even when all of them are zero, which resets left and right to
        // 0; the null fallback applies only with a positive height.
        boolean shouldApply = (topInset > 0) || (bottomInset > 0) || statusBars != null;
        if (!shouldApply) {
            return;
        }

        // Negative insets are clamped to zero before they are added.
        int newTop = originalPaddingTop + Math.max(topInset, 0);
        int newBottom = originalPaddingBottom + Math.max(bottomInset, 0);

        // 只有当值真正变化时才更新，避免不必要的布局
        boolean needsUpdate = target.getPaddingTop() != newTop ||
            target.getPaddingBottom() != newBottom ||
            target.getPaddingLeft() != leftInset ||
            target.getPaddingRight() != rightInset;

        if (needsUpdate) {
            target.setPadding(leftInset, newTop, rightInset, newBottom);
        }
    }

    /**
     * Shares the original padding top tag with applyPaddingInsets, so both start from the same
     * value when used on one view.
     */
    private static void applyTopPadding(@NonNull View view, @NonNull Context ctx) {
        // 使用 tag 缓存原始 padding，避免重复累加
        int basePadding;
        Object cachedPadding = view.getTag(R.id.tag_original_padding_top);
        boolean hasCachedPadding = cachedPadding instanceof Integer;
        if (hasCachedPadding) {
            basePadding = (Integer) cachedPadding;
        } else {
            basePadding = view.getPaddingTop();
        }
        if (!hasCachedPadding) {
            view.setTag(R.id.tag_original_padding_top, basePadding);
        }
        int inset = getStatusBarHeight(ctx);
        // When no height is known, the padding stays as it is and is not reset to the original
        // value.
        if (inset > 0) {
            // Example: a base of 10 and a height of 24 give 34, and a repeat call keeps 34.
            int newPadding = basePadding + inset;
            // 只有当值真正变化时才更新
            if (view.getPaddingTop() != newPadding) {
                view.setPadding(view.getPaddingLeft(), newPadding, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    /**
     * Only views whose layout params carry margins are changed; others are left untouched.
     */
    private static void applyTopMargin(@NonNull View view, @NonNull Context ctx) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
            // 使用 tag 缓存原始 margin，避免重复累加
            int baseMargin;
            // The original top margin is cached under the tag_window_insets_config id.
            Object cached = view.getTag(R.id.tag_window_insets_config);
            boolean hasCachedMargin = cached instanceof Integer;
            if (hasCachedMargin) {
                baseMargin = (Integer) cached;
            } else {
                baseMargin = mp.topMargin;
            }
            if (!hasCachedMargin) {
                view.setTag(R.id.tag_window_insets_config, baseMargin);
            }
            int inset = getStatusBarHeight(ctx);
            if (inset > 0) {
                // Example: a base margin of 0 and a 24px status bar give 24 on every call.
                int newMargin = baseMargin + inset;
                // 只有当值真正变化时才更新
                if (mp.topMargin != newMargin) {
                    mp.topMargin = newMargin;
                    // Setting the params again makes the parent lay the view out with the new
                    // margin.
                    view.setLayoutParams(mp);
                }
            }
        }
    }


}
