/*
 * Draws a pulsing ripple: a centre image and a ripple image behind it, whose size grows from the
 * centre's size by up to rippleScale while fading out. Each pulse lasts 800 ms and repeats until
 * stopped. Sizes and the shared background come from the LayerViewGroup styleable attributes; with
 * size adaptation on, onSizeChanged sizes both images from the view's own size instead. The
 * animation starts when the view is attached to a window and stops when it is detached, and these
 * steps are skipped in the layout editor.
 */
package com.renmeto.videochat.app.mvp.carddiscover.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ScreenUtils;

public class LayerViewGroup extends RelativeLayout {
    /**
     * 中间小圆
     */
    private ImageView centerView;
    /**
     * 背景大圆
     */
    private ImageView rippleView;

    /**
     * 动画
     */
    private ValueAnimator animator;
    /**
     * 波纹扩散的最大尺寸
     */
    private float rippleScale;
    /**
     * When true, both images are sized from this view's dimensions in onSizeChanged and the fixed
     * sizes read in initView are not applied.
     */
    private boolean sizeAdaptive = true;

    public LayerViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        View.inflate(context, R.layout.view_layer_ripple, this);
        rippleView = findViewById(R.id.view_layer_ripple);
        centerView = findViewById(R.id.iv_layer_center);

        // Attributes are read by index into the R.styleable.LayerViewGroup array, so these indices
        // must match that array's order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LayerViewGroup);
        // 大圆尺寸、小圆尺寸、泛起大小尺寸
        float defaultRippleSize = ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(48.0f) * 2) - (DensityUtils.dpToPx(16.0f) * 2);
        float rippleSize = array.getDimension(3, defaultRippleSize - (DensityUtils.dpToPx(10.0f) * 2));
        float centerSize = array.getDimension(2, DensityUtils.dpToPx(40.0f));
        rippleScale = array.getDimension(4, DensityUtils.dpToPx(12.0f)) * 2;
        // 大圆、小圆 背景
        int bgId = array.getResourceId(1, R.drawable.ripple_bg);
        sizeAdaptive = array.getBoolean(0, true);

        rippleView.setBackgroundResource(bgId);
        centerView.setBackgroundResource(bgId);
        if (!sizeAdaptive) {
            setViewSize(rippleView, rippleSize, rippleSize);
            setViewSize(centerView, centerSize, centerSize);
        }

        array.recycle();
    }

    private void setViewSize(View targetView, float w, float h) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // Changes the params in place without requesting layout, so callers either run before the
        // first layout or call requestLayout themselves.
        layoutParams.width = (int) w;
        layoutParams.height = (int) h;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        if (animator != null) {
            stopAnimation();
        }
        animator = ValueAnimator.ofFloat(0.0f,1.0f);
        animator.addUpdateListener(animation -> {
            float animatorValue = (float) animation.getAnimatedValue();
            float spread = rippleScale * animatorValue;
            int centerHeight = centerView.getHeight();
            int centerWidth = centerView.getWidth();
            ViewGroup.LayoutParams rippleParams = rippleView.getLayoutParams();
            rippleParams.height = (int) (centerHeight + spread);
            rippleParams.width = (int) (centerWidth + spread);
            rippleView.requestLayout();
            rippleView.setAlpha(1.0f - animatorValue);
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(800);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // end() runs the update listener once more with the final value 1.0, leaving the
            // ripple at its widest and fully transparent; dropping the reference then makes
            // isAnimating report false.
            animator.end();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        stopAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode()) {
            return;
        }
        if (sizeAdaptive) {
            // Both images get the view size minus rippleScale, so a full spread reaches the view's
            // edges: a 300 px square view with a 72 px scale gives 228 px images that pulse out to
            // 300 px.
            float rippleSize = w - rippleScale;
            float centerSize = h - rippleScale;
            setViewSize(rippleView, rippleSize, centerSize);
            setViewSize(centerView, rippleSize, centerSize);
            requestLayout();
        }
    }
}
