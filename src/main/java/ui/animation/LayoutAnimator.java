/*
 * Positions and animates a floating container inside a RelativeLayout parent, and runs slide and
 * fade animations on other views. Placement methods replace the layout params with new ones
 * anchored to the parent's top end and sized from dimension resources. The animated variants first
 * call animateLayoutChange, which starts a ChangeBounds transition so that the params set right
 * after it are animated. They then restyle the container through applyLayoutStyle when the
 * transition finishes. The view helpers build new animators on every call and keep no state
 * between calls.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.view.RoundRatioLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LayoutAnimator {
    private static final Logger LOGGER = LoggerFactory.getLogger(LayoutAnimator.class);

    /**
     * Lazily created by getInstance; the constructor is public, so separate instances can also
     * exist.
     */
    private static LayoutAnimator instance;

    private HashMap<String, Animator> animators;

    public LayoutAnimator() {
        animators = new HashMap<>();
    }

    public static LayoutAnimator getInstance() {
        if (instance == null) {
            instance = new LayoutAnimator();
        }
        return instance;
    }

    /**
     * Animates the layout into the small corner position and restores its floating style after the animation
     *
     * @param layout Layout
     */
    public void dismissLayout(final FrameLayout layout) {
        // beginDelayedTransition inside animateLayoutChangeWithCallback records the current
        // bounds, so it must run before placeLayoutSmall swaps in the small params; in the other
        // order the size would jump without animation. The callback applies the clickable,
        // rounded, elevation_2 style once the 300 ms transition ends or is cancelled.
        if (layout == null)
            return;

        // 1. Animate the bounds change with a transition
        animateLayoutChangeWithCallback(layout, () -> {
            // 2. After the animation is completed, set elevation and make it clickable
            applyCompactLayout(layout, false);
        });

        // 3. Apply position changes
        placeLayoutSmall(layout);
    }

    /**
     * Place the layout at its default floating size
     *
     * @param layout Layout
     */
    public void placeLayoutDefault(FrameLayout layout) {
        placeLayout(layout, 1);
    }

    /**
     * Place the layout on the screen with multiplier scaling
     *
     * @param layout     Layout
     * @param multiplier multiplier
     */
    public void placeLayout(FrameLayout layout, float multiplier) {
        if (layout == null)
            return;

        // Size is the default dimension times multiplier, truncated by the int cast. A 100 px
        // default with multiplier 1.68 gives 168 px, and 101 px gives 169 px (169.68 truncated).
        int width = (int) (DensityUtils.getDimensionPixelSize(R.dimen.subs_place_video_width_default) * multiplier);
        int height = (int) (DensityUtils.getDimensionPixelSize(R.dimen.subs_place_video_height_default) * multiplier);
        // New RelativeLayout params replace any existing ones, so the parent is expected to be a
        // RelativeLayout; anchoring is to its top and end.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The top inset from AppInfo is added so the margin is measured below it.
        params.topMargin = DensityUtils.getDimensionPixelSize(R.dimen.video_small_margin_top) + AppInfo.getTopInset();
        params.setMarginEnd(DensityUtils.getDimensionPixelSize(R.dimen.video_small_margin_end));
        layout.setLayoutParams(params);
        layout.setVisibility(View.VISIBLE);
        // Placement leaves the layout non-clickable; only applyLayoutStyle with shouldCompact
        // false makes it clickable again.
        layout.setClickable(false);
    }

    /**
     * Place the layout at 1.68 times the default floating size
     *
     * @param layout Layout
     */
    public void placeLayoutWide(FrameLayout layout) {
        placeLayout(layout, 1.68f);
    }

    /**
     * Show View with animation
     *
     * @param views Views array
     */
    public void showViewsSlideUp(final View... views) {
        for (View view : views) {
            // Already visible views are skipped so a repeated call does not restart them from the
            // offset; elements must be non-null.
            if (view.getVisibility() == View.VISIBLE) {
                continue;
            }
            view.setVisibility(View.VISIBLE);
            // Vertical slide from bottom to top
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, DensityUtils.dpToPx(50), 0);
            // Both animators use explicit start values, so a leftover alpha of 0 and 50 dp offset
            // from a hide call are overwritten when the animation starts.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationY, alphaAnim);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Hide Views with animation
     */
    public void hideViewsSlideDown(final View... views) {
        // Every view animates regardless of its current visibility, and the 50 dp offset and alpha
        // 0 remain on the view after it turns GONE.
        for (final View view : views) {
            // Vertical slide from top to bottom
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, DensityUtils.dpToPx(50));
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationY, alphaAnim);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // GONE is set only at the end so the view stays laid out while it fades and
                    // slides.
                    view.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Unlike showViewsSlideUp there is no visibility check, so an already visible view restarts
     * from 30 dp below with alpha 0.
     */
    public void showViewSlideUp(final View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, DensityUtils.dpToPx(30), 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY, alphaAnim);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * Show View with animation
     *
     * @param views Views array
     */
    public void showViewsSlideDown(final View... views) {
        for (View view : views) {
            // Same skip rule as showViewsSlideUp, but views enter from 50 dp above because the
            // start offset is negative.
            if (view.getVisibility() == View.VISIBLE) {
                continue;
            }
            view.setVisibility(View.VISIBLE);
            // Vertical slide from top to bottom
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -DensityUtils.dpToPx(50), 0);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationY, alphaAnim);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Hide Views with animation
     */
    public void hideViewsSlideUp(final View... views) {
        // Mirror of hideViewsSlideDown: each view moves 50 dp up while fading, then becomes GONE
        // with that offset kept.
        for (final View view : views) {
            // Vertical slide from bottom to top
            ObjectAnimator translationY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, -DensityUtils.dpToPx(50));
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(translationY, alphaAnim);
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * shouldCompact picks between two styles: compact means not clickable, elevation_0 and square
     * corners, otherwise clickable, elevation_2 and 14 dp corners. withElevation only gates the
     * elevation change and leaves the current elevation as is when false.
     */
    private void applyLayoutStyle(FrameLayout layout, boolean shouldCompact, boolean withElevation) {
        if (layout == null) return;

        // Set clickable and elevation
        if (shouldCompact) {
            layout.setClickable(false);
            if (withElevation) {
                layout.setElevation(DensityUtils.getDimensionPixelSize(R.dimen.elevation_0));
            }
        } else {
            layout.setClickable(true);
            if (withElevation) {
                layout.setElevation(DensityUtils.getDimensionPixelSize(R.dimen.elevation_2));
            }
        }

        // Apply style based on layout type
        if (layout instanceof RoundRatioLayout) {
            RoundRatioLayout ratioLayout = (RoundRatioLayout) layout;
            if (shouldCompact) {
                ratioLayout.setCornerRadius(0);
            } else {
                ratioLayout.setCornerRadius(DensityUtils.dpToPx(14));
            }
        } else if (layout instanceof MaterialCardView) {
            MaterialCardView cardView = (MaterialCardView) layout;
            // The card's stroke width is 0 and its colour the same in both branches, so only the
            // radius differs.
            if (shouldCompact) {
                cardView.setRadius(0);
                cardView.setStrokeWidth(0);
                cardView.setStrokeColor(ResourceUtils.getColor(R.color.text_white));
            } else {
                cardView.setRadius(DensityUtils.dpToPx(14));
                cardView.setStrokeWidth(DensityUtils.dpToPx(0));
                cardView.setStrokeColor(ResourceUtils.getColor(R.color.text_white));
            }
        }
    }

    /**
     * Animate the next bounds change of the layout
     *
     * @param layout   Layout
     * @param duration Animation duration
     * @param callback Called when the transition ends or is cancelled
     */
    public void animateLayoutChange(FrameLayout layout, long duration, @Nullable final AnimationCallback callback) {
        if (layout == null)
            return;

        // clearAnimation stops any running view Animation on the layout before the new transition
        // is registered.
        layout.clearAnimation();
        Transition transition = new ChangeBounds();
        transition.setDuration(duration);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // The callback is optional, and animateLayoutChangeFast passes null.
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {
                // Cancellation also reports completion
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        // Captures the current bounds under layout and animates them to whatever the next layout
        // pass produces. Callers must therefore change the layout params right after this call,
        // before the next frame.
        TransitionManager.beginDelayedTransition(layout, transition);
    }

    private void resetLayout(FrameLayout layout) {
        // -1 is MATCH_PARENT, so the layout fills its RelativeLayout parent; visibility and alpha
        // are restored in case an earlier hide or fade changed them.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        layout.setVisibility(View.VISIBLE);
        layout.setAlpha(1);
    }

    private void applyCompactLayout(FrameLayout layout, boolean shouldCompact) {
        // Always passes withElevation as true; every caller in this class passes false, which
        // selects the clickable, rounded, elevation_2 style.
        applyLayoutStyle(layout, shouldCompact, true);
    }

    public void animateLayoutChangeWithCallback(FrameLayout layout, AnimationCallback callback) {
        // 300 ms transition used by the dismiss and animated placement methods.
        animateLayoutChange(layout, 300, callback);
    }

    public void animateLayoutChangeFast(FrameLayout layout) {
        // 200 ms transition with no completion callback, so no restyle follows it.
        animateLayoutChange(layout, 200, null);
    }


    /**
     * Animate the alpha of all visible View views in the provided array
     *
     * @param fromAlpha Starting transparency
     * @param toAlpha   Ending transparency
     * @param duration  Animation duration
     * @param views     View array
     */
    public void fadeInViews(float fromAlpha, float toAlpha, long duration, View... views) {
        List<View> visibleViews = new ArrayList<>();
        for (View view : views) {
            // Null or non-visible views are dropped once at call time, and the kept list is
            // captured by the listener for the whole animation.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                visibleViews.add(view);
            }
        }

        if (visibleViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            // The animated value runs from fromAlpha to toAlpha and is applied unchanged to every
            // kept view.
            float alpha = (float) animation.getAnimatedValue();

            for (View view : visibleViews) {
                view.setAlpha(alpha);
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Universal Slide In Animation Tool Method, for visible views that are still offset
     *
     * @param delay Animation start delay (milliseconds)
     * @param distance Starting vertical offset in pixels, animated back to 0
     * @param views Animation object View
     */
    public void slideInViews(long delay, int distance, View... views) {
        // Filter out invalid views
        List<View> validViews = new ArrayList<>();
        for (View view : views) {
            // Only visible views still carrying a vertical offset qualify. Elements are
            // dereferenced without a null check, and the duration is fixed at 300 ms whatever the
            // caller wants.
            if (view.getVisibility() == View.VISIBLE &&
                view.getTranslationY() != 0) {
                validViews.add(view);
            }
        }

        if (validViews.isEmpty()) return;

        // Create and configure animation
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            // The offset shrinks linearly in the decelerated fraction: with distance 100 px and
            // progress 0.25 the views sit at 75 px, reaching 0 at the end.
            float translation = distance * (1f - progress);

            for (View view : validViews) {
                view.setAlpha(progress);
                view.setTranslationY(translation);
            }
        });

        // Set a listener to reset properties on completion
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : validViews) {
                    // The end values are forced to alpha 1 and offset 0 so the final state is
                    // exact whatever fraction the last frame had.
                    view.setAlpha(1f);
                    view.setTranslationY(0f);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                for (View view : validViews) {
                    view.setVisibility(View.VISIBLE);
                    // On start every view is moved to distance, replacing whatever offset it had,
                    // so the slide always begins there.
                    view.setTranslationY(distance);
                }
            }
        });

        if (delay > 0) {
            animator.setStartDelay(delay);
        }

        animator.start();
    }

    /**
     * 通用滑入动画工具方法 (带自定义动画时长)
     *
     * @param delay 动画开始延迟（毫秒）
     * @param distance 起始纵向偏移（像素），动画结束时归零
     * @param duration 自定义动画时长（毫秒）
     * @param views 动画的 View 对象
     */
    public void slideInViewsWithDuration(long delay, int distance, long duration, View... views) {
        List<View> validViews = new ArrayList<>();
        for (View view : views) {
            // Unlike slideInViews, this picks non-null views that are not visible yet, which the
            // listener then makes visible.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                validViews.add(view);
            }
        }

        if (validViews.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            float translation = distance * (1f - progress);

            for (View view : validViews) {
                view.setAlpha(progress);
                view.setTranslationY(translation);
                // Visibility is reasserted on each frame as well as at start and end.
                view.setVisibility(View.VISIBLE);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : validViews) {
                    view.setAlpha(1f);
                    view.setTranslationY(0f);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                for (View view : validViews) {
                    view.setVisibility(View.VISIBLE);
                    view.setTranslationY(distance);
                }
            }
        });

        // Zero or negative delays start immediately.
        if (delay > 0) animator.setStartDelay(delay);
        animator.start();
    }

    public void slideInViewsDefault(long delay, int distance, View... views) {
        // Same as slideInViewsWithDuration with a 300 ms duration.
        slideInViewsWithDuration(delay, distance, 300, views); // 默认300ms
    }

    /**
     * 通用滑出动画工具方法
     *
     * @param delay 动画开始延迟（毫秒）
     * @param distance 滑动距离（正值为下滑，负值为上滑）
     * @param duration 动画时长（毫秒）
     * @param views 需要动画的 View 对象
     */
    public void slideOutViews(long delay, int distance, long duration, View... views) {
        // 过滤无效视图
        List<View> validViews = new ArrayList<>();
        for (View view : views) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                validViews.add(view);
            }
        }

        if (validViews.isEmpty()) return;

        // 创建动画
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);

        animator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            float alpha = 1 - progress;
            // Alpha falls and the offset grows linearly: distance 80 px at progress 0.5 gives
            // alpha 0.5 and translationY 40 px.
            float translation = distance * progress;

            for (View view : validViews) {
                // Checked on each frame, so a view hidden elsewhere mid-animation is no longer
                // moved or faded.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setAlpha(alpha);
                    view.setTranslationY(translation);
                }
            }
        });

        // 添加动画监听器
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : validViews) {
                    // At the end views become GONE with alpha reset to 1, while translationY stays
                    // at distance.
                    view.setVisibility(View.GONE);
                    view.setAlpha(1f); // 恢复透明度
                }
            }
        });

        // 设置延迟
        if (delay > 0) {
            animator.setStartDelay(delay);
        }

        animator.start();
    }

    /**
     * 通用滑出动画工具方法
     *
     * @param delay 动画开始延迟（毫秒）
     * @param distance 滑动距离（正值为下滑，负值为上滑）
     * @param views 需要动画的 View 对象
     */
    public void slideOutViewsDefault(long delay, int distance, View... views) {
        // 300 ms wrapper around slideOutViews; a positive distance slides down, a negative one up.
        slideOutViews(delay, distance, 300, views);
    }

    /**
     * 淡入淡出指定的Views
     *
     * @param fromAlpha Starting alpha value (0-1)
     * @param toAlpha Ending alpha value (0-1)
     * @param views The views to fade
     */
    public void fadeViews(float fromAlpha, float toAlpha, View... views) {
        // All given views are animated with no null or visibility filter, and an empty array
        // returns early.
        List<View> viewList = new ArrayList<>(Arrays.asList(views));
        if (viewList.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Duration scales with the alpha span: 1 to 0 takes 300 ms, 0.5 to 1 takes 150 ms, and
        // equal values give 0 ms.
        animator.setDuration((long) (300 * Math.abs(fromAlpha - toAlpha)));
        animator.setInterpolator(new DecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            // The absolute value changes nothing for inputs from 0 to 1. For negative inputs,
            // fromAlpha -1 and toAlpha 1 at progress 0.25 give 0.5 instead of -0.5.
            float alpha = Math.abs(fromAlpha + (toAlpha - fromAlpha) * progress);

            // Apply alpha to all target views
            for (View view : viewList) {
                view.setAlpha(alpha);
            }
        });

        animator.start();
    }

    /**
     * 淡入淡出并位移指定的Views
     *
     * @param fromAlpha Starting alpha value (0-1)
     * @param toAlpha Ending alpha value (0-1)
     * @param views The views to animate
     */
    public void fadeAndSlideViews(float fromAlpha, float toAlpha, View... views) {
        List<View> viewList = new ArrayList<>(Arrays.asList(views));
        if (viewList.isEmpty()) return;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (300 * Math.abs(fromAlpha - toAlpha)));
        animator.setInterpolator(new DecelerateInterpolator());

        // Slide distance S comes from a dimension resource and is read once per call.
        final int slideDistance = DensityUtils.getDimensionPixelSize(R.dimen.view_container_float_margin_bottom);

        animator.addUpdateListener(animation -> {
            float progress = animation.getAnimatedFraction();
            float alpha = Math.abs(fromAlpha + (toAlpha - fromAlpha) * progress);

            float totalDistance;
           // A positive fromAlpha moves views from -S times the alpha span back to 0. With S of
           // 100 px, 1 to 0 starts at 100 px and at progress 0.5 sits at 50 px with alpha 0.5.
           if (fromAlpha > 0){
               totalDistance = -slideDistance * (toAlpha - fromAlpha)  * (1 - progress);
           }
           else{
               // A zero or negative fromAlpha uses this formula instead. 0 to 1 goes from -S to
               // -2S while alpha rises, and -1 to 0 goes from 0 to -S while alpha, through
               // Math.abs, falls from 1 to 0.
               totalDistance = -slideDistance * (1 + fromAlpha + (toAlpha - fromAlpha) * progress);
           }
            // Apply properties to all target views
            for (View view : viewList) {
                view.setAlpha(alpha);
                view.setTranslationY(totalDistance);
            }
        });

        animator.start();
    }

    /**
     * 放置为默认尺寸
     *
     * @param layout 布局
     */
    public void placeLayoutLarge(FrameLayout layout) {
        // Same params as placeLayout with multiplier 1, but with no null check and no visibility
        // or clickable change.
        int width = DensityUtils.getDimensionPixelSize(R.dimen.subs_place_video_width_default);
        int height = DensityUtils.getDimensionPixelSize(R.dimen.subs_place_video_height_default);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DensityUtils.getDimensionPixelSize(R.dimen.video_small_margin_top) + AppInfo.getTopInset();
        params.setMarginEnd(DensityUtils.getDimensionPixelSize(R.dimen.video_small_margin_end));
        layout.setLayoutParams(params);
    }

    /**
     * 放置为小尺寸
     *
     * @param layout 布局
     */
    public void placeLayoutSmall(FrameLayout layout) {
        // Uses the small dimensions with the same top-end anchoring and margins, leaving
        // visibility and style untouched.
        int width = DensityUtils.getDimensionPixelSize(R.dimen.subs_place_video_width_small);
        int height = DensityUtils.getDimensionPixelSize(R.dimen.subs_place_video_height_small);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DensityUtils.getDimensionPixelSize(R.dimen.video_small_margin_top) + AppInfo.getTopInset();
        params.setMarginEnd(DensityUtils.getDimensionPixelSize(R.dimen.video_small_margin_end));
        layout.setLayoutParams(params);
    }

    /**
     * 显示布局
     *
     * @param layout 布局
     */
    public void showLayout(FrameLayout layout) {
        if (layout == null) return;
        // Passes true, so the compact style is applied along with elevation_0.
        showLayoutWithStyle(layout, true);
    }

    /**
     * 显示布局并设置样式
     *
     * @param layout 布局
     */
    public void showLayoutWithStyle(FrameLayout layout, boolean shouldCompact) {
        // The flag is forwarded as withElevation while shouldCompact is always true. The layout
        // therefore always becomes non-clickable with square corners, and the flag only decides
        // whether elevation_0 is set.
        if (layout == null) return;
        // 重置容器布局
        resetLayout(layout);
        // 应用样式
        applyLayoutStyle(layout, true, shouldCompact);
    }

    /**
     * 缩小布局，满足设备条件时带动画
     *
     * @param layout 布局
     */
    public void placeLayoutSmallAnimated(FrameLayout layout) {
        if (layout == null)
            return;

        // Only when AppInfo.isDeluxeDevice() is true is the change animated and followed by the
        // restyle. Otherwise the size jumps and the clickable and elevation style stays as it was.
        if (AppInfo.isDeluxeDevice()) {
            animateLayoutChangeWithCallback(layout, () -> applyCompactLayout(layout, false));
        }

        placeLayoutSmall(layout);
    }

    /**
     * 放大布局，满足设备条件时带动画
     *
     * @param layout 布局
     */
    public void placeLayoutLargeAnimated(FrameLayout layout) {
        if (layout == null)
            return;

        // Same device check as placeLayoutSmallAnimated, ending at the default size.
        if (AppInfo.isDeluxeDevice()) {
            animateLayoutChangeWithCallback(layout, () -> applyCompactLayout(layout, false));
        }

        placeLayoutLarge(layout);
    }

    /**
     * 显示布局
     *
     * @param layout 布局
     */
    public void placeLayoutLargeVisible(FrameLayout layout) {
        if (layout == null)
            return;

        placeLayoutLarge(layout);
        layout.setVisibility(View.VISIBLE);

        // Restyles immediately to the clickable, rounded, elevation_2 style, with no transition.
        applyCompactLayout(layout, false);
    }


    /**
     * 显示布局
     *
     * @param layout 布局
     */
    public void placeLayoutSmallVisible(FrameLayout layout) {
        if (layout == null)
            return;

        placeLayoutSmall(layout);
        layout.setVisibility(View.VISIBLE);

        // Small-size counterpart of placeLayoutLargeVisible.
        applyCompactLayout(layout, false);
    }

    /**
     * 以动画展开为铺满的布局，动画完成后应用紧凑样式
     *
     * @param layout 布局
     */
    public void dismissLayoutElevated(final FrameLayout layout) {
        if (layout == null)
            return;

        // elevation_2 is set before the transition and kept afterwards, because the completion
        // callback passes withElevation false.
        layout.setElevation(DensityUtils.getDimensionPixelSize(R.dimen.elevation_2));

        // After the expansion ends or is cancelled, the layout turns compact: not clickable, with
        // square corners.
        animateLayoutChangeWithCallback(layout, () ->
                applyLayoutStyle(layout, true, false)
        );

        // resetLayout runs after the transition is registered, so the switch to MATCH_PARENT is
        // what gets animated.
        resetLayout(layout);
    }

    /**
     * Invoked by animateLayoutChange's transition listener on both end and cancel.
     */
    public interface AnimationCallback {
        void onComplete();
    }
}
